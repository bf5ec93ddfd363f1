/*
 * Tests MyVoiceActivity's two tabs through static helpers that PublishTest also uses. storage
 * mounts external storage. tab finds the list inside a tab fragment, and row finds a shown row by
 * the text of one of its views. choose clicks an entry in the latest popup, and play follows an
 * intent into ListMainActivity with MediaPlayerService bound. One test records, lists, plays and
 * deletes an unpublished recording; the other lists a teacher's published sounds, plays one and
 * rebuilds the pager's view.
 */
package com.fy.xqwk.main;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fy.xqwk.R;
import com.fy.xqwk.TestUtil;
import com.fy.xqwk.main.base.BaseAppCompatActivity;
import com.fy.xqwk.main.bean.VoiceInfo;
import com.fy.xqwk.main.database.Dao;
import com.fy.xqwk.main.myvoice.MyVoiceActivity;
import com.fy.xqwk.main.myvoice.unupload.MyUnuploadVoice_Fragment;
import com.fy.xqwk.main.myvoice.uploaded.MyUploadVoice_Fragment;
import com.fy.xqwk.main.recording.RecordingActivity;
import com.fy.xqwk.main.utils.ExternalDataManager;
import com.fy.xqwk.player.activity.ListMainActivity;
import com.fy.xqwk.player.entity.Song;
import com.fy.xqwk.player.service.MediaPlayerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

/** My voice: the unpublished recordings and the published sounds. */
@RunWith(RobolectricTestRunner.class)
public class MyVoiceTest {

    /** Host wiring: external storage is mounted, and stays where the app found it first, as on a phone. */
    static void storage() {
        // Reports external storage as mounted, so the app's storage-state checks accept it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Sets the storage root to the parent of the folder ExternalDataManager has already
        // computed, so that folder stays under the root Robolectric reports.
        ShadowEnvironment.setExternalStorageDirectory(new File(ExternalDataManager.getPath()).getParentFile().toPath());
    }

    /** The list of one tab of my voice. */
    static RecyclerView tab(MyVoiceActivity voice, Class<?> tab) {
        // The fragment in contentFrame holds the pager, and its child fragments are the pages. The
        // album list of the first page that is an instance of tab is returned, so the page must
        // already have its view.
        for (Fragment f : voice.getSupportFragmentManager().findFragmentById(R.id.contentFrame).getChildFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                return f.getView().findViewById(R.id.album);
            }
        }
        // The result is null when no attached page matches, for example before the pager has
        // created that tab.
        return null;
    }

    /** The shown row of the list whose text view reads text, or null. */
    static View row(RecyclerView list, int id, String text) {
        // Only laid-out children are searched, so an adapter item scrolled out of view gives null;
        // PublishTest scrolls before calling this for that reason.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text.equals(((TextView) list.getChildAt(i).findViewById(id)).getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Clicks an entry of the popup list that shows last, once it shows. */
    static void choose(String entry) {
        // The supplier reads the latest popup on every call, because the popup may not exist yet
        // when waitFor starts polling.
        Supplier<View> item = () -> row(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.album), R.id.tv_string, entry);
        TestUtil.waitFor(entry, () -> item.get() != null);
        item.get().performClick();
    }

    /** Follows a started intent to the player, with its service bound as the phone would; gives the service. */
    static MediaPlayerService play(Intent intent) {
        assertEquals(ListMainActivity.class.getName(), intent.getComponent().getClassName());
        Application app = RuntimeEnvironment.getApplication();
        // The service's binder is registered for its component, so the player's bindService
        // connects to this very instance.
        MediaPlayerService service = Robolectric.setupService(MediaPlayerService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MediaPlayerService.class), service.onBind(null));
        Song song = ((List<Song>) intent.getSerializableExtra("PARAM_LISTMAIN_SONGLIST")).get(0);
        // Only the first song of the list is registered with ShadowMediaPlayer, using its net URL
        // and duration and a preparation delay of 0, so preparing that source succeeds.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.getNetUrl()), new ShadowMediaPlayer.MediaInfo(song.getDurationTime(), 0));
        ListMainActivity player = Robolectric.buildActivity(ListMainActivity.class, intent).setup().get();
        // 1200 ms of main-looper time are run so the service connection, preparation and title
        // update are all delivered before the title is checked.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1200));
        assertEquals(song.getName(), ((TextView) player.findViewById(R.id.tv_player_title)).getText().toString());
        return service;
    }

    @Test
    public void aRecordingIsListedWithItsLengthPlaysAndDeletes() {
        storage();
        TestUtil.login(TestUtil.newPhone(), "123456");
        RecordingActivity recording = Robolectric.buildActivity(RecordingActivity.class).setup().get();
        recording.findViewById(R.id.btn_start).performClick();
        // Under Robolectric, SystemClock.sleep moves the clock forward, so the recorder measures
        // about 1500 ms.
        SystemClock.sleep(1500);
        recording.findViewById(R.id.btn_stop).performClick();
        // listFiles()[0] assumes the recording is the only entry in this fresh user's folder; the
        // sub folder is made only afterwards.
        File file = new File(ExternalDataManager.getPath(BaseAppCompatActivity.user.getUserId())).listFiles()[0];
        // The file name without .mp3 is the date that keys both the list row and the Dao row.
        String date = file.getName().replace(".mp3", "");
        // A subfolder beside the recordings is not listed.
        new File(file.getParentFile(), "sub").mkdirs();

        MyVoiceActivity voice = Robolectric.buildActivity(MyVoiceActivity.class).setup().get();
        RecyclerView list = tab(voice, MyUnuploadVoice_Fragment.class);
        TestUtil.waitFor("the recording", () -> row(list, R.id.tv_name, date) != null);
        // A recording of at least 1500 ms shows as 00:01, so the length is shown in whole seconds,
        // rounded down.
        assertEquals("时长：00:01", ((TextView) row(list, R.id.tv_name, date).findViewById(R.id.length)).getText().toString());

        row(list, R.id.tv_name, date).performClick();
        choose("播放");
        Intent intent = shadowOf(voice).getNextStartedActivity();
        // The song handed to the player points at the local file path, not at a server URL.
        assertEquals(file.getPath(), ((List<Song>) intent.getSerializableExtra("PARAM_LISTMAIN_SONGLIST")).get(0).getNetUrl());
        assertEquals(3, play(intent).getPlayerState());

        row(list, R.id.tv_name, date).performClick();
        choose("删除");
        // The delete is finished by draining the main looper; after that the file, the list row
        // and the Dao length must all be gone.
        ShadowLooper.idleMainLooper();
        assertFalse(file.exists());
        assertEquals(0, list.getChildCount());
        VoiceInfo info = new VoiceInfo();
        info.setDate(date);
        // find leaves the length null when no row matches the date, so the unupload.db row went
        // with the file.
        assertNull(new Dao(voice).find(new ArrayList<>(Arrays.asList(info))).get(0).getLength());
    }

    @Test
    public void thePublishedTabListsTheTeachersSoundsAndPlaysOne() {
        TestUtil.login("13800000001", "123456");
        MyVoiceActivity voice = Robolectric.buildActivity(MyVoiceActivity.class).setup().get();
        ((ViewGroup) ((ViewGroup) voice.findViewById(R.id.tabitem)).getChildAt(0)).getChildAt(1).performClick();
        // The published tab must have been selected above before its page is searched; otherwise
        // tab may return null.
        RecyclerView list = tab(voice, MyUploadVoice_Fragment.class);
        TestUtil.waitFor("the teacher's sounds", () -> row(list, R.id.tv_name, "第一课 问候") != null);
        assertEquals("时长：05:12", ((TextView) row(list, R.id.tv_name, "第一课 问候").findViewById(R.id.length)).getText().toString());
        // One known title must show and another must not, so the tab does not list every sound the
        // backend holds.
        assertTrue(row(list, R.id.tv_name, "动词") != null && row(list, R.id.tv_name, "如何开会") == null);

        row(list, R.id.tv_name, "第一课 问候").performClick();
        assertEquals(3, play(shadowOf(voice).getNextStartedActivity()).getPlayerState());

        // Its view made again, as when it comes back from the back stack, the pager still has the two tabs.
        Fragment page = voice.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        // Each commitNow runs at once, so after attach the fragment has a new view whose pager
        // must again have an adapter with two pages.
        voice.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        voice.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        assertEquals(2, ((ViewPager) page.getView().findViewById(R.id.viewPager)).getAdapter().getCount());
    }
}
