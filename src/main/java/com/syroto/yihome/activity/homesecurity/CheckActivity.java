/*
 * Screen for adding a camera by serial number, typed in or read from a QR scan. Confirm posts the
 * serial to a check endpoint, and the reply's monitor type picks the path. DAHUA devices that do
 * not exist yet offer wifi setup in DaHuaAddActivity, or a direct bind through Business whose
 * success triggers addMonitor. TUTK devices that do not exist yet go straight to addMonitor.
 * addMonitor posts an insert and, for TUTK, also saves a local Monitor row. The check reply is
 * kept in the result field, so addMonitor must run after checkSerial has stored it. Both requests
 * reuse the inherited mapParam.
 */
package com.syroto.yihome.activity.homesecurity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.solvatra.activity.R;
import com.jungly.gridpasswordview.GridPasswordView;
import com.syroto.yihome.activity.homesecurity.business.Business;
import com.syroto.yihome.activity.homesecurity.model.DaHuaResult;
import com.syroto.yihome.activity.homesecurity.model.Monitor;
import com.syroto.yihome.activity.homesecurity.widget.DbHelp;
import com.syroto.yihome.activity.openclose.activity.SMewm;
import com.syroto.yihome.base.BaseActivity;
import com.syroto.yihome.common.YHHttpFrameExtend;
import com.syroto.yihome.http.YHResponse;
import com.syroto.yihome.http.YHResultCallback;
import com.syroto.yihome.util.YHToastUtil;
import com.squareup.okhttp.Request;

public class CheckActivity extends BaseActivity {
    public static final String TAG="CheckActivity";
    private LinearLayout ll_back, ll_sn, ll_sao;
    private EditText mSnText;
    private Handler mHandler;
    /**
     * Message codes that bindDevice's handler sends to mHandler.
     */
    private final int successAdd = 7;
    private final int failedAdd = 22;
    private boolean bindFlag = false;
    private TextView tv_right_operation, tv_title;
    private GridPasswordView gridView;
    /**
     * Set by checkSerial and read later by addMonitor and the wifi setup intent.
     */
    private DaHuaResult result;
    /**
     * Kept as a field so the confirm button's listener can dismiss it.
     */
    private AlertDialog doneDialog;
    @Override
    protected void setLayoutAndInit() {
        this.setContentView(R.layout.homesecurity_add_check_activity);
    }

    @Override
    protected void initView() {
        mSnText = (EditText) findViewById(R.id.editText1);
        ll_sn = (LinearLayout) findViewById(R.id.ll_sn);
        ll_sao = (LinearLayout) findViewById(R.id.ll_sao);
        tv_right_operation = (TextView) findViewById(R.id.tv_right);
        tv_right_operation.setText("确定");
        // Routes taps on the title bar's right button to onClick below, which starts checkSerial.
        tv_right_operation.setOnClickListener(this);
        tv_right_operation.setVisibility(View.VISIBLE);

        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("检查摄像头");
        ll_sn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void setViewOper() {
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAct();

            }
        });
        ll_sao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CheckActivity.this, SMewm.class);
                // Request code 4 is handled in onActivityResult, which fills in the serial and
                // runs the check.
                intent.putExtra("sbm", "yao");
                startActivityForResult(intent, 4);
            }
        });
    }

    @Override
    protected void setOtherOper() {
        // Receives successAdd or failedAdd from bindDevice. A success also calls addMonitor to
        // register the device on the server.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case successAdd:
                        toast("设备绑定成功");
                        addMonitor();
                        break;
                    case failedAdd:
                        toast("设备绑定失败");
                        break;
                    default:
                        break;
                }
            }
        };

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
                checkSerial();
                break;
            default:
                break;
        }
    }
    protected void toast(String content) {
        Toast.makeText(getApplicationContext(), content,
                Toast.LENGTH_SHORT).show();
    }

    private void checkSerial() {
        // mapParam is shared with addMonitor, so it is cleared before each request to drop old
        // parameters.
        mapParam.clear();
        mapParam.put("monitorCuid",mSnText.getText().toString());
        YHHttpFrameExtend.okHttpPostAsyn(context, "http://server.example:8080/app/monitor/check_cuid.htm", mapParam, new YHResultCallback<String>(context) {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                if(response!=null){
                    try {

                        // Stored in the field, not a local, because later steps read it after this
                        // callback returns.
                        result = YHResponse.getResult(context, response, DaHuaResult.class);
                        if(result.isSuccess()){
                            if("DAHUA".equals(result.getMonitorType())){
                                // Only an exists flag of "0" continues; any other value shows the
                                // server's message.
                                if("0".equals(result.getMonitorExists())){
                                    AlertDialog.Builder builder = new AlertDialog.Builder(CheckActivity.this,AlertDialog.THEME_DEVICE_DEFAULT_DARK);
                                    // Positive opens wifi setup, where request code 3 closes this
                                    // screen on RESULT_OK. Negative binds straight away.
                                    builder.setMessage("是否为设备配置wifi").setCancelable(false)
                                            .setPositiveButton("设置wifi", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    dialog.cancel();
                                                    Intent intent=new Intent(CheckActivity.this,DaHuaAddActivity.class);
                                                    intent.putExtra("DaHuaResult",result);
                                                    intent.putExtra("SN",mSnText.getText().toString());
                                                    startActivityForResult(intent, 3);
                                                }
                                            }).
                                            setNegativeButton("直接添加", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int id) {
                                                    dialog.cancel();
                                                    bindDevice();
                                                }
                                            });

                                    AlertDialog alert = builder.create();
                                    // This overrides the builder's setCancelable(false), so back
                                    // still dismisses the dialog.
                                    alert.setCancelable(true);
                                    alert.show();
                                }else{
                                    YHToastUtil.YIHOMEToast(context,result.getMsg());
                                }
                            }else if("TUTK".equals(result.getMonitorType())){
                                if("0".equals(result.getMonitorExists())){
                                        addMonitor();
                                }else{
                                    YHToastUtil.YIHOMEToast(context,result.getMsg());
                                }
                            }
                        }else{
                            // Also reached when the reply is not a success; parse exceptions go to
                            // the catch block below.
                            result.toastShow(context,"操作失败");
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        YHToastUtil.YIHOMEToast(context,"操作失败");
                    }
                }
            }
            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }
        }) ;
    }

    /**
     * Does nothing while the serial field is empty. The device name sent is the serial itself.
     */
    private void addMonitor() {
        if (!"".equals(mSnText.getText().toString())) {
            mapParam.clear();
            mapParam.put("monitorCuid",mSnText.getText().toString());
            // Reads the type from the stored check reply; it throws if checkSerial has not set
            // result yet, and the catch below does not cover this line.
            mapParam.put("monitorType",result.getMonitorType());
            mapParam.put("monitorName", mSnText.getText().toString());
            YHHttpFrameExtend.okHttpPostAsyn(context, "http://server.example:8080/app/monitor/insert.htm", mapParam, new YHResultCallback<String>(context) {
                @Override
                public void onBefore(Request request) {
                    super.onBefore(request);
                }

                @Override
                public void onResponse(String response) {
                    super.onResponse(response);
                    try {
                        if(response!=null){
                            // This local reply shadows the field and affects only this callback.
                            DaHuaResult result = YHResponse.getResult(context, response, DaHuaResult.class);
                            if(result.isSuccess()){
                                if("DAHUA".equals(result.getMonitorType())) {
                                    popDialog("添加成功");
                                }else if("TUTK".equals(result.getMonitorType())) {
                                    // For TUTK the serial serves as name, cuid and uid, with a
                                    // fixed password, before the row is saved through DbHelp.
                                    Monitor monitor=new Monitor();
                                    monitor.setName(mSnText.getText().toString());
                                    monitor.setPassword("admin");
                                    monitor.setCuid(mSnText.getText().toString());
                                    monitor.setUid(mSnText.getText().toString());
                                    monitor.saveDBMonitor(DbHelp.getInstance(CheckActivity.this));
                                    popDialog("添加成功");
                                }
                            }else{
                                result.toastShow(context,"操作失败");
                            }
                        }

                    }catch (Exception e){
                        e.printStackTrace();
                        YHToastUtil.YIHOMEToast(context,"操作失败");
                    }
                }
                @Override
                public void onError(Request request, Exception e) {
                    super.onError(request, e);
                }

                @Override
                public void onAfter() {
                    super.onAfter();
                }
            }) ;
        }
    }

    /**
     * Business reports back on its own Handler. What 0 with obj "Y" is success. What 0 with any
     * other string shows that string as the error. Any other what is a failure.
     */
    private void bindDevice() {
        Business.getInstance().addDevice("", mSnText.getText().toString(),
                new Handler() {
                    public void handleMessage(android.os.Message msg) {
                        if (msg.what == 0) {
                            String result = (String) msg.obj;
                            if (result.equals("Y")) {
                                toast("绑定成功");
                                // Success shows two toasts, this one and the one in mHandler.
                                mHandler.obtainMessage(successAdd).sendToTarget();
                            } else {
                                toast(result);
                                mHandler.obtainMessage(failedAdd).sendToTarget();
                            }
                        } else {
                            toast("绑定失败");
                            mHandler.obtainMessage(failedAdd).sendToTarget();
                        }
                    }
                });
    }
    private void popDialog(String message){
        // The dialog is shown first, and then its window content is replaced with the custom
        // layout, whose views are looked up below.
        doneDialog = new AlertDialog.Builder(context).create();
        doneDialog.show();
        doneDialog
                .getWindow()
                .setContentView(
                        R.layout.homesecurity_activity_dahua_add_dialog);
        WindowManager.LayoutParams lp = doneDialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT; // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        doneDialog.getWindow().setAttributes(lp);
        doneDialog.getWindow().setGravity(Gravity.CENTER);
        // Clearing these flags lets the dialog window take focus and the soft keyboard.
        doneDialog.getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        doneDialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        doneDialog.setCancelable(true);
        doneDialog.setCanceledOnTouchOutside(true);

        final TextView messageView = (TextView) doneDialog.getWindow().findViewById(
                R.id.dia_tx1);
        messageView.setText(message);
        final TextView sure = (TextView) doneDialog.getWindow().findViewById(
                R.id.dia_sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doneDialog.dismiss();
                // Confirming the dialog returns RESULT_OK to the caller and closes this screen.
                setResult(RESULT_OK);
                closeAct();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back also reports RESULT_OK, so the caller cannot tell a cancel from a success by result
        // code.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 4) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    if (resultCode == RESULT_OK) {
                        String value = data.getExtras().getString("result");
                        // A scan such as "{SN:ABC123,type:x}" loses its braces and splits into
                        // "SN:ABC123" and "type:x". The pair whose key contains "SN" sets the
                        // field to ABC123 and runs the check. Each matching pair triggers its own
                        // check.
                        if (value.indexOf("SN:") != -1) {
                            String sn = value.replace("{", "").replace("}", "");
                            String[] values = sn.split(",");
                            for (int i = 0; i < values.length; i++) {
                                String[] fs = values[i].split(":");
                                if (fs[0].lastIndexOf("SN") >= 0 && fs.length > 1) {
                                    mSnText.setText(fs[1]);
                                    // Calling onClick directly has the same effect as tapping
                                    // confirm, which starts checkSerial.
                                    onClick(tv_right_operation);
                                }
                            }

                        } else {
                            // Without an "SN:" marker, the whole scanned text is taken as the
                            // serial.
                            mSnText.setText(value);
                            onClick(tv_right_operation);
                        }
                    }

                }
            }
        } else if (requestCode == 3&&resultCode==RESULT_OK) {
            closeAct();
        }
    }
}
