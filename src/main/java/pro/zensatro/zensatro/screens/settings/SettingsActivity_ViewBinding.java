/*
 * Binds SettingsActivity's annotated view fields to the views in its layout and wires the password
 * row's click to onChangePassClick, then undoes all of it in unbind. The constructor looks up each
 * view by id under the given root, failing when a view is missing or of the wrong type, and keeps
 * the password row so unbind can remove its click listener. unbind may run once per binding: it
 * clears every field, drops the listener and then lets the base class clear its own bindings.
 */
package pro.zensatro.zensatro.screens.settings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.screens.base.BaseActivity_ViewBinding;

public class SettingsActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SettingsActivity target;

    private View changePassClickView;

    @UiThread
    public SettingsActivity_ViewBinding(SettingsActivity target) {
        // Uses the window's decor view as root, so the lookups search the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
        // The base class binds its own views before the fields of this screen are set.
        super(target, source);

        this.target = target;

        target.privatePhone = Utils.findRequiredViewAsType(source, R.id.profile_private_phone, "field 'privatePhone'", SwitchCompat.class);
        target.privateEmail = Utils.findRequiredViewAsType(source, R.id.profile_private_email, "field 'privateEmail'", SwitchCompat.class);
        target.privateSkype = Utils.findRequiredViewAsType(source, R.id.profile_private_skype, "field 'privateSkype'", SwitchCompat.class);
        target.privateGoogle = Utils.findRequiredViewAsType(source, R.id.profile_private_google, "field 'privateGoogle'", SwitchCompat.class);
        target.privateFacebook = Utils.findRequiredViewAsType(source, R.id.profile_private_facebook, "field 'privateFacebook'", SwitchCompat.class);
        target.privateTwitter = Utils.findRequiredViewAsType(source, R.id.profile_private_twitter, "field 'privateTwitter'", SwitchCompat.class);
        target.privateVk = Utils.findRequiredViewAsType(source, R.id.profile_private_vk, "field 'privateVk'", SwitchCompat.class);
        target.privateInstagram = Utils.findRequiredViewAsType(source, R.id.profile_private_instagram, "field 'privateInstagram'", SwitchCompat.class);
        target.privateLinkedIn = Utils.findRequiredViewAsType(source, R.id.profile_private_linkedin, "field 'privateLinkedIn'", SwitchCompat.class);
        target.privateChat = Utils.findRequiredViewAsType(source, R.id.profile_private_chat, "field 'privateChat'", SwitchCompat.class);
        target.langView = Utils.findRequiredViewAsType(source, R.id.language_container, "field 'langView'", ConstraintLayout.class);
        target.languageView = Utils.findRequiredViewAsType(source, R.id.language, "field 'languageView'", TextView.class);
        View view;
        // One lookup serves both the field and the click handler; the description names both for
        // the error raised if the view is missing.
        view = Utils.findRequiredView(source, R.id.password_container, "field 'passwordView' and method 'onChangePassClick'");
        target.passwordView = Utils.castView(view, R.id.password_container, "field 'passwordView'", ConstraintLayout.class);
        changePassClickView = view;
        // The debouncing listener ignores rapid repeat clicks, so a quick double tap does not open
        // the password dialog twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onChangePassClick();
            }
        });
    }

    @Override
    public void unbind() {
        SettingsActivity target = this.target;
        // A second unbind throws, since target is set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.privatePhone = null;
        target.privateEmail = null;
        target.privateSkype = null;
        target.privateGoogle = null;
        target.privateFacebook = null;
        target.privateTwitter = null;
        target.privateVk = null;
        target.privateInstagram = null;
        target.privateLinkedIn = null;
        target.privateChat = null;
        target.langView = null;
        target.languageView = null;
        target.passwordView = null;

        // The listener is taken off the stored view so that view no longer calls into the
        // activity.
        changePassClickView.setOnClickListener(null);
        changePassClickView = null;

        super.unbind();
    }
}
