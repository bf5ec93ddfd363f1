/*
 * Drives the teacher's album screens under Robolectric and reaches each one the way a user would.
 * openFromMine logs in, opens MainActivity's mine tab and clicks a row, and every later screen is
 * built from the intent the previous activity recorded as started. The activities built here are
 * not linked to each other, so each result is handed back by hand with receiveResult, and server
 * work is awaited with TestUtil.waitFor. The second test creates, edits and deletes its own album
 * under a unique title, so its row lookups cannot match albums from other runs.
 */
package com.fy.xqwk.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fy.xqwk.R;
import com.fy.xqwk.TestUtil;
import com.fy.xqwk.main.album.albumlist.AlbumListActivity;
import com.fy.xqwk.main.album.albumlistdetail.AlbumListDetailActivity;
import com.fy.xqwk.main.album.albumlistset.AlbumListSetActivity;
import com.fy.xqwk.main.album.albumnew.AlbumNewActivity;
import com.fy.xqwk.main.album.albumset.AlbumSetActivity;
import com.fy.xqwk.main.album.soundset.SoundSetActivity;
import com.fy.xqwk.main.bean.AlbumDto;
import com.fy.xqwk.main.utils.ExternalDataManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** A teacher's own albums and their management against the backend stand-in. */
import okhttp3.OkHttpClient;
import okhttp3.Request;

@RunWith(RobolectricTestRunner.class)
public class AlbumManagementTest {

    /**
     * Searches only the RecyclerView's attached child views, so a row that has not been laid out
     * is not found. Returns null when no row's title matches.
     */
    private static View row(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (title.equals(text(list.getChildAt(i), R.id.tv_classname))) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * The view must contain a TextView with that id. A missing id gives a NullPointerException,
     * and another view type gives a ClassCastException.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Logs the teacher in and follows the mine screen's row or button to its screen. */
    private static <T extends Activity> T openFromMine(Class<T> cls, int id) {
        // The login is stored before MainActivity is built, so the activity starts with that
        // session already in place.
        TestUtil.login("13800000001", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.myself).performClick();
        // Runs the work posted by the tab click, so the mine tab's views exist before the row with
        // the given id is looked up.
        ShadowLooper.idleMainLooper();
        main.findViewById(id).performClick();
        // Builds the target screen from the intent the row click started, so the extras the app
        // put on it reach the activity.
        return Robolectric.buildActivity(cls, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** The teacher's albums with their price; a row opens that album. */
    @Test
    public void myAlbumsListsTheTeachersAlbumsAndOpensOne() {
        // Here the btn_collect row of the mine tab leads to the teacher's album list.
        AlbumListDetailActivity activity = openFromMine(AlbumListDetailActivity.class, R.id.btn_collect);
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // The list fills only after the album request returns, so the test waits until at least
        // two rows are laid out.
        TestUtil.waitFor("my albums", () -> list.getChildCount() >= 2);
        assertEquals("每日英语口语", text(list.getChildAt(0), R.id.tv_classname));
        assertEquals("¥19.90", text(list.getChildAt(0), R.id.tv_albumprice));
        assertEquals("英语语法入门", text(list.getChildAt(1), R.id.tv_classname));

        list.getChildAt(1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AlbumListActivity.class.getName(), next.getComponent().getClassName());
        // The extra's default of 0 means a missing AlbumId fails the assertion instead of passing
        // by chance.
        assertEquals(2, next.getIntExtra("AlbumId", 0));
    }

    /** Adds an album with a cover from the gallery, edits it and one of its sounds, then deletes it. */
    @Test
    public void addEditAndDeleteAnAlbumAndEditItsSound() throws Exception {
        // Storage must be mounted before ExternalDataPath runs, so the app's data directory exists
        // when the picked picture is written into it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ExternalDataManager.ExternalDataPath();
        File picture = new File(ExternalDataManager.getPath(), "picked.png");
        // A 1000 by 1000 PNG stands in for the gallery choice. Its width is compared later with
        // the uploaded cover.
        Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(picture));
        // The nanoTime suffix makes the title unique to this run.
        String title = "新专辑" + System.nanoTime();
        AlbumListSetActivity albums = openFromMine(AlbumListSetActivity.class, R.id.item_albunsetup);

        // The new-album intent is kept so AlbumNewActivity's result can be returned to this same
        // list later.
        albums.findViewById(R.id.menu_img).performClick();
        Intent newAlbum = shadowOf(albums).getNextStartedActivity();
        AlbumNewActivity add = Robolectric.buildActivity(AlbumNewActivity.class, newAlbum).setup().get();
        ((EditText) add.findViewById(R.id.album_name)).setText(title);
        ((EditText) add.findViewById(R.id.album_price)).setText("6.5");
        // Clicking the picture opens a popup. layout_choose in that popup starts the gallery pick,
        // and the file's Uri is fed back as the pick's result.
        add.findViewById(R.id.iv_pic).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.layout_choose).performClick();
        Intent pick = shadowOf(add).getNextStartedActivity();
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        add.findViewById(R.id.btn_sure).performClick();
        // Saving finishes AlbumNewActivity once the server answers. Its result code and intent are
        // then returned to the list, which shows the new row.
        TestUtil.waitFor("the album added", add::isFinishing);
        shadowOf(albums).receiveResult(newAlbum, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        RecyclerView list = albums.findViewById(R.id.recyclerview);
        TestUtil.waitFor("the new album listed", () -> row(list, title) != null);

        row(list, title).findViewById(R.id.iv_edit).performClick();
        Intent editAlbum = shadowOf(albums).getNextStartedActivity();
        // The edit intent carries the whole AlbumDto, including the URL of the uploaded cover.
        AlbumDto album = (AlbumDto) editAlbum.getSerializableExtra("AlbumDto");
        assertTrue(album.getCoverImgUrl().endsWith(".jpg"));
        // The cover goes up as the thumbnail, half the picked picture's size.
        byte[] cover = new OkHttpClient().newCall(new Request.Builder().url(album.getCoverImgUrl()).build()).execute().body().bytes();
        assertEquals(500, BitmapFactory.decodeByteArray(cover, 0, cover.length).getWidth());
        // Uploads a one-block mp3 to get a file guid, then attaches it as a free sound to the new
        // album, so the edit screen has exactly one sound to list.
        String guid = TestUtil.post("IFileServer", "UploadFile", "fileData", "{\"Ext\":\"mp3\",\"BlockNum\":1,\"Data\":[1]}");
        TestUtil.post("IAuthorServer", "UploadSound", "inMode", "{\"AlbumId\":" + album.getId() + ",\"FileGuid\":\"" + guid
                + "\",\"Title\":\"第一课\",\"Price\":0}");

        AlbumSetActivity edit = Robolectric.buildActivity(AlbumSetActivity.class, editAlbum).setup().get();
        RecyclerView sounds = edit.findViewById(R.id.recyc_soundlist);
        TestUtil.waitFor("the album's sound", () -> sounds.getChildCount() == 1);
        ((EditText) edit.findViewById(R.id.album_name)).setText(title + "改");
        // Counting toasts before the save lets the wait notice a new toast, even if the latest
        // text already matched.
        int toasts = ShadowToast.shownToastCount();
        edit.findViewById(R.id.btn_sure).performClick();
        TestUtil.waitFor("the album saved", () -> ShadowToast.shownToastCount() > toasts);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        sounds.getChildAt(0).performClick();
        Intent editSound = shadowOf(edit).getNextStartedActivity();
        SoundSetActivity soundSet = Robolectric.buildActivity(SoundSetActivity.class, editSound).setup().get();
        ((EditText) soundSet.findViewById(R.id.sound_name)).setText("第一课 开场");
        ((EditText) soundSet.findViewById(R.id.sound_price)).setText(".");
        soundSet.findViewById(R.id.btn_sure).performClick();
        assertEquals("价格格式不正确", ShadowToast.getTextOfLatestToast());
        ((EditText) soundSet.findViewById(R.id.sound_price)).setText("1.5");
        soundSet.findViewById(R.id.btn_sure).performClick();
        // With a valid price the sound screen finishes. Its result is fed to the album editor,
        // which then reloads the sound row.
        TestUtil.waitFor("the sound saved", soundSet::isFinishing);
        shadowOf(edit).receiveResult(editSound, shadowOf(soundSet).getResultCode(), shadowOf(soundSet).getResultIntent());
        TestUtil.waitFor("the edited sound listed", () -> "名称：第一课 开场".equals(text(sounds.getChildAt(0), R.id.tv_soundname)));
        // The sound price is shown as entered, with one decimal, unlike the two-decimal prices of
        // the album list.
        assertEquals("价格：¥1.5", text(sounds.getChildAt(0), R.id.tv_soundprice));

        // A new AlbumListSetActivity loads the list again, so the renamed title is read back from
        // the server.
        AlbumListSetActivity again = Robolectric.buildActivity(AlbumListSetActivity.class).setup().get();
        RecyclerView list2 = again.findViewById(R.id.recyclerview);
        TestUtil.waitFor("the edited album listed", () -> row(list2, title + "改") != null);
        row(list2, title + "改").findViewById(R.id.iv_delete).performClick();
        // The wait ends once no row bears the renamed title.
        TestUtil.waitFor("the album deleted", () -> row(list2, title + "改") == null);
    }
}
