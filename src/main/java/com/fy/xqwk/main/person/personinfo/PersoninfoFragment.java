/*
 * Shows a target user's profile: avatar and nickname from the UserDto in the activity intent, plus
 * counts of sounds, albums, fans and follows loaded from the server, with a follow button. Data
 * loading happens in onResume, not onCreateView, and only when the inherited isLogin flag is set;
 * otherwise LoginActivity is opened. setViewData combines both sources, so the intent's dto must
 * already be read when the presenter's setUserInfo callback arrives.
 */
package com.fy.xqwk.main.person.personinfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fy.xqwk.R;
import com.fy.xqwk.main.base.BaseFragment;
import com.fy.xqwk.main.bean.UserDto;
import com.fy.xqwk.main.bean.UserDto2;
import com.fy.xqwk.main.login.LoginActivity;
import com.fy.xqwk.main.scheme.ExceptionHandle;
import com.fy.xqwk.main.utils.IntentUtils;
import com.fy.xqwk.main.utils.L;
import com.fy.xqwk.main.utils.T;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;

public class PersoninfoFragment extends BaseFragment implements PersoninfoContract.View {
    @Bind(R.id.userpic)
    ImageView userpic;
    @Bind(R.id.follow)
    Button follow;
    @Bind(R.id.username)
    TextView username;
    @Bind(R.id.course_num)
    TextView courseNum;
    @Bind(R.id.album_num)
    TextView albumNum;
    @Bind(R.id.fans_num)
    TextView fansNum;
    @Bind(R.id.follow_num)
    TextView followNum;
    private final String TAG = "PersoninfoFragment";
    private PersoninfoContract.Presenter mPresenter;
    /**
     * Target user from the intent; supplies the avatar URL, the nickname and the id sent with both
     * requests.
     */
    private UserDto dto;
    /**
     * Statistics returned by the presenter's user-info request.
     */
    private UserDto2 dto2;

    public PersoninfoFragment() {
    }

    public static PersoninfoFragment newInstance() {
        return new PersoninfoFragment();
    }

    @Override
    public void setPresenter(PersoninfoContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.personinfo_frag, container, false);
        ButterKnife.bind(this, view);
        // Only binds the views; requests wait until onResume so they run again each time the
        // screen returns, for example after logging in.
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // getIntentData must run first because initData and the click handler both read
        // dto.getUserId(). Any exception, such as a null dto, is only printed and leaves the
        // screen without data.
        if (isLogin) {
            try {
                getIntentData();
                initData();
                initAction();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("from", "PersoninfoFragment");
            // Not logged in: the login screen is opened with the extra from=PersoninfoFragment
            // instead of loading anything.
            IntentUtils.startActivity(getActivity(), LoginActivity.class, map);
        }
    }

    /**
     * 获取用户信息
     */
    private void initData() throws Exception {
        // Sends the signed-in user's verify value and id from the inherited user field, then the
        // target user's id.
        mPresenter.getUserInfo(user.getVerify(), user.getUserId(), dto.getUserId());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * 初始化事件
     */
    public void initAction() throws Exception {
        // Runs on every resume; setting the listener again replaces the previous one, so a tap
        // still triggers only one request.
        follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isLogin is checked again at tap time, because login state can change after the
                // listener is set.
                if (!isLogin) {
                    T.showShort(getActivity(), "请先登录");
                } else {
                    // Follows the target user, whose id is passed as the author id.
                    mPresenter.collect(user.getVerify(), user.getUserId(), dto.getUserId());
                }
            }
        });
    }

    @Override
    public void setUserInfo(UserDto2 dto2) {
        try {
            this.dto2 = dto2;
            // Exceptions are caught here because setViewData also depends on dto; if dto is null,
            // the error is logged and the views keep their old contents.
            setViewData();
        } catch (Exception e) {
            L.e(TAG, e.toString());
        }
    }

    @Override
    public void showToast(String text) {
        Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
    }

    /**
     * 获取传过来的intent数据并设置值
     */
    public void getIntentData() throws Exception {
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            dto = (UserDto) intent.getSerializableExtra("UserDto");
        }
    }

    /**
     * 设置界面数据，取自dto和dto2
     */
    public void setViewData() throws Exception {
        // Avatar and nickname come from the intent's dto; the four counts come from dto2 and are
        // formatted into their string resources.
        ImageLoader.getInstance().displayImage(dto.getHeadImgUrl(), userpic);
        username.setText(dto.getNickName());
        courseNum.setText(getString(R.string.voice_number, dto2.getSoundNum()));
        albumNum.setText(getString(R.string.album_number, dto2.getAlbumNum()));
        fansNum.setText(getString(R.string.fan_number, dto2.getFansNum()));
        followNum.setText(getString(R.string.follow_number, dto2.getFollowNum()));
    }

    @Override
    public void showError(String errorCode, String errorMessage) {
        // Both presenter requests report errors through this method, and it passes them to
        // ExceptionHandle.
        ExceptionHandle.handleError(getActivity(), errorCode, errorMessage);
    }
}
