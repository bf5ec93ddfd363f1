/*
 * Loads the hot album list over HTTP and reports the outcome to its view. hotAlbumList posts an
 * interface name and a method name as form fields. The callback reads the body as a string and
 * parses it into a message wrapping an album array. It then either hands the albums to the view or
 * passes an error to it. The presenter registers itself with the view when constructed, and
 * getData builds a small album list in memory whose only set field is the title.
 */
package com.fy.xqwk.main.homepage.courserecommed;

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

public class RecommedPresent extends BasePresenter implements RecommedContract.Presenter {

    private final RecommedContract.View fragment;

    public RecommedPresent(RecommedContract.View fragment) {
        this.fragment = fragment;
        this.fragment.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void hotAlbumList() {
        try
        {
            OkHttpUtils
                    .post()
                    .url("http://api.example")
                    .addParams("_Interface", "Weike.Api.IIndexServer")
                    .addParams("_Method", "HotAlbumList")
                    .build()
                    .execute(new Callback<String>() {
                        @Override
                        public String parseNetworkResponse(Response response) throws Exception
                        {
                            // The returned string is what onResponse receives; the whole body is
                            // read at once.
                            return response.body().string();
                        }

                        @Override
                        public void onError(Call call, Exception e)
                        {
                            // Network failures are logged and shown by the view; its list stays as
                            // it was.
                            Logger.e(e, "something happend");
                            fragment.showError(null, "网络错误");
                        }

                        @Override
                        public void onResponse(String response)
                        {
                            try {
                                TypeToken<Message<AlbumDto[]>> typeToken = new TypeToken<Message<AlbumDto[]>>() {
                                };
                                Message<AlbumDto[]> data = GSONUtils.fromJson(response, typeToken);
                                // Only a state equal to the success constant delivers albums; any
                                // other state forwards the server's own code and message to the
                                // view.
                                if (data.getState() == Constant.OKHTTP_RESULT_SUCCESS) {
                                    // The array is copied into an ArrayList, so the view gets a
                                    // growable list that is independent of the parsed array.
                                    fragment.setAlbumList(new ArrayList<>(Arrays.asList(data.getBody())));
                                } else {
                                    fragment.showError(data.getCustomCode(),data.getCustomMessage());
                                }
                            } catch (Exception ex) {
                                // Parse failures and a null body end here, are logged and shown.
                                L.e(TAG, ex.toString());
                                fragment.showError(null, "数据错误");
                            }
                        }
                    });
        }catch (Exception e)
        {
            // Catches failures while building or submitting the request; these are only printed,
            // so the view is shown no error.
            e.printStackTrace();
        }
    }

    /**
     * Returns three separate album objects, added in the order built, each with only its title
     * set.
     */
    public List<AlbumDto> getData()
    {
        List<AlbumDto> list = new ArrayList<>();
        AlbumDto info = new AlbumDto();
        info.setTitle("专辑A");
        AlbumDto info1 = new AlbumDto();
        info1.setTitle("专辑B");
        AlbumDto info2 = new AlbumDto();
        info2.setTitle("专辑C");

        list.add(info);
        list.add(info1);
        list.add(info2);

        return list;
    }
}
