package cn.pririrex.www.utils;

import android.util.Log;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Splits a Retrofit answer into a 2xx answer (responseSuccessful) and any other status
 * (responseFail); onFailure gets network and conversion errors. The base methods only log, so
 * subclasses override the cases they care about and call super.
 */
public class MyRetrofitCallback<T> implements Callback<T> {
    private static final String TAG = "MyRetrofitCallback";

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            responseSuccessful(response);
        } else {
            responseFail(response);
        }
    }

    protected void responseSuccessful(Response<T> response) {
    }

    protected void responseFail(Response<T> response) {
        Log.e(TAG, "HTTP " + response.code() + " " + response.raw().request().url());
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        Log.e(TAG, "request failed: " + call.request().url(), t);
    }
}
