// Stands in for okhttputils' Callback (not served by a registry); written from the app's calls.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {

    /** Runs on the background thread with a successful response. */
    public abstract T parseNetworkResponse(Response response) throws Exception;

    /** Runs on the main thread after a failure, a non-2xx reply or an exception in parsing. */
    public abstract void onError(Call call, Exception e);

    /** Runs on the main thread with the parsed value. */
    public abstract void onResponse(T response);
}
