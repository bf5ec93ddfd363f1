/*
 * Fetches one author's album list from the remote service and hands the result to the view. The
 * constructor registers itself with the view, so building the presenter is what makes the
 * fragment's request possible. getAlbumList sends an asynchronous form POST. The callback reads
 * the body as text, parses it into a Message wrapping an AlbumDto array, and then calls
 * showAlbumList on success or showError for a network or server-side failure.
 */
package com.fy.xqwk.main.person.personalbums;

import com.fy.xqwk.main.base.BasePresenter;
import com.fy.xqwk.main.base.Message;
import com.fy.xqwk.main.bean.AlbumDto;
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
 * @ Description:个人专辑P层
 */
public class PersonalbumsPresenter extends BasePresenter implements PersonalbumsContract.Presenter {
    private final PersonalbumsContract.View view;
    public PersonalbumsPresenter(PersonalbumsContract.View view) {
        this.view = view;
        // Registering here means the fragment's presenter field is set the moment this object is
        // built, before onCreateView runs.
        this.view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void getAlbumList(int authorid) {
        try {
            // Form POST naming the remote interface and method. The author id goes through
            // GSONUtils.toJson before it is added as a parameter.
            OkHttpUtils.post()
                    .url("http://api.service.example")
                    .addParams("_Interface", "Weike.Api.ISoundServer")
                    .addParams("_Method", "GetAlbumList")
                    .addParams("AuthorId", GSONUtils.toJson(authorid))
                    .build()
                    .execute(new Callback<String>() {
                        @Override
                        public String parseNetworkResponse(Response response) throws Exception {
                            // The whole body is read as a string here, and onResponse then
                            // receives that string.
                            return response.body().string();
                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            Logger.e(e, "something happend");
                            // Transport failures have no server code, so null is passed as the
                            // code together with a fixed network-error text.
                            view.showError(null, "网络错误");
                        }

                        @Override
                        public void onResponse(String response) {
                            try {
                                // The anonymous TypeToken subclass keeps the generic type
                                // Message<AlbumDto[]> at runtime, so the parser can build the
                                // nested array.
                                TypeToken<Message<AlbumDto[]>> token = new TypeToken<Message<AlbumDto[]>>() {
                                };
                                Message<AlbumDto[]> datapackage = GSONUtils.fromJson(response, token);
                                if (datapackage.getState() == Constant.OKHTTP_RESULT_SUCCESS) {
                                    AlbumDto[] album = datapackage.getBody();
                                    // Arrays.asList returns a fixed-size view of the array, so it
                                    // is copied into an ArrayList. A null body makes Arrays.asList
                                    // throw, and that exception lands in the catch below.
                                    List<AlbumDto> list = new ArrayList<AlbumDto>(Arrays.asList(album));
                                    view.showAlbumList(list);
                                } else {
                                    // The server answered but reported a non-success state, so its
                                    // own code and message are forwarded.
                                    view.showError(datapackage.getCustomCode(), datapackage.getCustomMessage());
                                }
                            } catch (Exception e) {
                                // Parse failures are only logged, so the view gets neither a list
                                // nor an error and keeps its current rows.
                                L.e(TAG, e.toString());
                            }
                        }
                    });
        } catch (Exception e) {
            L.e(TAG, e.toString());
        }
    }

    /**
     * 获取数据
     */
    public List<AlbumDto> getData() {
        AlbumDto dto = new AlbumDto();
        dto.setTitle("专辑名称A");
        ArrayList<AlbumDto> list = new ArrayList<>();
        list.add(dto);
        list.add(dto);
        return list;
    }
}
