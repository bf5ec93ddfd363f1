/*
 * Sends the album list and album delete requests as OkHttpUtils form posts and reports the results
 * to the view. Each request names a remote interface and method and sends its parameters as JSON.
 * The response body is read as a string, parsed with GSON, and its state compared with the success
 * constant. On success the view gets showAlbumList or removeAlbumDto; for any other state it gets
 * showError with the server's custom code and message. Network failures are only logged.
 */
package com.fy.xqwk.main.album.albumlistset;

import com.fy.xqwk.main.base.BasePresenter;
import com.fy.xqwk.main.base.Message;
import com.fy.xqwk.main.bean.AlbumDto;
import com.fy.xqwk.main.bean.AlbumEditDto;
import com.fy.xqwk.main.bean.Result_Boolean;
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

public class AlbumListSetPresenter extends BasePresenter implements AlbumListSetContract.Presenter {
    private final String TAG = "AlbumListSetPresenter";
    private final AlbumListSetContract.View view;

    /**
     * Registers itself with the view on construction, so the view's presenter field points here.
     */
    public AlbumListSetPresenter(AlbumListSetContract.View view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void getAlbumList(int authorid) {
        try {
            OkHttpUtils.post()
                    .url("http://api.host.example")
                    .addParams("_Interface", "Weike.Api.ISoundServer")
                    .addParams("_Method", "GetAlbumList")
                    .addParams("AuthorId", GSONUtils.toJson(authorid))
                    .build()
                    .execute(new Callback<String>() {
                        @Override
                        public String parseNetworkResponse(Response response) throws Exception {
                            // Returns the raw body text, which onResponse then parses.
                            return response.body().string();
                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            // The view gets no callback here, so the list it shows stays as it
                            // was.
                            Logger.e(e, "something happend");
                        }

                        @Override
                        public void onResponse(String response) {
                            try {
                                // The anonymous TypeToken subclass keeps the generic type
                                // Message<AlbumDto[]> at runtime, so GSON can build the array
                                // body.
                                TypeToken<Message<AlbumDto[]>> typeToken = new TypeToken<Message<AlbumDto[]>>() {
                                };
                                Message<AlbumDto[]> datapackage = GSONUtils.fromJson(response,typeToken);
                                if (datapackage.getState()==Constant.OKHTTP_RESULT_SUCCESS){
                                    AlbumDto[] album = datapackage.getBody();
                                    // Arrays.asList returns a fixed-size list. Copying it into an
                                    // ArrayList lets the view remove entries later in
                                    // removeAlbumDto.
                                    List<AlbumDto> list = new ArrayList<>(Arrays.asList(album));
                                    view.showAlbumList(list);
                                }else {
                                    view.showError(datapackage.getCustomCode(), datapackage.getCustomMessage());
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

    public List<AlbumDto> getData() {
        AlbumDto album = new AlbumDto();
        album.setTitle("专辑名称");
        ArrayList<AlbumDto> list = new ArrayList<AlbumDto>();
        list.add(album);
        list.add(album);
        return list;
    }

    @Override
    public void deletealbum(String verf, int userid, final AlbumEditDto inMode) {
        try {
            OkHttpUtils.post()
                    .url("https://api.host.example")
                    .addParams("_Interface", "Weike.Api.IAuthorServer")  //接口名字
                    .addParams("_Method", "EditAlbum")  //方法名字
                    .addParams("verf", GSONUtils.toJson(verf))  //参数verf（->json）
                    .addParams("userid", GSONUtils.toJson(userid))  //参数userid（->json）
                    .addParams("inMode", GSONUtils.toJson(inMode))  //参数inMode（->json）
                    .build()
                    .execute(new Callback<String>() {
                        @Override
                        public String parseNetworkResponse(Response response) throws Exception {
                            return response.body().string();
                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            Logger.e(e, "something wrong");
                        }

                        @Override
                        public void onResponse(String response) {
                            try {
                                Result_Boolean data = GSONUtils.fromJson(response, Result_Boolean.class);
                                // On success the row is removed by the id the request carried, not
                                // by anything in the response.
                                if (data.State==Constant.OKHTTP_RESULT_SUCCESS){
                                    view.showToast("删除成功");
                                    view.removeAlbumDto(inMode.getId());
                                }else {
                                    // On failure the toast is shown first, then the shared error
                                    // handler runs with the server's code and message.
                                    view.showToast("删除失败");
                                    view.showError(data.CustomCode, data.CustomMessage);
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
