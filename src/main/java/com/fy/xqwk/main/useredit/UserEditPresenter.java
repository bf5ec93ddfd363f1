/*
 * Talks to the remote user service for the edit screen. Each method posts a form naming a service
 * interface and method, with every argument passed through GSONUtils.toJson, and allows 2000 ms to
 * connect. Each response is read as a raw string and parsed with GSONUtils. Its State field
 * decides whether the view is updated or showError is called. Network failures are only logged, so
 * the view is never told about them.
 */
package com.fy.xqwk.main.useredit;

import com.fy.xqwk.main.base.BasePresenter;
import com.fy.xqwk.main.base.Message;
import com.fy.xqwk.main.bean.Result_Boolean;
import com.fy.xqwk.main.bean.UserDto2;
import com.fy.xqwk.main.bean.UserEditDto;
import com.fy.xqwk.main.constant.Constant;
import com.fy.xqwk.main.utils.GSONUtils;
import com.fy.xqwk.main.utils.L;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public class UserEditPresenter extends BasePresenter implements UserEditContract.Presenter {
    private final UserEditContract.View view;
    private final String TAG = "UserEditPresenter";

    public UserEditPresenter(UserEditContract.View view) {
        this.view = view;
        // Creating the presenter is enough to connect both sides, because it registers itself with
        // the view here.
        this.view.setPresenter(this);
    }
    @Override
    public void start() {

    }

    @Override
    public void editUser(String verf, int userid, UserEditDto inMode) {
        try {
        OkHttpUtils
                .post()
                .url("http://api.example")
                .addParams("_Interface", "Weike.Api.IUserServer")
                .addParams("_Method", "EditUser")
                .addParams("verf", GSONUtils.toJson(verf))
                .addParams("userid", GSONUtils.toJson(userid))
                .addParams("inMode", GSONUtils.toJson(inMode))
                .build().connTimeOut(2000)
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
                            Result_Boolean result = GSONUtils.fromJson(response, Result_Boolean.class);
                            // On success the view shows a toast, then returns its result and
                            // closes. Any other state shows a toast and passes the server's custom
                            // code and message to showError. A body that fails to parse is only
                            // printed.
                            if (result.State == Constant.OKHTTP_RESULT_SUCCESS) {
                                view.showToast("成功");
                                view.setIntentData();
                            } else {
                                view.showToast("失败");
                                view.showError(result.CustomCode, result.CustomMessage);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }catch (Exception e){
        }
        }

    @Override
    public void getUserInfo(String verf, int userid, int TargetUserid) {
        try {
            OkHttpUtils
                    .post()
                    .url("http://api.example")
                    .addParams("_Interface", "Weike.Api.IUserServer")
                    .addParams("_Method", "GetUserInfo")
                    .addParams("verf", GSONUtils.toJson(verf))
                    .addParams("userid", GSONUtils.toJson(userid))
                    .addParams("TargetUserid", GSONUtils.toJson(TargetUserid))
                    .build().connTimeOut(2000)
                    .execute(new Callback<String>() {
                        @Override
                        public String parseNetworkResponse(Response response) throws Exception {
                            return response.body().string();
                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            com.orhanobut.logger.Logger.e(e, "something wrong");
                        }

                        @Override
                        public void onResponse(String response) {
                            try {
                                // The anonymous TypeToken subclass keeps the generic type
                                // Message<UserDto2> at runtime. Gson needs that type to build the
                                // nested body object.
                                TypeToken<Message<UserDto2>> token = new TypeToken<Message<UserDto2>>() {
                                };
                                Message<UserDto2> msg = GSONUtils.fromJson(response, token);
                                if (msg.getState() == Constant.OKHTTP_RESULT_SUCCESS) {
                                    view.setUserInfo(msg.getBody());
                                } else {
                                    view.showError(msg.getCustomCode(), msg.getCustomMessage());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

        }catch (Exception e){
            // Covers exceptions thrown while building or queuing the request. Errors that arrive
            // later through the callback are handled in onError instead.
            L.e(TAG,e.toString());
            e.printStackTrace();
        }

    }
}
