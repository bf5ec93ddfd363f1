/*
 * Opens MainActivity logged out and clicks the sale tab, which puts a LoginFragment in the frag
 * container. Logging in through that fragment replaces it with a BuyedFragment, whose list must
 * then show the account's single bought album.
 */
package com.fy.xqwk.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.fy.xqwk.R;
import com.fy.xqwk.TestUtil;
import com.fy.xqwk.main.buyed.BuyedFragment;
import com.fy.xqwk.main.login.LoginFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    /** Logged out, the bought tab shows the login screen; after logging in there, the learner's bought albums. */
    @Test
    public void loginTakesTheTabsPlaceUntilLoggedIn() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.sale).performClick();
        // The tab click commits its fragment change through the main looper, so the looper is
        // drained before the container is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frag) instanceof LoginFragment);

        TestUtil.login(main, "13900000000", "123456");
        // Both the fragment swap and the list's one row arrive after the login request, so this
        // polls until both hold.
        TestUtil.waitFor("bought albums", () -> main.getSupportFragmentManager().findFragmentById(R.id.frag) instanceof BuyedFragment
                && ((RecyclerView) main.findViewById(R.id.recyclerview)).getChildCount() == 1);
        RecyclerView list = main.findViewById(R.id.recyclerview);
        assertEquals("亲子阅读指南", ((TextView) list.getChildAt(0).findViewById(R.id.lessonname)).getText().toString());
    }
}
