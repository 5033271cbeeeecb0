/*
 * Shows one speaker's profile page, looked up by the id passed in the launching intent. onCreate
 * builds speech filters from that id and fetches the speaker from the cache. When the speaker
 * arrives, init fills the avatar, info, contacts and social icons, then starts two speech-list
 * queries: speeches the speaker moderates and speeches the speaker gives. A global layout listener
 * switches the collapsing app bar on or off depending on whether the content fits the display. The
 * add-to-contacts menu item opens a confirmation dialog, then goes through a generated permission
 * check before writing a contact batch. All subscriptions are collected in compositeSubscription.
 */
package pro.zensatro.zensatro.screens.speakers.page;

import android.content.Context;
import android.content.Intent;
import android.content.OperationApplicationException;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.models.content.socials.FacebookSocialNetwork;
import pro.zensatro.zensatro.models.content.socials.GoogleSocialNetwork;
import pro.zensatro.zensatro.models.content.socials.InstagramSocialNetwork;
import pro.zensatro.zensatro.models.content.socials.LinkedInSocialNetwork;
import pro.zensatro.zensatro.models.content.socials.SkypeSocialNetwork;
import pro.zensatro.zensatro.models.content.socials.TwitterSocialNetwork;
import pro.zensatro.zensatro.models.content.socials.VkSocialNetwork;
import pro.zensatro.zensatro.models.content.speech.Speech;
import pro.zensatro.zensatro.models.content.users.Speaker;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.screens.base.BaseActivity;
import pro.zensatro.zensatro.screens.base.interfaces.Tracking;
import pro.zensatro.zensatro.screens.program.SpeechActivity;
import pro.zensatro.zensatro.screens.program.inline.SpeechInlineAdapterModerator;
import pro.zensatro.zensatro.screens.program.inline.SpeechInlineAdapterSpeaker;
import pro.zensatro.zensatro.support.filters.speech.SpeechModeratorFilter;
import pro.zensatro.zensatro.support.filters.speech.SpeechSpeakerFilter;
import pro.zensatro.zensatro.support.sorters.speech.SpeechDateSorter;
import pro.zensatro.zensatro.support.utils.AvatarGenerator;
import pro.zensatro.zensatro.support.utils.IntentHelper;
import pro.zensatro.zensatro.support.utils.StringUtils;
import pro.zensatro.zensatro.support.widgets.SeparatorDecoration;
import pro.zensatro.zensatro.support.widgets.SmoothScrollBehavior;
import pro.zensatro.zensatro.support.widgets.TextDrawable;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * PermissionsDispatcher generates SpeakerActivityPermissionsDispatcher from this annotation; that
 * class wraps addContact with the WRITE_CONTACTS check.
 */
@RuntimePermissions
public class SpeakerActivity extends BaseActivity implements SpeechInlineAdapterSpeaker.Listener,
        SpeechInlineAdapterModerator.Listener, Tracking {

    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbar;

    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.main_container)
    LinearLayout mainContainer;

    @BindView(R.id.speaker_header_avatar)
    ImageView avatarView;
    @BindView(R.id.speaker_info_layout)
    ViewGroup infoLayout;

    @BindView(R.id.user_name)
    TextView nameView;
    @BindView(R.id.user_job_title)
    TextView jobTitleView;
    @BindView(R.id.user_company)
    TextView companyView;
    @BindView(R.id.user_about_layout)
    View aboutLayout;
    @BindView(R.id.user_about)
    TextView aboutView;

    @BindView(R.id.new_meet)
    LinearLayout meetLayoutView;
    @BindView(R.id.contact_phone_layout)
    View phoneLayout;
    @BindView(R.id.contact_phone)
    TextView phoneView;
    @BindView(R.id.contact_email_layout)
    View emailLayout;
    @BindView(R.id.contact_email)
    TextView emailView;
    @BindView(R.id.contact_skype_layout)
    View skypeLayout;
    @BindView(R.id.contact_skype)
    TextView skypeView;

    @BindView(R.id.user_soc_layout)
    View socialsLayout;
    @BindView(R.id.user_soc_google)
    ImageView socGoogleView;
    @BindView(R.id.user_soc_facebook)
    ImageView socFacebookView;
    @BindView(R.id.user_soc_twitter)
    ImageView socTwitterView;
    @BindView(R.id.user_soc_vk)
    ImageView socVkView;
    @BindView(R.id.user_soc_instagram)
    ImageView socInstagramView;
    @BindView(R.id.user_soc_linkedin)
    ImageView socLinkedInView;
    @BindView(R.id.user_soc_skype)
    ImageView socSkypeView;

    @BindView(R.id.moderator_speeches_layout)
    View moderatesSpeechesLayout;
    @BindView(R.id.recycler_view_moderates_speeches)
    RecyclerView moderatesSpeechesRecyclerView;

    @BindView(R.id.speaker_speeches_layout)
    View speechesLayout;
    @BindView(R.id.recycler_view_speeches)
    RecyclerView speechesRecyclerView;

    /**
     * Set only from the cached-object subscription in onCreate.
     */
    private Speaker speaker;

    /**
     * Both speech filters are built from the intent id in onCreate. The lists are only queried
     * later, from init.
     */
    private SpeechSpeakerFilter speechesFilter;
    private SpeechModeratorFilter moderateSpeechesFilter;
    /**
     * Shared by both speech lists, so they use the same date ordering.
     */
    private SpeechDateSorter speechDateSorter;

    private SpeechInlineAdapterSpeaker adapter;
    private SpeechInlineAdapterModerator moderatorAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Looks up the app bar by id and casts its layout params to CoordinatorLayout params,
        // which needs the content view to be in place after super.onCreate. The smooth-scroll
        // behavior is tied to the scroll_view id.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams)
                findViewById(R.id.app_bar_layout).getLayoutParams();
        layoutParams.setBehavior(new SmoothScrollBehavior(R.id.scroll_view));

        // A missing extra gives id 0, which the filters and the cache lookup then use as-is.
        int speakerId = getIntent().getIntExtra(Extras.ExtrasSpeaker.EXTRA_SPEAKER_ID, 0);
        speechesFilter = new SpeechSpeakerFilter(speakerId);
        moderateSpeechesFilter = new SpeechModeratorFilter(speakerId);

        speechDateSorter = new SpeechDateSorter(this);

        // `speaker` stays null until this emits, and for an id not in the cache. init and the
        // menu and contact handlers read it; a tap on the avatar does nothing without it.
        compositeSubscription.add(RepositoryProvider.provideSpeakerRepository().getCachedObject(speakerId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(speaker -> {
                    this.speaker = speaker;
                    init();
                }, this::handleError));
    }

    /**
     * Every init step reads speaker, so this runs only from the subscription after the speaker is
     * set. The two list steps each add their own cache query.
     */
    private void init() {
        initAvatar();
        initInfo();
        initContacts();
        initSocials();
        initModerateSpeeches();
        initSpeeches();

        // Disable collapsing when the content fits on screen, enable it otherwise
        mainContainer.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            // The listener stays registered and runs on every layout pass, so the decision is
            // redone whenever the content height changes. For example, with a display 1920 px
            // high, info 900, app bar 600 and toolbar 168: 1668 < 1920, so collapsing and dragging
            // are turned off.
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int height = metrics.heightPixels;
            if (infoLayout.getHeight() + appBarLayout.getHeight() + toolbar.getHeight() < height) {
                ViewCompat.setNestedScrollingEnabled(scrollView, false);
                ViewCompat.setNestedScrollingEnabled(appBarLayout, false);
                ViewCompat.setNestedScrollingEnabled(collapsingToolbar, false);

                CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams)
                        appBarLayout.getLayoutParams();
                // If no behavior is set, a default AppBarLayout.Behavior is installed so the cast
                // and the drag callback below have a target.
                if (layoutParams.getBehavior() == null) {
                    layoutParams.setBehavior(new AppBarLayout.Behavior());
                }
                AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) layoutParams.getBehavior();
                // Returning false stops the user from dragging the app bar itself, so the header
                // stays expanded while nested scrolling is off.
                behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                    @Override
                    public boolean canDrag(AppBarLayout appBarLayout) {
                        return false;
                    }
                });
            } else {
                // Content taller than the display: nested scrolling is restored so scrolling the
                // content collapses the header.
                ViewCompat.setNestedScrollingEnabled(scrollView, true);
                ViewCompat.setNestedScrollingEnabled(appBarLayout, true);
                ViewCompat.setNestedScrollingEnabled(collapsingToolbar, true);

                CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams)
                        appBarLayout.getLayoutParams();
                if (layoutParams.getBehavior() == null) {
                    layoutParams.setBehavior(new AppBarLayout.Behavior());
                }
                AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) layoutParams.getBehavior();
                // Dragging the app bar is allowed again, undoing the callback set when the content
                // fit.
                behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                    @Override
                    public boolean canDrag(AppBarLayout appBarLayout) {
                        return true;
                    }
                });
            }
        });
    }


    private void initAvatar() {
        // The generated text avatar shows while Glide loads speaker.getAvatar() and stays in place
        // if that load yields nothing. The image is center-cropped, then cut to a circle.
        TextDrawable placeholderAvatar = AvatarGenerator.getInstance().getSpeakerProfileAvatar(speaker);
        Glide.with(this)
                .load(speaker.getAvatar())
                .placeholder(placeholderAvatar)
                .centerCrop()
                .bitmapTransform(new CropCircleTransformation(this))
                .crossFade()
                .into(avatarView);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu that holds the add-to-contact action handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_speaker, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the add-to-contact item is handled here; every item, this one included, still goes
        // on to super.
        if (item.getItemId() == R.id.action_add_to_contact) {
            onAddContactClick();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Each field follows the same rule: a non-empty value fills its view and shows it, an empty
     * one sets it to GONE so no blank row takes space. The description toggles its whole
     * container, not just the text view.
     */
    private void initInfo() {
        String name = speaker.getName();
        if (StringUtils.isNonEmpty(name)) {
            nameView.setText(name);
            nameView.setVisibility(View.VISIBLE);
        } else {
            nameView.setVisibility(View.GONE);
        }

        String jobTitle = speaker.getJobTitle();
        if (StringUtils.isNonEmpty(jobTitle)) {
            jobTitleView.setText(jobTitle);
            jobTitleView.setVisibility(View.VISIBLE);
        } else {
            jobTitleView.setVisibility(View.GONE);
        }

        String company = speaker.getCompany();
        if (StringUtils.isNonEmpty(company)) {
            companyView.setText(company);
            companyView.setVisibility(View.VISIBLE);
        } else {
            companyView.setVisibility(View.GONE);
        }

        String desc = speaker.getDesc();
        if (StringUtils.isNonEmpty(desc)) {
            aboutView.setText(desc);
            aboutLayout.setVisibility(View.VISIBLE);
        } else {
            aboutLayout.setVisibility(View.GONE);
        }
    }

    private void initContacts() {
        String phone = speaker.getPhone();
        if (StringUtils.isNonEmpty(phone)) {
            phoneView.setText(phone);
            phoneLayout.setVisibility(View.VISIBLE);
            // The listener captures this phone value; a tap hands it to IntentHelper to build a
            // dial intent.
            phoneLayout.setOnClickListener(v -> IntentHelper.wrapDialIntent(this, phone));
        } else {
            phoneLayout.setVisibility(View.GONE);
        }

        String email = speaker.getEmail();
        if (StringUtils.isNonEmpty(email)) {
            emailView.setText(email);
            emailLayout.setVisibility(View.VISIBLE);
            emailLayout.setOnClickListener(v -> IntentHelper.wrapEmailIntent(SpeakerActivity.this, email));
        } else {
            emailLayout.setVisibility(View.GONE);
        }

        String skype = speaker.getSkype();
        // The Skype row has no click listener. The same skype value also feeds the Skype social
        // icon in initSocials, which gets a click listener.
        if (StringUtils.isNonEmpty(skype)) {
            skypeView.setText(skype);
            skypeLayout.setVisibility(View.VISIBLE);
        } else {
            skypeLayout.setVisibility(View.GONE);
        }

        // The meet row is hidden no matter what the speaker data holds.
        meetLayoutView.setVisibility(View.GONE);
    }

    private void initSocials() {
        // Each network object wraps one of the speaker's handles. It then chooses the icon for its
        // view and attaches the tap action, which gets this activity as context.
        GoogleSocialNetwork google = new GoogleSocialNetwork(speaker.getSocGoogle());
        FacebookSocialNetwork facebook = new FacebookSocialNetwork(speaker.getSocFacebook());
        TwitterSocialNetwork twitter = new TwitterSocialNetwork(speaker.getSocTwitter());
        VkSocialNetwork vk = new VkSocialNetwork(speaker.getSocVkontakte());
        InstagramSocialNetwork instagram = new InstagramSocialNetwork(speaker.getSocInstagram());
        LinkedInSocialNetwork linkedIn = new LinkedInSocialNetwork(speaker.getSocLinkedIn());
        SkypeSocialNetwork skype = new SkypeSocialNetwork(speaker.getSkype());

        google.setImageForView(socGoogleView);
        facebook.setImageForView(socFacebookView);
        twitter.setImageForView(socTwitterView);
        vk.setImageForView(socVkView);
        instagram.setImageForView(socInstagramView);
        linkedIn.setImageForView(socLinkedInView);
        skype.setImageForView(socSkypeView);

        google.addClickIntentListener(socGoogleView, this);
        facebook.addClickIntentListener(socFacebookView, this);
        twitter.addClickIntentListener(socTwitterView, this);
        vk.addClickIntentListener(socVkView, this);
        instagram.addClickIntentListener(socInstagramView, this);
        linkedIn.addClickIntentListener(socLinkedInView, this);
        skype.addClickIntentListener(socSkypeView, this);
    }

    private void initModerateSpeeches() {
        // The moderator adapter reports speech taps back through onSpeechClick.
        moderatorAdapter = new SpeechInlineAdapterModerator();
        moderatorAdapter.setListener(this);


        moderatesSpeechesRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is off so the list scrolls as part of the outer NestedScrollView
        // instead of on its own.
        moderatesSpeechesRecyclerView.setNestedScrollingEnabled(false);
        moderatesSpeechesRecyclerView.setAdapter(moderatorAdapter);

        // Speeches this speaker moderates, in date order; results replace the adapter content on
        // the main thread.
        compositeSubscription.add(RepositoryProvider.provideSpeechRepository()
                .getCachedList(moderateSpeechesFilter, speechDateSorter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::updateModerateSpeeches, this::handleError));
    }

    private void updateModerateSpeeches(List<Speech> speeches) {
        moderatorAdapter.update(speeches);
        // The count is read after update, so an empty result hides the whole moderated-speeches
        // section, heading included.
        boolean hide = moderatorAdapter.getItemCount() == 0;
        moderatesSpeechesLayout.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    private void initSpeeches() {
        adapter = new SpeechInlineAdapterSpeaker();
        adapter.setListener(this);

        // Only the speaker's own speech list gets separators; the moderated list has none.
        SeparatorDecoration decoration = new SeparatorDecoration(this, R.color.ui_gray_EB, false);

        speechesRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        speechesRecyclerView.setNestedScrollingEnabled(false);
        speechesRecyclerView.addItemDecoration(decoration);
        speechesRecyclerView.setAdapter(adapter);

        compositeSubscription.add(RepositoryProvider.provideSpeechRepository()
                .getCachedList(speechesFilter, speechDateSorter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::updateSpeeches, this::handleError));
    }

    private void updateSpeeches(List<Speech> speeches) {
        adapter.update(speeches);
        // Same rule as the moderated list: with no speeches the section is GONE.
        boolean hide = adapter.getItemCount() == 0;
        speechesLayout.setVisibility(hide ? View.GONE : View.VISIBLE);
    }


    /**
     * The positive button goes through the generated dispatcher. It calls addContact directly when
     * WRITE_CONTACTS is already granted, and otherwise requests it first.
     */
    public void onAddContactClick() {
        new MaterialDialog.Builder(this)
                .title(R.string.user_add_contact_title)
                .content(R.string.user_add_contact_content)
                .positiveText(R.string.dialog_yes)
                .negativeText(R.string.dialog_no)
                .onPositive((dialog, which) -> SpeakerActivityPermissionsDispatcher.addContactWithPermissionCheck(SpeakerActivity.this))
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the permission result to the dispatcher so a grant given in the system dialog goes
        // on to addContact.
        SpeakerActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Not private because the generated dispatcher in the same package calls it.
     */
    @NeedsPermission(android.Manifest.permission.WRITE_CONTACTS)
    void addContact() {
        // The contact operations are built on the io scheduler. Loading shows on subscribe and
        // hides on every notification, including errors.
        compositeSubscription.add(IntentHelper.getAddContactsObservable(this, speaker)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .doOnEach(notification -> hideLoading())
                .subscribe(operations -> {
                            try {
                                // applyBatch runs in the subscriber, so on the main thread after
                                // observeOn. Its checked exceptions go to handleError, and the
                                // success toast shows only when the batch completes.
                                getContentResolver().applyBatch(ContactsContract.AUTHORITY, operations);
                                showToast(R.string.common_contact_success_added);
                            } catch (RemoteException | OperationApplicationException e) {
                                handleError(e);
                            }
                        }
                        , this::handleError));
    }

    @OnClick(R.id.speaker_header_avatar)
    public void onAvatarClick() {
        if (speaker != null) IntentHelper.wrapPhotoViewIntent(this, speaker.getAvatar());
    }

    @Override
    public void onSpeechClick(Speech speech) {
        // Opens the speech page by id; both adapters route their taps here.
        SpeechActivity.startActivity(this, speech.getId());
    }

    /**
     * Starts this activity with the speaker id extra that onCreate reads back.
     */
    public static void startActivity(Context context, int speakerId) {
        Intent intent = new Intent(context, SpeakerActivity.class);
        intent.putExtra(Extras.ExtrasSpeaker.EXTRA_SPEAKER_ID, speakerId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_speaker;
    }

    @Override
    public int getSimpleName() {
        // String resource used as this screen's name for tracking.
        return R.string.track_speaker_page;
    }

}
