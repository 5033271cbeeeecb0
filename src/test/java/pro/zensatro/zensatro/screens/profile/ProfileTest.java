/*
 * Exercises the profile screen and the two password dialogs under Robolectric with a
 * StubServerRule server. The main test signs in and waits for the profile to load into the views.
 * It then uses edit mode to change the name, company, description, two extra fields and a social
 * link, and reads the profile back from the server through the user repository to check what was
 * stored. It continues through the phone privacy switch, a password change, the badge screen and
 * leaving. fillPassDialog fills whichever password dialog is open and is shared with SettingsTest.
 * The second test checks the dialogs' validation with nobody signed in.
 */
package pro.zensatro.zensatro.screens.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.StubServerRule;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.models.content.users.User;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.screens.profile.dialogs.ChangePassDialogBuilder;
import pro.zensatro.zensatro.screens.profile.dialogs.NewPassDialogBuilder;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Fetches the profile through the repository, blocking for one result, so assertions see what
     * the server stored rather than what the views show.
     */
    private static User serverProfile() {
        return RepositoryProvider.provideUserRepository().loadProfile().toBlocking().single();
    }

    /**
     * Fills the newest open dialog that has a new-password field and presses its positive button.
     * Values fill the fields from the end of ids. With two values, ids.length - values.length is 3
     * - 2 = 1, so values[0] goes to the new field and values[1] to the repeat field, and the
     * current field is skipped; three values fill all three. This lets one helper serve both the
     * change dialog and the new-password dialog. If no such dialog is showing, dialog stays null
     * and the lookup throws.
     */
    static void fillPassDialog(String... values) {
        Dialog dialog = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            // The loop keeps the last match in shown order, so with several dialogs open the
            // newest wins, and closed dialogs are passed over.
            if (shown.isShowing() && shown.findViewById(R.id.dialog_new_pass) != null) dialog = shown;
        }
        int[] ids = {R.id.dialog_current_pass, R.id.dialog_new_pass, R.id.dialog_repeat_pass};
        for (int i = 0; i < values.length; i++) ((EditText) dialog.findViewById(ids[ids.length - values.length + i])).setText(values[i]);
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void profileShowsEditsAndSavesTheUser() {
        server.signIn();
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // The team name arrives asynchronously, and it is the signal that the whole profile has
        // been bound.
        StubServerRule.waitFor(() -> activity.teamNameView.getText().length() > 0);
        assertEquals("Anna Smirnova", activity.nameView.getText().toString());
        assertEquals("Red team", activity.teamNameView.getText().toString());
        assertEquals("120", activity.earnedPointsView.getText().toString());
        assertEquals("100", activity.balancePointsView.getText().toString());
        // Fields stay read-only until the edit button is pressed; a second press saves and
        // disables them again.
        assertFalse(activity.nameView.isEnabled());

        activity.editButton.performClick();
        activity.nameView.setText("Anna S.");
        activity.companyView.setText("Tailspin");
        activity.aboutView.setText("Mobile lead");
        // Extra fields are laid out in order. The first child's first view is a text field, and
        // the first view of the second child is a control whose click makes the server store "1"
        // for that field.
        ViewGroup fields = activity.findViewById(R.id.profile_fields_layout);
        ((EditText) ((ViewGroup) fields.getChildAt(0)).getChildAt(0)).setText("L");
        ((ViewGroup) fields.getChildAt(1)).getChildAt(0).performClick();
        // The social link is typed into a dialog whose text field has android.R.id.edit and is
        // confirmed with the positive button.
        activity.socVkView.performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(android.R.id.edit)).setText("vk.com/anna");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // clicks are debounced until the looper runs
        activity.editButton.performClick();
        // Saving counts as finished once the fields are disabled again; only then is the server
        // read.
        StubServerRule.waitFor(() -> !activity.nameView.isEnabled());
        User saved = serverProfile();
        assertEquals("Anna S.", saved.getName());
        assertEquals("Tailspin", saved.getCompany());
        assertEquals("Mobile lead", saved.getDesc());
        assertEquals("vk.com/anna", saved.getSocVkontakte());
        assertEquals("L", saved.getAdditionalFields().get(0).getValue());
        assertEquals("1", saved.getAdditionalFields().get(1).getValue());
        // The first extra field still shows the typed text after the save completes.
        assertEquals("L", ((EditText) ((ViewGroup) fields.getChildAt(0)).getChildAt(0)).getText().toString());

        // The private phone switch saves as soon as it is clicked; the wait polls the server until
        // the profile's showPhone is false.
        activity.privatePhone.performClick();
        StubServerRule.waitFor(() -> !serverProfile().isShowPhone());

        activity.changePassButton.performClick();
        // The current password must equal StubServerRule.PASSWORD for the change to succeed;
        // success shows only as a toast.
        fillPassDialog(StubServerRule.PASSWORD, "new2027", "new2027");
        StubServerRule.waitFor(() -> activity.getString(R.string.dialog_password_changed).equals(ShadowToast.getTextOfLatestToast()));

        activity.qrcode.performClick();
        // The badge intent is reused to build the badge screen, so that screen reads exactly the
        // extras the profile passed.
        Intent badge = shadowOf(activity).getNextStartedActivity();
        ProfileQRCodeActivity qr = Robolectric.buildActivity(ProfileQRCodeActivity.class, badge).setup().get();
        assertEquals("1", badge.getStringExtra("text2QR"));
        assertEquals("Anna S.", ((TextView) qr.findViewById(R.id.badge_fio)).getText().toString());
        assertEquals("Tailspin", ((TextView) qr.findViewById(R.id.badge_company)).getText().toString());
        assertNotNull(((ImageView) qr.findViewById(R.id.qrcode_image)).getDrawable());

        // Leaving signs the user out and closes the profile.
        activity.findViewById(R.id.leave_container).performClick();
        assertFalse(AccessManager.getInstance().isUserSignedIn());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void passwordDialogsRefuseEmptyAndDifferentPasswords() {
        // The dialogs only need a host activity. The badge screen, given a text2QR extra, serves
        // without any signed-in user.
        ProfileQRCodeActivity host = Robolectric.buildActivity(ProfileQRCodeActivity.class,
                new Intent().putExtra("text2QR", "1")).setup().get();
        List<String> given = new ArrayList<>();
        // The listener records each accepted pair as current/new, so the final list shows which
        // fills got through.
        AlertDialog dialog = new ChangePassDialogBuilder(host, (current, pass) -> given.add(current + "/" + pass)).show();
        // An empty current password sets an error on that field and keeps the dialog open.
        fillPassDialog("", "a", "a");
        assertNotNull(((EditText) dialog.findViewById(R.id.dialog_current_pass)).getError());
        // A repeat that differs from the new password is refused with an error on the repeat
        // field.
        fillPassDialog("old", "a", "b");
        assertNotNull(((EditText) dialog.findViewById(R.id.dialog_repeat_pass)).getError());
        assertTrue(dialog.isShowing());
        // A valid fill is passed to the listener and closes the dialog.
        fillPassDialog("old", "a", "a");
        assertFalse(dialog.isShowing());

        // The new-password dialog has no current-password field, so it is filled with two values.
        new NewPassDialogBuilder(host, pass -> given.add(pass)).show();
        // Empty values are refused, so nothing is added until the "b" fill.
        fillPassDialog("", "");
        fillPassDialog("b", "b");
        // Exactly the two valid fills reached a listener, in the order they were made.
        assertEquals(List.of("old/a", "b"), given);
    }
}
