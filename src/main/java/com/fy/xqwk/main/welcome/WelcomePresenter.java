/*
 * Presenter for the welcome screen: construction rejects a null view, keeps it in mView and
 * registers itself through setPresenter; start does nothing.
 */
package com.fy.xqwk.main.welcome;

import android.support.annotation.NonNull;

import com.fy.xqwk.main.base.BasePresenter;
import com.google.common.base.Preconditions;

public class WelcomePresenter extends BasePresenter implements WelcomeContract.Presenter {

    @NonNull
    private final WelcomeContract.View mView;

    public WelcomePresenter(@NonNull WelcomeContract.View view) {
        mView = Preconditions.checkNotNull(view, "view be null!");
        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

}
