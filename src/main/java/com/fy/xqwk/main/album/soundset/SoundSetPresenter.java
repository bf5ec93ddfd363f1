/*
 * Sends an edited sound to the server as a form post and reports the outcome to the view. The
 * constructor registers itself with the view through setPresenter, so creating it wires both
 * sides. uploadSound puts fixed interface and method names beside each argument, JSON-encoded into
 * its own form parameter. The reply body is read as a string and parsed into Result_Boolean. When
 * State equals Constant.OKHTTP_RESULT_SUCCESS, the title and price taken from the submitted DTO,
 * not from the reply, go back to the view.
 */
package com.fy.xqwk.main.album.soundset;

import com.fy.xqwk.main.base.BasePresenter;
import com.fy.xqwk.main.bean.Result_Boolean;
import com.fy.xqwk.main.bean.SoundUploadDto;
import com.fy.xqwk.main.constant.Constant;
import com.fy.xqwk.main.utils.GSONUtils;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public class SoundSetPresenter extends BasePresenter implements SoundSetContract.Presenter {


    private final SoundSetContract.View mview;

    public SoundSetPresenter(SoundSetContract.View v){
        mview = v;
        mview.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void uploadSound(String verf, int userid, final SoundUploadDto inMode, final int position) {
        OkHttpUtils.post()
                .url("http://api.example")
                .addParams("_Interface", "Weike.Api.IAuthorServer")
                .addParams("_Method", "UploadSound")
                .addParams("verf", GSONUtils.toJson(verf))
                .addParams("userid", GSONUtils.toJson(userid))
                .addParams("inMode", GSONUtils.toJson(inMode))
                .build()
                .execute(new Callback<String>() {
                    @Override
                    public String parseNetworkResponse(Response response) throws Exception {
                        return response.body().string();
                    }
                    @Override
                    public void onError(Call call, Exception e) {
                        Logger.e(e, "wrong");
                        // Network failures pass a null error code, so ExceptionHandle receives
                        // only the message.
                        mview.showError(null, "网络错误");
                    }
                    @Override
                    public void onResponse(String response) {
                        Result_Boolean data;
                        data = GSONUtils.fromJson(response, Result_Boolean.class);
                        if(data.State ==Constant.OKHTTP_RESULT_SUCCESS){
                            mview.setResultData(inMode.getTitle(),inMode.getPrice(),position);
                        } else {
                            // A server-side rejection forwards the server's own code and message.
                            mview.showError(data.CustomCode, data.CustomMessage);
                        }
                    }
                });
    }
}
