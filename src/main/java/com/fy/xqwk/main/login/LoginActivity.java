/*
 * Hosts the login fragment in contentFrame.
 */
package com.fy.xqwk.main.login;

import android.os.Bundle;

import com.fy.xqwk.R;
import com.fy.xqwk.main.base.BaseAppCompatActivity;
import com.fy.xqwk.main.utils.ActivityUtils;

/**
 * 登录界面: 承载LoginFragment, intent的参数交给fragment
 */
public class LoginActivity extends BaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_act);
        LoginFragment loginFragment = (LoginFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        // After a re-creation the fragment manager restores the old fragment into contentFrame, so
        // a new one is added only on the first create.
        if (loginFragment == null) {
            loginFragment = LoginFragment.newInstance();
            // The caller's extras become the fragment's arguments.
            loginFragment.setArguments(getIntent().getExtras());
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), loginFragment, R.id.contentFrame);
        }
    }
}
