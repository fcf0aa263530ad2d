/*
 * Shows one coupon's details and lets the user redeem it with a merchant code or give it to
 * another user by phone number. The discountId comes from the launching Intent, setOtherOper uses
 * it to post a detail request, and getInfo's callback fills the views from the first returned row,
 * choosing the state styling and which panels are visible. Redeem and give both go through
 * showConfirmDialog, whose confirm button fills the shared mapParam and calls setDiscount or
 * setShare. Every request clears and refills mapParam before posting, so it only ever holds one
 * request's parameters. A successful redeem reloads the details, and a successful gift closes the
 * screen.
 */
package com.syroto.yihome.activity.personal;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.solvatra.activity.R;
import com.syroto.yihome.activity.personal.moble.PersonalCouponInfoBean;
import com.syroto.yihome.base.BaseActivity;
import com.syroto.yihome.common.YHHttpFrameExtend;
import com.syroto.yihome.global.AppCom;
import com.syroto.yihome.http.YHResponse;
import com.syroto.yihome.http.YHResultCallback;
import com.syroto.yihome.http.model.BaseInfo;
import com.syroto.yihome.util.YHToastUtil;
import com.squareup.okhttp.Request;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.tauth.Tencent;

import java.util.concurrent.ConcurrentHashMap;

public class PersonalCouponInfoAct extends BaseActivity {
    public static Tencent mTencent;
    private IWXAPI api;
    /**
     * Holds the last parsed detail response and is replaced on every reload; only the first
     * element of its rows is ever read.
     */
    private PersonalCouponInfoBean couponInfo;
    /**
     * Read once from the Intent extra "discountId"; it stays null when that extra is absent.
     */
    private String discountId;

    private TextView tx_money, tx_name, tx_number, tx_pwd, tx_time, tx_yz, tx_xz, tx_gz, tx_zd, tx_ff, tx_logtime,
            tx_songren, tx_duihuan, tx_amt, tx_pay, tx_paytime, tx_stat;
    private ImageView iv_stat;
    private EditText ed_duihuan, ed_songren;
    private LinearLayout ll_songren, ll_duihuan, ll_amt, ll_pay, ll_paytime;

    /**
     * Sets only the content layout, the title text and back behaviour; the view fields are bound
     * in initView.
     */
    @Override
    protected void setLayoutAndInit() {
        setAbContentView(R.layout.personal_yhg_info);
        getTitleBar().setTitleText("我的优惠券");
        setToBack();
    }


    /**
     * Binds every field to its view in the layout set by setLayoutAndInit; each cast assumes the
     * id refers to that widget type.
     */
    @Override
    protected void initView() {
        tx_money = (TextView) findViewById(R.id.tx_money);
        tx_name = (TextView) findViewById(R.id.tx_name);
        tx_number = (TextView) findViewById(R.id.tx_number);
        tx_pwd = (TextView) findViewById(R.id.tx_pwd);
        tx_time = (TextView) findViewById(R.id.tx_time);
        tx_yz = (TextView) findViewById(R.id.tx_yz);
        tx_xz = (TextView) findViewById(R.id.tx_xz);
        tx_gz = (TextView) findViewById(R.id.tx_gz);
        tx_zd = (TextView) findViewById(R.id.tx_zd);
        tx_ff = (TextView) findViewById(R.id.tx_ff);
        tx_logtime = (TextView) findViewById(R.id.tx_logtime);
        tx_songren = (TextView) findViewById(R.id.tx_songren);
        tx_duihuan = (TextView) findViewById(R.id.tx_duihuan);
        tx_amt = (TextView) findViewById(R.id.tx_amt);
        tx_pay = (TextView) findViewById(R.id.tx_pay);
        tx_paytime = (TextView) findViewById(R.id.tx_paytime);
        tx_stat = (TextView) findViewById(R.id.tx_stat);

        iv_stat = (ImageView) findViewById(R.id.iv_stat);

        ll_songren = (LinearLayout) findViewById(R.id.ll_songren);
        ll_duihuan = (LinearLayout) findViewById(R.id.ll_duihuan);
        ll_amt = (LinearLayout) findViewById(R.id.ll_amt);
        ll_pay = (LinearLayout) findViewById(R.id.ll_pay);
        ll_paytime = (LinearLayout) findViewById(R.id.ll_paytime);

        ed_duihuan = (EditText) findViewById(R.id.ed_duihuan);
        ed_songren = (EditText) findViewById(R.id.ed_songren);

    }

    @Override
    protected void setViewOper() {
        // getStringExtra returns null when the launching Intent carries no such extra.
        discountId = getIntent().getStringExtra("discountId");
        // The Activity itself handles clicks for the redeem and give buttons, which are routed
        // through onClick below.
        tx_duihuan.setOnClickListener(this);
        tx_songren.setOnClickListener(this);
    }

    /**
     * Starts the detail load and is called again after a successful redeem, so the screen
     * re-renders from fresh server data instead of patching views locally.
     */
    @Override
    protected void setOtherOper() {
        // Skipping the request on null also keeps a null value out of the map, which a
        // ConcurrentHashMap rejects with a NullPointerException.
        if (discountId != null) {
            // mapParam is shared with the redeem and give requests, so it is cleared to drop their
            // userId, checkCode or phoneNum keys before this request is built.
            mapParam.clear();
            mapParam.put("discountId", discountId);
            getInfo(mapParam);
        }
    }

    /**
     * Input is validated before any confirmation appears; invalid input only produces a toast and
     * sends no request.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tx_duihuan:
                // The text is trimmed first, so whitespace-only input counts as empty: "  "
                // becomes "" and triggers the prompt for a merchant code.
                if (!ed_duihuan.getText().toString().trim().equals("")) {
                    showConfirmDialog("确定兑换该优惠券？", 0);
                } else {
                    YHToastUtil.YIHOMEToast(context, "请填写商家确认码。");
                }
                break;
            case R.id.tx_songren:
                if (!ed_songren.getText().toString().trim().equals("")) {
                    // Only the trimmed length is checked, not the characters: any 11-character
                    // text passes, while a 10-digit number gets the wrong-number toast.
                    if (ed_songren.getText().toString().trim().length() == 11) {
                        showConfirmDialog("确定赠送给该用户？", 1);
                    } else {
                        YHToastUtil.YIHOMEToast(context, "请填写正确的手机号");
                    }

                } else {
                    YHToastUtil.YIHOMEToast(context, "请填写对方手机号");
                }
                break;
        }

    }

    /**
     * Kept as a field so the anonymous button listeners can dismiss it; each call to
     * showConfirmDialog replaces it with a new dialog.
     */
    private AlertDialog confirmDialog;

    /**
     * flag picks the confirm action: 0 redeems with the code from ed_duihuan, and any other value
     * gives the coupon to the number in ed_songren. Both inputs are read when confirm is pressed,
     * not when the dialog opens.
     */
    public void showConfirmDialog(String content, final int flag) {
        confirmDialog = new AlertDialog.Builder(this).create();// 创建对话框
        // The dialog is shown before its window content is replaced, because AlertDialog installs
        // its own layout when first shown and would otherwise overwrite the custom one.
        confirmDialog.show();
        Window window = confirmDialog.getWindow();// 获取对话框的窗口
        window.setContentView(R.layout.openclose_dialog_kmgm_code_r_list);
        TextView mall_dialog_qd = (TextView) window.findViewById(R.id.mall_dialog_qd);
        TextView mall_dialog_qx = (TextView) window.findViewById(R.id.mall_dialog_qx);
        TextView mall_dialog_bt = (TextView) window.findViewById(R.id.mall_dialog_bt);
        TextView mall_dialog_nr = (TextView) window.findViewById(R.id.mall_dialog_nr);

        mall_dialog_bt.setText("提示");
        mall_dialog_nr.setText(content);
        mall_dialog_qd.setText("确认");
        mall_dialog_qx.setText("取消");
        mall_dialog_qd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches clear mapParam first, so keys left by the other action or by the
                // detail request do not leak into this post.
                if (flag == 0) {
                    mapParam.clear();
                    mapParam.put("userId", AppCom.getId(context));
                    mapParam.put("discountId", discountId);
                    mapParam.put("checkCode", ed_duihuan.getText().toString().trim());
                    setDiscount(mapParam);
                } else {
                    mapParam.clear();
                    mapParam.put("userId", AppCom.getId(context));
                    mapParam.put("discountId", discountId);
                    mapParam.put("phoneNum", ed_songren.getText().toString().trim());
                    setShare(mapParam);
                }
                // The dialog closes as soon as the request starts, before any response arrives;
                // results are reported only through toasts, a reload or closing the screen.
                confirmDialog.dismiss();
            }
        });
        mall_dialog_qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
            }
        });
    }

    /**
     * Posts the merchant confirmation code to redeem the coupon. On success it re-runs
     * setOtherOper so the state styling and visible panels follow the server's new state; on
     * failure it shows the server's message.
     */
    public void setDiscount(ConcurrentHashMap<String, String> mapParam) {
        YHHttpFrameExtend.okHttpPostAsyn(context, "http://server.example:8080/zhxq2//sp_DiscountCheckCode.flow", mapParam,
                new YHResultCallback<String>(context) {
                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                    }

                    @Override
                    public void onResponse(String result) {
                        super.onResponse(result);
                        // Logs the raw response body under tag "gzf" before parsing.
                        Log.d("gzf", result);
                        try {
                            // Any exception thrown while parsing or reading the result is caught
                            // below and reported with the same generic connection toast as a
                            // network failure.
                            BaseInfo baseInfo = YHResponse.getResult(context, result, BaseInfo.class);
                            if (baseInfo.isSuccess()) {
                                // setOtherOper clears and refills mapParam, which is the same map
                                // that was passed into this method.
                                setOtherOper();
                            } else {
                                YHToastUtil.YIHOMEToast(context, baseInfo.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            YHToastUtil.YIHOMEToast(context, "连接服务器错误。");
                        }
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        // This is the network or HTTP failure path: the superclass handler runs
                        // first, then the generic toast is shown.
                        super.onError(request, e);
                        YHToastUtil.YIHOMEToast(context, "连接服务器错误。");
                    }
                });

    }

    /**
     * Posts the recipient's phone number to give the coupon away. On success it shows the server's
     * message and closes the screen through closeAct instead of reloading; on failure it shows the
     * server's message.
     */
    public void setShare(ConcurrentHashMap<String, String> mapParam) {
        YHHttpFrameExtend.okHttpPostAsyn(context, "http://server.example:8080/zhxq2//sp_ShareUserDiscount.flow", mapParam,
                new YHResultCallback<String>(context) {
                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                    }

                    @Override
                    public void onResponse(String result) {
                        super.onResponse(result);
                        Log.d("gzf", result);
                        try {
                            BaseInfo baseInfo = YHResponse.getResult(context, result, BaseInfo.class);
                            if (baseInfo.isSuccess()) {
                                YHToastUtil.YIHOMEToast(context, baseInfo.getMsg());
                                closeAct();
                            } else {
                                YHToastUtil.YIHOMEToast(context, baseInfo.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            YHToastUtil.YIHOMEToast(context, "连接服务器错误。");
                        }
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        super.onError(request, e);
                        YHToastUtil.YIHOMEToast(context, "连接服务器错误。");
                    }
                });

    }

    /**
     * Fetches the coupon details and renders the first row. A successful response with a missing
     * or empty rows list leaves the views untouched and shows no message.
     */
    public void getInfo(ConcurrentHashMap<String, String> mapParam) {
        YHHttpFrameExtend.okHttpPostAsyn(context, "http://server.example:8080/zhxq2//sp_GetDiscountInfo.flow", mapParam,
                new YHResultCallback<String>(context) {
                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                    }

                    @Override
                    public void onResponse(String result) {
                        super.onResponse(result);
                        Log.d("gzf", result);
                        try {
                            // The parsed result is stored in couponInfo, replacing the previous
                            // response.
                            couponInfo = YHResponse.getResult(context, result, PersonalCouponInfoBean.class);
                            if (couponInfo.isSuccess()) {
                                if (couponInfo.getRows() != null && couponInfo.getRows().size() > 0) {
                                    // State "1" shows the give panel, while "2" and every other
                                    // value hide it. Each of the three branches sets its own
                                    // background colour on tx_stat and drawable on iv_stat, so a
                                    // null or unknown state gets the third styling.
                                    if ("1".equals(couponInfo.getRows().get(0).getState())) {
                                        ll_songren.setVisibility(View.VISIBLE);
                                        tx_stat.setBackgroundColor(getResources().getColor(R.color.yhq_weishiyong));
                                        iv_stat.setBackgroundResource(R.drawable.zhxq_yhq_weishiyong);
                                    } else if ("2".equals(couponInfo.getRows().get(0).getState())) {
                                        ll_songren.setVisibility(View.GONE);
                                        tx_stat.setBackgroundColor(getResources().getColor(R.color.yhq_yishiyong));
                                        iv_stat.setBackgroundResource(R.drawable.zhxq_yhq_yishiyong);
                                    } else {
                                        ll_songren.setVisibility(View.GONE);
                                        tx_stat.setBackgroundColor(getResources().getColor(R.color.yhq_yiguoqi));
                                        iv_stat.setBackgroundResource(R.drawable.zhxq_yhq_yiguoqi);
                                    }
                                    // Only exactly "Y" shows the redeem panel; null, "N" or a
                                    // lowercase "y" hide it.
                                    if ("Y".equals(couponInfo.getRows().get(0).getFlagShow())) {
                                        ll_duihuan.setVisibility(View.VISIBLE);
                                    } else {
                                        ll_duihuan.setVisibility(View.GONE);
                                    }
                                    // Text fields take the row values directly, with no
                                    // formatting.
                                    tx_stat.setText(couponInfo.getRows().get(0).getStatename());
                                    tx_money.setText(couponInfo.getRows().get(0).getAmt());
                                    tx_name.setText(couponInfo.getRows().get(0).getDiscountName());
                                    tx_number.setText(couponInfo.getRows().get(0).getSerialNo());
                                    tx_pwd.setText(couponInfo.getRows().get(0).getPassWD());
                                    tx_time.setText(couponInfo.getRows().get(0).getExpiry());
                                    tx_yz.setText(couponInfo.getRows().get(0).getUsePrinciple());
                                    tx_xz.setText(couponInfo.getRows().get(0).getProductLimit());
                                    tx_gz.setText(couponInfo.getRows().get(0).getUseRule());
                                    tx_zd.setText(couponInfo.getRows().get(0).getCouponTerminal());
                                    tx_ff.setText(couponInfo.getRows().get(0).getOperationMethod());
                                    tx_logtime.setText(couponInfo.getRows().get(0).getCreateTime());

                                    // Any value other than the empty string, including null,
                                    // counts as having payment info and shows all three payment
                                    // rows. For example, a null flagPay shows the rows but leaves
                                    // tx_pay's text unchanged, because neither "Y" nor "N"
                                    // matches.
                                    if (!"".equals(couponInfo.getRows().get(0).getFlagPay())) {
                                        ll_amt.setVisibility(View.VISIBLE);
                                        ll_pay.setVisibility(View.VISIBLE);
                                        ll_paytime.setVisibility(View.VISIBLE);

                                        if ("Y".equals(couponInfo.getRows().get(0).getFlagPay())) {
                                            tx_pay.setText("已支付");
                                        } else if ("N".equals(couponInfo.getRows().get(0).getFlagPay())) {
                                            tx_pay.setText("未支付");
                                        }

                                        // TextUtils.isEmpty treats null and "" alike. The amount
                                        // is parsed as a double, so "20" displays as "￥20.0"; a
                                        // non-numeric value throws NumberFormatException, which
                                        // the outer catch reports as a connection error.
                                        if (!TextUtils.isEmpty(couponInfo.getRows().get(0).getPayAmt())) {
                                            ll_amt.setVisibility(View.VISIBLE);
                                            tx_amt.setText("￥" + Double.parseDouble(couponInfo.getRows().get(0).getPayAmt()));
                                        } else {
                                            ll_amt.setVisibility(View.GONE);
                                        }

                                        // Unlike payAmt, only the empty string hides the pay time
                                        // row; a null payDate keeps the row visible, and
                                        // setText(null) shows it blank.
                                        if (!"".equals(couponInfo.getRows().get(0).getPayDate())) {
                                            ll_paytime.setVisibility(View.VISIBLE);
                                            tx_paytime.setText(couponInfo.getRows().get(0).getPayDate());
                                        } else {
                                            ll_paytime.setVisibility(View.GONE);
                                        }
                                    } else {
                                        // An empty flagPay hides all three payment rows, whatever
                                        // payAmt and payDate hold.
                                        ll_amt.setVisibility(View.GONE);
                                        ll_pay.setVisibility(View.GONE);
                                        ll_paytime.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                // On a server-reported failure its message is shown, and the views
                                // keep whatever the previous load displayed.
                                YHToastUtil.YIHOMEToast(context, couponInfo.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            YHToastUtil.YIHOMEToast(context, "连接服务器错误。");
                        }
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        super.onError(request, e);
                        YHToastUtil.YIHOMEToast(context, "连接服务器错误。");
                    }
                });

    }

}
