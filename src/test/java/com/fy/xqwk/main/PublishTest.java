/*
 * Publishes two prepared recordings from the unpublished tab into an album, then checks the
 * album's list. For each recording, the row's upload entry starts PublishActivity for a result.
 * Publishing with no album chosen only shows a toast; choosing the album from its popup, typing a
 * title and publishing finishes the activity. The result sent back to MyVoiceActivity removes the
 * row and the file. Finally AlbumListActivity for album 4 is opened, and each new sound's length
 * and downloaded bytes are compared with what was written.
 */
package com.fy.xqwk.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fy.xqwk.R;
import com.fy.xqwk.TestUtil;
import com.fy.xqwk.main.album.albumlist.AlbumListActivity;
import com.fy.xqwk.main.database.Dao;
import com.fy.xqwk.main.myvoice.MyVoiceActivity;
import com.fy.xqwk.main.myvoice.unupload.MyUnuploadVoice_Fragment;
import com.fy.xqwk.main.publish.PublishActivity;
import com.fy.xqwk.main.utils.ExternalDataManager;
import com.fy.xqwk.player.entity.Song;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Random;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Publishing a recording from my voice into an album, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PublishTest {

    /** One recording of three 200 KB blocks (the last one short) and one of a single block: each lands whole in the album. */
    @Test
    public void publishesBigAndSmallRecordingsIntoTheChosenAlbum() throws Exception {
        MyVoiceTest.storage();
        Robolectric.buildActivity(MainActivity.class).setup();
        TestUtil.login("13800000003", "123456");
        // Host wiring for long recordings: their files and rows, as RecordingFragment leaves them.
        String folder = ExternalDataManager.getPath(3);
        new File(folder).mkdirs();
        String[] dates = {"20170101000001", "20170101000002"};
        // 450 KB splits into 200 KB, 200 KB and a 50 KB remainder, which are three blocks with a
        // short last one; 50 KB fits in a single block.
        byte[][] data = {new byte[450 * 1024], new byte[50 * 1024]};
        // The nanoTime suffix keeps titles unique across runs, so the album list lookup finds only
        // this run's sounds.
        String[] titles = {"长录音" + System.nanoTime(), "短录音" + System.nanoTime()};
        for (int i = 0; i < 2; i++) {
            // Random content makes any dropped, repeated or reordered block show up in the byte
            // comparison at the end.
            new Random().nextBytes(data[i]);
            Files.write(new File(folder + dates[i] + ".mp3").toPath(), data[i]);
            // The length is stored as milliseconds in a string: 61000 ms is 61 s, which the album
            // later shows as 01:01.
            new Dao(RuntimeEnvironment.getApplication()).insertVoice(dates[i], "61000");
        }

        MyVoiceActivity voice = Robolectric.buildActivity(MyVoiceActivity.class).setup().get();
        RecyclerView list = MyVoiceTest.tab(voice, MyUnuploadVoice_Fragment.class);
        for (int i = 0; i < 2; i++) {
            String date = dates[i];
            // The date is copied into an effectively final local so the polling lambda can capture
            // it.
            TestUtil.waitFor("the recording", () -> MyVoiceTest.row(list, R.id.tv_name, date) != null);
            MyVoiceTest.row(list, R.id.tv_name, date).performClick();
            MyVoiceTest.choose("上传");
            ShadowActivity.IntentForResult request = shadowOf(voice).getNextStartedActivityForResult();
            PublishActivity publish = Robolectric.buildActivity(PublishActivity.class, request.intent).setup().get();
            publish.findViewById(R.id.publish).performClick();
            assertEquals("请选择专辑", ShadowToast.getTextOfLatestToast());
            // A rejected publish must leave the button enabled, so the second click below can
            // still go through.
            assertTrue(publish.findViewById(R.id.publish).isEnabled());
            publish.findViewById(R.id.choosealbum).performClick();
            MyVoiceTest.choose("亲子阅读指南");
            assertEquals("亲子阅读指南", ((TextView) publish.findViewById(R.id.choosealbum)).getText().toString());
            ((EditText) publish.findViewById(R.id.voicetitle)).setText(titles[i]);
            publish.findViewById(R.id.publish).performClick();
            // The activity finishes only once the upload has completed, so this polls for that.
            TestUtil.waitFor("published", publish::isFinishing);
            shadowOf(voice).receiveResult(request.intent, shadowOf(publish).getResultCode(), shadowOf(publish).getResultIntent());
            // Draining the looper lets the list apply the result before the row and the file are
            // checked.
            ShadowLooper.idleMainLooper();
            assertNull(MyVoiceTest.row(list, R.id.tv_name, date));
            assertFalse(new File(folder + date + ".mp3").exists());
        }

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumListActivity.class).putExtra("AlbumId", 4);
        AlbumListActivity album = Robolectric.buildActivity(AlbumListActivity.class, intent).setup().get();
        RecyclerView sounds = album.findViewById(R.id.recyclerview);
        TestUtil.waitFor("the album's sounds", () -> sounds.getAdapter().getItemCount() > 0);
        for (int i = 0; i < 2; i++) {
            // The two newest sounds close the album's list.
            sounds.scrollToPosition(sounds.getAdapter().getItemCount() - 2 + i);
            ShadowLooper.idleMainLooper();
            View row = MyVoiceTest.row(sounds, R.id.classname, titles[i]);
            assertEquals("01:01", ((TextView) row.findViewById(R.id.length)).getText().toString());
            row.performClick();
            Intent play = shadowOf(album).getNextStartedActivity();
            // The "onClick" extra is the tapped song's index in the serialized list; the default
            // of -1 would make get throw.
            String url = ((List<Song>) play.getSerializableExtra("PARAM_LISTMAIN_SONGLIST")).get(play.getIntExtra("onClick", -1)).getNetUrl();
            // The file is downloaded from its URL with a plain OkHttp call. The bytes must equal
            // what was written, so the blocks were joined whole and in order.
            assertArrayEquals(data[i], new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes());
        }
    }
}
