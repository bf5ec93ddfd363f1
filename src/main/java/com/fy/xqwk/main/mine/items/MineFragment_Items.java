/*
 * Shows the "mine" menu: four fixed rows that open album setup, user editing, the user agreement
 * page, or log out, plus a vertical list of icons fetched through the presenter. Views are bound
 * in onCreateView. onActivityCreated then creates the presenter, wires the row clicks, builds the
 * adapter, attaches it to the list, reads the logged-in user and requests icons with that user's
 * verify value and id. The presenter answers through setGetIconsResult, which replaces the
 * adapter's contents. Each icon's click either sends an app-scheme VIEW intent or opens
 * HtmlActivity for an http link.
 */
package com.fy.xqwk.main.mine.items;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fy.xqwk.R;
import com.fy.xqwk.main.MainActivity;
import com.fy.xqwk.main.album.albumlistset.AlbumListSetActivity;
import com.fy.xqwk.main.base.BaseAppCompatActivity;
import com.fy.xqwk.main.base.BaseFragment;
import com.fy.xqwk.main.bean.IconDto;
import com.fy.xqwk.main.components.HorizontalItem;
import com.fy.xqwk.main.constant.Constant;
import com.fy.xqwk.main.html.HtmlActivity;
import com.fy.xqwk.main.login.LoginFragment;
import com.fy.xqwk.main.scheme.Constants;
import com.fy.xqwk.main.scheme.ExceptionHandle;
import com.fy.xqwk.main.useredit.UserEditActivity;
import com.fy.xqwk.main.utils.IntentUtils;
import com.fy.xqwk.main.utils.L;
import com.fy.xqwk.main.utils.SPUtils;
import com.google.common.base.Preconditions;
import com.pacific.adapter.RecyclerAdapter;
import com.pacific.adapter.RecyclerAdapterHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的fragment
 */
public class MineFragment_Items extends BaseFragment implements MineContract_Items.View {

    @Bind(R.id.item_albunsetup)
    HorizontalItem itemAlbunsetup;
    @Bind(R.id.item_edituser)
    HorizontalItem itemEdituser;
    @Bind(R.id.item_xieyi)
    HorizontalItem itemXieyi;
    @Bind(R.id.item_exit)
    HorizontalItem itemExit;
    @Bind(R.id.iconlist)
    RecyclerView iconlist;

    /**
     * Filled by getUserId from the static logged-in user; stays 0 and null until then.
     */
    private int userid;
    private String verf;
    private MineContract_Items.Presenter mPresenter;
    /**
     * Starts empty; setGetIconsResult replaces it with the presenter's list, which may be null.
     */
    private List<IconDto> icondtos = new ArrayList<>();
    /**
     * Built in initAdapter, which must run before initView so the list is given a non-null
     * adapter.
     */
    private RecyclerAdapter<IconDto> adapter;

    /**
     * Constructs a MinePresenter_Items with this view but keeps no reference; mPresenter is
     * assigned later in onActivityCreated.
     */
    public MineFragment_Items() {
        new MinePresenter_Items(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mine_frg_items, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: initAdapter must come before initView, and getUserId must come before
        // getIcons so verf and userid are filled. Any exception, such as one from a missing user,
        // is logged and skips every later step, including the icon request.
        try {
            mPresenter = new MinePresenter_Items(this);
            initAction();
            initAdapter();
            initView();
            getUserId();
            mPresenter.getIcons(verf,userid);
        } catch (Exception e) {
            L.e(TAG, e.toString());
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // mPresenter is assigned at the start of onActivityCreated, which runs before onResume in
        // the fragment lifecycle.
        mPresenter.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    public static MineFragment_Items newInstance() {
        return new MineFragment_Items();
    }

    /**
     * Handlers capture getActivity() at click time, so they act on whatever activity hosts the
     * fragment then.
     */
    private void initAction() {
        itemAlbunsetup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentUtils.startActivity(getActivity(), AlbumListSetActivity.class);

            }
        });
        itemEdituser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent nextIntent = new Intent(getActivity(), UserEditActivity.class);
                // Started through the parent fragment with REQUESTCODE_FROM_MINE, so the result
                // goes to the parent's onActivityResult. This assumes the fragment is nested,
                // because getParentFragment() is null otherwise.
                getParentFragment().startActivityForResult(nextIntent, Constant.REQUESTCODE_FROM_MINE);
            }
        });
        itemXieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("url", "http://app.example/Copyright/zhuceweike.html");
                map.put("title", "用户协议");
                IntentUtils.startActivity(getActivity(), HtmlActivity.class, map);
            }
        });
        itemExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logout clears the stored login flag and the stored user, then swaps in the login
                // screen. The cast requires the host activity to be MainActivity.
                SPUtils.put(getActivity().getApplicationContext(), "is_login", false);
                SPUtils.remove(getActivity(), "user");
                MainActivity activity = (MainActivity) getActivity();
                activity.replaceFragment(LoginFragment.newInstance());
            }
        });
    }


    @Override
    public void showError(String errorCode, String errorMessage) {
        ExceptionHandle.handleError(getActivity(), errorCode, errorMessage);
    }


    public void initView() {
        // Vertical, non-reversed list.
        iconlist.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        iconlist.setAdapter(adapter);
    }

    public void initAdapter() {
        // Uses the single mineicon_item layout. convert fills each row's HorizontalItem with the
        // icon image and name, and attaches a click handler that captures that row's item.
        adapter = new RecyclerAdapter<IconDto>(getActivity(), new int[]{R.layout.mineicon_item}) {
            @Override
            protected void convert(RecyclerAdapterHelper helper, final IconDto item) {
                HorizontalItem hitem = (HorizontalItem) helper.getItemView().findViewById(R.id.item);
                hitem.setImageurl(item.getIconUrl());
                hitem.setText(item.getName());
                hitem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Icons whose link is the empty string do nothing on click.
                        if (!item.getLinkUrl().equals("")) {
                            Uri uri = Uri.parse(item.getLinkUrl());
                            Intent intent = new Intent();

                            // Links with the app's own scheme go out as ACTION_VIEW so the
                            // activity registered for that scheme handles them. http links open in
                            // HtmlActivity with the icon name as title. Links with any other scheme
                            // do nothing.
                            if (Constants.SCHEME_CODE.equals(uri.getScheme())) {  //判断是否是自定义跳转协议
                                intent.setAction(Intent.ACTION_VIEW);
                                intent.setData(uri);
                            } else if (Constants.HTTP_CODE.equals(uri.getScheme())) {
                                intent.setClass(getActivity(), HtmlActivity.class);
                                intent.putExtra("title", item.getName());
                                intent.putExtra("url", item.getLinkUrl());
                            } else {
                                return;
                            }

                            startActivity(intent);
                        }
                    }
                });
            }
        };
    }


    @Override
    public void setGetIconsResult(List<IconDto> result) {
        // Stores the presenter's list as it is. A null result leaves the adapter showing its
        // previous items.
        icondtos = result;
        if (icondtos != null) {
            adapter.replaceAll(icondtos);
        }
    }


    @Override
    public void setPresenter(MineContract_Items.Presenter presenter) {
        // Guava's checkNotNull throws NullPointerException on a null presenter.
        mPresenter = Preconditions.checkNotNull(presenter);
    }


    /**
     * Copies the id and verify value from the static logged-in user in BaseAppCompatActivity. If
     * that field is null, the access throws and onActivityCreated skips the icon request.
     */
    public void getUserId() throws Exception {
        userid = BaseAppCompatActivity.user.getUserId();
        verf = BaseAppCompatActivity.user.getVerify();

    }


}
