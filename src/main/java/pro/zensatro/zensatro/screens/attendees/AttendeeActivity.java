/*
 * Shows one attendee's profile, read from the local attendee cache by the id passed in the
 * launching Intent. Each cached attendee is delivered on the main thread, stored, and handed to
 * init. Init's helpers fill the online badge, avatar, text fields, team progress, contacts, social
 * icons and the message and meeting buttons, then watch layout to lock or free the collapsing app
 * bar. The buttons, avatar and options menu start chat, a meeting, a photo view or an add-contact
 * flow. That flow asks for WRITE_CONTACTS and then writes a batch to the contacts provider.
 */
package pro.zensatro.zensatro.screens.attendees;

import android.content.Context;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.graphics.Color;
import android.os.Bundle;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import io.realm.RealmList;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.models.content.event.EventOptions;
import pro.zensatro.zensatro.models.content.socials.FacebookSocialNetwork;
import pro.zensatro.zensatro.models.content.socials.GoogleSocialNetwork;
import pro.zensatro.zensatro.models.content.socials.InstagramSocialNetwork;
import pro.zensatro.zensatro.models.content.socials.LinkedInSocialNetwork;
import pro.zensatro.zensatro.models.content.socials.SkypeSocialNetwork;
import pro.zensatro.zensatro.models.content.socials.TwitterSocialNetwork;
import pro.zensatro.zensatro.models.content.socials.VkSocialNetwork;
import pro.zensatro.zensatro.models.content.teams.Team;
import pro.zensatro.zensatro.models.content.users.Attendee;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.screens.base.BaseActivity;
import pro.zensatro.zensatro.screens.base.interfaces.Tracking;
import pro.zensatro.zensatro.screens.chat.room.ChatRoomActivity;
import pro.zensatro.zensatro.screens.meet.invite.NewMeetActivity;
import pro.zensatro.zensatro.support.realm.RealmInt;
import pro.zensatro.zensatro.support.utils.AvatarGenerator;
import pro.zensatro.zensatro.support.utils.IntentHelper;
import pro.zensatro.zensatro.support.utils.StringUtils;
import pro.zensatro.zensatro.support.widgets.SmoothScrollBehavior;
import pro.zensatro.zensatro.support.widgets.TextDrawable;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@RuntimePermissions
public class AttendeeActivity extends BaseActivity implements Tracking {

    /**
     * Bound by ButterKnife from activity_attendee; appBarLayout, collapsingToolbar, infoLayout and
     * scrollView also feed the fit check in init.
     */
    @BindView(R.id.app_bar_layout) AppBarLayout appBarLayout;
    @BindView(R.id.collapsing_toolbar_layout) CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.main_container) LinearLayout mainContainer;
    @BindView(R.id.scroll_view) NestedScrollView scrollView;

    @BindView(R.id.attendee_header_avatar) ImageView avatarView;
    @BindView(R.id.attendee_send_message) LinearLayout sendButton;
    @BindView(R.id.new_meet) LinearLayout meetLayoutView;

    @BindView(R.id.user_name) TextView nameView;
    @BindView(R.id.user_job_title) TextView jobTitleView;
    @BindView(R.id.user_company) TextView companyView;
    @BindView(R.id.user_about) TextView aboutView;
    @BindView(R.id.user_about_layout) View aboutLayout;
    @BindView(R.id.profile_info_layout) ViewGroup infoLayout;
    @BindView(R.id.attendee_online_indicator) TextView onlineIndicatorView;
    @BindView(R.id.user_team_layout) LinearLayout teamLayoutView;
    @BindView(R.id.points_bar) RoundCornerProgressBar pointsBarView;
    @BindView(R.id.points) TextView pointsView;
    @BindView(R.id.team_avatar) ImageView teamAvatarView;
    @BindView(R.id.team_name) TextView teamNameView;
    @BindView(R.id.teamPlaceView) TextView teamPlaceView;

    @BindView(R.id.user_soc_google) ImageView socGoogleView;
    @BindView(R.id.user_soc_facebook) ImageView socFacebookView;
    @BindView(R.id.user_soc_twitter) ImageView socTwitterView;
    @BindView(R.id.user_soc_vk) ImageView socVkView;
    @BindView(R.id.user_soc_instagram) ImageView socInstagramView;
    @BindView(R.id.user_soc_linkedin) ImageView socLinkedInView;
    @BindView(R.id.user_soc_skype) ImageView socSkypeView;
    @BindView(R.id.user_soc_layout) View socialsLayout;

    @BindView(R.id.contact_email_layout) View emailLayout;
    @BindView(R.id.contact_phone_layout) View phoneLayout;
    @BindView(R.id.contact_skype_layout) View skypeLayout;
    @BindView(R.id.contact_phone) TextView phoneView;
    @BindView(R.id.contact_skype) TextView skypeView;
    @BindView(R.id.contact_email) TextView emailView;

    @BindView(R.id.imageView_icon)ImageView teamProgressBarIcon;

    /**
     * Null until the cached attendee arrives; onAvatarClick checks for that.
     */
    private Attendee attendee;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_attendee;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attaches SmoothScrollBehavior, tied to the scroll view, to the app bar; init later casts
        // the attached behavior to AppBarLayout.Behavior.
        CoordinatorLayout.LayoutParams params =
                (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        params.setBehavior(new SmoothScrollBehavior(R.id.scroll_view));

        // A missing extra yields id 0; each cached emission is delivered on the main thread to
        // setAttendee, and errors go to handleError.
        int attendeeId = getIntent().getIntExtra(Extras.ExtrasAttendee.EXTRA_ATTENDEE_ID, 0);
        compositeSubscription.add(RepositoryProvider.provideAttendeeRepository().getCachedObject(attendeeId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setAttendee, this::handleError));
    }

    /**
     * Every emission replaces the stored attendee and re-runs all of init, so the screen follows
     * the latest cached copy.
     */
    private void setAttendee(Attendee attendee) {
        this.attendee = attendee;
        init();
    }

    /**
     * The init helpers all read the attendee field, so it must be set before this runs; the layout
     * listener added last fires again on every later layout pass of mainContainer.
     */
    private void init() {
        initOnlineIndicator();
        initAvatar();
        initInfo();
        initTeamAndPoints();
        initContacts();
        initSocials();
        initButtons();
        // Lock the app bar while the whole profile fits on screen, unlock it otherwise
        mainContainer.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            // Compares the summed heights with the display height in pixels: on a 1920 px display,
            // 1000 + 600 + 168 = 1768 is less, so the fits branch runs and the bar is locked.
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int height = metrics.heightPixels;
            if (infoLayout.getHeight() + appBarLayout.getHeight() + toolbar.getHeight() < height) {
                ViewCompat.setNestedScrollingEnabled(scrollView, false);
                ViewCompat.setNestedScrollingEnabled(appBarLayout, false);
                ViewCompat.setNestedScrollingEnabled(collapsingToolbar, false);
                // A default behavior is created only when none is attached; the cast below
                // requires whatever behavior is attached to be an AppBarLayout.Behavior.
                CoordinatorLayout.LayoutParams layoutParams =
                        (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
                if (layoutParams.getBehavior() == null) {
                    layoutParams.setBehavior(new AppBarLayout.Behavior());
                }
                AppBarLayout.Behavior behavior =
                        (AppBarLayout.Behavior) layoutParams.getBehavior();

                // Returning false stops the bar from being dragged by touching it directly.
                behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                    @Override
                    public boolean canDrag(AppBarLayout appBarLayout) {
                        return false;
                    }
                });
            } else {
                ViewCompat.setNestedScrollingEnabled(scrollView, true);
                ViewCompat.setNestedScrollingEnabled(appBarLayout, true);
                ViewCompat.setNestedScrollingEnabled(collapsingToolbar, true);
                CoordinatorLayout.LayoutParams layoutParams =
                        (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
                if (layoutParams.getBehavior() == null) {
                    layoutParams.setBehavior(new AppBarLayout.Behavior());
                }
                AppBarLayout.Behavior behavior =
                        (AppBarLayout.Behavior) layoutParams.getBehavior();

                // Content taller than the screen re-enables nested scrolling and dragging, undoing
                // an earlier lock if the layout has grown.
                behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                    @Override
                    public boolean canDrag(AppBarLayout appBarLayout) {
                        return true;
                    }
                });
            }
        });
    }

    private void initOnlineIndicator(){
        boolean online = attendee.isOnline();
        // Text and background are chosen from the same flag, so the label and its background
        // always match.
        int stringId = online ? R.string.user_indicator_online : R.string.user_indicator_offline;
        int drawableId = online ? R.drawable.background_user_indicator_online : R.drawable.background_user_indicator_offline;
        onlineIndicatorView.setText(stringId);
        onlineIndicatorView.setBackgroundResource(drawableId);
    }

    private void initAvatar() {
        // The generated placeholder shows while the avatar URL loads; the loaded image is cropped
        // to a circle.
        TextDrawable placeholder = AvatarGenerator.getInstance().getAttendeeProfileAvatar(attendee);
        Glide.with(this).load(attendee.getAvatar()).centerCrop().placeholder(placeholder)
                .bitmapTransform(new CropCircleTransformation(this))
                .crossFade().into(avatarView);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Uses the menu_speaker menu, whose action_add_to_contact item is handled below.
        getMenuInflater().inflate(R.menu.menu_speaker, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the add-contact item is handled here; every item still passes to the base class.
        if (item.getItemId() == R.id.action_add_to_contact) {
            onAddContactClick();
        }
        return super.onOptionsItemSelected(item);
    }

    private void initInfo() {
        String name = attendee.getName();
        // Each field's view is hidden when StringUtils.isNonEmpty rejects the value, so no blank
        // line is left; for the description the whole about layout is hidden, not only the text.
        if (StringUtils.isNonEmpty(name)) {
            nameView.setText(name);
            nameView.setVisibility(View.VISIBLE);
        } else {
            nameView.setVisibility(View.GONE);
        }

        String jobTitle = attendee.getJobTitle();
        if (StringUtils.isNonEmpty(jobTitle)) {
            jobTitleView.setText(jobTitle);
            jobTitleView.setVisibility(View.VISIBLE);
        } else {
            jobTitleView.setVisibility(View.GONE);
        }

        String company = attendee.getCompany();
        if (StringUtils.isNonEmpty(company)) {
            companyView.setText(company);
            companyView.setVisibility(View.VISIBLE);
        } else {
            companyView.setVisibility(View.GONE);
        }

        String about = attendee.getDesc();
        if (StringUtils.isNonEmpty(about)) {
            aboutView.setText(about);
            aboutLayout.setVisibility(View.VISIBLE);
        } else {
            aboutLayout.setVisibility(View.GONE);
        }
    }

    private void initTeamAndPoints() {
        // The team block needs the current event's tabs to contain the value 820; otherwise it is
        // hidden and nothing else here runs.
        if (!teamItemMenuIsVisible()) {
            teamLayoutView.setVisibility(View.GONE);
            return;
        }
        Team team = attendee.getTeam();
        if (team != null) {
            teamNameView.setText(team.getName());
            // Scales the bar so the team's points fill its percent share: 30 points at percent 25
            // gives max 30 * 100 / 25 = 120 and progress 30, a bar 25% full. A percent of 0 skips
            // this, avoiding division by zero.
            if (team.getPercent() != 0) {
                // The stored color has no leading '#', so one is added before parsing.
                pointsBarView.setProgressColor(Color.parseColor("#" + team.getColor()));
                pointsBarView.setMax(team.getPoints() * 100 / team.getPercent());
                pointsBarView.setProgress(team.getPoints());
            }
            // With zero points the bar is set to 3 of 100, so a small sliver is still drawn; this
            // replaces any max set above.
            if (team.getPoints() == 0) {
                pointsBarView.setMax(100);
                pointsBarView.setProgress(3);
            }
            pointsView.setText(String.valueOf(team.getPoints()));
            teamProgressBarIcon.setColorFilter(Color.parseColor("#" + team.getColor()));
            teamPlaceView.setText(String.valueOf(team.getPlace()));
            Glide.with(getApplicationContext()).load(team.getLogo()).placeholder(R.drawable.team_ph).crossFade().into(teamAvatarView);
            teamLayoutView.setVisibility(View.VISIBLE);
        } else {
            teamLayoutView.setVisibility(View.GONE);
        }
    }
    private boolean teamItemMenuIsVisible() {
        // Reads the event through getCurrentEvent, while initButtons looks the event up by
        // AccessManager's current id; a null tab list counts as not visible.
        EventOptions eventOptions = RepositoryProvider.provideEventRepository().getCurrentEvent().getEventOptions();
        if (eventOptions.getTabs()!=null) {
            for (RealmInt tab : eventOptions.getTabs()) {
                if(tab.getValue() == 820){
                    return true;
                }
            }
        }
        return false;
    }
    /**
     * Each contact row is shown only when its value is non-empty, and tapping it hands the value
     * to IntentHelper for a dial, email or Skype intent. The Skype listener sits on its text view;
     * the phone and email listeners sit on their whole rows.
     */
    private void initContacts() {
        String phone = attendee.getPhone();
        if (StringUtils.isNonEmpty(phone)) {
            phoneView.setText(phone);
            phoneLayout.setVisibility(View.VISIBLE);
            phoneLayout.setOnClickListener(v -> IntentHelper.wrapDialIntent(AttendeeActivity.this, phone));
        } else {
            phoneLayout.setVisibility(View.GONE);
        }

        String email = attendee.getEmail();
        if (StringUtils.isNonEmpty(email)) {
            emailView.setText(email);
            emailLayout.setVisibility(View.VISIBLE);
            emailLayout.setOnClickListener(v -> IntentHelper.wrapEmailIntent(AttendeeActivity.this, email));
        } else {
            emailLayout.setVisibility(View.GONE);
        }

        String skype = attendee.getSkype();
        if (StringUtils.isNonEmpty(skype)) {
            skypeView.setText(skype);
            skypeView.setOnClickListener(v -> IntentHelper.wrapSkypeIntent(AttendeeActivity.this, skype));
            skypeLayout.setVisibility(View.VISIBLE);
        } else {
            skypeLayout.setVisibility(View.GONE);
        }
    }

    private void initSocials() {
        // Each network object wraps one of the attendee's handles and then sets its view's image
        // and click handling; Skype reuses the value shown in the Skype contact row.
        GoogleSocialNetwork googleSocialNetwork = new GoogleSocialNetwork(attendee.getSocGoogle());
        FacebookSocialNetwork facebookSocialNetwork = new FacebookSocialNetwork(attendee.getSocFacebook());
        TwitterSocialNetwork twitterSocialNetwork = new TwitterSocialNetwork(attendee.getSocTwitter());
        VkSocialNetwork vkSocialNetwork = new VkSocialNetwork(attendee.getSocVkontakte());
        InstagramSocialNetwork instagramSocialNetwork = new InstagramSocialNetwork(attendee.getSocInstagram());
        LinkedInSocialNetwork linkedInSocialNetwork = new LinkedInSocialNetwork(attendee.getSocLinkedIn());
        SkypeSocialNetwork skypeSocialNetwork = new SkypeSocialNetwork(attendee.getSkype());

        googleSocialNetwork.setImageForView(socGoogleView);
        facebookSocialNetwork.setImageForView(socFacebookView);
        twitterSocialNetwork.setImageForView(socTwitterView);
        vkSocialNetwork.setImageForView(socVkView);
        instagramSocialNetwork.setImageForView(socInstagramView);
        linkedInSocialNetwork.setImageForView(socLinkedInView);
        skypeSocialNetwork.setImageForView(socSkypeView);

        googleSocialNetwork.addClickIntentListener(socGoogleView, this);
        facebookSocialNetwork.addClickIntentListener(socFacebookView, this);
        twitterSocialNetwork.addClickIntentListener(socTwitterView, this);
        vkSocialNetwork.addClickIntentListener(socVkView, this);
        instagramSocialNetwork.addClickIntentListener(socInstagramView, this);
        linkedInSocialNetwork.addClickIntentListener(socLinkedInView, this);
        skypeSocialNetwork.addClickIntentListener(socSkypeView, this);
    }

    private void updateScroll() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        if (infoLayout.getHeight() + appBarLayout.getHeight() + toolbar.getHeight() < height) {
            ViewCompat.setNestedScrollingEnabled(scrollView, false);
            ViewCompat.setNestedScrollingEnabled(appBarLayout, false);
            ViewCompat.setNestedScrollingEnabled(collapsingToolbar, false);
            CoordinatorLayout.LayoutParams layoutParams =
                    (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
            if (layoutParams.getBehavior() == null) {
                layoutParams.setBehavior(new AppBarLayout.Behavior());
            }
            AppBarLayout.Behavior behavior =
                    (AppBarLayout.Behavior) layoutParams.getBehavior();

            behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                @Override
                public boolean canDrag(AppBarLayout appBarLayout) {
                    return false;
                }
            });
        }
    }

    /**
     * Each button is shown only to signed-in users, and only when the event's tabs contain its
     * value. If a matching value exists, the loop stops there with the button visible. Otherwise
     * every pass hides it. An empty or missing tab list leaves both buttons as the layout
     * declares them (hidden).
     */
    private void initButtons() {
        boolean isSignedIn = AccessManager.getInstance().isUserSignedIn();
        int eventId = AccessManager.getInstance().getCurrentEventId();
        RealmList<RealmInt> tabs = RepositoryProvider.provideEventRepository().getEvent(eventId).getEventOptions().getTabs();
        if (tabs == null) tabs = new RealmList<>();
        for (RealmInt tab : tabs) {
            if (tab.getValue() == 488) {
                sendButton.setVisibility(isSignedIn ? View.VISIBLE : View.GONE);
                break;
            } else {
                sendButton.setVisibility(View.GONE);
            }
        }

        // This second loop scans the same tab list separately, with value 817 controlling the
        // meeting button; the message button's outcome above does not affect it.
        for (RealmInt tab : tabs) {
            if (tab.getValue() == 817) {
                meetLayoutView.setVisibility(isSignedIn ? View.VISIBLE : View.GONE);
                break;
            } else {
                meetLayoutView.setVisibility(View.GONE);
            }
        }
    }

    @OnClick(R.id.attendee_header_avatar)
    public void onAvatarClick() {
        // Ignores a tap that comes before the cached attendee has arrived.
        if (attendee != null) IntentHelper.wrapPhotoViewIntent(this, attendee.getAvatar());
    }

    @OnClick(R.id.attendee_send_message)
    public void onSendMessageClick() {
        // Opens the chat room with the loaded attendee object itself rather than its id.
        ChatRoomActivity.startActivity(this, attendee, "0");
    }

    @OnClick(R.id.new_meet)
    public void onCreateMeetBtnClick() {
        // The meeting screen receives only the attendee id.
        NewMeetActivity.startActivity(this, attendee.getId());
    }

    public void onAddContactClick() {
        // Asks for confirmation first. Only the positive button goes on to the permission check,
        // which calls addContact once WRITE_CONTACTS is granted.
        new MaterialDialog.Builder(AttendeeActivity.this)
                .title(R.string.user_add_contact_title)
                .content(R.string.user_add_contact_content)
                .positiveText(R.string.dialog_yes)
                .negativeText(R.string.dialog_no)
                .onPositive((dialog, which) -> AttendeeActivityPermissionsDispatcher.addContactWithPermissionCheck(AttendeeActivity.this))
                .show();
    }

    @NeedsPermission(android.Manifest.permission.WRITE_CONTACTS)
    void addContact() {
        // The contact operations are built on the io scheduler and delivered on the main thread,
        // where applyBatch then runs. doOnEach hides the indicator on whichever notification comes
        // first, value, error or completion, so a failure also hides it.
        compositeSubscription.add(IntentHelper.getAddContactsObservable(this, attendee)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .doOnEach(notification -> hideLoading())
                .subscribe(operations -> {
                    try {
                        // A failed batch shows the error instead of the success toast.
                        getContentResolver().applyBatch(ContactsContract.AUTHORITY, operations);
                        showToast(R.string.common_contact_success_added);
                    } catch (RemoteException | OperationApplicationException e) {
                        handleError(e);
                    }
                }, this::handleError));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to the permissions dispatcher; without this, a grant made in the
        // system dialog would never reach addContact.
        AttendeeActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }


    public static void startActivity(Context context, int attendeeId) {
        // onCreate reads the id back under the same extra key, defaulting to 0.
        Intent intent = new Intent(context, AttendeeActivity.class);
        intent.putExtra(Extras.ExtrasAttendee.EXTRA_ATTENDEE_ID, attendeeId);
        context.startActivity(intent);
    }

    @Override
    public int getSimpleName() {
        // String resource naming this screen for tracking.
        return R.string.track_attendee_page;
    }
}
