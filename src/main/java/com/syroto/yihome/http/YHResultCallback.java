/*
 * OkHttp result callback that ties a loading indicator to a request: it is shown in onBefore and
 * cancelled in onAfter, onError and onResponse. On error the toast text depends on whether AppUtil
 * reports the network as available.
 */
package com.syroto.yihome.http;

import android.content.Context;

import com.syroto.yihome.util.YHToastUtil;
import com.solbelor.util.AppUtil;
import com.solbelor.util.LoadDeal;
import com.squareup.okhttp.Request;

public class YHResultCallback<T> extends IMOkHttpClientManager.ResultCallback<String> {

    private Context context;

    public YHResultCallback(Context context) {

        this.context = context;
    }

    @Override
    public void onBefore(Request request) {
        super.onBefore(request);
        LoadDeal.loadShow(context);
    }

    @Override
    public void onAfter() {
        super.onAfter();
        LoadDeal.loadCancel();
    }

    @Override
    public void onError(Request request, Exception e) {
        LoadDeal.loadCancel();
        if(AppUtil.isNetworkAvailable(context)){
            YHToastUtil.YIHOMEToast(context, "系统繁忙，请稍后再试");
        }else{
            YHToastUtil.YIHOMEToast(context, "网络异常，请检查您的网络!");
        }
    }

    @Override
    public void onResponse(String response) {
        // The body is not used here; handling it needs an override.
        LoadDeal.loadCancel();
    }
}
