/*
 * Drives phone login and sign-up against the user server. checkRegister asks whether the phone
 * number from the view is registered, then opens either the password dialog or the set-password
 * dialog. register and login both go through commit, which sends the phone and password and hands
 * the successful reply to afterCommit. Every failure state goes to showError, while network and
 * parse errors are only logged. The phone is read from the view again on each call.
 */
package com.fy.xqwk.main.login;

import com.fy.xqwk.main.base.BasePresenter;
import com.fy.xqwk.main.base.Message;
import com.fy.xqwk.main.bean.MsgUserInfo;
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
 * 登录P层: 账号由View.getUserName给出
 */
public class LoginPresenter extends BasePresenter implements LoginContract.Presenter {

    private final LoginContract.View view;

    public LoginPresenter(LoginContract.View view) {
        this.view = view;
        // Binds to the view immediately, so the view must be ready first.
        this.view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    /**
     * 检查账号是否已注册: 已注册输入密码, 未注册设置密码
     */
    @Override
    public void checkRegister() {
        try {
            // The phone comes from view.getUserName at call time and is JSON-encoded like every
            // parameter.
            OkHttpUtils.post()
                    .url("http://api.example")
                    .addParams("_Interface", "Weike.Api.IUserServer")
                    .addParams("_Method", "CheckRegister")
                    .addParams("Phone", GSONUtils.toJson(view.getUserName()))
                    .build()
                    .execute(new Callback<String>() {
                        @Override
                        public String parseNetworkResponse(Response response) throws Exception {
                            return response.body().string();
                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            // A network failure is only logged, so no dialog opens and the view is
                            // not told.
                            Logger.e(e, "something happend");
                        }

                        @Override
                        public void onResponse(String response) {
                            try {
                                // The TypeToken types Body as a Boolean, which tells whether the
                                // phone is registered.
                                TypeToken<Message<Boolean>> token = new TypeToken<Message<Boolean>>() {
                                };
                                Message<Boolean> msg = GSONUtils.fromJson(response, token);
                                // State is checked first, so a failed reply never reaches the
                                // Boolean test.
                                if (msg.getState() != Constant.OKHTTP_RESULT_SUCCESS) {
                                    view.showError(msg.getCustomCode(), msg.getCustomMessage());
                                } else if (msg.getBody()) {
                                    view.showLoginDialog();
                                } else {
                                    // A false Body means the phone is new, so the user sets a
                                    // password.
                                    view.showRegisterDialog();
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
    public void register(String password) {
        // Register and login differ only in the _Method value. Both send the same phone and
        // password fields.
        commit("Register", password);
    }

    @Override
    public void login(String password) {
        commit("Login", password);
    }

    /**
     * 注册或登录, 成功后交给View.afterCommit
     */
    private void commit(String method, String password) {
        // The password is JSON-encoded like the phone, and both are sent as form fields.
        try {
            OkHttpUtils.post()
                    .url("http://api.example")
                    .addParams("_Interface", "Weike.Api.IUserServer")
                    .addParams("_Method", method)
                    .addParams("Phone", GSONUtils.toJson(view.getUserName()))
                    .addParams("Password", GSONUtils.toJson(password))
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
                                TypeToken<Message<MsgUserInfo>> token = new TypeToken<Message<MsgUserInfo>>() {
                                };
                                Message<MsgUserInfo> msg = GSONUtils.fromJson(response, token);
                                if (msg.getState() == Constant.OKHTTP_RESULT_SUCCESS) {
                                    // afterCommit receives the whole Message, so the view reads
                                    // the MsgUserInfo from its Body.
                                    view.afterCommit(msg);
                                } else {
                                    view.showError(msg.getCustomCode(), msg.getCustomMessage());
                                }
                            } catch (Exception e) {
                                L.e(TAG, e.toString());
                            }
                        }
                    });
        } catch (Exception e) {
            // Catches only errors raised while building or sending the request. Errors in the
            // reply are handled in the callback.
            L.e(TAG, e.toString());
        }
    }
}
