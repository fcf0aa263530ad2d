/*
 * Shows one repair request's details and its progress log, keyed by the userRepairId extra that
 * the list screen passes in. The detail request runs first through postList. Only when it succeeds
 * with a first row whose time is set does it fill the text fields and start postListState, so the
 * log always loads after the detail. postListState rebuilds order_comment from scratch, inflating
 * one row per log entry with up to three thumbnails. A tap on a thumbnail goes through
 * openPictures to ImagePagerActivity with the non-empty picture URLs and the tapped picture's
 * place among them. Replies are stored in detailBean and recordBean, and the thumbnail listeners
 * read recordBean at click time.
 */
package com.syroto.yihome.activity.personal;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.solvatra.activity.R;
import com.syroto.yihome.activity.neighbour.ImagePagerActivity;
import com.syroto.yihome.activity.personal.moble.PersonalDetailBean;
import com.syroto.yihome.activity.personal.moble.PersonalRD_Record;
import com.syroto.yihome.base.BaseActivity;
import com.syroto.yihome.common.YHHttpFrameExtend;
import com.syroto.yihome.http.YHResponse;
import com.syroto.yihome.http.YHResultCallback;
import com.syroto.yihome.imageload.YHImageLoadUtil;
import com.syroto.yihome.util.YHToastUtil;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

public class PersonalRepairDetailsAct extends BaseActivity {

    @Override
    protected void setLayoutAndInit() {
        setAbContentView(R.layout.activity_personal_detail);

        getTitleBar().setTitleText("维修详情");
        setToBack();
    }

    private String userRepairId;
    private TextView personal_detail_name;
    private TextView personal_detail_detail;
    private TextView personal_detail_phone;
    private TextView personal_detail_dz;
    private TextView personal_detail_time;
    private TextView personal_detail_memo;
    private LinearLayout order_comment;

    @Override
    protected void initView() {
        // A missing extra leaves this null, and it is sent to the server as is.
        userRepairId = getIntent().getStringExtra("userRepairId");
        personal_detail_name = (TextView) findViewById(R.id.personal_detail_name);
        personal_detail_detail = (TextView) findViewById(R.id.personal_detail_detail);
        personal_detail_phone = (TextView) findViewById(R.id.personal_detail_phone);
        personal_detail_dz = (TextView) findViewById(R.id.personal_detail_dz);
        personal_detail_time = (TextView) findViewById(R.id.personal_detail_time);
        personal_detail_memo = (TextView) findViewById(R.id.personal_detail_memo);
        order_comment = (LinearLayout) findViewById(R.id.order_comment);
    }

    @Override
    protected void setViewOper() {

        // stateParam is created here and used only from the detail reply. If it did not exist yet
        // when that reply arrives, the clear call would throw, the catch would swallow it, and the
        // log would never load.
        stateParam = new ConcurrentHashMap<String, String>();
    }

    protected ConcurrentHashMap<String, String> stateParam;

    @Override
    protected void setOtherOper() {
        // Same clear-then-fill pattern on the base class's shared mapParam, so no stale keys are
        // sent.
        mapParam.clear();
        mapParam.put("userRepairId", userRepairId);
        postList(mapParam);
    }

    public void postListState(ConcurrentHashMap<String, String> mapParam) {
        YHHttpFrameExtend.okHttpPostAsyn(context, "http://repair.example:8080/zhxq2/sp_GetUserRepairLog.flow", mapParam, new YHResultCallback<String>(context) {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                Log.d("gzf", response);
                try {

                    recordBean = YHResponse.getResult(context, response, PersonalRD_Record.class);
                    if (recordBean.isSuccess()) {
                        // Clearing first keeps rows from an earlier reply from piling up if this
                        // runs again.
                        order_comment.removeAllViews();
                        for (int i = 0; i < recordBean.getRows().size(); i++) {
                            // Copied to a final local so the click listeners below can capture it;
                            // they look the row up in recordBean when clicked, not now.
                            final int index = i;
                            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            // Inflated with no parent, so the item root's layout params from XML
                            // are not applied and addView gives it the container's defaults.
                            View v = inflater.inflate(R.layout.activity_personal_detail_item, null);
                            ImageView personal_detail_img01 = (ImageView) v.findViewById(R.id.personal_detail_img01);
                            ImageView personal_detail_img02 = (ImageView) v.findViewById(R.id.personal_detail_img02);
                            ImageView personal_detail_img03 = (ImageView) v.findViewById(R.id.personal_detail_img03);
                            LinearLayout ll_img = (LinearLayout) v.findViewById(R.id.ll_img);
                            // The picture strip starts hidden and is shown only if at least one of
                            // the three URLs is non-null and non-empty. An empty slot keeps its
                            // ImageView with no image and no listener.
                            ll_img.setVisibility(View.GONE);
                            if (recordBean.getRows().get(i).getPicurl1() != null && !recordBean.getRows().get(i).getPicurl1().equals("")) {
                                ll_img.setVisibility(View.VISIBLE);
                                YHImageLoadUtil.loadImage(recordBean.getRows().get(i).getPicurl1(), personal_detail_img01);
                                personal_detail_img01.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Passes the slot index 0, 1 or 2 of the ImageView, not
                                        // the picture's place among the shown ones; openPictures
                                        // converts it.
                                        openPictures(0, recordBean.getRows().get(index));
                                    }
                                });
                            }
                            if (recordBean.getRows().get(i).getPicurl2() != null && !recordBean.getRows().get(i).getPicurl2().equals("")) {
                                ll_img.setVisibility(View.VISIBLE);
                                YHImageLoadUtil.loadImage(recordBean.getRows().get(i).getPicurl2(), personal_detail_img02);
                                personal_detail_img02.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        openPictures(1, recordBean.getRows().get(index));
                                    }
                                });
                            }
                            if (recordBean.getRows().get(i).getPicurl3() != null && !recordBean.getRows().get(i).getPicurl3().equals("")) {
                                ll_img.setVisibility(View.VISIBLE);
                                YHImageLoadUtil.loadImage(recordBean.getRows().get(i).getPicurl3(), personal_detail_img03);
                                personal_detail_img03.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        openPictures(2, recordBean.getRows().get(index));
                                    }
                                });
                            }
                            TextView tv_title = (TextView) v.findViewById(R.id.tv_title);
                            tv_title.setText(recordBean.getRows().get(i).getLogContent());
                            TextView tv_time = (TextView) v.findViewById(R.id.tv_time);
                            // A null time makes the lastIndexOf call below throw. The catch then
                            // stops the loop, so rows already added stay and the later ones are
                            // lost.
                            String time = recordBean.getRows().get(i).getCreateTime();
                            // Cut off the fractional seconds part of the timestamp
                            if (time.lastIndexOf(".") > 0) {
                                // For example "10:05:33.0" becomes "10:05:33". A dot at index 0 is
                                // not cut, because the check needs a position above 0.
                                time = time.subSequence(0, time.lastIndexOf(".")).toString();
                            }
                            tv_time.setText(time);
                            // Only the second log row, index 1, gets the dian_chengse dot; all
                            // other rows keep the layout's default image.
                            if (i == 1) {
                                ((ImageView) v.findViewById(R.id.img_dian)).setImageResource(R.drawable.dian_chengse);
                            }
                            order_comment.addView(v);
                        }


                    } else {
                        YHToastUtil.YIHOMEToast(context, recordBean.getMsg());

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

    private PersonalRD_Record recordBean;

    /**
     * Rebuilds the URL list with the same non-empty test used for the thumbnails. Example: picurl1
     * is empty and picurl2 and picurl3 are set. A tap on the third thumbnail passes 2 and picks
     * picurl3; urls is [picurl2, picurl3], so index 1 is sent. If two slots hold the same URL,
     * indexOf returns the first match.
     */
    private void openPictures(int position, PersonalRD_Record.RowsEntity rowsEntity) {
        ArrayList<String> urls = new ArrayList<String>();
        if (rowsEntity.getPicurl1() != null && !rowsEntity.getPicurl1().equals("")) {
            urls.add(rowsEntity.getPicurl1());
        }
        if (rowsEntity.getPicurl2() != null && !rowsEntity.getPicurl2().equals("")) {
            urls.add(rowsEntity.getPicurl2());
        }
        if (rowsEntity.getPicurl3() != null && !rowsEntity.getPicurl3().equals("")) {
            urls.add(rowsEntity.getPicurl3());
        }
        // the slot (0-2) counts empty pictures too; the viewer gets its place among the shown ones
        imageBrower(urls.indexOf(position == 0 ? rowsEntity.getPicurl1() : position == 1 ? rowsEntity.getPicurl2() : rowsEntity.getPicurl3()), urls);
    }

    /**
     * Sends the URL list and the starting index as the image_urls and image_index extras, starting
     * the viewer through context.
     */
    protected void imageBrower(int position, ArrayList<String> urls) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        context.startActivity(intent);
    }

    private PersonalDetailBean detailBean;

    public void postList(ConcurrentHashMap<String, String> mapParam) {
        YHHttpFrameExtend.okHttpPostAsyn(context, "http://repair.example:8080/zhxq2/sp_GetUserRepairInfo.flow", mapParam, new YHResultCallback<String>(context) {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                Log.d("gzf", response);
                try {

                    detailBean = YHResponse.getResult(context, response, PersonalDetailBean.class);
                    if (detailBean.isSuccess()) {

                        // A null rows list and a first row with a null time both get the same
                        // generic error toast. An empty rows list makes get(0) throw, which is
                        // caught and only printed, so no fields are filled.
                        if (detailBean.getRows() != null) {
                            if (detailBean.getRows().get(0).getTimes() != null) {
                                stateParam.clear();
                                stateParam.put("userRepairId", userRepairId);
                                // Chains the log request only after the detail checks pass, using
                                // the separate stateParam map filled with the same userRepairId.
                                postListState(stateParam);
                                personal_detail_name.setText(detailBean.getRows().get(0).getUserName());
                                personal_detail_detail.setText(detailBean.getRows().get(0).getRepairContent());
                                personal_detail_phone.setText(detailBean.getRows().get(0).getPhone());
                                personal_detail_dz.setText(detailBean.getRows().get(0).getAddr());
                                personal_detail_time.setText(detailBean.getRows().get(0).getTimes());
                                personal_detail_memo.setText(detailBean.getRows().get(0).getMemo());
                            } else {
                                YHToastUtil.YIHOMEToast(context, "服务器返回数据错误");

                            }
                        } else {
                            YHToastUtil.YIHOMEToast(context, "服务器返回数据错误");

                        }
                    } else {
                        // A reply marked unsuccessful shows the server's message and leaves every
                        // field and the log empty.
                        YHToastUtil.YIHOMEToast(context, detailBean.getMsg());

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


}
