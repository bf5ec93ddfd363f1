package com.fy.xqwk.main.recording;

import android.support.annotation.NonNull;

import com.fy.xqwk.main.base.BasePresenter;
import com.google.common.base.Preconditions;

public class RecordingPresenter extends BasePresenter implements
        RecordingContract.Presenter {

    private final RecordingContract.View mLoginView;

    public RecordingPresenter(@NonNull RecordingContract.View loginView) {
        mLoginView = Preconditions.checkNotNull(loginView, "loginView be null!");
        mLoginView.setPresenter(this);
    }

    @Override
    public void start() {

    }
}
