/*
 * Records MP3 audio into a per-user file and saves it as a voice entry. Start checks the audio
 * permission, builds a file path, starts the recorder and the chronometer, and swaps which button
 * is enabled. Stop reverses this, measures the elapsed time and stores the file name and length
 * through Dao. The presenter reaches the fragment through setPresenter, and onResume calls its
 * start.
 */
package com.fy.xqwk.main.recording;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.czt.mp3recorder.MP3Recorder;
import com.fy.xqwk.R;
import com.fy.xqwk.main.base.BaseFragment;
import com.fy.xqwk.main.constant.Constant;
import com.fy.xqwk.main.database.Dao;
import com.fy.xqwk.main.utils.FileUtils;
import com.fy.xqwk.main.utils.SoundMeter;
import com.fy.xqwk.main.utils.T;
import com.google.common.base.Preconditions;

import java.io.File;

/**
 * 录音模块
 */

public class RecordingFragment extends BaseFragment implements RecordingContract.View{
    /**
     * The three annotated fields are filled by RecordingFragment$$ViewBinder and are null outside
     * the bind–unbind window.
     */
    @Bind(R.id.btn_start)
    Button btnStart;
    @Bind(R.id.btn_stop)
    Button btnStop;
    private RecordingContract.Presenter mPresenter;
    @Bind(R.id.length)
    Chronometer length;
    private Handler mHandler = new Handler();
    private MP3Recorder mp3Recorder = new MP3Recorder();
    private SoundMeter mSensor;
    /**
     * Length of the last recording in milliseconds: written by endTime, read by insertData.
     */
    private long recordLength;
    /**
     * Delay in milliseconds between amplitude polls.
     */
    private static final int POLL_INTERVAL = 300;
    /**
     * Full path of the current recording, replaced on each start; insertData reduces it to a bare
     * name.
     */
    private String fileName;

    public RecordingFragment() {
        // The presenter's constructor calls setPresenter(this), so mPresenter is set before
        // onResume uses it.
        new RecordingPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recording_frg, container, false);
        // Views must be bound here, before onActivityCreated runs initAction and attaches
        // listeners to them.
        ButterKnife.bind(this, view);
        initView();
        setHasOptionsMenu(true);
        // The retained instance keeps the recorder, fileName and recordLength across configuration
        // changes.
        setRetainInstance(true);
        return view;
    }

    private void initView() {
        mSensor = new SoundMeter();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initAction();
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends any recording still running when the fragment goes away.
        mp3Recorder.stop();
    }

    /**
     * Creates a new instance of {@link RecordingFragment}.
     */
    public static RecordingFragment newInstance() {
        return new RecordingFragment();
    }

    private void initAction() {
        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If building the path or starting the recorder throws, only a toast appears and
                // the button states stay unchanged.
                if (checkPermission()) {
                    try {
                        fileName = FileUtils.getTalkFilePath(String.valueOf(user.getUserId()),Constant.VOICE_TYPE_MP3);
                        File recordfile = new File(fileName);
                        mp3Recorder.setRecordFile(recordfile);
                        mp3Recorder.start();
                        startTime();
                        recordState();
                    } catch (Exception e) {
                        e.printStackTrace();
                        T.showShort(getActivity(), "录音失败");
                    }
                } else {
                    T.showShort(getActivity(), "缺少录音权限");
                }
            }
        });

        btnStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order matters: the recorder stops first, endTime fixes recordLength, and
                // then insertData reads that value together with fileName.
                mp3Recorder.stop();
                endTime();
                notrecordState();
                insertData();
                T.showShort(getActivity(), "已保存至我的声音");
            }
        });
    }

    /**
     * Starts metering and schedules the first poll; the poll task then reposts itself every
     * POLL_INTERVAL until stop removes it.
     */
    private void start(String name) {
        mSensor.start(name);
        mHandler.postDelayed(mPollTask, POLL_INTERVAL);
    }

    private Runnable mSleepTask = new Runnable() {
        public void run() {
            stop();
        }
    };
    private Runnable mPollTask = new Runnable() {
        public void run() {
            mSensor.getAmplitude();
            mHandler.postDelayed(mPollTask, POLL_INTERVAL);

        }
    };

    private void stop() {
        // Both callbacks are removed before the sensor stops, so no poll runs against a stopped
        // meter.
        mHandler.removeCallbacks(mSleepTask);
        mHandler.removeCallbacks(mPollTask);
        mSensor.stop();
    }

    @Override
    public void setPresenter(@NonNull RecordingContract.Presenter presenter) {
        mPresenter = Preconditions.checkNotNull(presenter);

    }

    public void recordState() {
        btnStart.setEnabled(false);//开始按钮不能点击
        btnStop.setEnabled(true);//停止按钮可以点击
    }

    public void notrecordState() {
        btnStart.setEnabled(true);//开始按钮可以点击
        btnStop.setEnabled(false);//停止按钮不能点击
    }

    @Override
    public void showError(String errorCode, String errorMessage) {

    }

    public void startTime() {
        // Setting the base to now makes the display count from zero; a null format uses the
        // default time text.
        length.setBase(SystemClock.elapsedRealtime());//重置
        length.setFormat(null);
        length.start();
    }

    public void endTime() {
        length.stop();
        // Example: with a base of 10000 and a stop at 75000, recordLength is 65000 ms.
        recordLength = SystemClock.elapsedRealtime() - length.getBase();
    }

    public void insertData() {
        try {
            Dao dao = new Dao(getActivity());
            // Stores the name without its directory and extension, and the length as a millisecond
            // string; a failure is only logged.
            dao.insertVoice(getFileName(fileName), String.valueOf(recordLength));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the text between the last "/" and the last ".": "/a/12/abc.mp3" gives "abc". It
     * returns null when either character is absent.
     */
    public String getFileName(String pathandname) {
        int start = pathandname.lastIndexOf("/");
        int end = pathandname.lastIndexOf(".");
        if (start != -1 && end != -1) {
            return pathandname.substring(start + 1, end);
        } else {
            return null;
        }
    }

    // 检查录音权限
    public boolean checkPermission() {
        // Checks RECORD_AUDIO for the package name written here rather than for one read at run
        // time.
        return getActivity()
                .getPackageManager()
                .checkPermission(Manifest.permission.RECORD_AUDIO, "com.fy.xqwk") == PackageManager.PERMISSION_GRANTED;
    }
}
