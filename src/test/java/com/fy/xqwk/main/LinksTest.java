/*
 * Covers the routes that send the user to another screen: xqwk links handled by SchemeActivity,
 * and server codes -1 and 404 that move a screen to login or to the profile editor. The started
 * helper waits with peekNextStartedActivity, which leaves the intent queued, so the test can still
 * take it afterwards with getNextStartedActivity.
 */
package com.fy.xqwk.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.fy.xqwk.R;
import com.fy.xqwk.TestUtil;
import com.fy.xqwk.main.album.albumnew.AlbumNewActivity;
import com.fy.xqwk.main.html.HtmlActivity;
import com.fy.xqwk.main.login.LoginActivity;
import com.fy.xqwk.main.scheme.SchemeActivity;
import com.fy.xqwk.main.useredit.UserEditActivity;
import com.fy.xqwk.main.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LinksTest {

    private static String started(android.app.Activity activity) {
        TestUtil.waitFor("a started screen", () -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).peekNextStartedActivity().getComponent().getClassName();
    }

    /** An xqwk page link opens HtmlActivity, which loads the link's url. */
    @Test
    public void htmlLinkOpensHtmlActivity() {
        String url = "http://app.example/Copyright/zhuceweike.html";
        // The target address rides unencoded in the link's url parameter. SchemeActivity passes it
        // on under the url extra.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("xqwk://mm.scheme.example/page/html?url=" + url));
        SchemeActivity scheme = Robolectric.buildActivity(SchemeActivity.class, link).setup().get();
        assertEquals(HtmlActivity.class.getName(), started(scheme));
        Intent next = shadowOf(scheme).getNextStartedActivity();
        assertEquals(url, next.getStringExtra("url"));
        HtmlActivity html = Robolectric.buildActivity(HtmlActivity.class, next).setup().get();
        // The WebView shadow records the last URL loaded, which shows HtmlActivity loaded the
        // address it was given.
        assertEquals(url, shadowOf((WebView) html.findViewById(R.id.html_webview)).getLastLoadedUrl());
    }

    /** A link that matches no rule, as the index link, closes without starting itself again. */
    @Test
    public void linkWithoutRuleCloses() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("xqwk://mm.scheme.example/index"));
        SchemeActivity scheme = Robolectric.buildActivity(SchemeActivity.class, link).setup().get();
        // A null next intent and a finishing activity together show the link was dropped rather
        // than routed back to SchemeActivity.
        assertNull(shadowOf(scheme).getNextStartedActivity());
        assertTrue(scheme.isFinishing());
    }

    /** Code -1 (a login the server no longer knows) opens the login screen, which logs in and goes back to MainActivity. */
    @Test
    public void staleLoginOpensLoginScreen() {
        // Stores a logged-in flag and a user whose Verify value the server rejects, so the mine
        // tab's request gets code -1.
        SPUtils.put(RuntimeEnvironment.getApplication(), "is_login", true);
        SPUtils.put(RuntimeEnvironment.getApplication(), "user", "{\"UserId\":4,\"Verify\":\"stale\"}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.myself).performClick();
        assertEquals(LoginActivity.class.getName(), started(main));
        // MainActivity finishes itself when it hands over to the login screen.
        assertTrue(main.isFinishing());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        TestUtil.login(login, "13900000000", "123456");
        assertTrue(login.isFinishing());
        List<String> started = new ArrayList<>();
        // Drains every started intent, since login may start more than one, and checks only that
        // MainActivity is among them.
        for (Intent next; (next = shadowOf(login).getNextStartedActivity()) != null; ) {
            started.add(next.getComponent().getClassName());
        }
        assertTrue(started.contains(MainActivity.class.getName()));
    }

    /** Code 404 (no profile yet, as for a new account) opens the profile editor. */
    @Test
    public void missingProfileOpensProfileEditor() {
        TestUtil.login(TestUtil.newPhone(), "abc123");
        // The account made just above has no profile yet, so saving a new album gets code 404.
        AlbumNewActivity album = Robolectric.buildActivity(AlbumNewActivity.class).setup().get();
        album.findViewById(R.id.btn_sure).performClick();
        assertEquals(UserEditActivity.class.getName(), started(album));
        assertTrue(album.isFinishing());
    }
}
