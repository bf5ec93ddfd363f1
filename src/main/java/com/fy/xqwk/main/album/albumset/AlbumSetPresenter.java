/*
 * Sends the album edit screen's two network requests as form posts through OkHttpUtils. Each
 * request names a server interface and method, and every argument is JSON-encoded. Results go back
 * to the view: getSoundList delivers page 1 of the album's sounds, and editAlbum shows a success
 * or failure toast. Network failures are only logged, so the view gets no callback for them. The
 * constructor registers this presenter with its view.
 */
package com.fy.xqwk.main.album.albumset;

import com.fy.xqwk.main.base.BasePresenter;
import com.fy.xqwk.main.base.Message;
import com.fy.xqwk.main.bean.AlbumEditDto;
import com.fy.xqwk.main.bean.Result_Boolean;
import com.fy.xqwk.main.bean.SoundDto;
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

public class AlbumSetPresenter extends BasePresenter implements AlbumSetContract.Presenter {
    private final String TAG="AlbumSetPresenter";

    private AlbumSetContract.View view;
    public AlbumSetPresenter(AlbumSetContract.View view) {
     this.view=view;
    // The activity also assigns the presenter it created, so both assignments hold the same
    // object.
    view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void editAlbum(String verf, int userid, AlbumEditDto inMode) {
        try {
            // Gson encodes the String verf as a quoted JSON string, and userid and inMode as JSON
            // numbers and objects.
            OkHttpUtils.post()
                    .url("https://api.example")
                    .addParams("_Interface", "Weike.Api.IAuthorServer")
                    .addParams("_Method", "EditAlbum")
                    .addParams("verf",  GSONUtils.toJson(verf))
                    .addParams("userid",GSONUtils.toJson(userid))
                    .addParams("inMode",GSONUtils.toJson(inMode))
                    .build().execute(new Callback<String>() {
                @Override
                public String parseNetworkResponse(Response response) throws Exception {
                    // The raw body becomes the String passed to onResponse.
                    return response.body().string();
                }

                @Override
                public void onError(Call call, Exception e) {
                    Logger.e(e,"something happend");
                }

                @Override
                public void onResponse(String response) {
                   try {
                       Result_Boolean data=GSONUtils.fromJson(response,Result_Boolean.class);
                       // State is compared with the shared success constant. On any other value,
                       // the server's CustomCode and CustomMessage go to the view's error handling
                       // after the failure toast.
                       if (data.State==Constant.OKHTTP_RESULT_SUCCESS){
                           view.showToast("修改成功");
                       }else {
                           view.showToast("修改失败");
                           view.showError(data.CustomCode,data.CustomMessage);
                       }

                   } catch (Exception e) {
                       // A body that is not a valid Result_Boolean is only logged, with no toast.
                       L.e(TAG,e.toString());
                   }
                }
            });
        } catch (Exception e) {
            L.e(TAG,e.toString());
        }
    }

    @Override
    public void getSoundList(int id) {
        // Only PageNo 1 is requested, so the screen lists just the first page of sounds.
        OkHttpUtils.post()
                .url("http://api.example")
                .addParams("_Interface", "Weike.Api.ISoundServer")
                .addParams("_Method", "GetSoundList")
                .addParams("AlbumId", GSONUtils.toJson(id))
                .addParams("PageNo",GSONUtils.toJson(1))
                .build().execute(new Callback<String>() {
            @Override
            public String parseNetworkResponse(Response response) throws Exception {
                return response.body().string();
            }

            @Override
            public void onError(Call call, Exception e) {
                Logger.e(e,"wrong");
            }
            @Override
            public void onResponse(String response) {
                // The TypeToken keeps the generic type Message<SoundDto[]>, so Gson can build the
                // body as a SoundDto array.
                TypeToken<Message<SoundDto[]>> token=new TypeToken<Message<SoundDto[]>>(){};
                Message<SoundDto[]> datapackage=GSONUtils.fromJson(response,token);
                if (datapackage.getState()==Constant.OKHTTP_RESULT_SUCCESS){
                    // Arrays.asList is fixed-size, so it is copied into an ArrayList the activity
                    // can keep and change. Any non-success state leaves the view untouched.
                    view.setGetSoundListResult(new ArrayList<SoundDto>(Arrays.asList(datapackage.getBody())));
                }
            }
        });

    }

}
