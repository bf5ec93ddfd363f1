/*
 * Tests UserEditActivity opened from the mine tab. open clicks the edit row, builds the editor
 * from the intent started for a result, and waits for the editor's private dto2 field to be
 * filled. The test writes a 16×16 PNG into the app's external folder and picks it as the avatar
 * through the editor's popup and a faked gallery result. It then types a name and memo and saves,
 * checks the result code and bundle, and reopens the editor to see the saved values.
 */
package com.fy.xqwk.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.EditText;

import com.fy.xqwk.R;
import com.fy.xqwk.TestUtil;
import com.fy.xqwk.main.bean.UserDto2;
import com.fy.xqwk.main.useredit.UserEditActivity;
import com.fy.xqwk.main.utils.ExternalDataManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;

/** The profile editor; how the mine header takes its result is in MineTest. */
@RunWith(RobolectricTestRunner.class)
public class UserEditTest {

    /** Opens the editor from the mine screen's row, as the app does, once GetUserInfo has filled it. */
    private static UserEditActivity open(MainActivity main) {
        main.findViewById(R.id.item_edituser).performClick();
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        UserEditActivity edit = Robolectric.buildActivity(UserEditActivity.class, intent).setup().get();
        // dto2 is read by reflection; while it is null the form has not been filled, and typing
        // then could be lost.
        TestUtil.waitFor("the profile", () -> ReflectionHelpers.getField(edit, "dto2") != null);
        return edit;
    }

    /** A name, memo and avatar from the gallery are saved, handed back, and fill the form when it opens again. */
    @Test
    public void savedProfileIsHandedBackAndFillsTheFormAgain() throws Exception {
        TestUtil.login(TestUtil.newPhone(), "123456");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ExternalDataManager.ExternalDataPath();
        File picture = new File(ExternalDataManager.getPath(), "avatar.png");
        // A 16×16 ARGB bitmap compressed as PNG gives a real image file for the avatar pick.
        Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(picture));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.myself).performClick();
        ShadowLooper.idleMainLooper();
        UserEditActivity edit = open(main);

        edit.findViewById(R.id.headerimg).performClick();
        // The latest popup is the one the header image opened; layout_choose is its entry for
        // picking from the gallery.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.layout_choose).performClick();
        Intent pick = shadowOf(edit).getNextStartedActivity();
        // The pick intent is answered with RESULT_OK and the file's URI, as a gallery picker
        // would.
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ((EditText) edit.findViewById(R.id.teachername)).setText("周老师");
        ((EditText) edit.findViewById(R.id.teachersummary)).setText("讲数学");
        edit.findViewById(R.id.commit).performClick();
        TestUtil.waitFor("saved", edit::isFinishing);
        assertEquals(3, shadowOf(edit).getResultCode());
        Bundle result = shadowOf(edit).getResultIntent().getBundleExtra("useredit");
        // The three bundle strings are joined so one assertion covers them all; headimg holds the
        // local path of the picked file.
        assertEquals("周老师 讲数学 " + picture.getPath(),
                result.getString("name") + " " + result.getString("memo") + " " + result.getString("headimg"));

        // The editor is opened again from the same mine screen, so the form is filled from the
        // profile as saved.
        UserEditActivity again = open(main);
        assertEquals("周老师", ((EditText) again.findViewById(R.id.teachername)).getText().toString());
        assertEquals("讲数学", ((EditText) again.findViewById(R.id.teachersummary)).getText().toString());
        // The reloaded head image URL ends in .jpg although a PNG was picked, so it is not the
        // local path that was handed back.
        assertTrue(((UserDto2) ReflectionHelpers.getField(again, "dto2")).getHeadImgUrl().endsWith(".jpg"));
    }
}
