/*
 * Tests PersonActivity, the teacher page, and CollectedAuthorActivity, the list of followed
 * teachers. teacherPage clicks a row of the home screen's star-teacher list and builds
 * PersonActivity from the intent that click starts. The first test opens the page logged out, logs
 * in through the LoginActivity it starts, and resumes the page to see the profile, counts and
 * album. The second follows two teachers, opens the followed list from the mine tab, opens one
 * page, and unfollows both with back-to-back taps.
 */
package com.fy.xqwk.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fy.xqwk.R;
import com.fy.xqwk.TestUtil;
import com.fy.xqwk.main.album.albumlist.AlbumListActivity;
import com.fy.xqwk.main.bean.UserDto;
import com.fy.xqwk.main.collectedauthor.CollectedAuthorActivity;
import com.fy.xqwk.main.login.LoginActivity;
import com.fy.xqwk.main.person.PersonActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The teacher page and the followed teachers against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TeacherTest {

    /** The home screen's star teacher row (teachers by plays: 张老师, 李老师, 王老师) opens the teacher page. */
    private static ActivityController<PersonActivity> teacherPage(MainActivity main, int row) {
        // The star list sits in the starteacher child fragment of the home fragment in the frag
        // container.
        RecyclerView stars = main.getSupportFragmentManager().findFragmentById(R.id.frag).getChildFragmentManager()
                .findFragmentById(R.id.starteacher).getView().findViewById(R.id.recyclerview);
        // At least three laid-out rows must exist, so row indices 1 and 2 are valid.
        TestUtil.waitFor("star teachers", () -> stars.getChildCount() >= 3);
        stars.getChildAt(row).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(PersonActivity.class, intent).setup();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Logged out the page opens the login screen, which comes back to it; then it shows the profile, counts and albums. */
    @Test
    public void asksForALoginThenShowsProfileCountsAndAlbums() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActivityController<PersonActivity> controller = teacherPage(main, 1);
        PersonActivity person = controller.get();
        // Logged out, PersonActivity starts LoginActivity during setup, so it is the next started
        // activity.
        Intent intent = shadowOf(person).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        TestUtil.login(login, TestUtil.newPhone(), "123456");
        // A finishing login activity is what sends the user back to the teacher page.
        assertTrue(login.isFinishing());
        // Pausing and resuming replays the return to the page, so its resume runs with the login
        // now saved.
        controller.pause().resume();
        View page = person.getWindow().getDecorView();
        // A non-empty album count is used as the sign that the profile has been bound.
        TestUtil.waitFor("profile", () -> !text(page, R.id.album_num).isEmpty());
        assertEquals("讲师中心", text(page, R.id.title));
        assertEquals("李老师", text(page, R.id.username));
        assertEquals("声音 2", text(page, R.id.course_num));
        assertEquals("专辑 1", text(page, R.id.album_num));
        assertEquals("关注 1", text(page, R.id.follow_num));
        assertTrue(text(page, R.id.fans_num).startsWith("粉丝 "));
        RecyclerView albums = person.getSupportFragmentManager().findFragmentById(R.id.album).getView().findViewById(R.id.album);
        TestUtil.waitFor("albums", () -> albums.getChildCount() == 1);
        assertEquals("职场沟通课", text(albums.getChildAt(0), R.id.tv_classname));
        assertEquals("共2节课", text(albums.getChildAt(0), R.id.tv_coursenum));
        albums.getChildAt(0).performClick();
        Intent album = shadowOf(person).getNextStartedActivity();
        assertEquals(AlbumListActivity.class.getName(), album.getComponent().getClassName());
        // The started intent carries the album's id as the AlbumId extra.
        assertEquals(3, album.getIntExtra("AlbumId", 0));
    }

    /** Teachers followed on their pages, even before the profile has come, are listed, open, and unfollowing drops each row. */
    @Test
    public void followedTeachersAreListedOpenAndUnfollow() {
        TestUtil.login(TestUtil.newPhone(), "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Rows are followed in the order 2 then 1, yet the list below shows row 1's teacher first,
        // so that list is not in order of following.
        for (int row : new int[]{2, 1}) {
            // The reset lets the wait see only this follow's toast and not the previous one.
            ShadowToast.reset();
            teacherPage(main, row).get().findViewById(R.id.follow).performClick();
            TestUtil.waitFor("followed", () -> "成功".equals(ShadowToast.getTextOfLatestToast()));
        }

        main.findViewById(R.id.myself).performClick();
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.btn_refence).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        CollectedAuthorActivity followed = Robolectric.buildActivity(CollectedAuthorActivity.class, next).setup().get();
        RecyclerView list = followed.findViewById(R.id.recyclerview);
        // Followed teachers are listed from a request, so this polls until both rows are laid out.
        TestUtil.waitFor("followed teachers", () -> list.getChildCount() == 2);
        assertEquals("李老师", text(list.getChildAt(0), R.id.starteacher));
        assertEquals("王老师", text(list.getChildAt(1), R.id.starteacher));
        list.getChildAt(1).performClick();
        Intent page = shadowOf(followed).getNextStartedActivity();
        assertEquals(PersonActivity.class.getName(), page.getComponent().getClassName());
        // The UserDto extra carries the teacher's user id, 3 for the second row.
        assertEquals(3, ((UserDto) page.getSerializableExtra("UserDto")).getUserId());

        // Both rows are tapped before the first answer comes.
        list.getChildAt(0).findViewById(R.id.cancelfollow).performClick();
        list.getChildAt(1).findViewById(R.id.cancelfollow).performClick();
        // The adapter must end empty even though the second tap is made while the first unfollow
        // is still pending.
        TestUtil.waitFor("both unfollowed", () -> list.getAdapter().getItemCount() == 0);
    }
}
