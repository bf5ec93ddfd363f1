/*
 * Fetches the hot authors from the server and gives them to its view as UserDto objects.
 * hotAuthorList posts a form that names IIndexServer and HotAuthorList, then parses the reply as
 * Message<UserDto[]>. On success it calls setAuthorList; otherwise it calls showError with the
 * server's code and message. start does nothing, so the list loads only when hotAuthorList is
 * called.
 */
package com.fy.xqwk.main.homepage.starteacher;

import com.fy.xqwk.main.base.BasePresenter;
import com.fy.xqwk.main.base.Message;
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

import okhttp3.Call;
import okhttp3.Response;

/**
 * 明星老师的P层
 */
public class StarPresenter extends BasePresenter implements StarContract.Presenter {

    private final StarContract.View fragment;

    public StarPresenter(StarContract.View fragment) {
        this.fragment = fragment;
        // Binds the presenter to its view right away, so the view must exist before construction.
        this.fragment.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void hotAuthorList() {
        try {
            OkHttpUtils
                    .post()
                    .url("http://api.example")
                    .addParams("_Interface", "Weike.Api.IIndexServer")
                    .addParams("_Method", "HotAuthorList")
                    .build()
                    .execute(new Callback<String>() {
                        @Override
                        public String parseNetworkResponse(Response response) throws Exception {
                            return response.body().string();
                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            // A transport failure is only logged, and the view keeps what it had.
                            Logger.e(e, "something happend");
                        }

                        @Override
                        public void onResponse(String response) {
                            try {
                                // The TypeToken keeps Body's array type, so Gson can build the
                                // UserDto elements.
                                TypeToken<Message<UserDto[]>> typeToken = new TypeToken<Message<UserDto[]>>() {
                                };
                                Message<UserDto[]> data = GSONUtils.fromJson(response, typeToken);
                                if (data.getState() == Constant.OKHTTP_RESULT_SUCCESS) {
                                    // The array is copied into an ArrayList, keeping the server's
                                    // order.
                                    fragment.setAuthorList(new ArrayList<>(Arrays.asList(data.getBody())));
                                } else {
                                    fragment.showError(data.getCustomCode(), data.getCustomMessage());
                                }
                            } catch (Exception ex) {
                                // A malformed reply is logged and dropped, and the view is not
                                // called.
                                L.e(TAG, ex.toString());
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
