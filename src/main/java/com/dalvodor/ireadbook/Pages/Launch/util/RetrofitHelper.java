package com.dalvodor.ireadbook.Pages.Launch.util;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * Retrofit access to the card list service. Replies are BaseModel JSON read with Gson, and every
 * callback runs on the main thread.
 */
public class RetrofitHelper {

    private static final String BASE_URL = "http://www.bookapp.example/";

    public interface Api {
        /**
         * Ten cards per page.
         */
        @GET("api/data/cards/10/{page}")
        Call<BaseModel<ArrayList<CardEntity>>> getGirlList(@Path("page") int page);
    }

    public interface ApiCallback<T> {
        void onLoadSucceed(T result);

        /**
         * state is the HTTP code, or -1 when no reply arrived or the reply could not be read.
         */
        void onLoadFail(int state);

        void onForbidden();
    }

    private static Api mApi;

    public static Api api() {
        // Built once, then shared.
        if (mApi == null) {
            final Handler mMainHandler = new Handler(Looper.getMainLooper());
            mApi = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            // Moves every Retrofit callback onto the main thread, so callbacks may
                            // touch views.
                            mMainHandler.post(command);
                        }
                    })
                    .build()
                    .create(Api.class);
        }
        return mApi;
    }

    /**
     * A reply whose error flag is set counts as a failure with its HTTP code; 403 means the
     * service refused the request.
     */
    public static <T> void call(Call<BaseModel<T>> call, final ApiCallback<T> callback) {
        call.enqueue(new Callback<BaseModel<T>>() {
            @Override
            public void onResponse(Call<BaseModel<T>> call, Response<BaseModel<T>> response) {
                BaseModel<T> body = response.body();
                // Checked first, so a 403 goes only to onForbidden and never to onLoadFail.
                if (response.code() == 403) {
                    callback.onForbidden();
                } else if (response.isSuccessful() && body != null && !body.error) {
                    callback.onLoadSucceed(body.results);
                } else {
                    // A 2xx reply with no body or with its error flag set also lands here, with
                    // its own code, e.g. 200.
                    callback.onLoadFail(response.code());
                }
            }

            @Override
            public void onFailure(Call<BaseModel<T>> call, Throwable t) {
                callback.onLoadFail(-1);
            }
        });
    }
}
