/*
 * Builds and shows a password dialog from an inflated layout, checks the fields when the positive
 * button is pressed, and hands the entered values to a Listener. The builder gets a null positive
 * handler, and the real click handler is attached to the shown dialog's button. A failed check
 * therefore returns and leaves the dialog open; only a passing check dismisses it and calls the
 * listener. The askCurrent flag hides the current-password field, picks the title, and decides
 * whether the listener gets that field's text or null.
 */
package pro.zensatro.zensatro.screens.profile.dialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import pro.zensatro.zensatro.R;

/**
 * Asks for the current password and the new one twice; the dialog stays open until the fields are
 * filled and the two new ones match.
 */
public class ChangePassDialogBuilder {

    private final Context context;
    private final Listener listener;
    /**
     * When false, the current-password field is hidden, skipped by the checks and reported to the
     * listener as null.
     */
    private final boolean askCurrent;

    public ChangePassDialogBuilder(Context context, Listener listener) {
        this(context, listener, true);
    }

    /**
     * Package-private so that subclasses in this package can turn askCurrent off; the public
     * constructor always passes true.
     */
    ChangePassDialogBuilder(Context context, Listener listener, boolean askCurrent) {
        this.context = context;
        this.listener = listener;
        this.askCurrent = askCurrent;
    }

    public AlertDialog show() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_change_pass, null);
        EditText currentView = view.findViewById(R.id.dialog_current_pass);
        EditText newView = view.findViewById(R.id.dialog_new_pass);
        EditText repeatView = view.findViewById(R.id.dialog_repeat_pass);
        currentView.setVisibility(askCurrent ? View.VISIBLE : View.GONE);

        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(askCurrent ? R.string.dialog_change_pass : R.string.dialog_new_pass)
                .setView(view)
                .setPositiveButton(R.string.dialog_save, null)
                .setNegativeButton(R.string.dialog_cancel, null)
                .show();
        // The button can only be fetched after show(), so the handler is set here and replaces the
        // default one that would close the dialog on every press.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            String newPass = newView.getText().toString();
            // && binds tighter than ||, so this reads (askCurrent && current empty) || new empty
            // || repeat empty, and evaluation stops at the first empty field. With all three
            // empty, only the current field gets an error mark.
            if (askCurrent && isEmpty(currentView) || isEmpty(newView) || isEmpty(repeatView)) return;
            // The comparison is exact, so any difference in case or whitespace counts as a
            // mismatch.
            if (!newPass.equals(repeatView.getText().toString())) {
                repeatView.setError(context.getString(R.string.dialog_pass_mismatch));
                return;
            }
            dialog.dismiss();
            listener.onChangePass(askCurrent ? currentView.getText().toString() : null, newPass);
        });
        return dialog;
    }

    /**
     * Returns true for a field with no text and, as a side effect, puts the "empty" error on it.
     */
    private boolean isEmpty(EditText view) {
        if (view.getText().length() > 0) return false;
        view.setError(context.getString(R.string.dialog_pass_empty));
        return true;
    }

    public interface Listener {
        void onChangePass(String currentPass, String newPass);
    }
}
