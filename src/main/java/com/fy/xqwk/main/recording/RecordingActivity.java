/*
 * Sets up the recording screen: it reads the user id from the base class, makes sure that user's
 * external data directory exists, and attaches the recording fragment. The fragment is reused if
 * one is already present and is then handed a fresh presenter. If storage is not ready, a dialog
 * offers only an exit from the app.
 */
package com.fy.xqwk.main.recording;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.fy.xqwk.R;
import com.fy.xqwk.main.base.AppManager;
import com.fy.xqwk.main.base.BaseAppCompatActivity;
import com.fy.xqwk.main.utils.ActivityUtils;
import com.fy.xqwk.main.utils.ExternalDataManager;

/**
 * 录音界面
 */
public class RecordingActivity extends BaseAppCompatActivity {
    private int userid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recording_act);
        initBack();
        initText("录音");
        // Must run before createDir, which reads userid.
        getUseid();
        createDir();

        RecordingFragment recordingFragment = (RecordingFragment) getSupportFragmentManager()
                .findFragmentById(R.id.contentFrame);
        // After a configuration change the fragment manager may already hold the fragment, so it
        // is only added when none is found.
        if (recordingFragment == null) {
            recordingFragment = RecordingFragment.newInstance();
            ActivityUtils.addFragmentToActivity(
                    getSupportFragmentManager(), recordingFragment, R.id.contentFrame);
        }
        // 声明MVP模式的Presenter
        new RecordingPresenter(recordingFragment);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void getUseid() {
        userid = user.getUserId();
    }

    public void createDir(){
        // When the directory check returns false, the dialog's only button ends the app through
        // AppManager.
        if (!ExternalDataManager.ExternalDataPath(userid)){
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setMessage("内存设备未准备好，无法运行");
            builder.setNegativeButton("知道了", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    AppManager.getAppManager().AppExit(mContext);
                }
            });
            builder.create().show();
        }
    }

}
