/*
 * Robolectric tests of the audio player screens, all run against one real MediaPlayerService that
 * setUp builds and hands to every bindService for its component, so the state the tests read from
 * the service is the same state the activities drive. ShadowMediaPlayer is told about two local
 * paths, and songs() builds two lessons that point at exactly those paths. Time moves only through
 * idle(), which advances the main looper's clock, so the waits for preparation, playback and the
 * end of each song are written as amounts of clock time. Robolectric only records the intents that
 * start activities or services, so the tests fetch those intents and then build or call the target
 * themselves.
 */
package com.fy.xqwk.player;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.fy.xqwk.R;
import com.fy.xqwk.main.utils.GSONUtils;
import com.fy.xqwk.main.utils.SPUtils;
import com.fy.xqwk.player.activity.AboutActivity;
import com.fy.xqwk.player.activity.ListMainActivity;
import com.fy.xqwk.player.activity.LoadingActivity;
import com.fy.xqwk.player.activity.PlayerMainActivity;
import com.fy.xqwk.player.entity.Artist;
import com.fy.xqwk.player.entity.Song;
import com.fy.xqwk.player.recevier.AutoShutdownRecevier;
import com.fy.xqwk.player.recevier.PhoneStateReceiver;
import com.fy.xqwk.player.service.MediaPlayerService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    private Application app;
    private MediaPlayerService service;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Host wiring: the phone binds the service and knows the two sounds (5 s and 3 s).
        service = Robolectric.setupService(MediaPlayerService.class);
        // Without this binding, bindService from an activity would not reach the service field,
        // and getPlayerState would not see the clicks made on the screens.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MediaPlayerService.class), service.onBind(null));
        // MediaInfo takes the duration and the preparation delay in ms. ShadowMediaPlayer rejects
        // a data source it has no MediaInfo for, so these paths must equal the NetUrl values set
        // in songs().
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/sdcard/XQWK/1.mp3"),
                new ShadowMediaPlayer.MediaInfo(5000, 100));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/sdcard/XQWK/2.mp3"),
                new ShadowMediaPlayer.MediaInfo(3000, 100));
    }

    private static ArrayList<Song> songs() {
        ArrayList<Song> list = new ArrayList<Song>();
        for (int i = 1; i <= 2; i++) {
            Song song = new Song();
            song.setId(i);
            song.setName("第" + i + "课");
            song.setNetUrl("/sdcard/XQWK/" + i + ".mp3");
            song.setArtist(new Artist(0, "老师", null));
            list.add(song);
        }
        return list;
    }

    private static void idle(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void listPlaysTheRowPausesAndGoesOnToTheEnd() {
        Intent intent = new Intent(app, ListMainActivity.class)
                .putExtra("PARAM_LISTMAIN_SONGLIST", songs()).putExtra("onClick", 0);
        ListMainActivity activity = Robolectric.buildActivity(ListMainActivity.class, intent).setup().get();
        // 1200 ms covers the 100 ms preparation, so the service has started the song by the time
        // the state is first read.
        idle(1200);
        assertEquals(3, service.getPlayerState());
        assertEquals("第1课", text(activity, R.id.tv_player_title));
        idle(1000);
        assertEquals("00:01", text(activity, R.id.tv_player_currentPosition));
        assertEquals("00:05", text(activity, R.id.tv_player_duration));

        activity.findViewById(R.id.ibtn_player_control).performClick();
        assertEquals(2, service.getPlayerState());
        activity.findViewById(R.id.ibtn_player_control).performClick();
        assertEquals(3, service.getPlayerState());

        // The full player shows the same song and pauses it.
        activity.findViewById(R.id.ibtn_player_albumart).performClick();
        // Robolectric only records the started intent, so the player is built from it by hand and
        // receives the same extras.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerMainActivity.class.getName(), started.getComponent().getClassName());
        PlayerMainActivity player = Robolectric.buildActivity(PlayerMainActivity.class, started).setup().get();
        idle(10);
        assertEquals("第1课", text(player, R.id.tv_player_main_title));
        assertEquals("老师", text(player, R.id.tv_player_main_artist));
        player.findViewById(R.id.ibtn_player_main_control).performClick();
        assertEquals(2, service.getPlayerState());
        player.findViewById(R.id.ibtn_player_main_control).performClick();

        // The first song is 5000 ms long and has already played for about 2 s, since the clicks
        // above move no time. Another 5000 ms passes its end, so the service moves on to the
        // second row.
        idle(5000);
        assertEquals(3, service.getPlayerState());
        assertEquals("第2课", text(activity, R.id.tv_player_title));
        // The second song needs its 100 ms preparation plus its 3000 ms length, and both fit
        // inside 3500 ms, so the list has ended when the state is read.
        idle(3500);
        assertEquals(5, service.getPlayerState());
        activity.findViewById(R.id.ibtn_player_control).performClick();
        assertEquals("当前列表已经播放完毕！", ShadowToast.getTextOfLatestToast());

        // Back on a finished list stops the player and closes the list.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, service.getPlayerState());
        assertTrue(activity.isFinishing());
    }

    /** Back on the list after the app went to the background, the song plays on from where it was. */
    @Test
    public void comingBackKeepsTheSongPlaying() {
        Intent intent = new Intent(app, ListMainActivity.class)
                .putExtra("PARAM_LISTMAIN_SONGLIST", songs()).putExtra("onClick", 0);
        ActivityController<ListMainActivity> controller = Robolectric.buildActivity(ListMainActivity.class, intent).setup();
        idle(3200);
        // This lifecycle round trip moves no clock time; only the two idles do. The position must
        // come back nonzero rather than starting over.
        controller.pause().stop().restart().start().resume();
        idle(1200);
        assertEquals("00:03", text(controller.get(), R.id.tv_player_currentPosition));
    }

    @Test
    public void anEmptyListOpensTheSavedOne() {
        Intent intent = new Intent(app, ListMainActivity.class).putExtra("PARAM_LISTMAIN_SONGLIST", songs());
        // The first activity is given the two songs, set up and destroyed, so that the second
        // activity, given an empty list, has to show the songs kept from the first.
        Robolectric.buildActivity(ListMainActivity.class, intent).setup().destroy();
        intent = new Intent(app, ListMainActivity.class).putExtra("PARAM_LISTMAIN_SONGLIST", new ArrayList<Song>());
        ListMainActivity activity = Robolectric.buildActivity(ListMainActivity.class, intent).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.lv_list_web);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("第2课", ((Song) list.getAdapter().getItem(1)).getName());
    }

    @Test
    public void aCallPausesAndTheSleepAlarmStops() {
        SPUtils.put(app, "sound_list", GSONUtils.toJson(songs()));
        service.resetPlayerList();
        service.player(1, 0);
        idle(200);
        assertEquals(3, service.getPlayerState());

        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // The receiver reads the call state from TelephonyManager, so the shadow must already
        // report ringing before onReceive runs.
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_RINGING);
        new PhoneStateReceiver().onReceive(app, new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        // Robolectric records startService without running it, so the captured intent is passed to
        // onStartCommand here with a new start id.
        service.onStartCommand(startedPlayerService(), 0, 1);
        assertEquals(2, service.getPlayerState());

        // The sleep receiver likewise only starts the service, so its effect shows only after the
        // second onStartCommand.
        new AutoShutdownRecevier().onReceive(app, new Intent());
        service.onStartCommand(startedPlayerService(), 0, 2);
        assertEquals(1, service.getPlayerState());
    }

    /**
     * The intent a receiver started, as the phone resolves it by the manifest.
     */
    private Intent startedPlayerService() {
        Intent intent = shadowOf(app).getNextStartedService();
        // Resolving through the package manager checks that the manifest maps the recorded intent
        // to MediaPlayerService, not merely that some service was started.
        ResolveInfo info = app.getPackageManager().resolveService(intent, 0);
        assertEquals(MediaPlayerService.class.getName(), info.serviceInfo.name);
        return intent;
    }

    @Test
    public void loadingOpensTheListAndAboutShowsItsTitle() {
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // After 1000 ms of idling, the loading screen is expected to have started the list and
        // finished itself.
        idle(1000);
        assertEquals(ListMainActivity.class.getName(),
                shadowOf(loading).getNextStartedActivity().getComponent().getClassName());
        assertTrue(loading.isFinishing());

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("关于", text(about, R.id.title));
        about.findViewById(R.id.back_img).performClick();
        assertTrue(about.isFinishing());
    }
}
