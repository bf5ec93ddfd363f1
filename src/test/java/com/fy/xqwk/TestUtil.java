package com.fy.xqwk;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.fy.xqwk.main.base.BaseAppCompatActivity;
import com.fy.xqwk.main.login.LoginActivity;
import com.fy.xqwk.main.utils.GSONUtils;
import com.fy.xqwk.main.utils.SPUtils;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Host wiring shared by the tests: waiting for the backend stand-in, logging in through the login screen, and calls to the stand-in. */
public class TestUtil {

    /** Runs the main looper until the condition holds, while the backend answers on okhttp's threads. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Enters the phone on the login screen that the activity shows and gives the password dialog that follows. */
    public static Dialog signIn(Activity activity, String phone) {
        Dialog before = ShadowDialog.getLatestDialog();
        ((EditText) activity.findViewById(R.id.phone)).setText(phone);
        activity.findViewById(R.id.phone_sign_in_button).performClick();
        waitFor("a password dialog", () -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Logs in, or registers an unknown phone, through a new LoginActivity, and clears the screens it started. */
    public static void login(String phone, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login(activity, phone, password);
        shadowOf(activity).clearNextStartedActivities();
    }

    /** Logs in, or registers an unknown phone, on the login screen that the activity shows, as a user would. */
    public static void login(Activity activity, String phone, String password) {
        Object stored = SPUtils.get(activity, "user", "");
        Dialog dialog = signIn(activity, phone);
        ((EditText) dialog.findViewById(R.id.login_et_password)).setText(password);
        EditText confirm = dialog.findViewById(R.id.login_et_password2);
        if (confirm != null) {
            confirm.setText(password);
        }
        dialog.findViewById(R.id.confirm).performClick();
        waitFor("login", () -> !stored.equals(SPUtils.get(activity, "user", "")));
    }

    /** A phone that has no account yet. */
    public static String newPhone() {
        return "15" + (System.nanoTime() % 1000000000L);
    }

    /** Posts one call as the logged-in user, as the publish screen would; gives the reply's body. */
    public static String post(String server, String method, String name, String json) throws Exception {
        FormBody form = new FormBody.Builder().add("_Interface", "Weike.Api." + server).add("_Method", method)
                .add("verf", GSONUtils.toJson(BaseAppCompatActivity.user.getVerify()))
                .add("userid", "" + BaseAppCompatActivity.user.getUserId()).add(name, json).build();
        String reply = new OkHttpClient().newCall(new Request.Builder().url("http://api.example").post(form).build())
                .execute().body().string();
        return new JsonParser().parse(reply).getAsJsonObject().get("Body").getAsString();
    }
}
