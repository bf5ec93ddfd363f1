/*
 * Loads a user's profile for the header of the mine page. getUserInfo posts one form request that
 * names the server interface and method. It decodes the reply as a Message wrapping a UserDto2,
 * then either hands the body to the view or passes the reply's custom code and message to
 * showError. The presenter and its view are linked both ways in the constructor, and no state
 * beyond the view is kept. Network failures and decoding errors are only logged.
 */
package com.fy.xqwk.main.mine.header;

import com.fy.xqwk.main.base.BasePresenter;
import com.fy.xqwk.main.base.Message;
import com.fy.xqwk.main.bean.UserDto2;
import com.fy.xqwk.main.constant.Constant;
import com.fy.xqwk.main.utils.GSONUtils;
import com.fy.xqwk.main.utils.L;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 我的界面头部的P层
 */
public class MinePresenter_Header extends BasePresenter implements MineContract_Header.Presenter {

    private final MineContract_Header.View view;

    public MinePresenter_Header(MineContract_Header.View view) {
        this.view = view;
        // The view receives its presenter while this constructor runs, so the view must already
        // accept setPresenter at that point.
        this.view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    /**
     * 获取用户信息
     */
    @Override
    public void getUserInfo(String verify, int userid, int myUserId) {
        try {
            OkHttpUtils.post()
                    .url("http://api.service.example")
                    .addParams("_Interface", "Weike.Api.IUserServer")
                    .addParams("_Method", "GetUserInfo")
                    .addParams("verf", GSONUtils.toJson(verify))
                    .addParams("userid", GSONUtils.toJson(myUserId))
                    .addParams("TargetUserid", GSONUtils.toJson(userid))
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
                                TypeToken<Message<UserDto2>> token = new TypeToken<Message<UserDto2>>() {
                                };
                                Message<UserDto2> msg = GSONUtils.fromJson(response, token);
                                // Any state other than the success constant counts as an error. A
                                // reply that decodes to null throws here and lands in the catch
                                // below.
                                if (msg.getState() == Constant.OKHTTP_RESULT_SUCCESS) {
                                    view.setUserInfo(msg.getBody());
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

    @Override
    public List<String> getBanners() {
        return new ArrayList<>();
    }
}
