/*
 * A presenter that makes two form POST calls through OkHttpUtils to the same endpoint, naming the
 * server interface and method in the _Interface and _Method parameters. collectedAuthor fetches a
 * Message wrapping a UserDto array and hands it to showUserDto. collectcancel posts a Collect call
 * and, on success, tells the view to show a toast and remove that author. Network failures and
 * non-success states both reach view.showError, while parse errors are only logged.
 */
package com.fy.xqwk.main.collectedauthor;

import com.fy.xqwk.main.base.BasePresenter;
import com.fy.xqwk.main.base.Message;
import com.fy.xqwk.main.bean.Result_Boolean;
import com.fy.xqwk.main.bean.UserDto;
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

public class CollectedAuthorPresenter extends BasePresenter implements CollectedAuthorContract.Presenter {

    private CollectedAuthorContract.View view;

    public CollectedAuthorPresenter(CollectedAuthorContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void collectedAuthor(String verf, int userid) {
        try {
            // Each argument is passed through GSONUtils.toJson, and the returned string is sent as
            // the form value.
            OkHttpUtils.post()
                    .url("http://api.example")
                    .addParams("_Interface", "Weike.Api.IUserServer")
                    .addParams("_Method", "CollectedAuthor")
                    .addParams("verf", GSONUtils.toJson(verf))
                    .addParams("userid", GSONUtils.toJson(userid))
                    .build()
                    .execute(new Callback<String>() {
                        @Override
                        public String parseNetworkResponse(Response response) throws Exception {
                            // Returns the raw body text, which becomes the argument to onResponse.
                            return response.body().string();
                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            Logger.e(e,"something wrong");
                            // Passes a null code because a transport failure carries no server
                            // code.
                            view.showError(null, "网络错误");
                        }

                        @Override
                        public void onResponse(String response) {
                            try {
                                // The anonymous TypeToken subclass keeps the generic type
                                // Message<UserDto[]> at runtime, so Gson can build the nested
                                // array.
                                TypeToken<Message<UserDto[]>> token = new TypeToken<Message<UserDto[]>>() {
                                };
                                Message<UserDto[]> msg = GSONUtils.fromJson(response, token);
                                // Only the success constant shows the list; any other state
                                // forwards the server's custom code and message.
                                if (msg.getState() == Constant.OKHTTP_RESULT_SUCCESS) {
                                    UserDto[] dtos = msg.getBody();
                                    // The array is copied into an ArrayList because Arrays.asList
                                    // returns a fixed-size list, and the view's removeDto later
                                    // calls remove on it. A null body makes Arrays.asList throw,
                                    // and the catch below logs that.
                                    List<UserDto> list = new ArrayList<UserDto>(Arrays.asList(dtos));
                                    view.showUserDto(list);

                                } else {
                                    view.showError(msg.getCustomCode(), msg.getCustomMessage());
                                }
                            } catch (Exception e) {
                                L.e(TAG, e.toString());
                            }
                        }
                    });

        } catch (Exception e) {
            // Catches failures while building the request; the callback handles everything after
            // execute.
            e.printStackTrace();

        }
    }

    @Override
    public void collectcancel(String verf, int userid, int authorId, boolean IsCollect) {
        try {
            OkHttpUtils.post()
                    .url("http://api.example")
                    .addParams("_Interface", "Weike.Api.IUserServer")
                    .addParams("_Method", "Collect")
                    .addParams("verf", GSONUtils.toJson(verf))
                    .addParams("userid", GSONUtils.toJson(userid))
                    .addParams("AuthorId", GSONUtils.toJson(authorId))
                    .addParams("IsCollect", GSONUtils.toJson(IsCollect))
                    .build()
                    .execute(new Callback<String>() {
                        @Override
                        public String parseNetworkResponse(Response response) throws Exception {
                            return response.body().string();
                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            Logger.e(e,"something happend");
                            view.showError(null, "网络错误");
                        }

                        @Override
                        public void onResponse(String response) {
                            try {
                                // The reply is read as a Result_Boolean, whose State, CustomCode
                                // and CustomMessage fields are read directly.
                                Result_Boolean result = GSONUtils.fromJson(response, Result_Boolean.class);
                                if (result.State == Constant.OKHTTP_RESULT_SUCCESS) {
                                    view.showToast("成功");
                                    // authorId is the parameter captured by this callback, so the
                                    // removed row is the one whose cancel button was tapped.
                                    view.removeDto(authorId);
                                } else {
                                    view.showToast("失败");
                                    // On failure the user gets both a toast and the error
                                    // handler's output.
                                    view.showError(result.CustomCode, result.CustomMessage);
                                }
                            } catch (Exception e) {
                                L.e(TAG, e.toString());
                            }
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
