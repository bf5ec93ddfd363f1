/*
 * Checks RecordingActivity and the Dao over unupload.db. The first test fakes a login by writing
 * the "user" JSON and "is_login" through SPUtils and records for 1.5 s of clock time. It then
 * checks that an .mp3 lands in the user's folder with a row of at least 1500 ms. The second test
 * leaves the screen mid-recording and checks that the file stops growing. The third checks that
 * Dao.find fills lengths by date and that Dao.delete removes a row.
 */
package com.fy.xqwk.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.SystemClock;

import com.fy.xqwk.R;
import com.fy.xqwk.main.bean.VoiceInfo;
import com.fy.xqwk.main.database.Dao;
import com.fy.xqwk.main.database.VoiceSQLiteOpenHelper;
import com.fy.xqwk.main.recording.RecordingActivity;
import com.fy.xqwk.main.utils.ExternalDataManager;
import com.fy.xqwk.main.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/** Recording and the rules of unupload.db that the my-voice list rests on. */
@RunWith(RobolectricTestRunner.class)
public class RecordingTest {

    @Test
    public void recordingGivesAFileInTheUsersFolderAndARowWithItsLength() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // UserId 7 in the saved user JSON chooses the folder ExternalDataManager.getPath(7) that
        // is read below.
        SPUtils.put(context, "user", "{\"UserId\":7,\"Verify\":\"t\"}");
        SPUtils.put(context, "is_login", true);
        RecordingActivity activity = Robolectric.buildActivity(RecordingActivity.class).setup().get();

        activity.findViewById(R.id.btn_start).performClick();
        // SystemClock.sleep moves Robolectric's clock, so the stored length is measured against
        // these 1500 ms.
        SystemClock.sleep(1500);
        activity.findViewById(R.id.btn_stop).performClick();
        ShadowLooper.idleMainLooper();

        // Exactly one file is expected, so stopping must leave one closed .mp3 and nothing else in
        // the folder.
        File[] files = new File(ExternalDataManager.getPath(7)).listFiles();
        assertEquals(1, files.length);
        assertTrue(files[0].getName().endsWith(".mp3") && files[0].length() > 0);
        String date = files[0].getName().replace(".mp3", "");
        SQLiteDatabase db = new VoiceSQLiteOpenHelper(context).getReadableDatabase();
        // The length is read straight from the helper's database, keyed by the file name without
        // .mp3.
        Cursor cursor = db.rawQuery("select length from unupload where date=?", new String[]{date});
        assertTrue(cursor.moveToNext());
        // The length is stored as a string of milliseconds; parsed, it must cover the 1500 ms
        // slept.
        assertTrue(Long.parseLong(cursor.getString(0)) >= 1500);
        cursor.close();
    }

    /** Leaving the screen while recording stops the recorder. */
    @Test
    public void leavingWhileRecordingStopsTheRecorder() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SPUtils.put(RuntimeEnvironment.getApplication(), "user", "{\"UserId\":8,\"Verify\":\"t\"}");
        SPUtils.put(RuntimeEnvironment.getApplication(), "is_login", true);
        ActivityController<RecordingActivity> controller = Robolectric.buildActivity(RecordingActivity.class).setup();
        controller.get().findViewById(R.id.btn_start).performClick();
        // Thread.sleep waits in real time, unlike SystemClock.sleep, which under Robolectric only
        // moves the clock.
        Thread.sleep(300);
        // Pause, stop and destroy run in the order Android uses when a screen is left.
        controller.pause().stop().destroy();
        File file = new File(ExternalDataManager.getPath(8)).listFiles()[0];
        long size = file.length();
        Thread.sleep(300);
        // An unchanged size after another 300 ms means nothing is still writing to the file.
        assertEquals(size, file.length());
    }

    @Test
    public void findFillsEachLengthByDateAndDeleteRemovesTheRow() {
        Dao dao = new Dao(RuntimeEnvironment.getApplication());
        dao.insertVoice("20261218010101", "1200");
        dao.insertVoice("20261218020202", "3400");
        VoiceInfo first = new VoiceInfo();
        first.setDate("20261218020202");
        VoiceInfo unknown = new VoiceInfo();
        unknown.setDate("20000101000000");

        // find fills each VoiceInfo in place from its date. A date without a row leaves the length
        // null instead of failing.
        dao.find(new ArrayList<>(Arrays.asList(first, unknown)));
        assertEquals("3400", first.getLength());
        assertNull(unknown.getLength());

        dao.delete("20261218020202");
        // The length is reset to null, so only a new match in find could set it again.
        first.setLength(null);
        dao.find(new ArrayList<>(Arrays.asList(first)));
        assertNull(first.getLength());
    }
}
