/*
 * Sends the publish screen's requests to one remote endpoint and reports the results to the view.
 * Every request is a form POST naming a service interface and method, with each argument
 * JSON-encoded through GSONUtils. Each reply body is parsed from JSON, and a State equal to
 * OKHTTP_RESULT_SUCCESS leads to the view's success callback; any other state passes the server's
 * code and message to showError. The presenter holds no upload state of its own: the guid, the
 * block list and the counter all live in the view.
 */
package com.fy.xqwk.main.publish;

import android.util.Log;

import com.fy.xqwk.main.base.BasePresenter;
import com.fy.xqwk.main.base.Message;
import com.fy.xqwk.main.bean.AlbumDto;
import com.fy.xqwk.main.bean.AlbumEditDto;
import com.fy.xqwk.main.bean.FileBlockUploadDto;
import com.fy.xqwk.main.bean.FileUploadDto;
import com.fy.xqwk.main.bean.Result_Boolean;
import com.fy.xqwk.main.bean.SoundUploadDto;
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

public class PublishPresenter extends BasePresenter implements PublishContract.Presenter {

    private final PublishContract.View view;
    private final String TAG="PublishPresenter";

    /**
     * Registers itself with the view at construction, so the view's presenter reference points
     * here as soon as this object exists.
     */
    public PublishPresenter( PublishContract.View view){
        this.view=view;
        this.view.setPresenter(this);
    }
    @Override
    public void start() {

    }

    @Override
    public void publish(String verf, int userid, SoundUploadDto inMode){
    try{
        OkHttpUtils
        .post()
        .url("http://service.example")
        .addParams("_Interface","Weike.Api.IAuthorServer")
        .addParams("_Method","UploadSound")
        .addParams("verf",GSONUtils.toJson(verf))
        .addParams("userid",GSONUtils.toJson(userid))
        .addParams("inMode",GSONUtils.toJson(inMode))
        .build()
        .execute(new Callback<String>() {
    @Override
    public String parseNetworkResponse(Response response) throws Exception {
        // The raw body string is handed unchanged to onResponse for JSON parsing.
        return response.body().string() ;
    }

    @Override
    public void onError(Call call,Exception e) {
            Logger.e(e, "something happend");
    }

    @Override
    public void onResponse(String response) {
            Result_Boolean dataPackage= GSONUtils.fromJson(response,Result_Boolean.class);
            if(dataPackage.State==Constant.OKHTTP_RESULT_SUCCESS){
                view.setResultData();
            }else{
                view.showError(dataPackage.CustomCode,dataPackage.CustomMessage);
            }
    }
  });

    }catch (Exception e){
        L.e(TAG,e.toString());
    }
    }

    @Override
    public void uploadFile(FileUploadDto file){
        try{
        OkHttpUtils
       .post()
       .url("http://service.example")
       .addParams("_Interface","Weike.Api.IFileServer")
       .addParams("_Method","UploadFile")
       .addParams("fileData",GSONUtils.toJson(file))
       .build()
       .execute(new Callback<String>() {
           @Override
           public String parseNetworkResponse(Response response) throws Exception {
              return  response.body().string();
           }

           @Override
           public void onError(Call call,Exception e) {
               Logger.e(e,"something wrong");

           }

           @Override
           public void onResponse(String response) {
               try {
                   // An anonymous TypeToken subclass keeps the generic type Message<String>
                   // available to Gson at runtime.
                   TypeToken<Message<String>> typeToken = new TypeToken<Message<String>>(){};
                   Message<String>vo=GSONUtils.fromJson(response,typeToken);
                   if(vo.getState()==Constant.OKHTTP_RESULT_SUCCESS){
                       String guid=vo.getBody();
                       view.setguid(guid);
                   }else{
                       view.showError(vo.getCustomCode(),vo.getCustomMessage());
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


    @Override
    public void getAlbumList(int authorid) {
        try{
           OkHttpUtils
           .post()
           .url("http://service.example")
           .addParams("_Interface","Weike.Api.ISoundServer")
           .addParams("_Method","GetAlbumList")
           .addParams("AuthorId",GSONUtils.toJson(authorid))
           .build()
          .execute(new Callback<String>() {
         @Override
          public String parseNetworkResponse(Response response) throws Exception {
             return response.body().string();
  }
 @Override
 public void onError(Call call,Exception e) {
          Logger.e(e,"something wrong");
        }

 @Override
         public void onResponse(String response) {
       try {
           TypeToken<Message<AlbumDto[]>> token = new TypeToken<Message<AlbumDto[]>>() {
           };
           // The album body arrives as a JSON array and is read as AlbumDto[].
           Message<AlbumDto[]> datapackage = GSONUtils.fromJson(response, token);
           if (datapackage.getState() == Constant.OKHTTP_RESULT_SUCCESS) {
               AlbumDto[] dtos = datapackage.getBody();
               // Arrays.asList returns a fixed-size view, so the array is copied into an ArrayList
               // the view can hold as an ordinary list.
               List<AlbumDto> dtolist = new ArrayList<AlbumDto>(Arrays.asList(dtos));
               view.showAlbumList(dtolist);
           } else {
               view.showError(datapackage.getCustomCode(), datapackage.getCustomMessage());
           }
       }catch (Exception e){
           L.e(TAG,e.toString());
       }
          }
 });
        }catch (Exception e){
            L.e(TAG,e.toString());
        }

    }

    /**
     * Returns a fixed two-entry list of album names that does not depend on any server reply.
     */
    public List<String> getData(){
        List<String> list=new ArrayList<>();
        list.add("专辑a");
        list.add("专辑b");
        return list;
    }

    @Override
    public void editAlbum(String verf, int userid, AlbumEditDto inMode) {
    try{
           OkHttpUtils
         .post()
         .url("http://service.example")
         .addParams("_Interface","Weike.Api.IAuthorServer")
         .addParams("_Method","EditAlbum")
         .addParams("verf",GSONUtils.toJson(verf))
         .addParams("userid",GSONUtils.toJson(userid))
         .addParams("inMode",GSONUtils.toJson(inMode))
         .build()
         .execute(new Callback<String>() {
             @Override
             public String parseNetworkResponse(Response response) throws Exception {
                 return response.body().string();
             }

             @Override
             public void onError(Call call,Exception e) {
                 Logger.e(e,"something wrong");
             }

             @Override
             public void onResponse(String response) {
                 Result_Boolean dataPackage= GSONUtils.fromJson(response,Result_Boolean.class);
                if(dataPackage.State==Constant.OKHTTP_RESULT_SUCCESS){
                    view.showToast("新增成功");
                }else{
                    view.showToast("新增失败");
                    view.showError(dataPackage.CustomCode,dataPackage.CustomMessage);
                }
             }
         });
    }catch (Exception e){
        L.e(TAG,e.toString());
    }

    }

    @Override
    public void uploadBlockFile(FileBlockUploadDto dto) {
        try{
            OkHttpUtils
                    .post()
                    .url("http://service.example")
                    .addParams("_Interface","Weike.Api.IFileServer")
                    .addParams("_Method","UploadFileBlock")
                    .addParams("fileData",GSONUtils.toJson(dto))
                    .build()
                    .execute(new Callback<String>() {
                        @Override
                        public String parseNetworkResponse(Response response) throws Exception {
                            return response.body().string();
                        }

                        @Override
                        public void onError(Call call,Exception e) {

                            L.e(TAG,e.toString());
                            view.showError(null, "上传失败");
                        }

                        @Override
                        public void onResponse(String response) {
                        try {
                            Result_Boolean result = GSONUtils.fromJson(response, Result_Boolean.class);
                            // Logs the returned State for each block, so block results can be
                            // traced per upload.
                            Log.d("publishactivity", "" + result.State);
                            if (result.State == Constant.OKHTTP_RESULT_SUCCESS) {
                                view.count();//上传片段计数器
                            } else {
                                view.showError(result.CustomCode, result.CustomMessage);
                            }

                        }catch (Exception e){
                            e.printStackTrace();}
                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
