/*
 * Hosts the my-voice screen: sets the layout, title and back button, then reuses the fragment
 * already in contentFrame or adds a new one. It then attaches a fresh MyVoicePresenter to that
 * fragment.
 */
package com.fy.xqwk.main.myvoice;

import android.os.Bundle;

import com.fy.xqwk.R;
import com.fy.xqwk.main.base.BaseAppCompatActivity;
import com.fy.xqwk.main.utils.ActivityUtils;

/**
 * 我的声音
 */
public class MyVoiceActivity extends BaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myvoice_act);
        initText("我的声音");
        initBack();
        MyVoiceFragment myVoiceFragment = (MyVoiceFragment) getSupportFragmentManager()
                .findFragmentById(R.id.contentFrame);
        // A fragment is already present when the activity is recreated, because the fragment
        // manager restores it; adding another would stack two.
        if (myVoiceFragment == null) {
            // Create the fragment
            myVoiceFragment = MyVoiceFragment.newInstance();
            ActivityUtils.addFragmentToActivity(
                    getSupportFragmentManager(), myVoiceFragment, R.id.contentFrame);
        }
        // Create the presenter
        new MyVoicePresenter(myVoiceFragment);
    }
    @Override
    protected void onResume() {
        super.onResume();
    }


}
