/*
 * Runs WelcomActivity's update check against the server, which offers version 1. Setting the
 * installed package's versionCode to 0 makes that version look newer, so an update dialog appears
 * and MainActivity is held back until it is answered. MainActivity runs the same check on start.
 * External storage is mounted before each test because the update download stores its apk there.
 */
package com.fy.xqwk.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.fy.xqwk.TestUtil;
import com.fy.xqwk.main.welcome.WelcomActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void mountStorage() {
        // Runs before each test, so every test starts with mounted storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** The server offers version 1, the app's own: no dialog, and MainActivity after 2 s. */
    @Test
    public void welcomeReachesMain() {
        WelcomActivity welcome = Robolectric.buildActivity(WelcomActivity.class).setup().get();
        // The welcome delay runs on the main looper. Each poll advances it by 100 ms of virtual
        // time until a started activity appears.
        TestUtil.waitFor("MainActivity", () -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return shadowOf(welcome).peekNextStartedActivity() != null;
        });
        assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    /** An older installed version gets the update dialog; cancel goes on to MainActivity, which offers the update too. */
    @Test
    public void newerVersionShowsDialogAndCancelGoesOn() {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // Edits the shadow's stored PackageInfo in place, so the app reads 0 as its own version.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(pkg).versionCode = 0;
        WelcomActivity welcome = Robolectric.buildActivity(WelcomActivity.class).setup().get();
        TestUtil.waitFor("update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("发现新版本:1.0"));
        // Three seconds pass with nothing started, longer than the 2 s welcome delay, which shows
        // the open dialog holds the start back.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertNull(shadowOf(welcome).peekNextStartedActivity());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // After cancel, idling 2 s lets the delayed start of MainActivity run.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // MainActivity checks again on start; its update button opens the apk's URL.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The identity check waits for a new dialog from MainActivity's own check, because the
        // welcome dialog is still recorded as the latest.
        TestUtil.waitFor("update dialog on main", () -> ShadowAlertDialog.getLatestAlertDialog() != dialog);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Uri.parse(WelcomActivity.UPDATE_SERVER + "xqwk.apk"), shadowOf(main).getNextStartedActivity().getData());
    }

    /** A download that can't be stored closes its dialog and goes on to MainActivity. */
    @Test
    public void failedDownloadGoesOn() {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(pkg).versionCode = 0;
        // A directory at the apk's path means the apk file cannot be written there, so the
        // download fails.
        new File(Environment.getExternalStorageDirectory(), "xqwk.apk").mkdirs();
        WelcomActivity welcome = Robolectric.buildActivity(WelcomActivity.class).setup().get();
        TestUtil.waitFor("update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestUtil.waitFor("MainActivity", () -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return shadowOf(welcome).peekNextStartedActivity() != null;
        });
        assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        // pressdialog is the welcome screen's download dialog, and it must be closed after the
        // failure.
        assertFalse(welcome.pressdialog.isShowing());
    }
}
