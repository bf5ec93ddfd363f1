/*
 * Checks MainActivity's collected and bought tabs and the AlbumListActivity that each row opens,
 * built from the intent the tab started. The h1000dp qualifier gives a tall screen, so more rows
 * are laid out as children that getChildAt can reach. The first test uses a fresh phone and
 * collects two albums, then expects exactly those two rows. The second test relies on an existing
 * learner account that owns one album.
 */
package com.fy.xqwk.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fy.xqwk.R;
import com.fy.xqwk.TestUtil;
import com.fy.xqwk.main.album.albumlist.AlbumListActivity;
import com.fy.xqwk.player.entity.Song;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

/** The collected and bought tabs of MainActivity, and the album each row opens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class CollectedBoughtTest {

    private static String text(android.view.View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * The collect control is a ViewGroup whose second child is its label. The tests watch that
     * label switch between 收藏 and 已收藏.
     */
    private static String collectText(AlbumListActivity album) {
        return ((TextView) ((ViewGroup) album.findViewById(R.id.collect)).getChildAt(1)).getText().toString();
    }

    private static AlbumListActivity album(Intent intent) {
        AlbumListActivity album = Robolectric.buildActivity(AlbumListActivity.class, intent).setup().get();
        // Waits for the sound list to fill, which shows the album detail has loaded before
        // anything is read or clicked.
        TestUtil.waitFor("album detail", () -> ((RecyclerView) album.findViewById(R.id.recyclerview)).getChildCount() > 0);
        return album;
    }

    /** A new user collects two albums; the tab lists them, and the one uncollected in its detail leaves the list. */
    @Test
    public void listsCollectedAlbumsAndDropsAnUncollectedOne() {
        TestUtil.login(TestUtil.newPhone(), "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Albums 3 and 4 are collected in turn, each waiting for its label to switch before the
        // next one starts.
        for (int id : new int[]{3, 4}) {
            AlbumListActivity album = album(new Intent(main, AlbumListActivity.class).putExtra("AlbumId", id));
            album.findViewById(R.id.collect).performClick();
            TestUtil.waitFor("collected", () -> "已收藏".equals(collectText(album)));
        }

        main.findViewById(R.id.collected).performClick();
        // The list is looked up inside the wait, because the tab's RecyclerView exists only once
        // the tab is shown.
        TestUtil.waitFor("collected albums", () -> main.findViewById(R.id.album) != null
                && ((RecyclerView) main.findViewById(R.id.album)).getChildCount() == 2);
        RecyclerView list = main.findViewById(R.id.album);
        assertEquals("职场沟通课", text(list.getChildAt(0), R.id.lessonname));
        assertEquals("陪孩子读好每一本书", text(list.getChildAt(1), R.id.summary));

        list.getChildAt(1).performClick();
        // The row starts the album for a result. The intent is taken from
        // getNextStartedActivityForResult, and the result is later returned under that same
        // intent.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        AlbumListActivity album = album(started.intent);
        assertEquals("亲子阅读指南", text(album.getWindow().getDecorView(), R.id.albumid));
        album.findViewById(R.id.collect).performClick();
        TestUtil.waitFor("uncollected", () -> "收藏".equals(collectText(album)));
        album.findViewById(R.id.back_img).performClick();
        // Back finishes the album with a result. Handing it to main makes the collected tab reload
        // without the uncollected album, leaving one row.
        shadowOf(main).receiveResult(started.intent, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
        TestUtil.waitFor("the row dropped", () -> list.getChildCount() == 1);
        assertEquals("职场沟通课", text(list.getChildAt(0), R.id.lessonname));
    }

    /** The learner's bought album opens from the bought tab, and even its priced sounds play. */
    @Test
    public void boughtAlbumOpensAndPlaysAllItsSounds() {
        TestUtil.login("13900000000", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.sale).performClick();
        TestUtil.waitFor("bought albums", () -> main.findViewById(R.id.recyclerview) != null
                && ((RecyclerView) main.findViewById(R.id.recyclerview)).getChildCount() == 1);
        ((RecyclerView) main.findViewById(R.id.recyclerview)).getChildAt(0).performClick();
        AlbumListActivity album = album(shadowOf(main).getNextStartedActivity());
        assertEquals("亲子阅读指南", text(album.getWindow().getDecorView(), R.id.albumid));

        RecyclerView sounds = album.findViewById(R.id.recyclerview);
        // The second sound carries a price of ¥3.00, yet because the album was bought, clicking it
        // starts the player.
        assertEquals("¥3.00", text(sounds.getChildAt(1), R.id.tv_price));
        sounds.getChildAt(1).performClick();
        Intent play = shadowOf(album).getNextStartedActivity();
        // The player gets one song per row, plus the clicked index under onClick. A missing index
        // would fall back to -1 and make get throw.
        List<Song> songs = (List<Song>) play.getSerializableExtra("PARAM_LISTMAIN_SONGLIST");
        assertEquals(sounds.getAdapter().getItemCount(), songs.size());
        assertEquals("睡前故事", songs.get(play.getIntExtra("onClick", -1)).getName());
    }
}
