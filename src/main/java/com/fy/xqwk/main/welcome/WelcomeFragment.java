/*
 * The welcome screen's view side: it inflates welcome_frg, keeps the presenter it is given and
 * hands server errors to ExceptionHandle with its activity.
 */
package com.fy.xqwk.main.welcome;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fy.xqwk.R;
import com.fy.xqwk.main.base.BaseFragment;
import com.fy.xqwk.main.scheme.ExceptionHandle;

/**
 * 欢迎页
 */
public class WelcomeFragment extends BaseFragment implements WelcomeContract.View {

    private WelcomeContract.Presenter mPresenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(R.layout.welcome_frg, container, false);
    }

    public static WelcomeFragment newInstance() {
        return new WelcomeFragment();
    }

    @Override
    public void setPresenter(WelcomeContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showError(String errorCode, String errorMessage) {
        // getActivity is null when the fragment is not attached.
        ExceptionHandle.handleError(getActivity(), errorCode, errorMessage);
    }
}
