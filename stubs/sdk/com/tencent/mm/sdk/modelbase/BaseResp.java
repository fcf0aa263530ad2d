package com.tencent.mm.sdk.modelbase;

import android.os.Bundle;

/** Stand-in for the WeChat SDK (not served): WeChat's answer, carried in an intent's extras. */
public class BaseResp {

    public int errCode;

    public static class ErrCode {
        public static final int ERR_OK = 0;
        public static final int ERR_USER_CANCEL = -2;
        public static final int ERR_AUTH_DENIED = -4;
    }

    /** Reads the answer from the extras WeChat sends ("_wxapi_baseresp_errcode"). */
    public void fromBundle(Bundle bundle) {
        // Only errCode is read; the SDK also reads errStr, transaction and openId.
        errCode = bundle.getInt("_wxapi_baseresp_errcode");
    }
}
