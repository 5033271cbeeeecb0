/*
 * Signed-in user's profile screen. onCreate leaves at once if no user is cached. Otherwise it
 * hooks every privacy switch, then loads the profile, and init fills all views from the result.
 * user holds the last profile given to init. editing decides whether the fields and social icons
 * can be edited. handleSwitchChanged keeps init's own switch updates from saving. save builds an
 * edited copy from the views, sends it, reloads, and calls init with the server's version; on
 * failure it calls init with the previous user. A ResetUserEvent from the bus closes the screen.
 */
package pro.zensatro.zensatro.screens.profile;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.events.ResetUserEvent;
import pro.zensatro.zensatro.models.content.socials.FacebookSocialNetwork;
import pro.zensatro.zensatro.models.content.socials.GoogleSocialNetwork;
import pro.zensatro.zensatro.models.content.socials.InstagramSocialNetwork;
import pro.zensatro.zensatro.models.content.socials.LinkedInSocialNetwork;
import pro.zensatro.zensatro.models.content.socials.SkypeSocialNetwork;
import pro.zensatro.zensatro.models.content.socials.SocialNetwork;
import pro.zensatro.zensatro.models.content.socials.TwitterSocialNetwork;
import pro.zensatro.zensatro.models.content.socials.VkSocialNetwork;
import pro.zensatro.zensatro.models.content.teams.Team;
import pro.zensatro.zensatro.models.content.users.AdditionalField;
import pro.zensatro.zensatro.models.content.users.AdditionalFieldFactory;
import pro.zensatro.zensatro.models.content.users.User;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.repository.interfaces.UserRepository;
import pro.zensatro.zensatro.screens.base.BaseActivity;
import pro.zensatro.zensatro.screens.base.interfaces.Tracking;
import pro.zensatro.zensatro.screens.profile.dialogs.ChangePassDialogBuilder;
import pro.zensatro.zensatro.screens.profile.dialogs.NewPassDialogBuilder;
import pro.zensatro.zensatro.screens.settings.SettingsActivity;
import pro.zensatro.zensatro.support.utils.AvatarGenerator;
import pro.zensatro.zensatro.support.utils.IntentHelper;
import pro.zensatro.zensatro.support.utils.KeyboardUtils;
import pro.zensatro.zensatro.support.utils.StringUtils;
import pro.zensatro.zensatro.support.widgets.fields.BaseProfileField;

import rx.functions.Action1;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The signed-in user's own profile: data (editable after the FAB, saved on its second tap), privacy
 * switches (each saves), password, team and points, the QR badge, settings and leaving (sign out).
 */
public class ProfileActivity extends BaseActivity implements Tracking, CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.profile_header_avatar) ImageView avatarView;
    @BindView(R.id.profile_header_email) TextView emailHeaderView;
    @BindView(R.id.profile_edit_fab) FloatingActionButton editButton;
    @BindView(R.id.scroll_view) NestedScrollView scrollView;
    @BindView(R.id.profile_info_layout) ViewGroup infoLayout;
    @BindView(R.id.profile_name) EditText nameView;
    @BindView(R.id.profile_position) TextInputEditText jobTitleView;
    @BindView(R.id.profile_company) TextInputEditText companyView;
    @BindView(R.id.qr_container) LinearLayout qrcode;
    @BindView(R.id.profile_fields_layout) ViewGroup fieldsLayout;
    @BindView(R.id.contact_phone) EditText phoneView;
    @BindView(R.id.contact_skype) EditText skypeView;
    @BindView(R.id.user_about) EditText aboutView;
    @BindView(R.id.user_soc_google) ImageView socGoogleView;
    @BindView(R.id.user_soc_facebook) ImageView socFacebookView;
    @BindView(R.id.user_soc_twitter) ImageView socTwitterView;
    @BindView(R.id.user_soc_vk) ImageView socVkView;
    @BindView(R.id.user_soc_instagram) ImageView socInstagramView;
    @BindView(R.id.user_soc_linkedin) ImageView socLinkedInView;
    @BindView(R.id.user_soc_skype) ImageView socSkypeView;
    @BindView(R.id.profile_private_phone) SwitchCompat privatePhone;
    @BindView(R.id.profile_private_email) SwitchCompat privateEmail;
    @BindView(R.id.profile_private_skype) SwitchCompat privateSkype;
    @BindView(R.id.profile_private_google) SwitchCompat privateGoogle;
    @BindView(R.id.profile_private_facebook) SwitchCompat privateFacebook;
    @BindView(R.id.profile_private_twitter) SwitchCompat privateTwitter;
    @BindView(R.id.profile_private_vk) SwitchCompat privateVk;
    @BindView(R.id.profile_private_instagram) SwitchCompat privateInstagram;
    @BindView(R.id.profile_private_linkedin) SwitchCompat privateLinkedIn;
    @BindView(R.id.profile_private_chat) SwitchCompat privateChat;
    @BindView(R.id.profile_change_pass) Button changePassButton;
    @BindView(R.id.user_team_layout) LinearLayout teamLayoutView;
    @BindView(R.id.team_avatar) ImageView teamAvatarView;
    @BindView(R.id.team_name) TextView teamNameView;
    @BindView(R.id.points_bar) RoundCornerProgressBar pointsBarView;
    @BindView(R.id.points) TextView pointsView;
    @BindView(R.id.imageView_icon) ImageView teamProgressBarIcon;
    @BindView(R.id.teamPlaceView) TextView teamPlaceView;
    @BindView(R.id.user_points_layout) LinearLayout pointsLayoutView;
    @BindView(R.id.balance_caption) TextView balanceCaption;
    @BindView(R.id.earned_caption) TextView earnedCaption;
    @BindView(R.id.spent_caption) TextView spentCaption;
    @BindView(R.id.earned_points) TextView earnedPointsView;
    @BindView(R.id.spent_points) TextView spentPointsView;
    @BindView(R.id.balance_points) TextView balancePointsView;
    @BindView(R.id.app_bar_layout) AppBarLayout appBarLayout;

    /**
     * Set first in onCreate; every other method uses it.
     */
    private UserRepository repository;
    /**
     * Last profile given to init, and the object the social link setters write into.
     */
    private User user;
    /**
     * Set by the first FAB tap. It stays true until a save succeeds, and init keeps it by calling
     * setEditing(editing).
     */
    private boolean editing;
    // Off while the switches are set from user, so that does not save.
    private boolean handleSwitchChanged;
    /**
     * Extra field views keyed by field id. Each init rebuilds them, setEditing enables them, and
     * save reads their values.
     */
    private final SparseArray<BaseProfileField> fieldViews = new SparseArray<>();

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, ProfileActivity.class));
    }

    /** The QR badge of the user: the code is the user's id. */
    public static void showBadge(Context context, User user) {
        Intent intent = new Intent(context, ProfileQRCodeActivity.class);
        // The QR text is the user id in decimal.
        intent.putExtra("text2QR", String.valueOf(user.getId()));
        intent.putExtra(ProfileQRCodeActivity.FULL_NAME, user.getName());
        intent.putExtra(ProfileQRCodeActivity.GRADE_NAME, user.getJobTitle());
        intent.putExtra(ProfileQRCodeActivity.COMPANY_NAME, user.getCompany());
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_profile;
    }

    @Override
    public int getSimpleName() {
        return R.string.profile_title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        repository = RepositoryProvider.provideUserRepository();
        // With no signed-in user the screen closes without hooking listeners or loading anything.
        if (repository.getCurrentUser() == null) {
            finish();
            return;
        }
        // All ten switches share this listener, so toggling any of them saves the whole profile.
        for (SwitchCompat view : new SwitchCompat[]{privatePhone, privateEmail, privateSkype, privateGoogle, privateFacebook,
                privateTwitter, privateVk, privateInstagram, privateLinkedIn, privateChat}) {
            view.setOnCheckedChangeListener(this);
        }
        // Load errors go to handleError, and the views keep whatever init showed from the cache.
        compositeSubscription.add(repository.loadProfile()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::init, this::handleError));
    }

    // Settings may have changed the cached profile; edits in progress are kept.
    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so the cached profile shows before the network
        // load returns.
        User cached = repository.getCurrentUser();
        if (!editing && cached != null) init(cached);
    }

    private void init(User user) {
        this.user = user;
        // The request uses the application context, so Glide does not tie it to this activity's
        // lifecycle. The generated avatar shows while the image loads.
        Glide.with(getApplicationContext()).load(user.getAvatar())
                .placeholder(AvatarGenerator.getInstance().getDrawerAvatar(user))
                .bitmapTransform(new CropCircleTransformation(this))
                .into(avatarView);
        emailHeaderView.setText(user.getEmail());
        nameView.setText(user.getName());
        jobTitleView.setText(user.getJobTitle());
        companyView.setText(user.getCompany());
        phoneView.setText(user.getPhone());
        skypeView.setText(user.getSkype());
        aboutView.setText(user.getDesc());
        // onChangePassClick branches on the same hasPass flag.
        changePassButton.setText(user.hasPass() ? R.string.profile_change_pass : R.string.profile_set_pass);

        // Views and the map are cleared together so they match the new user's fields. A field the
        // factory gives no view for is skipped, and save leaves its value unchanged.
        fieldsLayout.removeAllViews();
        fieldViews.clear();
        for (AdditionalField field : user.getAdditionalFields()) {
            BaseProfileField view = AdditionalFieldFactory.createViewForField(this, field);
            if (view == null) continue;
            fieldViews.put(field.getId(), view);
            fieldsLayout.addView(view);
        }

        // With the guard off, the setChecked calls below do not save; the guard is on again before
        // init returns.
        handleSwitchChanged = false;
        privatePhone.setChecked(user.isShowPhone());
        privateEmail.setChecked(user.isShowEmail());
        privateSkype.setChecked(user.isShowSkype());
        privateGoogle.setChecked(user.isShowGoogle());
        privateFacebook.setChecked(user.isShowFacebook());
        privateTwitter.setChecked(user.isShowTwitter());
        privateVk.setChecked(user.isShowVk());
        privateInstagram.setChecked(user.isShowInstagram());
        privateLinkedIn.setChecked(user.isShowLinkedIn());
        privateChat.setChecked(user.isShowChat());
        handleSwitchChanged = true;

        // Team and points are refreshed on every init, including after each save.
        initTeamAndPoints();
        // Reapplies the current mode to the new views and rebuilds the social icons. After a
        // successful save, editing is already false here, so the screen returns to read-only.
        setEditing(editing);
    }

    private void initTeamAndPoints() {
        // The team embedded in the user is preferred; otherwise the team repository is asked by
        // team id. The section is hidden when neither yields a team.
        Team team = user.getTeam() != null ? user.getTeam() : RepositoryProvider.provideTeamRepository().getTeam(user.getTeamId());
        teamLayoutView.setVisibility(team == null ? View.GONE : View.VISIBLE);
        if (team != null) {
            teamNameView.setText(team.getName());
            // The stored color has no leading '#'. Example: "FF8800" becomes "#FF8800".
            // Color.parseColor throws IllegalArgumentException for text it cannot parse.
            int color = Color.parseColor("#" + team.getColor());
            pointsBarView.setProgressColor(color);
            // With a maximum of 100, the percent is used directly. Example: 40 draws 40, and 0
            // draws 3.
            pointsBarView.setMax(100);
            // A sliver stays visible for a team without points.
            pointsBarView.setProgress(Math.max(team.getPercent(), 3));
            pointsView.setText(String.valueOf(team.getPoints()));
            teamProgressBarIcon.setColorFilter(color);
            teamPlaceView.setText(String.valueOf(team.getPlace()));
            Glide.with(getApplicationContext()).load(team.getLogo()).placeholder(R.drawable.team_ph).into(teamAvatarView);
        }
        // The user's own points show whether or not there is a team.
        earnedPointsView.setText(String.valueOf(user.getPoints()));
        spentPointsView.setText(String.valueOf(user.getSpentPoints()));
        balancePointsView.setText(String.valueOf(user.getBalance()));
    }

    private void setEditing(boolean editing) {
        this.editing = editing;
        // Only these six text fields and the extra fields change their enabled state; the switches
        // stay usable in both modes.
        for (View view : new View[]{nameView, jobTitleView, companyView, phoneView, skypeView, aboutView}) {
            view.setEnabled(editing);
        }
        for (int i = 0; i < fieldViews.size(); i++) {
            fieldViews.valueAt(i).setEnabled(editing);
        }
        editButton.setImageResource(editing ? R.drawable.ic_profile_save : R.drawable.ic_profile_edit);
        // The setters write straight into user. save copies user, so a link set in the dialog goes
        // into the next save.
        initSocial(socGoogleView, new GoogleSocialNetwork(user.getSocGoogle()), user::setSocGoogle);
        initSocial(socFacebookView, new FacebookSocialNetwork(user.getSocFacebook()), user::setSocFacebook);
        initSocial(socTwitterView, new TwitterSocialNetwork(user.getSocTwitter()), user::setSocTwitter);
        initSocial(socVkView, new VkSocialNetwork(user.getSocVkontakte()), user::setSocVkontakte);
        initSocial(socInstagramView, new InstagramSocialNetwork(user.getSocInstagram()), user::setSocInstagram);
        initSocial(socLinkedInView, new LinkedInSocialNetwork(user.getSocLinkedIn()), user::setSocLinkedIn);
        // Skype is edited in its contact field.
        SkypeSocialNetwork skype = new SkypeSocialNetwork(user.getSkype());
        // Built from the stored Skype value, not from the text being edited, and its click
        // behavior does not depend on editing.
        skype.setImageForView(socSkypeView);
        skype.addClickIntentListener(socSkypeView, this);
    }

    /** Shown: opens the link; while editing every network shows and a tap asks for its link. */
    private void initSocial(ImageView view, SocialNetwork network, Action1<String> setter) {
        network.setImageForView(view);
        if (!editing) {
            network.addClickIntentListener(view, this);
            return;
        }
        // Forced visible while editing so that a network with no link can be filled in.
        view.setVisibility(View.VISIBLE);
        view.setOnClickListener(v -> {
            EditText input = new EditText(this);
            input.setId(android.R.id.edit);
            new AlertDialog.Builder(this)
                    .setTitle(R.string.profile_social_link)
                    .setView(input)
                    .setPositiveButton(R.string.dialog_save, (dialog, which) -> {
                        // The link is stored trimmed on user, and setEditing(true) rebuilds the
                        // icons to show it. Nothing is sent until the FAB is tapped again.
                        setter.call(input.getText().toString().trim());
                        setEditing(true);
                    })
                    .setNegativeButton(R.string.dialog_cancel, null)
                    .show();
        });
    }

    @OnClick(R.id.profile_edit_fab)
    public void onEditClick() {
        // The first tap enters editing; the second saves. If the save fails, editing stays true.
        if (editing) save();
        else setEditing(true);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Any switch change saves all fields, including unsaved text edits in progress.
        if (handleSwitchChanged) save();
    }

    private void save() {
        // The edits go into a copy; user is replaced only by init after the reload.
        User profile = User.getCopy(user);
        profile.setName(nameView.getText().toString().trim());
        profile.setJobTitle(jobTitleView.getText().toString().trim());
        profile.setCompany(companyView.getText().toString().trim());
        profile.setPhone(phoneView.getText().toString().trim());
        profile.setSkype(skypeView.getText().toString().trim());
        profile.setDesc(aboutView.getText().toString().trim());
        profile.setShowPhone(privatePhone.isChecked());
        profile.setShowEmail(privateEmail.isChecked());
        profile.setShowSkype(privateSkype.isChecked());
        profile.setShowGoogle(privateGoogle.isChecked());
        profile.setShowFacebook(privateFacebook.isChecked());
        profile.setShowTwitter(privateTwitter.isChecked());
        profile.setShowVk(privateVk.isChecked());
        profile.setShowInstagram(privateInstagram.isChecked());
        profile.setShowLinkedIn(privateLinkedIn.isChecked());
        profile.setShowChat(privateChat.isChecked());
        // Only fields that have a view take a new value; the rest keep what the copy holds.
        for (AdditionalField field : profile.getAdditionalFields()) {
            if (fieldViews.get(field.getId()) != null) field.setValue(fieldViews.get(field.getId()).getValue());
        }
        // The check runs after the copy is built. With an empty name, the field shows an error and
        // nothing is sent.
        if (StringUtils.isEmpty(profile.getName())) {
            nameView.setError(getString(R.string.profile_name_empty));
            return;
        }
        // After the update, the profile is reloaded so that init shows the server's stored
        // version.
        compositeSubscription.add(repository.setProfile(profile)
                .flatMap(done -> repository.loadProfile())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::hideLoading)
                .subscribe(saved -> {
                    KeyboardUtils.hideSoftKeyboard(this);
                    // Cleared before init so that its setEditing call leaves edit mode.
                    editing = false;
                    init(saved);
                }, error -> {
                    handleError(error);
                    // Resets the views, switches included, to the last loaded profile. editing
                    // stays as it was, so the fields remain editable.
                    init(user);
                }));
    }

    @OnClick(R.id.profile_header_avatar)
    public void onAvatarClick() {
        // With no avatar there is nothing to open.
        if (StringUtils.isNonEmpty(user.getAvatar())) IntentHelper.wrapPhotoViewIntent(this, user.getAvatar());
    }

    @OnClick(R.id.qr_container)
    public void onQRClick() {
        showBadge(this, user);
    }

    @OnClick(R.id.profile_change_pass)
    public void onChangePassClick() {
        if (user.hasPass()) {
            // The change dialog passes both the current and the new password; the set dialog
            // passes only the new one, sent with a null current password.
            new ChangePassDialogBuilder(this, this::changePass).show();
        } else {
            new NewPassDialogBuilder(this, newPass -> changePass(null, newPass)).show();
        }
    }

    private void changePass(String currentPass, String newPass) {
        compositeSubscription.add(repository.changePass(currentPass, newPass)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .doOnTerminate(this::hideLoading)
                .subscribe(done -> {
                    showToast(R.string.dialog_password_changed);
                    // The flag and label are updated locally without reloading, so the next tap
                    // opens the change dialog.
                    user.setHasPass(true);
                    changePassButton.setText(R.string.profile_change_pass);
                }, this::handleError));
    }

    @OnClick(R.id.leave_container)
    public void onLeaveClick() {
        // The screen does not finish here; it closes when onResetUser receives a ResetUserEvent.
        repository.signOut();
    }

    @OnClick(R.id.settings_container)
    public void onSettingsClick() {
        SettingsActivity.startActivity(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResetUser(ResetUserEvent event) {
        // Runs on the main thread for each ResetUserEvent posted while this subscriber is
        // registered.
        finish();
    }
}
