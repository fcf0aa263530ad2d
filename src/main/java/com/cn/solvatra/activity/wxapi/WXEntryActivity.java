/*
 * Receives the result of a WeChat share and records it as a status code for the share screen.
 * setLayoutAndInit creates the SDK client and hands it the launching intent, with this activity as
 * the event handler. The SDK then calls onResp, which stores a code in the static
 * ShareActivity.result and closes the activity.
 */
package com.cn.solvatra.activity.wxapi;

import com.syroto.yihome.activity.index.share.ShareActivity;
import com.syroto.yihome.base.BaseActivity;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void setLayoutAndInit() {
        //在回调页面app才会真正注册IWXAPI需要通过WXAPIFactory工厂方法在回调页面的onCreate中创建app下的IWXAPI实例
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_SHARE_APP_ID", false);
        // Must run after the client is created; it reads the intent and dispatches to onReq or
        // onResp on this activity.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setViewOper() {

    }

    @Override
    protected void setOtherOper() {

    }

    @Override
    public void onReq(BaseReq baseReq) {
        System.out.println("================onBaseReq=================");
    }

    @Override
    public void onResp(BaseResp resp) {//回调函数
        // Maps the SDK code to a status: success gives 10000, cancel gives 10001, denied gives
        // 10002, and any other code gives -1.
        switch (resp.errCode) {
            //发送成功
            case BaseResp.ErrCode.ERR_OK:
                ShareActivity.result = 10000;
                break;
            //发送取消
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                ShareActivity.result = 10001;
                break;
            //发送被拒绝
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                ShareActivity.result = 10002;
                break;
            default:
                ShareActivity.result = -1;
                break;
        }

        // Runs after every branch, so each response ends this screen.
        closeAct();
    }
}
