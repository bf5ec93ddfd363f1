/*
 * Presenter for the recording screen: its constructor rejects a null view, stores it and registers
 * itself with setPresenter, and start does nothing.
 */
package com.fy.xqwk.main.recording;

import android.support.annotation.NonNull;

import com.fy.xqwk.main.base.BasePresenter;
import com.google.common.base.Preconditions;

public class RecordingPresenter extends BasePresenter implements
        RecordingContract.Presenter {

    private final RecordingContract.View mView;

    public RecordingPresenter(@NonNull RecordingContract.View view) {
        mView = Preconditions.checkNotNull(view, "view be null!");
        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }
}
