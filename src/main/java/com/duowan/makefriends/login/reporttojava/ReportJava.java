/*
 * Posts one fixed report: builds sign and data query parameters, sends them through
 * LoginReportService, and logs once a response arrives.
 */
package com.duowan.makefriends.login.reporttojava;

import com.duowan.makefriends.common.httputil.HttpHelper;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class ReportJava {

    public void report() {
        Map<String, String> paramsMap = new HashMap<>();
        // The sign value is the current web token from the ILogin implementation, read at call
        // time.
        paramsMap.put("sign", String.valueOf(Transfer.getImpl(ILogin.class).getWebToken()));
        // data is a fixed JSON text, the same on every call.
        paramsMap.put("data", "{\"type\":2,\"event\":{}}");
        HttpHelper.getService(LoginReportService.class)
                .reportToJavaServer(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<ResponseBody>>() {
                    @Override
                    public void accept(Response<ResponseBody> responseBodyResponse) throws Exception {
                        SLog.info("TAGXX", "ReportJava");
                    }
                });
    }
}
