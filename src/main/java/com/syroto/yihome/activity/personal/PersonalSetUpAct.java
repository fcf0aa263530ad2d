/*
 * Settings screen whose four rows open the password or feedback screens, show a not-yet-available
 * toast, or log out. Logout posts to the server with no parameters. Only on a success reply does
 * it clear the login flag, the saved user object and the stored username and password, then
 * broadcast YHConstant.LOGONSUCCESS, unbind the push alias and close the screen.
 */
package com.syroto.yihome.activity.personal;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.cn.solvatra.activity.R;
import com.igexin.sdk.PushManager;
import com.syroto.yihome.activity.openclose.bean.KmgmZYFHBean;
import com.syroto.yihome.base.BaseActivity;
import com.syroto.yihome.common.YHHttpFrameExtend;
import com.syroto.yihome.global.YHConstant;
import com.syroto.yihome.http.YHResponse;
import com.syroto.yihome.http.YHResultCallback;
import com.syroto.yihome.http.model.UserInfo;
import com.syroto.yihome.util.YHToastUtil;
import com.solbelor.util.ObjectSaveUtil;
import com.solbelor.util.SharedPreferencesUtil;
import com.squareup.okhttp.Request;

public class PersonalSetUpAct extends BaseActivity {
    @Override
    protected void setLayoutAndInit() {
        setAbContentView(R.layout.activity_personal_setup);

        getTitleBar().setTitleText("设置");
        setToBack();
    }

    @Override
    protected void initView() {
        // Passing this compiles only because the base class is a View.OnClickListener; onClick
        // below dispatches on the view id.
        findViewById(R.id.personal_setup_about).setOnClickListener(this);
        findViewById(R.id.personal_setup_opinion).setOnClickListener(this);
        findViewById(R.id.personal_setup_modify).setOnClickListener(this);
        findViewById(R.id.personal_setup_cancellation).setOnClickListener(this);
    }

    @Override
    protected void setViewOper() {
    }

    @Override
    protected void setOtherOper() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.personal_setup_modify:
                startAct(PersonalPasswordAct.class);
                break;
            case R.id.personal_setup_cancellation:
                postLogout();
                break;
            case R.id.personal_setup_about:
                YHToastUtil.YIHOMEToast(context,"暂未开通，敬请期待！");
                break;
            case R.id.personal_setup_opinion:
                startAct(PersonalFeedbackAct.class);
                break;
        }
    }

    private KmgmZYFHBean zyfhBean;

    public void postLogout() {
        // Read before the request, because the stored username is blanked on success and is still
        // needed afterwards to unbind the push alias.
        final String userStr = SharedPreferencesUtil.readSharedPreferences(context,fileName,"username");
        YHHttpFrameExtend.okHttpPostAsyn(context, "http://repair.example:8080/solvatra/user/logout.htm", new YHResultCallback<String>(context) {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                Log.d("gzf", response);
                try {
                    zyfhBean = YHResponse.getResult(context, response, KmgmZYFHBean.class);
                    if (zyfhBean.isSuccess()) {
                        // Every step here runs only after the server confirms the logout; a failed
                        // reply or an exception leaves the local login state as it was.
                        YHConstant.isLogin=false;
                        UserInfo emptyUser=new UserInfo();
                        // Overwrites the saved user with a fresh, empty UserInfo rather than
                        // removing it.
                        ObjectSaveUtil.saveObject(context,emptyUser);
                        SharedPreferencesUtil.saveSharedPreferences(context,fileName,"username","");
                        SharedPreferencesUtil.saveSharedPreferences(context,fileName,"password","");
                        // Broadcast only after the saved user and credentials have been cleared.
                        Intent intent=new Intent(YHConstant.LOGONSUCCESS);
                        sendBroadcast(intent);
                        // Uses the username captured before the request, since the stored one has
                        // just been set to "".
                        PushManager.getInstance().unBindAlias(PersonalSetUpAct.this,userStr,true);
                        closeAct();
                        YHToastUtil.YIHOMEToast(context,"已注销");
                    } else {
                        YHToastUtil.YIHOMEToast(context,zyfhBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
            }
        });
    }

    /**
     * Passed as the file name to SharedPreferencesUtil for the username and password. As a field
     * initializer it is set at construction, before postLogout can read it.
     */
    private String fileName = "logindata";
}
