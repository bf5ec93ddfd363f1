/*
 * Fetches the albums a user has collected with one POST to the API gateway and delivers them to
 * the view. The form parameters name the remote interface and the CollectedAlbums method. The
 * reply is parsed into a Message wrapper whose state picks showAlbumList or showError. No album
 * state is kept here, so every call is a new request.
 */
package com.fy.xqwk.main.collect.collectalbum;

import com.fy.xqwk.main.base.BasePresenter;
import com.fy.xqwk.main.base.Message;
import com.fy.xqwk.main.bean.AlbumDto;
import com.fy.xqwk.main.constant.Constant;
import com.fy.xqwk.main.utils.GSONUtils;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class CollectAlbum_Presenter extends BasePresenter implements CollectAlbum_Contract.Presenter {
    private final CollectAlbum_Contract.View view;

    public CollectAlbum_Presenter(CollectAlbum_Contract.View view) {
        this.view = view;
        // Self-registration means building the presenter alone links it to the view.
        this.view.setPresenter(this);
    }
    @Override
    public void start() {
    }
    @Override
    public void collectedAlbums(final int userId) {
        // Exceptions while building or starting the request are swallowed without logging.
        try {
            OkHttpUtils.post()
                    .url("http://api.gateway.example")
                    .addParams("_Interface", "Weike.Api.ISoundServer")
                    .addParams("_Method", "CollectedAlbums")
                    .addParams("UserId", GSONUtils.toJson(userId))
                    .build()
                    .execute(new Callback<String>() {
                        @Override
                        public String parseNetworkResponse(Response response) throws Exception {
                            return response.body().string();
                        }
                        @Override
                        public void onError(Call call, Exception e) {
                            // Transport failures are only logged; the view keeps its current list.
                            Logger.e(e,"something happend");
                        }
                        @Override
                        public void onResponse(String response) {
                            try {
                                // The anonymous TypeToken subclass preserves Message<AlbumDto[]>
                                // for Gson.
                                TypeToken<Message <AlbumDto[]>> token = new TypeToken<Message<AlbumDto[]>>() {};
                                Message<AlbumDto []> datapackage = GSONUtils.fromJson(response, token);

                                if(datapackage.getState()==Constant.OKHTTP_RESULT_SUCCESS) {
                                    AlbumDto[] dto = datapackage.getBody();
                                    // The ArrayList copy matters: CollectAlbum_Fragment later
                                    // removes from this list, which a fixed-size Arrays.asList
                                    // view would reject with UnsupportedOperationException. A null
                                    // body throws here, and the catch below prints it.
                                    List<AlbumDto> list = new ArrayList<AlbumDto>(Arrays.asList(dto));
                                    view.showAlbumList(list);
                                } else {
                                    // Non-success states pass on the server's custom code and
                                    // message.
                                    view.showError(datapackage.getCustomCode(), datapackage.getCustomMessage());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (Exception e1)
        {
        }
    }
    /**
     * Returns two albums that carry only a title.
     */
    public  List<AlbumDto> getData(){

        AlbumDto dto1 = new AlbumDto();
        dto1.setTitle("专辑收藏1");
        AlbumDto dto2 = new AlbumDto();
        dto2.setTitle("专辑收藏2");
        List<AlbumDto> list = new ArrayList<>();
        list.add(dto1);
        list.add(dto2);
        return list;
    }
}
