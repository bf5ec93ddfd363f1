package com.fy.xqwk.player.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.fy.xqwk.player.entity.Song;

import java.util.List;

/**
 * Binds a screen to MediaPlayerService and hands its calls on. Before the service is bound the
 * player reads as state 0 with no song.
 */
public class MediaPlayerManager {

    public interface ServiceConnectionListener {
        void onServiceConnected();

        void onServiceDisconnected();
    }

    private Context context;
    private MediaPlayerService mediaPlayerService;
    private ServiceConnectionListener connectionListener;
    private boolean resetOnConnect;

    private ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mediaPlayerService = ((MediaPlayerService.PlayerBinder) service).getService();
            if (resetOnConnect) {
                resetOnConnect = false;
                mediaPlayerService.resetPlayerList();
            }
            if (connectionListener != null) {
                connectionListener.onServiceConnected();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mediaPlayerService = null;
            if (connectionListener != null) {
                connectionListener.onServiceDisconnected();
            }
        }
    };

    public MediaPlayerManager(Context context) {
        this.context = context;
    }

    public void setConnectionListener(ServiceConnectionListener connectionListener) {
        this.connectionListener = connectionListener;
    }

    /**
     * Starts the service, so that it plays on when the screen closes, and binds to it.
     */
    public void startAndBindService() {
        Intent intent = new Intent(context, MediaPlayerService.class);
        context.startService(intent);
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    public void unbindService() {
        context.unbindService(serviceConnection);
        mediaPlayerService = null;
    }

    /**
     * The service takes the list kept in SPUtils "sound_list", once bound.
     */
    public void resetPlayerList() {
        if (mediaPlayerService == null) {
            resetOnConnect = true;
        } else {
            mediaPlayerService.resetPlayerList();
        }
    }

    /**
     * Plays the song of songId from position (ms) out of the kept list; no caller hands in a list.
     */
    public void player(int songId, int position, List<Song> list) {
        if (mediaPlayerService != null) {
            mediaPlayerService.player(songId, position);
        }
    }

    public void pauseOrPlayer() {
        if (mediaPlayerService != null) {
            mediaPlayerService.pauseOrPlayer();
        }
    }

    public void stop() {
        if (mediaPlayerService != null) {
            mediaPlayerService.stop();
        }
    }

    public int getPlayerState() {
        return mediaPlayerService == null ? 0 : mediaPlayerService.getPlayerState();
    }

    public int getSongId() {
        return mediaPlayerService == null ? -1 : mediaPlayerService.getSongId();
    }

    /**
     * The list that plays: always 0, the list on screen, since no caller hands player a list.
     */
    public int getPlayerFlag() {
        return 0;
    }

    /**
     * The service sends flag 2: the song and the state, for the screen to show.
     */
    public void initPlayerMain_SongInfo() {
        if (mediaPlayerService != null) {
            mediaPlayerService.sendPlayerInfo();
        }
    }

    /**
     * After a scan: the service takes the kept list again and sends its state.
     */
    public void initScanner_SongInfo() {
        resetPlayerList();
        initPlayerMain_SongInfo();
    }
}
