/*
 * Fetches the icon list that the server configures for the mine page. getIcons posts the interface
 * and method names with the caller's verf and userid, then decodes the reply as a Message wrapping
 * an IconDto array. The view gets either the icons or the reply's error code and message. The view
 * and presenter are linked both ways in the constructor, and failures are only logged.
 */
package com.fy.xqwk.main.mine.items;

import com.fy.xqwk.main.base.BasePresenter;
import com.fy.xqwk.main.base.Message;
import com.fy.xqwk.main.bean.IconDto;
import com.fy.xqwk.main.constant.Constant;
import com.fy.xqwk.main.utils.GSONUtils;
import com.fy.xqwk.main.utils.L;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 我的界面图标列表的P层
 */
public class MinePresenter_Items extends BasePresenter implements MineContract_Items.Presenter {

    private final MineContract_Items.View view;

    public MinePresenter_Items(MineContract_Items.View view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public List<String> getBanners() {
        // Each call returns a new empty list.
        return new ArrayList<>();
    }

    /**
     * 获取服务器配置的图标
     */
    @Override
    public void getIcons(String verf, int userid) {
        try {
            OkHttpUtils.post()
                    .url("http://api.example")
                    .addParams("_Interface", "Weike.Api.IUserServer")
                    .addParams("_Method", "GetIcons")
                    .addParams("verf", GSONUtils.toJson(verf))
                    .addParams("userid", GSONUtils.toJson(userid))
                    .build()
                    .execute(new Callback<String>() {
                        @Override
                        public String parseNetworkResponse(Response response) throws Exception {
                            return response.body().string();
                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            Logger.e(e, "something happend");
                        }

                        @Override
                        public void onResponse(String response) {
                            try {
                                TypeToken<Message<IconDto[]>> token = new TypeToken<Message<IconDto[]>>() {
                                };
                                Message<IconDto[]> msg = GSONUtils.fromJson(response, token);
                                if (msg.getState() == Constant.OKHTTP_RESULT_SUCCESS) {
                                    // The array is copied into an ArrayList because Arrays.asList
                                    // alone gives a fixed-size list. A null body makes
                                    // Arrays.asList throw, which the catch below logs. For three
                                    // icons, the view gets a growable list of those three in
                                    // server order.
                                    view.setGetIconsResult(new ArrayList<>(Arrays.asList(msg.getBody())));
                                } else {
                                    view.showError(msg.getCustomCode(), msg.getCustomMessage());
                                }
                            } catch (Exception e) {
                                L.e(TAG, e.toString());
                            }
                        }
                    });
        } catch (Exception e) {
            L.e(TAG, e.toString());
        }
    }
}
