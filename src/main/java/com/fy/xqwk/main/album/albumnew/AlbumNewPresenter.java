/*
 * Submits a new-album record as an OkHttpUtils form post, sending the token, user id and record
 * each as JSON. The response is parsed into a boolean result and its state compared with the
 * success constant. On success the view shows a toast, then returns its done result and closes.
 * Otherwise the view shows a failure toast and gets the server's error code and message. Network
 * failures and unparseable responses also reach showError, with a null code and a fixed message.
 */
package com.fy.xqwk.main.album.albumnew;

import com.fy.xqwk.main.base.BasePresenter;
import com.fy.xqwk.main.bean.AlbumEditDto;
import com.fy.xqwk.main.bean.Result_Boolean;
import com.fy.xqwk.main.constant.Constant;
import com.fy.xqwk.main.utils.GSONUtils;
import com.fy.xqwk.main.utils.L;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public class AlbumNewPresenter extends BasePresenter implements AlbumNewContract.Presenter{

     private final AlbumNewContract.View view;

    /**
     * Registers itself with the view, so the view's mPresenter points here.
     */
    public AlbumNewPresenter(AlbumNewContract.View view){
        this.view = view;
        this.view.setPresenter(this);
    }


    @Override
    public void start() {

    }
    @Override
    public void editAlbum(String verf, int userid,AlbumEditDto inMode){
        try {
            OkHttpUtils
                    .post()
                    .url("http://api.host.example")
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
                            Logger.e(e, "something happend");
                            // The view stays open, so the user can tap submit again with the same
                            // data.
                            view.showError(null, "网络错误");
                        }
                        @Override
                        public void onResponse(String response) {
                            try {
                                Result_Boolean data = GSONUtils.fromJson(response,Result_Boolean.class);
                                if (data.State==Constant.OKHTTP_RESULT_SUCCESS){
                                    view.showToast("修改成功");
                                    // setIntentData finishes the activity, so the toast is shown
                                    // before it.
                                    view.setIntentData();
                                }else {
                                    view.showToast("修改失败");
                                    view.showError(data.CustomCode, data.CustomMessage);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // A body that cannot be parsed is reported as a data error with a
                                // null code, and the screen stays open.
                                view.showError(null, "数据错误");
                            }
                        }
                    });
        } catch (Exception e) {
            L.e(TAG,e.toString());
        }
    }
}
