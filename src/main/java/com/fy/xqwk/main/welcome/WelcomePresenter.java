package com.fy.xqwk.main.welcome;

import android.support.annotation.NonNull;

import com.fy.xqwk.main.base.BasePresenter;
import com.google.common.base.Preconditions;

public class WelcomePresenter extends BasePresenter implements WelcomeContract.Presenter {

    @NonNull
    private final WelcomeContract.View mLoginView;

    public WelcomePresenter(@NonNull WelcomeContract.View loginView) {
        mLoginView = Preconditions.checkNotNull(loginView, "loginView be null!");
        mLoginView.setPresenter(this);
    }

    @Override
    public void start() {

    }

}
