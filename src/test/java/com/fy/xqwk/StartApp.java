/*
 * Drives the welcome-to-home start in Robolectric on a fixed 360 by 640 dp xxhdpi screen with
 * native graphics. It builds WelcomActivity, idles the main looper until that screen starts
 * another activity, builds MainActivity from that intent, and waits until at least two
 * RecyclerViews have rows. It then prints every visible non-empty text and draws the decor view
 * into a PNG under target. lists and collect both walk the view tree depth first from the decor
 * view.
 */
package com.fy.xqwk;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fy.xqwk.main.MainActivity;
import com.fy.xqwk.main.welcome.WelcomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app as the phone would, with the backend stand-in running: WelcomActivity, then the
 * MainActivity it opens; waits for the home lists, prints the texts on screen and writes
 * target/start.png. Run by the README's start command; surefire's default patterns leave it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // Storage is reported as mounted before any activity is built, so that startup code
        // checking it finds storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        WelcomActivity welcome = Robolectric.buildActivity(WelcomActivity.class).setup().get();
        TestUtil.waitFor("MainActivity", () -> {
            // Each check moves the paused main looper's clock 100 ms on, so that delayed
            // main-thread tasks come due while waitFor loops.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return shadowOf(welcome).peekNextStartedActivity() != null;
        });
        // Unlike peek, this takes the intent off the queue; its extras carry over to the
        // MainActivity built from it.
        Intent next = shadowOf(welcome).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        View root = main.getWindow().getDecorView();
        TestUtil.waitFor("the home lists", () -> lists(root) >= 2);
        ShadowLooper.idleMainLooper();

        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("The home screen shows:" + texts);
        // The bitmap matches the decor view's laid-out size; drawing real pixels relies on the
        // native graphics mode set on the class.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start.png");
    }

    /** How many of the screen's lists have rows. */
    private static int lists(View view) {
        if (view instanceof RecyclerView) {
            RecyclerView.Adapter adapter = ((RecyclerView) view).getAdapter();
            // A list counts once, only when its adapter has at least one row, and views inside a
            // RecyclerView are not searched.
            return adapter != null && adapter.getItemCount() > 0 ? 1 : 0;
        }
        int n = 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                n += lists(((ViewGroup) view).getChildAt(i));
            }
        }
        return n;
    }

    private static void collect(View view, StringBuilder texts) {
        // A hidden or gone view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
