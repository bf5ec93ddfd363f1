package com.fy.xqwk.main.utils;

import android.media.MediaRecorder;

import java.io.IOException;

/**
 * Records from the microphone to a file to read the sound level.
 */
public class SoundMeter {

    private static final String TAG = "SoundMeter";
    private MediaRecorder mRecorder;

    /**
     * Starts recording into the file name.
     */
    public void start(String name) {
        mRecorder = new MediaRecorder();
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        mRecorder.setOutputFile(name);
        try {
            mRecorder.prepare();
            mRecorder.start();
        } catch (IOException e) {
            L.e(TAG, e.toString());
        }
    }

    public void stop() {
        if (mRecorder != null) {
            mRecorder.stop();
            mRecorder.release();
            mRecorder = null;
        }
    }

    /**
     * The highest amplitude since the last call, 0 when not recording.
     */
    public double getAmplitude() {
        return mRecorder == null ? 0 : mRecorder.getMaxAmplitude();
    }
}
