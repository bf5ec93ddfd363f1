/*
 * Presenter for the my-voice screen that only registers itself with its view when constructed;
 * start does nothing.
 */
package com.fy.xqwk.main.myvoice;

import android.support.annotation.NonNull;

import com.fy.xqwk.main.base.BasePresenter;
import com.google.common.base.Preconditions;

public class MyVoicePresenter extends BasePresenter implements MyVoiceContract.Presenter {

    private final MyVoiceContract.View mView;

    public MyVoicePresenter(@NonNull MyVoiceContract.View view) {
        // A null view fails here with the given message before any registration.
        mView = Preconditions.checkNotNull(view, "view be null!");
        mView.setPresenter(this);
    }
    @Override
    public void start() {
    }
}
