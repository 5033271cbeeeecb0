/*
 * Hides or shows the on-screen keyboard for whichever view of the activity currently holds focus,
 * using the system input method service.
 */
package pro.zensatro.zensatro.support.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {

    public static void hideSoftKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // With no focused view there is no window token to hide from, so the call does nothing in
        // that case.
        if (view != null && manager != null) manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showSoftKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT marks the request as not coming directly from the user, so the input
        // method may choose not to show.
        if (view != null && manager != null) manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
}
