/*
 * Builds the mine tab: a title bar whose menu icon opens the recording screen, and two child
 * fragments, a user header and an item list, placed into mine_header and mine_items. When the
 * user-edit screen returns, its name, memo and head image go straight into the header without a
 * reload.
 */
package com.fy.xqwk.main.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fy.xqwk.R;
import com.fy.xqwk.main.base.BaseFragment;
import com.fy.xqwk.main.constant.Constant;
import com.fy.xqwk.main.mine.header.MineFragment_Header;
import com.fy.xqwk.main.mine.items.MineFragment_Items;
import com.fy.xqwk.main.recording.RecordingActivity;
import com.fy.xqwk.main.utils.ActivityUtils;
import com.fy.xqwk.main.utils.IntentUtils;
import com.fy.xqwk.main.utils.L;

import java.util.Arrays;
import java.util.List;

/**
 * 我的: 头部(用户信息)和条目(设置、图标)
 */
public class MineFragment extends BaseFragment {

    /**
     * Kept in a field so onActivityResult can update the header. It is set in initFragment.
     */
    private MineFragment_Header header;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mine_frg, container, false);
        // A failure in either step is only logged, and the inflated view is returned regardless.
        try {
            initTitle(view);
            initFragment();
        } catch (Exception e) {
            L.e(TAG, e.toString());
        }
        return view;
    }

    public void initTitle(View v) throws Exception {
        TextView title = (TextView) v.findViewById(R.id.title);
        title.setText("我的");
        ImageView menuImg = (ImageView) v.findViewById(R.id.menu_img);
        menuImg.setImageResource(R.drawable.mine_record);
        menuImg.setVisibility(View.VISIBLE);
        menuImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This getActivity is the fragment's own host activity, not the static front
                // activity of BaseAppCompatActivity.
                IntentUtils.startActivity(getActivity(), RecordingActivity.class);
            }
        });
    }

    /**
     * 已在容器中的子Fragment沿用, 没有才新建
     */
    public void initFragment() throws Exception {
        // The child fragment manager restores these fragments after a re-creation, so existing
        // ones are reused instead of being made twice.
        header = (MineFragment_Header) getChildFragmentManager().findFragmentById(R.id.mine_header);
        MineFragment_Items items = (MineFragment_Items) getChildFragmentManager().findFragmentById(R.id.mine_items);
        if (header == null) {
            header = MineFragment_Header.newInstance();
        }
        if (items == null) {
            items = MineFragment_Items.newInstance();
        }
        // The two lists pair up by index: header goes into mine_header and items goes into
        // mine_items.
        List<Fragment> fragments = Arrays.<Fragment>asList(header, items);
        List<Integer> fragmentIds = Arrays.asList(R.id.mine_header, R.id.mine_items);
        ActivityUtils.addFragmentToActivity(getChildFragmentManager(), fragments, fragmentIds);
    }

    /**
     * 个人信息修改后直接显示在头部
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match. Results for other requests, or other outcomes of this one, are
        // ignored.
        if (requestCode == Constant.REQUESTCODE_FROM_MINE && resultCode == Constant.RESULTCODE_FROM_USER_EDIT) {
            // The edited values travel in the "useredit" bundle under the keys name, memo and
            // headimg.
            Bundle bundle = data.getBundleExtra("useredit");
            header.setResultData(bundle.getString("name"), bundle.getString("memo"), bundle.getString("headimg"));
        }
    }

    public static MineFragment newInstance() {
        return new MineFragment();
    }
}
