/*
 * Shows the full player screen and keeps it in step with the playback service. onCreate binds the
 * views, sets the play/pause click handler and builds a MediaPlayerManager. onStart registers a
 * receiver for the service's broadcasts and starts and binds the service, and onStop undoes both.
 * Once the service is bound, the manager's initPlayerMain_SongInfo is called. From then on, each
 * broadcast carries a flag that selects which of the progress, song details, control icon and
 * buffer bar to update.
 */
package com.fy.xqwk.player.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.fy.xqwk.R;
import com.fy.xqwk.player.service.MediaPlayerManager;
import com.fy.xqwk.player.service.MediaPlayerService;
import com.fy.xqwk.player.util.Common;

/**
 * The full player: the playing song's title, artist and album picture, its progress with times
 * and a play/pause button.
 */
public class PlayerMainActivity extends BaseActivity {

    /**
     * Created in onCreate and used by the click handler, the receiver and the start and stop
     * callbacks, so it must exist before any of them run.
     */
    private MediaPlayerManager mediaPlayerManager;
    private PlayerBroadcastReceiver playerBroadcastReceiver;

    private ImageView iv_player_main_albumpic;
    private TextView tv_player_main_title;
    private TextView tv_player_main_artist;
    private TextView tv_player_main_currentPosition;
    private TextView tv_player_main_duration;
    private ProgressBar pb_player_main_progress;
    private ImageButton ibtn_player_main_control;
    /**
     * Holds the Toast that Common.showMessage returned last time, which is passed back in on the
     * next message.
     */
    private Toast toast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.player_main);
        initText(getString(R.string.player_main_title));
        initBack();
        iv_player_main_albumpic = (ImageView) findViewById(R.id.iv_player_main_albumpic);
        tv_player_main_title = (TextView) findViewById(R.id.tv_player_main_title);
        tv_player_main_artist = (TextView) findViewById(R.id.tv_player_main_artist);
        tv_player_main_currentPosition = (TextView) findViewById(R.id.tv_player_main_currentPosition);
        tv_player_main_duration = (TextView) findViewById(R.id.tv_player_main_duration);
        pb_player_main_progress = (ProgressBar) findViewById(R.id.pb_player_main_progress);
        ibtn_player_main_control = (ImageButton) findViewById(R.id.ibtn_player_main_control);

        ibtn_player_main_control.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int state = mediaPlayerManager.getPlayerState();
                // States 0 and 5 only show a message. Any other state toggles playback and then
                // redraws the icon from the state read afterwards.
                if (state == 0) {
                    toast = Common.showMessage(toast, PlayerMainActivity.this, "请先添加歌曲...");
                } else if (state == 5) {
                    toast = Common.showMessage(toast, PlayerMainActivity.this, "当前列表已经播放完毕！");
                } else {
                    mediaPlayerManager.pauseOrPlayer();
                    setControlIcon(mediaPlayerManager.getPlayerState());
                }
            }
        });

        mediaPlayerManager = new MediaPlayerManager(this);
        mediaPlayerManager.setConnectionListener(new MediaPlayerManager.ServiceConnectionListener() {
            @Override
            public void onServiceConnected() {
                mediaPlayerManager.initPlayerMain_SongInfo();
            }

            @Override
            public void onServiceDisconnected() {
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        playerBroadcastReceiver = new PlayerBroadcastReceiver();
        // Registered in onStart and removed in onStop, so the screen gets updates only while
        // visible and each registration has exactly one matching unregister.
        registerReceiver(playerBroadcastReceiver, new IntentFilter(MediaPlayerService.BROCAST_NAME));
        mediaPlayerManager.startAndBindService();
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(playerBroadcastReceiver);
        mediaPlayerManager.unbindService();
    }

    private void setControlIcon(int state) {
        // States 3 and 4 show the pause image, so the button offers to pause; every other state
        // shows the play image.
        ibtn_player_main_control.setBackgroundResource(state == 3 || state == 4
                ? R.drawable.player_btn_mini_pause : R.drawable.player_btn_mini_player);
    }

    /**
     * flag 0 progress, 1 a new song, 2 the song and the state, 3 the state, 4 buffering.
     */
    private class PlayerBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing flag reads as -1 and matches no branch, so the broadcast changes nothing.
            int flag = intent.getIntExtra("flag", -1);
            if (flag == 0 || flag == 1 || flag == 2) {
                // Missing extras read as 0, which empties the bar and shows zero times.
                int duration = intent.getIntExtra("duration", 0);
                int currentPosition = intent.getIntExtra("currentPosition", 0);
                pb_player_main_progress.setMax(duration);
                pb_player_main_progress.setProgress(currentPosition);
                tv_player_main_currentPosition.setText(Common.formatSecondTime(currentPosition));
                tv_player_main_duration.setText(Common.formatSecondTime(duration));
            }
            if (flag == 1 || flag == 2) {
                tv_player_main_title.setText(intent.getStringExtra("title"));
                tv_player_main_artist.setText(intent.getStringExtra("artist"));
                String albumPic = intent.getStringExtra("albumPic");
                // An empty path, or a file that does not decode, falls back to the default clazz
                // picture.
                Bitmap bitmap = TextUtils.isEmpty(albumPic) ? null : BitmapFactory.decodeFile(albumPic);
                if (bitmap != null) {
                    iv_player_main_albumpic.setImageBitmap(bitmap);
                } else {
                    iv_player_main_albumpic.setImageResource(R.drawable.clazz);
                }
                // A new song starts with an empty buffer bar.
                pb_player_main_progress.setSecondaryProgress(0);
            }
            if (flag == 2) {
                // Flag 2 carries its own state; flags 1 and 3 ask the manager instead.
                setControlIcon(intent.getIntExtra("playerState", 0));
            } else if (flag == 1 || flag == 3) {
                setControlIcon(mediaPlayerManager.getPlayerState());
            } else if (flag == 4) {
                // Multiplying before dividing keeps precision: max 250 at 33 percent gives 250 *
                // 33 / 100 = 82, where computing 33 / 100 first would give 0.
                pb_player_main_progress.setSecondaryProgress(
                        pb_player_main_progress.getMax() * intent.getIntExtra("percent", 0) / 100);
            }
        }
    }
}
