/*
 * Keeps one MediaPlayer for the service's life and plays songs from a list loaded out of stored
 * JSON, tracking progress in the numbered playerState. A play call resets the player and prepares
 * the song's net URL asynchronously. onPrepared seeks and starts unless a pause came in meanwhile,
 * and onCompletion moves to the next index until the list ends. Each change is broadcast under one
 * action with a "flag" extra: 0 progress, 1 new song, 2 song and state, 3 play or pause, 4
 * buffering percent.
 */
package com.fy.xqwk.player.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;

import com.fy.xqwk.main.utils.GSONUtils;
import com.fy.xqwk.main.utils.L;
import com.fy.xqwk.main.utils.SPUtils;
import com.fy.xqwk.player.entity.Song;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays the player's list with MediaPlayer and reports to the broadcast
 * "com.fy.xqwk.player.brocast". States: 0 no song, 1 stopped, 2 paused, 3 playing, 4 buffering,
 * 5 the list played to its end. A start with "flag" 1 pauses, with 5 stops.
 */
public class MediaPlayerService extends Service implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener {

    private static final String TAG = "MediaPlayerService";
    public static final String BROCAST_NAME = "com.fy.xqwk.player.brocast";

    private MediaPlayer mediaPlayer;
    private Handler handler = new Handler();
    /**
     * Replaced whole by resetPlayerList; player searches it by song id and onCompletion walks it
     * by index.
     */
    private List<Song> songList = new ArrayList<Song>();
    private Song song;
    private int index;
    private int playerState;
    /**
     * Milliseconds to seek to once prepared; until then it is also reported as the current
     * position.
     */
    private int startPosition;
    /**
     * True only between onPrepared and the next reset, the only span in which songIntent asks
     * MediaPlayer for its position and duration.
     */
    private boolean prepared;

    public class PlayerBinder extends Binder {
        public MediaPlayerService getService() {
            return MediaPlayerService.this;
        }
    }

    /**
     * Sends the progress each second while a song plays.
     */
    private Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            // Reschedules itself only while playing, so leaving state 3 ends the chain at the next
            // tick; removeCallbacks elsewhere ends it at once.
            if (playerState == 3) {
                sendBroadcast(songIntent(0));
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new PlayerBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or a missing extra gives -1, which changes nothing and only keeps the
        // service started.
        int flag = intent == null ? -1 : intent.getIntExtra("flag", -1);
        // Flag 1 pauses only while playing or buffering, so it never resumes a paused song.
        if (flag == 1 && (playerState == 3 || playerState == 4)) {
            pauseOrPlayer();
        } else if (flag == 5) {
            stop();
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(progressTask);
        mediaPlayer.release();
        super.onDestroy();
    }

    /**
     * Takes the list kept in SPUtils "sound_list"; the song that plays goes on.
     */
    public void resetPlayerList() {
        // The anonymous subclass keeps ArrayList<Song> as the target type at runtime, so Gson
        // builds Song objects.
        TypeToken<ArrayList<Song>> token = new TypeToken<ArrayList<Song>>(){};
        List<Song> list = GSONUtils.fromJson(SPUtils.get(this, "sound_list", "").toString(), token);
        // A null result gives an empty list. song, index and the player are left as they are, so
        // the current song goes on.
        songList = list == null ? new ArrayList<Song>() : list;
        // State 0 becomes 1 only when songs exist; a later empty list does not move the state
        // back.
        if (playerState == 0 && !songList.isEmpty()) {
            playerState = 1;
        }
    }

    /**
     * Plays the song of songId from position (ms), out of the kept list.
     */
    public void player(int songId, int position) {
        // An id that is not in the list does nothing: no state change and no broadcast.
        for (int i = 0; i < songList.size(); i++) {
            if (songList.get(i).getId() == songId) {
                play(i, position);
                return;
            }
        }
    }

    private void play(int i, int position) {
        song = songList.get(i);
        index = i;
        startPosition = position;
        // Cleared before reset so that songIntent stops asking a player that has no data source.
        prepared = false;
        handler.removeCallbacks(progressTask);
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(song.getNetUrl());
            // Set only after setDataSource succeeds. If it throws, the state becomes 1 and flag 1
            // still goes out with the new song.
            playerState = 4;
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            L.e(TAG, e.toString());
            playerState = 1;
        }
        // prepared is false here, so this flag 1 carries startPosition and the song's stored
        // duration.
        sendBroadcast(songIntent(1));
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        // Seeks only for a positive start; for example, player(id, 30000) prepares, seeks to 30 s
        // and then starts.
        if (startPosition > 0) {
            mp.seekTo(startPosition);
        }
        // Paused while buffering: the song waits for pauseOrPlayer.
        if (playerState == 4) {
            start();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // With three songs, finishing index 1 plays index 2 from 0, and finishing index 2 sets
        // state 5 and sends flag 2.
        if (index + 1 < songList.size()) {
            play(index + 1, 0);
        } else {
            handler.removeCallbacks(progressTask);
            playerState = 5;
            sendPlayerInfo();
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        sendBroadcast(new Intent(BROCAST_NAME).putExtra("flag", 4).putExtra("percent", percent));
    }

    private void start() {
        mediaPlayer.start();
        // State 3 must be set before progressTask runs, because the task reschedules itself only
        // in state 3.
        playerState = 3;
        handler.post(progressTask);
        sendBroadcast(new Intent(BROCAST_NAME).putExtra("flag", 3));
    }

    /**
     * Playing or buffering pauses; paused goes on; stopped plays the current song again.
     */
    public void pauseOrPlayer() {
        if (playerState == 3) {
            mediaPlayer.pause();
            handler.removeCallbacks(progressTask);
            playerState = 2;
        } else if (playerState == 4) {
            // Buffering: only the state changes, so onPrepared later sees 2 and skips start.
            playerState = 2;
        } else if (playerState == 2) {
            // A prepared song resumes through start, which sends its own flag 3. A song paused
            // while buffering goes back to 4 and starts once onPrepared arrives.
            if (prepared) {
                start();
                return;
            }
            playerState = 4;
        } else if (playerState == 1 && song != null) {
            // Stopped with a song: plays it again from 0 by id, which does nothing if the id has
            // left the list.
            player(song.getId(), 0);
            return;
        }
        sendBroadcast(new Intent(BROCAST_NAME).putExtra("flag", 3));
    }

    public void stop() {
        handler.removeCallbacks(progressTask);
        mediaPlayer.reset();
        prepared = false;
        // With no song yet, stop keeps state 0 instead of reporting a stopped song.
        if (playerState != 0) {
            playerState = 1;
        }
        sendPlayerInfo();
    }

    /**
     * Sends flag 2: the current song and the state.
     */
    public void sendPlayerInfo() {
        sendBroadcast(songIntent(2).putExtra("playerState", playerState));
    }

    private Intent songIntent(int flag) {
        Intent intent = new Intent(BROCAST_NAME).putExtra("flag", flag);
        if (song != null) {
            intent.putExtra("title", song.getName());
            intent.putExtra("artist", song.getArtist() == null ? null : song.getArtist().getName());
            intent.putExtra("albumPic", song.getAlbum() == null ? null : song.getAlbum().getPicPath());
            // Before prepare the position is the requested start and the duration is the one
            // stored on the song.
            intent.putExtra("currentPosition", prepared ? mediaPlayer.getCurrentPosition() : startPosition);
            intent.putExtra("duration", prepared ? mediaPlayer.getDuration() : song.getDurationTime());
        }
        return intent;
    }

    public int getPlayerState() {
        return playerState;
    }

    public int getSongId() {
        return song == null ? -1 : song.getId();
    }
}
