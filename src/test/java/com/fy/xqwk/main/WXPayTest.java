package com.fy.xqwk.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.fy.xqwk.TestUtil;
import com.fy.xqwk.wxapi.WXPayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;

/** WeChat pay: the order goes to the backend, whose billing answers unpaid. */
@RunWith(RobolectricTestRunner.class)
public class WXPayTest {

    private static int orders() {
        try {
            return new String(Files.readAllBytes(Paths.get("stubs/server/target/server.log")), "UTF-8").split("MEWeiXin -> ").length;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The stand-in logs each call; its unpaid answer is then dropped: no payment request (under Robolectric
     * WeChat is not installed, so IWXAPI.sendReq would only return false), no screen, no message, no crash.
     */
    @Test
    public void postsTheOrderAndAnUnpaidAnswerSendsNoPaymentRequest() {
        int before = orders();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXPayActivity.class)
                .putExtra("outtradeno", "T20170501001").putExtra("bodys", "亲子阅读指南").putExtra("totalfee", "9.90");
        WXPayActivity activity = Robolectric.buildActivity(WXPayActivity.class, intent).setup().get();
        TestUtil.waitFor("the order at the backend", () -> orders() > before);
        long end = System.currentTimeMillis() + 1000;
        TestUtil.waitFor("the answer handled", () -> System.currentTimeMillis() > end);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(ShadowToast.getLatestToast());
        assertFalse(activity.isFinishing());
    }
}
