package com.fy.xqwk.main.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.fy.xqwk.R;
import com.fy.xqwk.main.bean.MsgUserInfo;
import com.fy.xqwk.main.utils.GSONUtils;
import com.fy.xqwk.main.utils.SPUtils;

/**
 * Base of the app's screens: keeps the signed-in user, registers with AppManager and sets up the
 * title bar (back_img, title).
 */
public class BaseAppCompatActivity extends AppCompatActivity {

    protected final String TAG = getClass().getSimpleName();
    protected Context mContext;
    /**
     * The signed-in user, reloaded from the stored "user" JSON by isLogin; null when logged out.
     */
    public static MsgUserInfo user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        AppManager.getAppManager().addActivity(this);
        isLogin();
    }

    @Override
    protected void onDestroy() {
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    /**
     * The activity in front.
     */
    public static Activity getActivity() {
        return AppManager.getAppManager().currentActivity();
    }

    public boolean isLogin() {
        return loadLogin(this);
    }

    /**
     * Reads the stored login flag and reloads user from the stored "user" JSON.
     */
    static boolean loadLogin(Context context) {
        user = GSONUtils.fromJson(SPUtils.get(context, "user", "").toString(), MsgUserInfo.class);
        return (Boolean) SPUtils.get(context, "is_login", false);
    }

    /**
     * The user stored at login.
     */
    public MsgUserInfo getLoginUser() {
        isLogin();
        return user;
    }

    public void initText(String title) {
        ((TextView) findViewById(R.id.title)).setText(title);
    }

    public void initBack() {
        View back = findViewById(R.id.back_img);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
