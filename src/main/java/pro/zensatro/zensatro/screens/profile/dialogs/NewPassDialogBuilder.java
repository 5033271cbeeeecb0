package pro.zensatro.zensatro.screens.profile.dialogs;

import android.content.Context;

/** For a user without a password yet: only the new one, twice. */
public class NewPassDialogBuilder extends ChangePassDialogBuilder {

    public NewPassDialogBuilder(Context context, Listener listener) {
        super(context, (currentPass, newPass) -> listener.onNewPass(newPass), false);
    }

    public interface Listener {
        void onNewPass(String newPass);
    }
}
