/*
 * Sends the two person-info requests, loading a target user's statistics and following that user,
 * and sends each result back to the view. Both requests are asynchronous form POSTs to the same
 * user service. They carry the caller's verify value and user id, and each value goes through
 * GSONUtils.toJson before it is added. GetUserInfo parses a Message<UserDto2> and calls
 * setUserInfo. Collect parses a Result_Boolean and answers with a toast and, on failure,
 * showError.
 */
package com.fy.xqwk.main.person.personinfo;

import com.fy.xqwk.main.base.BasePresenter;
import com.fy.xqwk.main.base.Message;
import com.fy.xqwk.main.bean.Result_Boolean;
import com.fy.xqwk.main.bean.UserDto2;
import com.fy.xqwk.main.constant.Constant;
import com.fy.xqwk.main.utils.GSONUtils;
import com.fy.xqwk.main.utils.L;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * @ Description:Personinfo的P层
 */
public class PersoninfoPresenter extends BasePresenter implements PersoninfoContract.Presenter {
    private PersoninfoContract.View view;
    private final String TAG = "PersoninfoPresenter";

    public PersoninfoPresenter(PersoninfoContract.View view) {
        this.view = view;
        // Registering here gives the fragment its presenter as soon as this object is built,
        // before onResume uses it.
        this.view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    /**
     * 获取用户信息
     */
    @Override
    public void getUserInfo(String verf, int userid, int targetid) {
        try {
            // TargetUserid names the profile being viewed, while userid is the caller.
            OkHttpUtils.post()
                    .url("http://api.service.example")
                    .addParams("_Interface", "Weike.Api.IUserServer")
                    .addParams("_Method", "GetUserInfo")
                    .addParams("verf", GSONUtils.toJson(verf))
                    .addParams("userid", GSONUtils.toJson(userid))
                    .addParams("TargetUserid", GSONUtils.toJson(targetid))
                    .build()
                    .execute(new Callback<String>() {
                        @Override
                        public String parseNetworkResponse(Response response) throws Exception {
                            return response.body().string();
                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            Logger.e(e, "something happend");
                            // Network failures carry no server code, so the code is null and the
                            // message is a fixed network-error text.
                            view.showError(null, "网络错误");
                        }

                        @Override
                        public void onResponse(String response) {
                            try {
                                // The anonymous TypeToken subclass keeps the generic type
                                // Message<UserDto2> at runtime for the parser.
                                TypeToken<Message<UserDto2>> token = new TypeToken<Message<UserDto2>>() {
                                };
                                Message<UserDto2> msg = GSONUtils.fromJson(response, token);
                                if (msg.getState() == Constant.OKHTTP_RESULT_SUCCESS) {
                                    // The body is passed on as parsed; setUserInfo catches
                                    // anything that fails while filling the views.
                                    view.setUserInfo(msg.getBody());
                                } else {
                                    view.showError(msg.getCustomCode(), msg.getCustomMessage());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Unlike the album presenter, a response that cannot be parsed is
                                // shown to the user as a data error instead of only being logged.
                                view.showError(null, "数据错误");
                            }
                        }
                    });
        } catch (Exception e) {
            L.e(TAG, e.toString());
            e.printStackTrace();
        }
    }

    /**
     * 收藏主播
     */
    @Override
    public void collect(String verf, int userid, int id) {
        try {
            // The target is sent as AuthorId, so following a user uses the same field name as the
            // album request.
            OkHttpUtils.post()
                    .url("http://api.service.example")
                    .addParams("_Interface", "Weike.Api.IUserServer")
                    .addParams("_Method", "Collect")
                    .addParams("verf", GSONUtils.toJson(verf))
                    .addParams("userid", GSONUtils.toJson(userid))
                    .addParams("AuthorId", GSONUtils.toJson(id))
                    .build()
                    .execute(new Callback<String>() {
                        @Override
                        public String parseNetworkResponse(Response response) throws Exception {
                            return response.body().string();
                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            // This path only reports the error to the view and does not log it.
                            view.showError(null, "网络错误");
                        }

                        @Override
                        public void onResponse(String response) {
                            try {
                                // Parsed into a plain class whose public State, CustomCode and
                                // CustomMessage fields are read directly, with no TypeToken
                                // needed.
                                Result_Boolean result = GSONUtils.fromJson(response, Result_Boolean.class);
                                if (result.State == Constant.OKHTTP_RESULT_SUCCESS) {
                                    view.showToast("成功");
                                } else {
                                    // On failure the user sees a short failure toast and then the
                                    // server's own error through showError.
                                    view.showToast("失败");
                                    view.showError(result.CustomCode, result.CustomMessage);
                                }
                            } catch (Exception e) {
                                // Parse failures here are only logged, so the view shows neither a
                                // toast nor an error.
                                L.e(TAG, e.toString());
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
