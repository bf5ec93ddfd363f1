/*
 * Requests one author's albums from the remote endpoint and passes them to an
 * AlbumListDetailContract.View. The view gets either a list or, for a non-success state, the
 * server's error code and message.
 */
package com.fy.xqwk.main.album.albumlistdetail;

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

public class AlbumListDetailPresenter extends BasePresenter implements AlbumListDetailContract.Presenter{

    private final AlbumListDetailContract.View view;

    /**
     * Registers with the view at once, which is why the activity's presenter field is set during
     * construction.
     */
    public AlbumListDetailPresenter(AlbumListDetailContract.View view){
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void getAlbumList(int authorid){
        try{
            OkHttpUtils
                .post()
                .url("http://api.example")
                .addParams("_Interface", "Weike.Api.ISoundServer")
                .addParams("_Method","GetAlbumList")
                .addParams("AuthorId",GSONUtils.toJson(authorid))
                .build()
                .execute(new Callback<String>(){
                    @Override
                    public String parseNetworkResponse(Response response) throws Exception {
                        return response.body().string();
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // Network failures are only logged. The view is not told and keeps
                        // whatever list it already showed.
                        Logger.e(e,"something happend");
                    }

                    @Override
                    public void onResponse(String response) {
                        try{
                            // TypeToken keeps the array element type through erasure, so the body
                            // arrives as AlbumDto[].
                            TypeToken<Message<AlbumDto[]>> typeToken = new TypeToken<Message<AlbumDto[]>>(){};
                            Message<AlbumDto[]> datapackage = GSONUtils.fromJson(response,typeToken);
                            if(datapackage.getState() == Constant.OKHTTP_RESULT_SUCCESS) {
                                AlbumDto[] album = datapackage.getBody();
                                // Arrays.asList gives a fixed-size view of the array, so copying
                                // into an ArrayList hands the view a list that can grow or shrink.
                                // A null body makes Arrays.asList throw, which the catch below
                                // only logs.
                                List<AlbumDto> list = new ArrayList<>(Arrays.asList(album));
                                view.showAlbumList(list);
                            }else{
                                view.showError(datapackage.getCustomCode(),datapackage.getCustomMessage());
                            }
                        }catch (Exception e){
                            L.e(TAG,e.toString());
                        }
                    }
                });
        }catch(Exception e){
            L.e(TAG,e.toString());
        }
    }
}
