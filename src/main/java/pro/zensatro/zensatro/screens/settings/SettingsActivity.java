/*
 * Settings screen for the signed-in user: a language toggle, a change-password row,
 * profile-visibility switches and views for the user's additional profile fields. On creation it
 * reads the current user, builds one helper per social network, binds the language row and the
 * switches, then fills the profile views from the user. Any switch flip saves at once: the switch
 * states and field values are written into a copy of the user, the copy is sent to the user
 * repository, and on success the profile is loaded again and every view is rebound. The
 * handleSwitchChanged flag is false while switches are set from code, so only flips by the user
 * start a save.
 */
package pro.zensatro.zensatro.screens.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.events.EventInfoLoadedEvent;
import pro.zensatro.zensatro.events.LanguageChangedEvent;
import pro.zensatro.zensatro.events.SpeechesLoadedEvent;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.managers.LanguageManager;
import pro.zensatro.zensatro.models.content.event.Event;
import pro.zensatro.zensatro.models.content.socials.FacebookSocialNetwork;
import pro.zensatro.zensatro.models.content.socials.GoogleSocialNetwork;
import pro.zensatro.zensatro.models.content.socials.InstagramSocialNetwork;
import pro.zensatro.zensatro.models.content.socials.LinkedInSocialNetwork;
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
import pro.zensatro.zensatro.screens.drawer.DrawerFragment;
import pro.zensatro.zensatro.screens.profile.dialogs.ChangePassDialogBuilder;
import pro.zensatro.zensatro.screens.profile.dialogs.NewPassDialogBuilder;
import pro.zensatro.zensatro.support.utils.StringUtils;
import pro.zensatro.zensatro.support.widgets.fields.BaseProfileField;
import pro.zensatro.zensatro.support.widgets.fields.ProfileBoolField;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Serves as the one shared checked-change listener for every visibility switch.
 */
public class SettingsActivity extends BaseActivity implements Tracking, CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.profile_private_phone)
    SwitchCompat privatePhone;
    @BindView(R.id.profile_private_email)
    SwitchCompat privateEmail;
    @BindView(R.id.profile_private_skype)
    SwitchCompat privateSkype;
    @BindView(R.id.profile_private_google)
    SwitchCompat privateGoogle;
    @BindView(R.id.profile_private_facebook)
    SwitchCompat privateFacebook;
    @BindView(R.id.profile_private_twitter)
    SwitchCompat privateTwitter;
    @BindView(R.id.profile_private_vk)
    SwitchCompat privateVk;
    @BindView(R.id.profile_private_instagram)
    SwitchCompat privateInstagram;
    @BindView(R.id.profile_private_linkedin)
    SwitchCompat privateLinkedIn;
    @BindView(R.id.profile_private_chat)
    SwitchCompat privateChat;
    @BindView(R.id.language_container)
    ConstraintLayout langView;
    @BindView(R.id.language)
    TextView languageView;
    @BindView(R.id.password_container)
    ConstraintLayout passwordView;

    private UserRepository repository;
    /**
     * The user the views are filled from; saves send the object User.getCopy returns, and only a
     * successful reload replaces this field.
     */
    private User user;

    private SocialNetwork requestSocialNetwork;
    /**
     * One helper per social network, made with no value in onCreate; initSocials gives each the
     * user's current value, and each helper's isEnabled result decides whether its switch is
     * shown.
     */
    private GoogleSocialNetwork googleSocialNetwork;
    private FacebookSocialNetwork facebookSocialNetwork;
    private TwitterSocialNetwork twitterSocialNetwork;
    private VkSocialNetwork vkSocialNetwork;
    private InstagramSocialNetwork instagramSocialNetwork;
    private LinkedInSocialNetwork linkedInSocialNetwork;

    /**
     * False while initPrivateSettings sets switches from code, so the change callbacks those calls
     * fire do not start a save; starting false also covers the first fill in onCreate.
     */
    private boolean handleSwitchChanged = false;

    /**
     * Profile field views keyed by additional-field id, kept so a reload rebinds the existing view
     * instead of building another, and so saveInfoTo can read each view's value back.
     */
    private final SparseArray<BaseProfileField> fieldViews = new SparseArray<>();

    // As after the drawer's language row: the drawer, the program and the title follow the reloaded data.
    private DrawerFragment.Listener listener = () -> {
        EventBus.getDefault().post(new LanguageChangedEvent());
        EventBus.getDefault().post(new SpeechesLoadedEvent());
        EventBus.getDefault().post(new EventInfoLoadedEvent());
    };

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, SettingsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        repository = RepositoryProvider.provideUserRepository();
        user = repository.getCurrentUser();

        // The team is looked up by the user's team id and attached to the user before any view is
        // filled.
        Team team = RepositoryProvider.provideTeamRepository().getTeam(user.getTeamId());
        user.setTeam(team);

        // Each helper starts with a null value; initSocials supplies the real values, so the
        // helpers must exist before initProfile runs.
        googleSocialNetwork = new GoogleSocialNetwork(null);
        facebookSocialNetwork = new FacebookSocialNetwork(null);
        twitterSocialNetwork = new TwitterSocialNetwork(null);
        vkSocialNetwork = new VkSocialNetwork(null);
        instagramSocialNetwork = new InstagramSocialNetwork(null);
        linkedInSocialNetwork = new LinkedInSocialNetwork(null);

        initLanguage();
        // The toggle flips between two languages: a current code of ru switches to English and any
        // other code switches to Russian. The choice is confirmed only if the reload below
        // succeeds, and reset on error.
        langView.setOnClickListener(v -> {
            LanguageManager manager = LanguageManager.getInstance();
            if (manager.getLangCode().equals("ru")) {
                manager.setEnLang();
            } else {
                manager.setRuLang();
            }

            // The event list is always reloaded; only when an event is signed in are that event's
            // data observables added as well.
            int eventId = AccessManager.getInstance().getCurrentEventId();
            List<Observable<?>> observables = new ArrayList<>();
            observables.add(RepositoryProvider.provideEventRepository().load());
            if (AccessManager.getInstance().isEventSignedIn()) {
                observables.addAll(getEventDataObservables(eventId));
            }

            // zip waits until every source has emitted, then emits one value that is ignored, so
            // the success handler runs only after all reloads delivered; an error from any source
            // resets the language choice instead of confirming it.
            compositeSubscription.add(Observable.zip(observables, args -> null)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(this::showLoading)
                    .doOnEach(notification -> hideLoading())
                    .subscribe(result -> {
                        // Confirmation happens only here, after all data arrived; the listener
                        // then posts its events and update refreshes the counts and the label.
                        manager.confirm(getApplicationContext());
                        if (listener != null) {
                            listener.onLanguageChanged();
                        }
                        update();
                    }, error -> manager.reset()));
        });

        Event event = RepositoryProvider.provideEventRepository().getCurrentEvent();
        // With no current event the row is shown; with an event it is shown only when that event
        // is multilingual. E.g. event null gives visible, an event whose isMultilang is false
        // gives gone.
        boolean multilang = event == null || event.isMultilang();
        if (multilang) {
            langView.setVisibility(View.VISIBLE);
        }
        else {
            langView.setVisibility(View.GONE);
        }

        // Listeners are attached before initProfile sets the switches, which is why
        // handleSwitchChanged must be false during that first fill.
        initSwitchesListener();

        initProfile();
    }

    // Shows the language the toggle switches to
    private void initLanguage() {
        // A code other than ru or en leaves the label as it was.
        switch (LanguageManager.getInstance().getLangCode()) {
            case "ru":
                languageView.setText(getApplicationContext().getString(R.string.common_lang_en));
                break;
            case "en":
                languageView.setText(getApplicationContext().getString(R.string.common_lang_ru));
                break;
        }
    }

    /**
     * Runs after a confirmed language change. It reads the counts again and updates the language
     * label.
     */
    public void update() {
        AccessManager.getInstance().isEventSignedIn();

        loadAdvertsUnreadCount();
        loadChatUnreadCount();
        loadVendorInvitesCount();
        loadNewMeetingsCount();
        loadPhotoUnreadCount();
        initLanguage();
    }

    private void loadVendorInvitesCount() {
        RepositoryProvider.provideVendorRepository().getInvitesCount();
    }

    /**
     * Each count is fetched on the io scheduler and delivered on the main thread, its subscription
     * is held in compositeSubscription, and errors go to handleError.
     */
    private void loadAdvertsUnreadCount() {
        compositeSubscription.add(RepositoryProvider.provideAdvertRepository().getUnreadCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(unreadCount -> {
                }, this::handleError));
    }

    private void loadChatUnreadCount() {
        compositeSubscription.add(RepositoryProvider.provideChatRepository().getUnreadCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(unreadCount -> {
                }, this::handleError));
    }

    private void loadPhotoUnreadCount() {
        compositeSubscription.add(RepositoryProvider.providePhotoRepository().getUnreadCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(unreadCount -> {
                }, this::handleError));
    }

    private void loadNewMeetingsCount() {
        compositeSubscription.add(RepositoryProvider.provideMeetingsRepository().getNewMeetingsCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(unreadCount -> {
                }, this::handleError));
    }

    /**
     * Socials come first so each helper has its value before initPrivateSettings asks it whether
     * it is enabled.
     */
    private void initProfile() {
        initSocials();
        initAdditionalFields();
        initPrivateSettings();
    }

    private void initAdditionalFields() {
        // The first pass for a field builds its view through the factory and caches it by id;
        // later passes, such as after a reload, rebind the cached view to the new field object. A
        // null from the factory is not cached, so that field gets no view, is tried again next
        // time, and saveInfoTo leaves its value as it is.
        for (AdditionalField field : user.getAdditionalFields()) {
            BaseProfileField fieldView = fieldViews.get(field.getId());
            if (fieldView == null) {
                fieldView = AdditionalFieldFactory.createViewForField(this, field);
                if (fieldView != null) {
                    fieldViews.put(field.getId(), fieldView);
                }
            }
            else {
                fieldView.bindField(field);
            }

            // Boolean field views get a listener that does nothing; their value is read back only
            // when a switch flip runs saveInfoTo.
            if (fieldView instanceof ProfileBoolField) {
                ((ProfileBoolField) fieldView).setOnCheckedChangeListener((buttonView, isChecked) -> {
                });
            }
        }
    }

    @OnClick(R.id.password_container)
    public void onChangePassClick() {
        // A user with a password must also enter the current one; a user without one gets the
        // new-password dialog, and null is sent as the current password.
        if (user.hasPass()) {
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
                .doOnEach(notification -> hideLoading())
                .subscribe(aVoid -> {
                    showToast(R.string.dialog_password_changed);
                    // Marking the user as having a password makes the next click open the change
                    // dialog instead of the new-password one.
                    user.setHasPass(true);
                }, this::handleError));
    }

    private void initSocials() {
        // Copies each social-network value of the user into its helper so the visibility checks
        // below see the current profile.
        googleSocialNetwork.setValue(user.getSocGoogle());
        facebookSocialNetwork.setValue(user.getSocFacebook());
        twitterSocialNetwork.setValue(user.getSocTwitter());
        vkSocialNetwork.setValue(user.getSocVkontakte());
        instagramSocialNetwork.setValue(user.getSocInstagram());
        linkedInSocialNetwork.setValue(user.getSocLinkedIn());
    }

    private void initPrivateSettings() {
        // The updates below come from code, so saving is off until the end; a switch fires its
        // listener only when setChecked actually changes its state.
        handleSwitchChanged = false;

        privatePhone.setChecked(user.isShowPhone());
        privateEmail.setChecked(user.isShowEmail());
        privateSkype.setChecked(user.isShowSkype());

        handleSocialSwitch(googleSocialNetwork, privateGoogle, user.isShowGoogle());
        handleSocialSwitch(facebookSocialNetwork, privateFacebook, user.isShowFacebook());
        handleSocialSwitch(twitterSocialNetwork, privateTwitter, user.isShowTwitter());
        handleSocialSwitch(vkSocialNetwork, privateVk, user.isShowVk());
        handleSocialSwitch(instagramSocialNetwork, privateInstagram, user.isShowInstagram());
        handleSocialSwitch(linkedInSocialNetwork, privateLinkedIn, user.isShowLinkedIn());

        privateChat.setChecked(user.isShowChat());

        // Turned back on only after every switch matches the user, so only later flips by the user
        // start a save.
        handleSwitchChanged = true;
    }

    private void handleSocialSwitch(SocialNetwork socialNetwork, SwitchCompat privateSwitch, boolean show) {
        // Switches for disabled networks are hidden but still hold the user's state, which saveInfoTo sends back.
        privateSwitch.setChecked(show);
        if (socialNetwork.isEnabled()) {
            privateSwitch.setVisibility(View.VISIBLE);
        } else {
            privateSwitch.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    public int getSimpleName() {
        // Returns a string resource id, here the settings title, as the Tracking interface asks.
        return R.string.profile_settings;
    }

    /**
     * All ten switches share this activity as listener, so a flip on any of them leads to
     * onCheckedChanged and a full save.
     */
    private void initSwitchesListener() {
        privateEmail.setOnCheckedChangeListener(this);
        privatePhone.setOnCheckedChangeListener(this);
        privateSkype.setOnCheckedChangeListener(this);
        privateChat.setOnCheckedChangeListener(this);
        privateFacebook.setOnCheckedChangeListener(this);
        privateGoogle.setOnCheckedChangeListener(this);
        privateTwitter.setOnCheckedChangeListener(this);
        privateVk.setOnCheckedChangeListener(this);
        privateInstagram.setOnCheckedChangeListener(this);
        privateLinkedIn.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Which switch changed does not matter: the save always sends the state of every switch.
        saveWithCheckHandled();
    }

    private void saveWithCheckHandled() {
        if (!handleSwitchChanged) return;
        save();
    }

    private void save() {
        // The request is built from the object User.getCopy returns, not from the held user
        // itself.
        saveProfile(User.getCopy(user));
    }

    /**
     * Blocks saving when the name is empty; saveProfile then returns with no request and no
     * message.
     */
    private boolean checkName(User user) {
        return StringUtils.isNonEmpty(user.getName());
    }

    private void saveProfile(User newUser) {
        saveInfoTo(newUser);
        if (!checkName(newUser)) {
            return;
        }

        // No doOnEach here: on success loading stays visible until loadProfile hides it, and on
        // error it is hidden by hand.
        compositeSubscription.add(repository.setProfile(newUser)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .subscribe(aVoid -> {
                    loadProfile();
                }, error -> {
                    hideLoading();
                    handleError(error);
                    // Rebinding from the held user sets the switches back to its values, undoing
                    // the flip that failed to save; the flag is off during this, so no new save
                    // starts.
                    initPrivateSettings();
                }));
    }

    private void loadProfile() {
        compositeSubscription.add(repository.loadProfile()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .doOnEach(notification -> hideLoading())
                .subscribe(loadedUser -> {
                    // The loaded user replaces the held one and all profile views are rebound from
                    // it, reusing the cached field views.
                    user = loadedUser;
                    initProfile();
                }, this::handleError));
    }

    /**
     * Writes every switch state into profile, then copies in each additional field's value from
     * its cached view.
     */
    private void saveInfoTo(User profile) {
        profile.setShowEmail(privateEmail.isChecked());
        profile.setShowPhone(privatePhone.isChecked());
        profile.setShowSkype(privateSkype.isChecked());
        profile.setShowChat(privateChat.isChecked());
        profile.setShowFacebook(privateFacebook.isChecked());
        profile.setShowGoogle(privateGoogle.isChecked());
        profile.setShowTwitter(privateTwitter.isChecked());
        profile.setShowVk(privateVk.isChecked());
        profile.setShowInstagram(privateInstagram.isChecked());
        profile.setShowLinkedIn(privateLinkedIn.isChecked());

        for (AdditionalField field : profile.getAdditionalFields()) {
            // indexOfKey is negative for an id with no cached view, e.g. one the factory returned
            // null for, so that field keeps its existing value.
            if (fieldViews.indexOfKey(field.getId()) < 0) {
                continue;
            }
            field.setValue(fieldViews.get(field.getId()).getValue());
        }
    }
}
