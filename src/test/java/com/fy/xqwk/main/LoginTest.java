/*
 * Drives LoginActivity's phone check and the password dialog that TestUtil.signIn opens. An
 * unknown phone gets two password fields and registers; a known phone gets one field and logs in.
 * Validation toasts appear right after confirm, while server answers are awaited by polling the
 * stored is_login flag or the toast text. After success the activity finishes, starting
 * MainActivity when it is the task root and nothing when another screen lies below it.
 */
package com.fy.xqwk.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;

import com.fy.xqwk.R;
import com.fy.xqwk.TestUtil;
import com.fy.xqwk.main.login.LoginActivity;
import com.fy.xqwk.main.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * A null password2 leaves the second field untouched, for the login dialog that lacks it.
     * Idling the looper runs the click's posted work, so its toast is already shown.
     */
    private void confirm(Dialog dialog, String password, String password2) {
        ((EditText) dialog.findViewById(R.id.login_et_password)).setText(password);
        if (password2 != null) {
            ((EditText) dialog.findViewById(R.id.login_et_password2)).setText(password2);
        }
        dialog.findViewById(R.id.confirm).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** An unknown phone registers once both passwords are given and equal; with nothing under it, MainActivity opens. */
    @Test
    public void registerChecksPasswordsThenLogsIn() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.phone)).setText("   ");
        activity.findViewById(R.id.phone_sign_in_button).performClick();
        assertEquals("账号不能为空", ShadowToast.getTextOfLatestToast());

        Dialog dialog = TestUtil.signIn(activity, TestUtil.newPhone());
        confirm(dialog, "", null);
        assertEquals("输入密码。", ShadowToast.getTextOfLatestToast());
        confirm(dialog, "abc123", "");
        assertEquals("请输入确认密码。", ShadowToast.getTextOfLatestToast());
        confirm(dialog, "abc123", "abc124");
        assertEquals("输入的两次密码不一致。", ShadowToast.getTextOfLatestToast());
        // After a mismatch the dialog stays open, so the next confirm reuses it.
        assertTrue(dialog.isShowing());
        confirm(dialog, "abc123", "abc123");
        // SPUtils.get returns the default false until registration stores the flag.
        TestUtil.waitFor("register", () -> (Boolean) SPUtils.get(activity, "is_login", false));
        assertTrue(SPUtils.get(activity, "user", "").toString().contains("Verify"));
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** A known phone asks for its password; a wrong one is refused, the right one logs in and goes back to the screen below. */
    @Test
    public void knownAccountNeedsItsPassword() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Marks the activity as not the task root, as when a screen lies below it. Login then
        // finishes without starting MainActivity.
        shadowOf(activity).setIsTaskRoot(false);
        Dialog dialog = TestUtil.signIn(activity, "13900000000");
        // The dialog for a known phone has no second password field.
        assertNull(dialog.findViewById(R.id.login_et_password2));
        confirm(dialog, "", null);
        assertEquals("请输入密码。", ShadowToast.getTextOfLatestToast());
        confirm(dialog, "wrong", null);
        TestUtil.waitFor("refusal", () -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse((Boolean) SPUtils.get(activity, "is_login", false));

        // The second try opens a fresh dialog through signIn before confirming the right password.
        confirm(TestUtil.signIn(activity, "13900000000"), "123456", null);
        TestUtil.waitFor("login", () -> (Boolean) SPUtils.get(activity, "is_login", false));
        assertNotNull(SPUtils.get(activity, "user", null));
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
