package com.fy.xqwk.main.base;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.fy.xqwk.main.bean.MsgUserInfo;

/**
 * Base of the app's fragments: isLogin and user are reloaded from storage when the fragment is
 * attached and on every resume, so a login or logout shows at once.
 */
public class BaseFragment extends Fragment {

    protected final String TAG = getClass().getSimpleName();
    protected boolean isLogin;
    protected MsgUserInfo user;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        loadUser(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadUser(getActivity());
    }

    private void loadUser(Context context) {
        isLogin = BaseAppCompatActivity.loadLogin(context);
        user = BaseAppCompatActivity.user;
    }
}
