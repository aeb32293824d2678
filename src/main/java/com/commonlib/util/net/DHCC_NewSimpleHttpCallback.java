/*
 * Retrofit callback that folds every outcome into two hooks; subclasses override onSuccess and
 * onFailure(int, String), both of which do nothing by default.
 */
package com.commonlib.util.net;

import android.content.Context;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 请求回调：成功时 onSuccess，HTTP错误、空数据或请求失败时 onFailure
 */
public class DHCC_NewSimpleHttpCallback<T> implements Callback<T> {
    /**
     * These codes are negative so they cannot clash with HTTP status codes; a 404 reply, for
     * example, reaches onFailure as 404 with its status message.
     */
    private static final int CODE_EMPTY_BODY = -1;
    private static final int CODE_CALL_FAILED = -2;
    protected final Context mContext;

    public DHCC_NewSimpleHttpCallback(Context context) {
        this.mContext = context;
    }

    public void onSuccess(T data) {
    }

    public void onFailure(int code, String msg) {
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (!response.isSuccessful()) {
            onFailure(response.code(), response.message());
        } else if (response.body() == null) {
            onFailure(CODE_EMPTY_BODY, "empty body");
        } else {
            onSuccess(response.body());
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // Network errors and exceptions end up here; a null message arrives as the text "null".
        onFailure(CODE_CALL_FAILED, String.valueOf(t.getMessage()));
    }
}
