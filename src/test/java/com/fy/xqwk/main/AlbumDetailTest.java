/*
 * Checks the album detail screen against the backend. Each test builds MainActivity first, then
 * AlbumListActivity for an album id, and waits until the sound list has rows. The first test runs
 * logged out and checks the header texts, the memo's expand and collapse, the collect message, the
 * share dialog's QR code row and which sounds start the player. The second logs in a fresh phone
 * and checks that collect and uncollect persist into a new screen and that buying reports an
 * unpaid order. The tall h1000dp screen lets the list lay out all its rows as child views.
 */
package com.fy.xqwk.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fy.xqwk.R;
import com.fy.xqwk.TestUtil;
import com.fy.xqwk.main.album.albumlist.AlbumListActivity;
import com.fy.xqwk.main.datamatrix.DataMatrixActivity;
import com.fy.xqwk.player.activity.ListMainActivity;
import com.fy.xqwk.player.entity.Song;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The album detail screen against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class AlbumDetailTest {

    private static AlbumListActivity open(int albumId) {
        Robolectric.buildActivity(MainActivity.class).setup(); // every way to an album starts in main, which sets up ImageLoader
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumListActivity.class).putExtra("AlbumId", albumId);
        AlbumListActivity activity = Robolectric.buildActivity(AlbumListActivity.class, intent).setup().get();
        // Waits on laid-out child views rather than the adapter count, because the checks below
        // read rows through getChildAt.
        TestUtil.waitFor("album detail", () -> ((RecyclerView) activity.findViewById(R.id.recyclerview)).getChildCount() > 0);
        return activity;
    }

    private static String text(android.view.View view, int id) {
        // The collect control is a group whose second child holds its text; the other ids name
        // text views directly.
        TextView text = id == R.id.collect ? (TextView) ((ViewGroup) view.findViewById(id)).getChildAt(1) : view.findViewById(id);
        return text.getText().toString();
    }

    /** Logged out: the detail, more/less, the login message on collect, the QR code row, and only free sounds play. */
    @Test
    public void showsTheAlbumAndPlaysOnlyFreeSounds() {
        AlbumListActivity activity = open(1);
        assertEquals("每日英语口语", text(activity.getWindow().getDecorView(), R.id.albumid));
        assertEquals("张老师的专辑", text(activity.getWindow().getDecorView(), R.id.authorname));
        assertEquals("¥19.90", text(activity.getWindow().getDecorView(), R.id.album_price));
        assertEquals("每天十分钟，开口说英语", text(activity.getWindow().getDecorView(), R.id.memo));
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // Three rows are laid out; the clicks below rely on row 0 being free and row 1 priced.
        assertEquals(3, list.getChildCount());
        assertEquals("免费", text(list.getChildAt(0), R.id.tv_price));
        assertEquals("¥2.00", text(list.getChildAt(1), R.id.tv_price));

        activity.findViewById(R.id.show_more).performClick();
        assertEquals("收起", text(activity.getWindow().getDecorView(), R.id.more));
        // Expanded, the memo has no line limit; a second click brings back the three-line limit.
        assertEquals(Integer.MAX_VALUE, ((TextView) activity.findViewById(R.id.memo)).getMaxLines());
        activity.findViewById(R.id.show_more).performClick();
        assertEquals("更多", text(activity.getWindow().getDecorView(), R.id.more));
        assertEquals(3, ((TextView) activity.findViewById(R.id.memo)).getMaxLines());

        activity.findViewById(R.id.collect).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.share).performClick();
        // The share dialog's QR row opens DataMatrixActivity with album 1's link in the
        // "datamatrix" extra.
        ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.ll_erweima).performClick();
        Intent qr = shadowOf(activity).getNextStartedActivity();
        assertEquals(DataMatrixActivity.class.getName(), qr.getComponent().getClassName());
        assertEquals("http://app.example/album/1", qr.getStringExtra("datamatrix"));

        // Logged out and not bought, the priced row only shows a toast and starts no screen.
        list.getChildAt(1).performClick();
        assertEquals("该声音未购买", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        list.getChildAt(0).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(ListMainActivity.class.getName(), play.getComponent().getClassName());
        // Only the free sound is handed to the player, so the list holds one song although the
        // album shows three rows; onClick 0 selects that song.
        List<Song> songs = (List<Song>) play.getSerializableExtra("PARAM_LISTMAIN_SONGLIST");
        assertEquals(1, songs.size());
        assertEquals("第一课 问候", songs.get(0).getName());
        assertEquals("张老师", songs.get(0).getArtist().getName());
        assertEquals(0, play.getIntExtra("onClick", -1));
    }

    /** Logged in: collect and uncollect reach the backend, and buying answers unpaid. */
    @Test
    public void collectsUncollectsAndBuyingIsUnpaid() {
        // A new phone each run registers a new account, so album 2 starts uncollected.
        TestUtil.login(TestUtil.newPhone(), "123456");
        AlbumListActivity activity = open(2);
        assertEquals("收藏", text(activity.getWindow().getDecorView(), R.id.collect));
        activity.findViewById(R.id.collect).performClick();
        TestUtil.waitFor("collected", () -> "已收藏".equals(text(activity.getWindow().getDecorView(), R.id.collect)));
        // A second screen reads the collect state afresh, which shows that the collect reached the
        // backend.
        AlbumListActivity again = open(2);
        TestUtil.waitFor("collected from the backend", () -> "已收藏".equals(text(again.getWindow().getDecorView(), R.id.collect)));
        again.findViewById(R.id.collect).performClick();
        TestUtil.waitFor("uncollected", () -> "收藏".equals(text(again.getWindow().getDecorView(), R.id.collect)));

        // Buying on the logged-in screen ends in the unpaid-order toast, because no payment is
        // completed.
        again.findViewById(R.id.tv_getbuy).performClick();
        TestUtil.waitFor("unpaid answer", () -> "支付未完成，订单未支付".equals(ShadowToast.getTextOfLatestToast()));
    }
}
