/*
 * Sends one error report in the background and ignores both the reply and any failure, so a report
 * lost to a network error is neither retried nor surfaced. It goes through the shared Retrofit
 * API, so the base URL must already be set.
 */
package com.commonlib.util.net;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 错误日志上传，后台发送，不处理结果
 */
public class DHCC_AppErrorUploadManager {

    public static void uploadError(String uid, String appVersion, String device, String osVersion,
                                   String location, String message, String extra) {
        DHCC_NetManager.getInstance().getApi()
                .uploadError(uid, appVersion, device, osVersion, location, message, extra)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                    }
                });
    }
}
