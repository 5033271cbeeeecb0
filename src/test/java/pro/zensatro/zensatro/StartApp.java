/*
 * Builds the main screen and lets background loading run for three seconds. It then prints every
 * visible non-empty text in the window and saves a PNG of it. It does the same again after opening
 * the drawer. show and print walk the decor view tree recursively, and print skips any subtree
 * that is not shown.
 */
package pro.zensatro.zensatro;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import pro.zensatro.zensatro.screens.main.MainActivity;

/**
 * Not a test: the README's start command (mvn test -Dtest=StartApp) starts the app's main screen under Robolectric
 * against the server's stand-in, opens the drawer, prints the texts shown and writes screenshots to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    /**
     * Before the activity is built, the rule gives this run a fresh server, an empty database and
     * a signed-out state.
     */
    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // waitFor acts as a timed pump here: its condition turns true only after three seconds,
        // and meanwhile the main looper keeps running results posted back to it.
        long until = System.currentTimeMillis() + 3000;
        StubServerRule.waitFor(() -> System.currentTimeMillis() > until);
        show(activity, "main");
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Passing false skips the animation, so one idle of the looper is enough for the drawer to
        // lay out as open.
        drawer.openDrawer(GravityCompat.START, false);
        shadowOf(Looper.getMainLooper()).idle();
        show(activity, "drawer");
    }

    private static void show(MainActivity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + name + ":");
        print(root);
        try {
            // Native graphics mode draws real pixels; the size comes from the qualifiers, e.g.
            // 360dp at xhdpi's factor of 2 gives a width of 720 px.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File file = new File("target/screens/" + name + ".png");
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + file.getAbsolutePath());
        } catch (Throwable e) {
            System.out.println("no screenshot here (" + e + ")");
        }
    }

    private static void print(View view) {
        // isShown is false when this view or any of its ancestors is not visible, so whole hidden
        // subtrees are skipped.
        if (!view.isShown()) return;
        // Buttons and edit fields are also TextViews, so their labels and contents are printed
        // too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
