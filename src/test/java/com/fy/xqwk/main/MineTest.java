/*
 * Drives the mine tab of MainActivity, which mineTab opens by clicking the myself tab and draining
 * the main looper. One test logs in as a teacher and checks the header's profile and counts, the
 * icon rows from the server, the recording shortcut, and logout followed by a new login. The other
 * test sends UserEditActivity's result back to MainActivity and checks the header. Login state is
 * kept in SPUtils preferences under "is_login" and "user".
 */
package com.fy.xqwk.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.fy.xqwk.R;
import com.fy.xqwk.TestUtil;
import com.fy.xqwk.main.login.LoginFragment;
import com.fy.xqwk.main.recording.RecordingActivity;
import com.fy.xqwk.main.useredit.UserEditActivity;
import com.fy.xqwk.main.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MineTest {

    /**
     * The id must name a TextView in the activity's current views; a missing view makes the cast
     * and getText fail with a NullPointerException.
     */
    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private static MainActivity mineTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.myself).performClick();
        // The tab click commits a fragment transaction through the main looper, so it is drained
        // before callers look up the tab's views.
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** A teacher's header shows the profile and counts, the rows the server's icons; 录音 records; logout shows the login screen, and logging in there brings the header back. */
    @Test
    public void profileCountsIconsRecordingAndLogout() {
        // The login happens before the activity is built, so the tab opens with the profile rather
        // than the login screen.
        TestUtil.login("13800000002", "123456");
        MainActivity main = mineTab();
        assertEquals("我的", text(main, R.id.title));
        TestUtil.waitFor("profile", () -> "李老师".equals(text(main, R.id.username)));
        assertEquals("职场沟通与写作", text(main, R.id.summary));
        assertEquals("声音 2", text(main, R.id.btn_voice));
        assertEquals("专辑 1", text(main, R.id.btn_collect));
        assertEquals("关注 1", text(main, R.id.btn_refence));
        assertTrue(text(main, R.id.btn_fan).startsWith("粉丝 "));
        RecyclerView icons = main.findViewById(R.id.iconlist);
        // The icon rows come from a request, so this polls the adapter until it holds 3 items
        // before the third row is clicked.
        TestUtil.waitFor("icons", () -> icons.getAdapter().getItemCount() == 3);
        // A link with neither the app's scheme nor http opens nothing.
        icons.getChildAt(2).findViewById(R.id.item).performClick();
        // A null result means the click started no activity.
        assertNull(shadowOf(main).getNextStartedActivity());

        main.findViewById(R.id.menu_img).performClick();
        // The title bar's menu image starts RecordingActivity.
        assertEquals(RecordingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        main.findViewById(R.id.item_exit).performClick();
        ShadowLooper.idleMainLooper();
        // The default passed is true, so reading false proves the flag was written as false and
        // was not simply removed.
        assertFalse((Boolean) SPUtils.get(main, "is_login", true));
        assertFalse(SPUtils.contains(main, "user"));
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frag) instanceof LoginFragment);

        // This login goes through the LoginFragment now in the container, and the same activity
        // must bring the header back without being rebuilt.
        TestUtil.login(main, "13800000002", "123456");
        ShadowLooper.idleMainLooper();
        TestUtil.waitFor("profile after logging in again", () -> "李老师".equals(text(main, R.id.username)));
        assertEquals("专辑 1", text(main, R.id.btn_collect));
    }

    /** The profile editor's result goes straight into the header. */
    @Test
    public void profileEditShowsInTheHeader() {
        TestUtil.login(TestUtil.newPhone(), "abc123");
        MainActivity main = mineTab();
        TestUtil.waitFor("profile", () -> "声音 0".equals(text(main, R.id.btn_voice)));
        main.findViewById(R.id.item_edituser).performClick();
        // The captured request keeps the intent, so the editor's result can be sent back to
        // MainActivity at the end.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        UserEditActivity edit = Robolectric.buildActivity(UserEditActivity.class, request.intent).setup().get();
        // The editor's private dto2 field is read by reflection, and it must be non-null before
        // the fields are typed into.
        TestUtil.waitFor("the editor's profile", () -> ReflectionHelpers.getField(edit, "dto2") != null);
        ((EditText) edit.findViewById(R.id.teachername)).setText("赵老师");
        ((EditText) edit.findViewById(R.id.teachersummary)).setText("新来的老师");
        edit.findViewById(R.id.commit).performClick();
        TestUtil.waitFor("saved", edit::isFinishing);

        // This replays the editor's result code and data into MainActivity's onActivityResult. The
        // assertions after it do not wait, so the header must change inside that callback.
        shadowOf(main).receiveResult(request.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertEquals("赵老师", text(main, R.id.username));
        assertEquals("新来的老师", text(main, R.id.summary));
    }
}
