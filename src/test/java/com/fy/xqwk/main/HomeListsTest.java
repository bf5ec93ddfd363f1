/*
 * Checks MainActivity's home page. Three child fragments inside the R.id.frag fragment each hold a
 * RecyclerView, which is found through the child FragmentManager by container id. The test waits
 * for all three lists, then adds an album on the server and calls the pull-to-refresh listener
 * directly. After checking that album appears, it posts State -1 for it. Finally it clicks the
 * first type, which opens LabelActivity with that type's albums.
 */
package com.fy.xqwk.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.fy.xqwk.R;
import com.fy.xqwk.TestUtil;
import com.fy.xqwk.main.bean.AlbumDto;
import com.fy.xqwk.main.homepage.label.LabelActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class HomeListsTest {

    /**
     * The container ids live in the home fragment's layout, and each fragment's own layout holds a
     * view with the id recyclerview.
     */
    private static RecyclerView list(FragmentManager fm, int container) {
        return fm.findFragmentById(container).getView().findViewById(R.id.recyclerview);
    }

    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /** Home shows the most played albums, the star teachers and the types; pulling reloads them; a type opens its own albums. */
    @Test
    public void homeListsAndALabelsAlbums() throws Exception {
        TestUtil.login("13800000003", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The three lists belong to the home fragment's child manager, so the activity's own
        // manager would not find them.
        FragmentManager fm = main.getSupportFragmentManager().findFragmentById(R.id.frag).getChildFragmentManager();
        TestUtil.waitFor("home lists", () -> list(fm, R.id.recommedfragment).getChildCount() > 0
                && list(fm, R.id.starteacher).getChildCount() > 0 && list(fm, R.id.label).getChildCount() > 0);
        assertEquals("每日英语口语", text(list(fm, R.id.recommedfragment), 0, R.id.tv_name));
        assertEquals("张老师", text(list(fm, R.id.starteacher), 0, R.id.starteacher));
        RecyclerView labels = list(fm, R.id.label);
        assertEquals(3, labels.getChildCount());
        assertEquals("语言学习", text(labels, 0, R.id.tv_tab));

        RecyclerView hot = list(fm, R.id.recommedfragment);
        int shown = hot.getAdapter().getItemCount();
        String title = "刷新专辑" + System.nanoTime();
        // This EditAlbum call carries no Id. The refresh below expects exactly one more hot album,
        // which is this one.
        TestUtil.post("IAuthorServer", "EditAlbum", "inMode", "{\"Title\":\"" + title + "\",\"Price\":0}");
        SwipeRefreshLayout refresh = main.findViewById(R.id.sf_homepage);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refresh, "mListener")).onRefresh();
        long start = System.currentTimeMillis();
        // Idling 2 s of virtual time must take under 1.5 s of real time. If the refresh ran its
        // request on the main thread, the idle would wait for it.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue("the refresh blocks the main thread", System.currentTimeMillis() - start < 1500);
        TestUtil.waitFor("the new album after a refresh", () -> hot.getAdapter().getItemCount() == shown + 1);
        // Reads the fragment's private albumList to get the new album's id, which the follow-up
        // EditAlbum call needs.
        List<AlbumDto> albums = ReflectionHelpers.getField(fm.findFragmentById(R.id.recommedfragment), "albumList");
        AlbumDto added = albums.stream().filter(a -> title.equals(a.getTitle())).findFirst().get();
        TestUtil.post("IAuthorServer", "EditAlbum", "inMode", "{\"Id\":" + added.getId() + ",\"State\":-1}");

        labels.getChildAt(0).findViewById(R.id.tv_tab).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        LabelActivity label = Robolectric.buildActivity(LabelActivity.class, next).setup().get();
        assertEquals("语言学习", ((TextView) label.findViewById(R.id.title)).getText().toString());
        RecyclerView typeAlbums = label.findViewById(R.id.album);
        TestUtil.waitFor("the type's albums", () -> typeAlbums.getChildCount() > 0);
        // The first type lists exactly these two albums, in this order.
        assertEquals(2, typeAlbums.getChildCount());
        assertEquals("每日英语口语", text(typeAlbums, 0, R.id.lessonname));
        assertEquals("英语语法入门", text(typeAlbums, 1, R.id.lessonname));
    }
}
