/*
 * Sends album requests to one remote endpoint and reports outcomes to an AlbumListContract.View:
 * album detail, collecting or uncollecting, and buying an album or a single sound. Each request
 * carries form parameters naming a server interface and method, and the callback's
 * parseNetworkResponse reads the body as text for onResponse to parse. A state equal to
 * Constant.OKHTTP_RESULT_SUCCESS drives a view update, and any other state goes to view.showError
 * with the server's custom code and message. The view is fixed at construction and is the only
 * shared state.
 */
package com.fy.xqwk.main.album.albumlist;

import com.fy.xqwk.main.base.BasePresenter;
import com.fy.xqwk.main.base.Message;
import com.fy.xqwk.main.bean.AlbumDto3;
import com.fy.xqwk.main.bean.Result_Boolean;
import com.fy.xqwk.main.constant.Constant;
import com.fy.xqwk.main.utils.GSONUtils;
import com.fy.xqwk.main.utils.L;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public class AlbumListPresenter extends BasePresenter implements AlbumListContract.Presenter {

    private final AlbumListContract.View view;

    /**
     * Registers itself on the view at once, so the view holds this presenter before it triggers
     * any request.
     */
    public AlbumListPresenter(AlbumListContract.View view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void getAlbumDetail(int albumid, int userid){
        try{
            // The ids pass through GSONUtils.toJson and go out as POST form fields beside the
            // _Interface and _Method selectors.
            OkHttpUtils
                    .post()
                    .url("http://api.example")
                    .addParams("_Interface", "Weike.Api.ISoundServer")
                    .addParams("_Method","GetAlbumDetail")
                    .addParams("AlbumId",GSONUtils.toJson(albumid))
                    .addParams("UserId",GSONUtils.toJson(userid))
                    .build()
                    .execute(new Callback<String>(){
                        @Override
                        public String parseNetworkResponse(Response response) throws Exception {
                            // Whatever string this returns is what onResponse receives.
                            return response.body().string();
                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            Logger.e(e,"something happend");
                            // Transport failures reach the view with a null error code, while the
                            // server-side failures below carry the server's own code.
                            view.showError(null, "网络错误");
                        }

                        @Override
                        public void onResponse(String response) {
                            try{
                                // The anonymous TypeToken subclass keeps the generic
                                // Message<AlbumDto3> type that a class literal would lose to
                                // erasure, so the body is built as AlbumDto3.
                                TypeToken<Message<AlbumDto3>> typeToken = new TypeToken<Message<AlbumDto3>>(){};
                                Message<AlbumDto3> datapackage = GSONUtils.fromJson(response,typeToken);
                                if(datapackage.getState() == Constant.OKHTTP_RESULT_SUCCESS) {
                                    view.showAlbumDto3(datapackage.getBody());
                                }else{
                                    view.showError(datapackage.getCustomCode(),datapackage.getCustomMessage());
                                }
                            }catch (Exception e){
                                // A malformed reply is only logged, and the view gets neither an
                                // album nor an error.
                                L.e(TAG,e.toString());
                            }
                        }
                    });
        }catch (Exception e){

        }
    }

    /**
     * The same isCollect flag goes to the server and, on success, back to view.setIsCollect, so
     * the view shows the requested state rather than anything read from the reply.
     */
    @Override
    public void collectAlbum(String verf, int userid, int albumId, boolean isCollect) {
        try{
            OkHttpUtils
                    .post()
                    .url("http://api.example")
                    .addParams("_Interface", "Weike.Api.IUserServer")
                    .addParams("_Method","Collect")
                    .addParams("verf",GSONUtils.toJson(verf))
                    .addParams("userid",GSONUtils.toJson(userid))
                    .addParams("AlbumId",GSONUtils.toJson(albumId))
                    .addParams("IsCollect",GSONUtils.toJson(isCollect))
                    .build()
                    .execute(new Callback<String>(){
                        @Override
                        public String parseNetworkResponse(Response response) throws Exception {
                            return response.body().string();
                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            // Here transport failures are only logged, and the view's collect
                            // state stays as it was.
                            Logger.e(e,"something happend");
                        }

                        @Override
                        public void onResponse(String response) {
                            try{
                                // Result_Boolean is read through its public fields. If the parse
                                // yields null, the field access throws and the catch only logs it.
                                Result_Boolean result = GSONUtils.fromJson(response,Result_Boolean.class);
                                if(result.State == Constant.OKHTTP_RESULT_SUCCESS){
                                    view.setIsCollect(isCollect);
                                }else{
                                    view.showError(result.CustomCode,result.CustomMessage);
                                }
                            }catch (Exception e){
                                L.e(TAG,e.toString());
                            }
                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Buys a whole album with a GET request. With no outer try, an exception while building or
     * queuing the request propagates to the caller.
     */
    @Override
    public void buyAlbum(String verf, int userid, int albumid) {
        OkHttpUtils
                .get()
                .url("http://api.example")
                .addParams("_Interface", "Weike.Api.IUserServer")
                .addParams("_Method","Buy")
                .addParams("verf",GSONUtils.toJson(verf))
                .addParams("userid",GSONUtils.toJson(userid))
                .addParams("AlbumId",GSONUtils.toJson(albumid))
                .build()
                .execute(new Callback<String>() {
                    @Override
                    public String parseNetworkResponse(Response response) throws Exception {
                        return response.body().string();
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        L.e(TAG,e.toString());
                    }

                    @Override
                    public void onResponse(String response) {
                        try{
                            Result_Boolean result = GSONUtils.fromJson(response,Result_Boolean.class);
                            if(result.State == Constant.OKHTTP_RESULT_SUCCESS){
                                // Success sets the bought flag to true. Any other state leaves it
                                // untouched and reports the server's code and message.
                                view.setIsBuyed(true);
                            }else{
                                view.showError(result.CustomCode,result.CustomMessage);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Calls the same Buy server method as buyAlbum but sends SoundId instead of AlbumId, and
     * success triggers the same view.setIsBuyed(true) call.
     */
    public void buySound(String verf, int userid, int soundid){
        OkHttpUtils
                .get()
                .url("http://api.example")
                .addParams("_Interface", "Weike.Api.IUserServer")
                .addParams("_Method","Buy")
                .addParams("verf",GSONUtils.toJson(verf))
                .addParams("userid",GSONUtils.toJson(userid))
                .addParams("SoundId",GSONUtils.toJson(soundid))
                .build()
                .execute(new Callback<String>() {
                    @Override
                    public String parseNetworkResponse(Response response) throws Exception {
                        return response.body().string();
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        L.e(TAG,e.toString());
                    }

                    @Override
                    public void onResponse(String response) {
                        try{
                            Result_Boolean result = GSONUtils.fromJson(response,Result_Boolean.class);
                            if(result.State == Constant.OKHTTP_RESULT_SUCCESS){
                                view.setIsBuyed(true);
                            }else{
                                view.showError(result.CustomCode,result.CustomMessage);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
    }

}
