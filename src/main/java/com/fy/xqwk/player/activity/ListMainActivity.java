/*
 * Shows the songs passed in the launching intent, or those restored from JSON saved through
 * SPUtils, and plays a tapped row through MediaPlayerManager. It keeps a mini player bar (title,
 * album art, play/pause button, progress) in step with the player service. onCreate settles
 * songList and the row to auto-play, onStart registers the broadcast receiver, binds the service
 * and builds the adapter, and onStop undoes the receiver and the binding, so broadcasts arrive
 * only while the activity is started. pageNumber decides what Back does.
 */
package com.fy.xqwk.player.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fy.xqwk.R;
import com.fy.xqwk.main.constant.Constant;
import com.fy.xqwk.main.utils.GSONUtils;
import com.fy.xqwk.main.utils.SPUtils;
import com.fy.xqwk.player.adapter.ListItemAdapter;
import com.fy.xqwk.player.adapter.SongItemWebAdapter;
import com.fy.xqwk.player.dao.PlayerListDao;
import com.fy.xqwk.player.dao.SongDao;
import com.fy.xqwk.player.data.SystemSetting;
import com.fy.xqwk.player.entity.Song;
import com.fy.xqwk.player.recevier.AutoShutdownRecevier;
import com.fy.xqwk.player.service.MediaPlayerManager;
import com.fy.xqwk.player.util.Common;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class ListMainActivity extends BaseActivity {

    /**
     * Rows shown in lv_list_web: the intent's list when it is non-empty, else the list read back
     * from the sound_list JSON.
     */
    private ArrayList<Song> songList;
    private ViewGroup rl_list_main_content;

    private LayoutInflater inflater;
    private ViewGroup.LayoutParams params;

    /**
     * Used only by the search branches of jumpPage.
     */
    private SongDao songDao;

    private ListView lv_list_web;

    /**
     * Created in onCreate; the service is bound in onStart and unbound in onStop.
     */
    private MediaPlayerManager mediaPlayerManager;
    private MediaPlayerBroadcastReceiver mediaPlayerBroadcastReceiver;

    /**
     * Filled by ListMainActivity$$ViewBinder when ButterKnife.bind runs; the field cannot be
     * private because the binder assigns it directly.
     */
    @Bind(R.id.back_img)
    ImageView backImg;

    @Bind(R.id.title)
    TextView title;
    
    private ImageButton ibtn_player_albumart;
    private ImageButton ibtn_player_control;
    private TextView tv_player_title;
    private TextView tv_player_currentPosition;
    private TextView tv_player_duration;
    private ProgressBar pb_player_progress;

    private PlayerListDao playerListDao;

    /**
     * 0 is the top page; jumpPage stores a page flag here, and onKeyDown and backPage read it to
     * choose what Back does.
     */
    private int pageNumber = 0;
    /**
     * Passed to Common.showMessage and replaced by what it returns, so one toast object is reused
     * for each message.
     */
    private Toast toast;
    
    /**
     * Row index from the onClick extra; -1, the default when the extra is absent, means no row is
     * auto-played.
     */
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.player_list_main);
        // Must follow setContentView so the binder finds back_img and title; initView and initBack
        // below dereference backImg.
        ButterKnife.bind(this);
        lv_list_web = (ListView)findViewById(R.id.lv_list_web); 
        songDao = new SongDao(this);
        playerListDao = new PlayerListDao(this);

        params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        inflater = (LayoutInflater)this.getSystemService(LAYOUT_INFLATER_SERVICE);
        rl_list_main_content = (ViewGroup) findViewById(R.id.rl_list_main_content);
        ibtn_player_albumart = (ImageButton)findViewById(R.id.ibtn_player_albumart);
        ibtn_player_control = (ImageButton)findViewById(R.id.ibtn_player_control);
        tv_player_title = (TextView)findViewById(R.id.tv_player_title);
        pb_player_progress = (ProgressBar)findViewById(R.id.pb_player_progress);
        tv_player_currentPosition = (TextView)findViewById(R.id.tv_player_currentPosition);
        tv_player_duration = (TextView)findViewById(R.id.tv_player_duration);
        ibtn_player_albumart.setOnClickListener(imageButton_listener);
        ibtn_player_control.setOnClickListener(imageButton_listener);

        initView();
        initBack();
        
        songList= (ArrayList<Song>) getIntent().getSerializableExtra(Constant.PARAM_LISTMAIN_SONGLIST);
        position = getIntent().getIntExtra("onClick", -1);
        if (songList != null && songList.size() != 0){
        	// remember the passed list so it can be restored later
        	Gson gson = new Gson();
            String soundlist = gson.toJson(songList);
            SPUtils.remove(this, "sound_position");
            SPUtils.remove(this, "sound_list");
            SPUtils.put(this, "sound_position", position);
            SPUtils.put(this, "sound_list", soundlist);
        }else{
        	if(SPUtils.get(this, "sound_list", "")!=null){
        		// The anonymous TypeToken subclass keeps the ArrayList<Song> element type at run
        		// time, so Gson can rebuild Song objects from the stored JSON.
        		TypeToken<ArrayList<Song>> token = new TypeToken<ArrayList<Song>>(){};
                songList = GSONUtils.fromJson(SPUtils.get(this, "sound_list", "").toString(), token);
        	}else{
        		songList = new ArrayList<Song>();
        	}
        	
        }
		// mConnectionListener refreshes the song info and the play/pause button each time the
		// service connects.
		mediaPlayerManager = new MediaPlayerManager(this);
		mediaPlayerManager.setConnectionListener(mConnectionListener);

	}




    @Override
    protected void onStart() {

        super.onStart();


		// A fresh receiver on each start, paired with unregisterReceiver in onStop; the action
		// string must match what the service broadcasts.
		mediaPlayerBroadcastReceiver = new MediaPlayerBroadcastReceiver();
		registerReceiver(mediaPlayerBroadcastReceiver, new IntentFilter(
				"com.fy.xqwk.player.brocast"));

		// The song info and button refresh wait for onServiceConnected rather than following this
		// call directly.
		mediaPlayerManager.startAndBindService();
		mediaPlayerManager.resetPlayerList();
        // The adapter is rebuilt on every onStart from the current songList.
        if(songList!=null) {
            SongItemWebAdapter songAdapter = new SongItemWebAdapter(this, songList);
            songAdapter.setItemListener(mItemListener);
            lv_list_web.setAdapter(songAdapter);
            lv_list_web.setOnItemClickListener(webItemClickListener);
        }
        
        // After a 1 s delay this simulates a tap on the passed row, so webItemClickListener starts
        // that song. getView(position, null, null) builds a fresh row whose tag the click handler
        // reads. It runs once: a later onStart leaves the playing song alone.
        if(position!=-1){
          // The Handler is created on the main thread, so the delayed click also runs on the UI
          // thread.
          new Handler().postDelayed(new Runnable() {
              @Override
              public void run() {
                  //performItemClick 调用item的点击事件
              	  lv_list_web.performItemClick(lv_list_web.getAdapter().getView(position,null,null),position,lv_list_web.getItemIdAtPosition(position));
              	  position = -1;
              	//lv_list_web.getItemIdAtPosition(position)：返回选中位置的Id值
              }
          }, 1000);

        }
    }

    @Override
    protected void onStop() {

        super.onStop();

        // Undoes onStart; a receiver still registered after stop would leak, and the next onStart
        // registers a new one anyway.
        unregisterReceiver(mediaPlayerBroadcastReceiver);
		mediaPlayerManager.unbindService();
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    /**
     * Plays the tapped row: without a network only a toast appears; otherwise the song id is
     * parsed from the tag on the row ViewHolder's tv_web_list_item_top, e.g. tag "42" calls
     * player(42, 0, null).
     */
    private AdapterView.OnItemClickListener webItemClickListener = new AdapterView.OnItemClickListener() {
		
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			
			if (!Common.getNetIsAvailable(ListMainActivity.this)) {
				toast = Common.showMessage(toast, ListMainActivity.this, "当前网络不可用");
			} else {
				// Integer.valueOf throws NumberFormatException unless the tag text is a decimal
				// integer.
				int songId = Integer
						.valueOf(((SongItemWebAdapter.ViewHolder) view.getTag()).tv_web_list_item_top
								.getTag().toString());
				// The pause icon is set before playback reports any state; updateSongItemList
				// resets it when a flag 1 or 3 broadcast arrives.
				ibtn_player_control.setBackgroundResource(R.drawable.player_btn_mini_pause);
				mediaPlayerManager.player(songId,0,null);
				// The state is read right after player() and handed to the adapter together with
				// the song id as a two-element array.
				int[] playerInfo = {songId, mediaPlayerManager.getPlayerState()};
				((SongItemWebAdapter)lv_list_web.getAdapter())
					.setPlayerInfo(playerInfo);
				}
		}
	};

    private MediaPlayerManager.ServiceConnectionListener mConnectionListener = new MediaPlayerManager.ServiceConnectionListener() {

		@Override
		public void onServiceDisconnected() {

		}

		@Override
		public void onServiceConnected() {
			mediaPlayerManager.initPlayerMain_SongInfo();
			updateSongItemList();
		}
	};


	/**
	 * A download request only shows the no-network toast; with a network nothing happens here.
	 */
	private SongItemWebAdapter.ItemListener mItemListener = new SongItemWebAdapter.ItemListener() {

		@Override
		public void onDownLoad(Song song) {
			if (!Common.getNetIsAvailable(ListMainActivity.this)) {
				toast = Common.showMessage(toast, ListMainActivity.this, "当前网络不可用");
			}
		}
	};

    /**
     * The control button passes null to PlayerOrPause, so no list row is restyled from here; the
     * album art opens PlayerMainActivity.
     */
    private View.OnClickListener imageButton_listener = new View.OnClickListener() {


        @Override
        public void onClick(View view) {
            if (view.getId()==R.id.ibtn_player_control){
                PlayerOrPause(null);
            }else if (view.getId()==R.id.ibtn_player_albumart){
                startActivity(new Intent(ListMainActivity.this,PlayerMainActivity.class));
            }
        }
    };

    /**
     * Changes only ibtn_player_control: state 3 or 4 gives the pause icon, 2 the play icon, and
     * any other state leaves the icon as it was.
     */
    private void updateSongItemList() {
        int songId;
        int state;

        songId = mediaPlayerManager.getSongId();
        int[] playerInfo = {songId, mediaPlayerManager.getPlayerState()};

        if (mediaPlayerManager.getPlayerFlag() == 0) {
        }
        state = mediaPlayerManager.getPlayerState();
        // 3: playing, 4: buffering, 2: paused
        if (state == 3
                || state == 4) {
            ibtn_player_control.setBackgroundResource(R.drawable.player_btn_mini_pause);
        } else if (state == 2) {
            ibtn_player_control.setBackgroundResource(R.drawable.player_btn_mini_player);
        }
    }

    /**
     * Toggles playback and mirrors the new state on the mini button; v is a list row or null.
     * State 0, or state 5 when v is null, only shows a toast. E.g. a toggle that leaves state 2
     * shows the play icon, and with player flag 0 and a row, that row's number gets
     * music_list_item_pause.
     */
    private void PlayerOrPause(View v) {
        int state;
        int rsId;
        SongItemWebAdapter.ViewHolder viewHolder;

        //播放列表中无歌曲
        if (mediaPlayerManager.getPlayerState() == 0) {
            toast = Common.showMessage(toast, this, "请先添加歌曲...");
        } else if (v == null
                && mediaPlayerManager.getPlayerState() == 5) {
            //播放完成
            toast = Common.showMessage(toast, this, "当前列表已经播放完毕！");
        } else {
            mediaPlayerManager.pauseOrPlayer();
            state = mediaPlayerManager.getPlayerState();
            // Stays 0 for states other than 2, 3 and 4; setBackgroundResource(0) then removes the
            // row's background.
            rsId = 0;
            if (state == 3
                    || state == 4) {
                ibtn_player_control.setBackgroundResource(R.drawable.player_btn_mini_pause);
                rsId = R.drawable.music_list_item_player;
            } else if (state == 2) {
                ibtn_player_control.setBackgroundResource(R.drawable.player_btn_mini_player);
                rsId = R.drawable.music_list_item_pause;
            }

            if (mediaPlayerManager.getPlayerFlag() == 0
                    && v != null) {
                viewHolder = (SongItemWebAdapter.ViewHolder)v.getTag();
                viewHolder.tv_web_list_item_number.setBackgroundResource(rsId);
            }
        }
    }


    /**
     * AlarmManager.cancel matches PendingIntents by intent and request code, so this builds the
     * same AutoShutdownRecevier broadcast with code 0 that the alarm must use; then the stored
     * sleep value is cleared.
     */
    private void cancelAutoShutdown() {
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(ListMainActivity.this,
                AutoShutdownRecevier.class);
        PendingIntent sender = PendingIntent.getBroadcast(
                ListMainActivity.this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        alarmManager.cancel(sender);
        new SystemSetting(this, true).setValue("sleep", "");
    }

    /**
     * Request and result codes must both be 1 to rescan song info, or both 2 to reapply the skin
     * background from SystemSetting; other pairs do nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1
                && resultCode == 1) {
            mediaPlayerManager.initScanner_SongInfo();
        } else if (requestCode == 2
                && resultCode == 2) {
            SystemSetting setting = new SystemSetting(this, false);

            getWindow().setBackgroundDrawableResource(
                    setting.getCurrentSkinResId());
        }
    }

    /**
     * Back on page 0 cancels the auto shutdown and stops the player only in states 0, 5 or 2, then
     * finishes; any other state is left playing. On other pages Back goes through backPage, whose
     * false result reports the key as unhandled; other keys get default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        int mediaPlayerState;
        boolean happened = false;

        // 返回键返回上一页
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (pageNumber==0){
                mediaPlayerState = mediaPlayerManager.getPlayerState();
                if (mediaPlayerState == 0
                        || mediaPlayerState == 5
                        || mediaPlayerState == 2) {
                    cancelAutoShutdown();
                    mediaPlayerManager.stop();
                }

                ListMainActivity.this.finish();
                return true;
            }else {
                happened = backPage();
            }
        } else {
            happened = super.onKeyDown(keyCode, event);
        }

        return happened;
    }

    /**
     * Below 10 (pages set by jumpPage with classIndex 1) Back shows the main content, resets to
     * page 0 and returns true. 22, 33, 44 or 55 go to page 2, 3, 4 or 5 and return false; e.g. 33
     * goes to page 3, and the next Back reaches page 0.
     */
    private boolean backPage() {
        boolean result = true;

        if (pageNumber < 10) {
            rl_list_main_content.setVisibility(View.VISIBLE);
            pageNumber = 0;
        } else {
            result = false;
            if (pageNumber == 22) {
                jumpPage(1, 2, null);
            } else if (pageNumber == 33) {
                jumpPage(1, 3, null);
            } else if (pageNumber == 44) {
                jumpPage(1, 4, null);
            } else if (pageNumber == 55) {
                jumpPage(1, 5, null);
            }
        }

        return result;
    }

    private String condition = null;
    /**
     * classIndex 1 hides the main content and records flag as the page. classIndex 2 takes the
     * trimmed key from the row ViewHolder's textView tag, runs the SongDao search chosen by flag
     * 22, 33, 44 or 55, and records flag; for 55 the key becomes $abc$ from abc.
     */
    private void jumpPage(int classIndex, int flag, Object obj) {
        int[] playerInfo = {mediaPlayerManager.getSongId(), mediaPlayerManager.getPlayerState()};

        if (classIndex == 1) {
            rl_list_main_content.setVisibility(View.GONE);
            pageNumber = flag;
        } else if (classIndex == 2) {
            // view list item click
            condition = ((ListItemAdapter.ViewHolder)obj).textView.getTag().toString().trim();

            if (flag == 22) {
                songDao.searchByArtist(condition);
            } else if (flag == 33) {
                songDao.searchByAlbum(condition);
            } else if (flag == 44) {
                songDao.searchByDirectory(condition);
            } else if (flag == 55) {
                songDao.searchByPlayerList("$" + condition + "$");
            }

            pageNumber = flag;
        }
    }
    
    
    
    public void initView(){
    	backImg.setVisibility(View.VISIBLE);
    }
    
    /**
     * The back arrow only finishes the activity, so unlike the Back key it never stops the player
     * or cancels the auto shutdown.
     */
    public void initBack(){
    	backImg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                ListMainActivity.this.finish();
            }
        });
    }


	/**
	 * The int extra flag picks the update: 2 refreshes the whole mini player, 3 only the button, 4
	 * the buffered mark, 0 the progress, 1 a new song; any other value, including the -1 default,
	 * changes nothing.
	 */
	private class MediaPlayerBroadcastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String albumPic;
			Bitmap bitmap;
			int duration;
			int currentPosition;
			int percent;
			int playerState;
			int flag;

			flag = intent.getIntExtra("flag", -1);

			if (flag == 2) {
				// reload the current song's state
				currentPosition = intent.getIntExtra("currentPosition", 0);
				duration = intent.getIntExtra("duration", 0);

				pb_player_progress.setMax(duration);
				pb_player_progress.setProgress(currentPosition);
				tv_player_currentPosition.setText(Common
						.formatSecondTime(currentPosition));
				tv_player_duration.setText(Common.formatSecondTime(duration));
				tv_player_title.setText(intent.getStringExtra("title"));

				albumPic = intent.getStringExtra("albumPic");
				// Cleared first so the previous song's art never remains; an empty path, or a file
				// BitmapFactory cannot decode and returns null for, falls back to the clazz
				// background.
				ibtn_player_albumart.setImageBitmap(null);
				if (TextUtils.isEmpty(albumPic)) {
					ibtn_player_albumart
							.setBackgroundResource(R.drawable.clazz);
				} else {
					bitmap = BitmapFactory.decodeFile(albumPic);
					if (bitmap != null) {
						ibtn_player_albumart.setImageBitmap(bitmap);
					} else {
						ibtn_player_albumart
								.setBackgroundResource(R.drawable.clazz);
					}
				}

				// Any state but 3 or 4, including the 0 default, shows the play icon.
				playerState = intent.getIntExtra("playerState", 0);
				if (playerState == 3
						|| playerState == 4) {
					ibtn_player_control
							.setBackgroundResource(R.drawable.player_btn_mini_pause);
				} else {
					ibtn_player_control
							.setBackgroundResource(R.drawable.player_btn_mini_player);
				}

			} else if (flag == 3) {
				updateSongItemList();
			} else if (flag == 4) {
				// buffering progress
				percent = intent.getIntExtra("percent", 0);
				// Scales the percentage by a truncated factor: max 245000 gives 2450, so 40
				// becomes 98000; max 250 gives 2, so 40 becomes 80; any max below 100 gives 0.
				percent *= (int) (pb_player_progress.getMax() / 100f);
				pb_player_progress.setSecondaryProgress(percent);
			}else if (flag == 0) {
				// regular progress update
				currentPosition = intent.getIntExtra("currentPosition", 0);
				duration = intent.getIntExtra("duration", 0);

				tv_player_currentPosition.setText(Common
						.formatSecondTime(currentPosition));
				tv_player_duration.setText(Common.formatSecondTime(duration));
				pb_player_progress.setMax(duration);
				pb_player_progress.setProgress(currentPosition);
			}
			
			if (flag == 1) {
				// a new song has started
				currentPosition = intent.getIntExtra("currentPosition", 0);
				duration = intent.getIntExtra("duration", 0);
				tv_player_title.setText(intent.getStringExtra("title"));
				albumPic = intent.getStringExtra("albumPic");
				ibtn_player_albumart.setImageBitmap(null);
				if (TextUtils.isEmpty(albumPic)) {
					ibtn_player_albumart.setBackgroundResource(R.drawable.clazz);
				} else {
					bitmap = BitmapFactory.decodeFile(albumPic);
					if (bitmap != null) {
						ibtn_player_albumart.setImageBitmap(bitmap);
					} else {
						ibtn_player_albumart
								.setBackgroundResource(R.drawable.clazz);
					}
				}
				
				tv_player_currentPosition.setText(Common
						.formatSecondTime(currentPosition));
				tv_player_duration.setText(Common.formatSecondTime(duration));
				pb_player_progress.setMax(duration);
				pb_player_progress.setProgress(currentPosition);
				pb_player_progress.setSecondaryProgress(0);
				updateSongItemList();
			}
		}
	}

}
