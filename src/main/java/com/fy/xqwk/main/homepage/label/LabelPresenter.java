/*
 * Loads the album types, and the albums of one type, from the server and hands them to its view.
 * Each method posts a form in which _Interface and _Method name the server call, reads the body as
 * a string and parses it into a Message whose Body is an array of beans. A success state turns the
 * array into an ArrayList for the view. Any other state passes CustomCode and CustomMessage to
 * showError.
 */
package com.fy.xqwk.main.homepage.label;

import com.fy.xqwk.main.base.BasePresenter;
import com.fy.xqwk.main.base.Message;
import com.fy.xqwk.main.bean.AlbumDto;
import com.fy.xqwk.main.bean.TypeDto;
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
 * 分类和分类专辑的P层
 */
public class LabelPresenter extends BasePresenter implements LabelContract.Presenter {

    private final LabelContract.View view;

    public LabelPresenter(LabelContract.View view) {
        this.view = view;
        // Registers itself with the view so the view can call back into it, which means the view
        // must exist before this constructor runs.
        this.view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    /**
     * 某一分类的专辑
     */
    @Override
    public void getAlbumList(int typeId) {
        try {
            // Every parameter value is JSON-encoded with GSONUtils.toJson before being sent as a
            // form field, and TypeId is no exception.
            OkHttpUtils
                    .post()
                    .url("http://api.example")
                    .addParams("_Interface", "Weike.Api.ISoundServer")
                    .addParams("_Method", "GetAlbumList")
                    .addParams("TypeId", GSONUtils.toJson(typeId))
                    .build()
                    .execute(new Callback<String>() {
                        @Override
                        public String parseNetworkResponse(Response response) throws Exception {
                            // Reads the whole body into one string, which onResponse then parses.
                            return response.body().string();
                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            // A network failure is only logged. The view is not told, so it keeps
                            // whatever it showed before.
                            Logger.e(e, "something happend");
                        }

                        @Override
                        public void onResponse(String response) {
                            try {
                                // The anonymous TypeToken keeps the full generic type
                                // Message<AlbumDto[]>, so Gson can build the AlbumDto array inside
                                // Body.
                                TypeToken<Message<AlbumDto[]>> typeToken = new TypeToken<Message<AlbumDto[]>>() {
                                };
                                Message<AlbumDto[]> data = GSONUtils.fromJson(response, typeToken);
                                // State is checked before Body is touched. On success, Body is
                                // copied into a fresh ArrayList in server order; a missing Body
                                // ends in the catch below.
                                if (data.getState() == Constant.OKHTTP_RESULT_SUCCESS) {
                                    view.showAlbumList(new ArrayList<>(Arrays.asList(data.getBody())));
                                } else {
                                    view.showError(data.getCustomCode(), data.getCustomMessage());
                                }
                            } catch (Exception ex) {
                                // Any parse error, including a reply that is not JSON, is logged
                                // under TAG and the view receives nothing.
                                L.e(TAG, ex.toString());
                            }
                        }
                    });
        } catch (Exception e) {
            // Catches only errors raised while building or sending the request. Errors in the
            // reply are handled inside the callback.
            e.printStackTrace();
        }
    }

    /**
     * 分类列表
     */
    @Override
    public void getTypelist() {
        // Follows the same flow as getAlbumList but sends no parameter beyond the call name, and
        // Body is an array of TypeDto.
        try {
            OkHttpUtils
                    .post()
                    .url("http://api.example")
                    .addParams("_Interface", "Weike.Api.ISoundServer")
                    .addParams("_Method", "GetTypeList")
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
                                TypeToken<Message<TypeDto[]>> typeToken = new TypeToken<Message<TypeDto[]>>() {
                                };
                                Message<TypeDto[]> data = GSONUtils.fromJson(response, typeToken);
                                if (data.getState() == Constant.OKHTTP_RESULT_SUCCESS) {
                                    // The types reach the view in the order the server listed
                                    // them.
                                    view.showTypelist(new ArrayList<>(Arrays.asList(data.getBody())));
                                } else {
                                    view.showError(data.getCustomCode(), data.getCustomMessage());
                                }
                            } catch (Exception ex) {
                                L.e(TAG, ex.toString());
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
