/*
 * Loads a given author's uploaded sound list from the server and hands it to the bound view. The
 * constructor stores the view and registers itself with it, so creating the presenter wires both
 * sides. uploadedVoice posts an interface name, a method name and the JSON-encoded author id. The
 * response body is read as a string, then parsed into a Message that wraps a SoundDto array. A
 * success state sends the array as a list to showSoundDto, and any other state sends the custom
 * code and message to showError.
 */
package com.fy.xqwk.main.myvoice.uploaded;

import com.fy.xqwk.main.base.BasePresenter;
import com.fy.xqwk.main.base.Message;
import com.fy.xqwk.main.bean.SoundDto;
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

public class MyUploadVoice_Presenter extends BasePresenter implements MyUploadVoice_Contract.Presenter {
    private final MyUploadVoice_Contract.View view;

    public MyUploadVoice_Presenter(MyUploadVoice_Contract.View view) {
        this.view = view;
        // The view receives this instance during construction, before the constructor returns.
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void collectedAlbums() {
        SoundUploadDto soundUploadDto = new SoundUploadDto();
        soundUploadDto.setTitle("已上传1");
        SoundUploadDto soundUploadDto2 = new SoundUploadDto();
        soundUploadDto2.setTitle("已上传2");
        List<SoundUploadDto> soundUploadDtoList=new ArrayList<>();
        soundUploadDtoList.add(soundUploadDto);
        soundUploadDtoList.add(soundUploadDto2);
    }

    @Override
    public void uploadedVoice(int authorid) {
        try {
            OkHttpUtils.post()
                    .url("http://api.example")
                    .addParams("_Interface", "Weike.Api.ISoundServer")
                    .addParams("_Method","GetSoundList")
                    .addParams("AuthorId", GSONUtils.toJson(authorid))
                    .build()
                    .execute(new Callback<String>() {
                        @Override
                        public String parseNetworkResponse(Response response) throws Exception {
                            // Reads the whole body as text, and onResponse receives this string.
                            return response.body().string();
                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            // Network failures are only logged and the view is not notified, so
                            // the list on screen stays as it was.
                            Logger.e(e, "something happend");
                        }

                        @Override
                        public void onResponse(String response) {
                            try {
                                TypeToken<Message<SoundDto[]>> type = new TypeToken<Message<SoundDto[]>>() {
                                };
                                Message<SoundDto[]> msg = GSONUtils.fromJson(response, type);
                                if (msg.getState() == Constant.OKHTTP_RESULT_SUCCESS) {
                                    SoundDto[] dtos = msg.getBody();
                                    // Arrays.asList gives a fixed-size list, so it is copied into
                                    // an ArrayList, which lets the fragment's addSoundlist append
                                    // to it later.
                                    List<SoundDto> list =new ArrayList<SoundDto>(Arrays.asList(dtos));
                                    view.showSoundDto(list);
                                } else {
                                    view.showError(msg.getCustomCode(), msg.getCustomMessage());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                L.e(BasePresenter.TAG, e.toString());
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
