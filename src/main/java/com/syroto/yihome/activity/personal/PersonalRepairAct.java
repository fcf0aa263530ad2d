/*
 * Shows the signed-in user's repair requests in a list, filtered by one of four category tabs. The
 * screen's first setup and every tab change clear the shared mapParam, fill in userId and a
 * categoId from "1" to "4", and call postList. postList posts that map and swaps in a new adapter
 * built from the reply. The reply is kept in repairBean, and item clicks read that same bean to
 * pass the chosen userRepairId to PersonalRepairDetailsAct. The empty-state image and the list are
 * toggled so that only one of them is visible.
 */
package com.syroto.yihome.activity.personal;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.cn.solvatra.activity.R;
import com.syroto.yihome.activity.personal.adapter.PersonalRepairAdapter;
import com.syroto.yihome.activity.personal.moble.PersonalRepairBean;
import com.syroto.yihome.base.BaseActivity;
import com.syroto.yihome.common.YHHttpFrameExtend;
import com.syroto.yihome.global.AppCom;
import com.syroto.yihome.http.YHResponse;
import com.syroto.yihome.http.YHResultCallback;
import com.syroto.yihome.util.YHToastUtil;
import com.squareup.okhttp.Request;

import java.util.concurrent.ConcurrentHashMap;

public class PersonalRepairAct extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    /**
     * Placeholder image shown instead of the list whenever there are no rows to display.
     */
    private ImageView img_wu;

    @Override
    protected void setLayoutAndInit() {
        setAbContentView(R.layout.activity_personal_repair);

        getTitleBar().setTitleText("维修列表");
        setToBack();
    }

    private ListView personal_repair_list;

    @Override
    protected void initView() {
        ((RadioGroup) findViewById(R.id.personal_repair_rg)).setOnCheckedChangeListener(this);
        personal_repair_list = (ListView) findViewById(R.id.personal_repair_list);
        img_wu = (ImageView) findViewById(R.id.img_wu);
        // Starts in the empty state; only a successful reply with at least one row swaps the list
        // in.
        img_wu.setVisibility(View.VISIBLE);
        personal_repair_list.setVisibility(View.GONE);
    }

    @Override
    protected void setViewOper() {
        personal_repair_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, PersonalRepairDetailsAct.class);
                // Positions line up because the adapter was built from this same repairBean; if a
                // newer reply has replaced it, the click reads the newer rows.
                intent.putExtra("userRepairId", (repairBean.getRows().get(position)).getUserRepairId());
                startActivity(intent);
            }
        });

    }

    private PersonalRepairAdapter adapter;
    private PersonalRepairBean repairBean;

    @Override
    protected void setOtherOper() {
        // mapParam is shared state from the base class, so it is cleared first to keep keys from
        // an earlier request out of this one.
        mapParam.clear();
        mapParam.put("userId", AppCom.getId(context));
        mapParam.put("categoId", "1");
        postList(mapParam);

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Tab 0 sends the same request as the initial load. Nothing discards older replies, so
        // after quick switching the last reply to arrive decides what is shown, whichever tab is
        // checked.
        switch (checkedId) {
            case R.id.tabrb0:
                mapParam.clear();
                mapParam.put("userId", AppCom.getId(context));
                mapParam.put("categoId", "1");
                postList(mapParam);

                break;
            case R.id.tabrb1:
                mapParam.clear();
                mapParam.put("userId", AppCom.getId(context));
                mapParam.put("categoId", "2");
                postList(mapParam);

                break;
            case R.id.tabrb2:
                mapParam.clear();
                mapParam.put("userId", AppCom.getId(context));
                mapParam.put("categoId", "3");
                postList(mapParam);

                break;
            case R.id.tabrb3:
                mapParam.clear();
                mapParam.put("userId", AppCom.getId(context));
                mapParam.put("categoId", "4");
                postList(mapParam);

                break;
            default:
                break;
        }
    }

    public void postList(ConcurrentHashMap<String, String> mapParam) {
        // Sends the current contents of mapParam to the repair-list endpoint; onBefore and onError
        // only delegate to the base callback.
        YHHttpFrameExtend.okHttpPostAsyn(context, "http://repair.example:8080/zhxq2/sp_GetUserRepairList.flow", mapParam, new YHResultCallback<String>(context) {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                Log.d("gzf", response);
                try {
                    // Resets to the empty state before parsing, so a failed or unparsable reply
                    // leaves the placeholder showing. A thrown exception is only printed, and the
                    // previous adapter stays attached.
                    img_wu.setVisibility(View.VISIBLE);
                    personal_repair_list.setVisibility(View.GONE);
                    repairBean = YHResponse.getResult(context, response, PersonalRepairBean.class);
                    if (repairBean.isSuccess()) {
                        // With zero rows an empty adapter is still set, but the list stays hidden.
                        if (repairBean.getRows().size() > 0) {
                            img_wu.setVisibility(View.GONE);
                            personal_repair_list.setVisibility(View.VISIBLE);
                        }
                        // A new adapter is built for every reply rather than updating the old one.
                        adapter = new PersonalRepairAdapter(context, repairBean);
                        personal_repair_list.setAdapter(adapter);

                    } else {
                        // On an unsuccessful reply the server's message is shown and the list
                        // stays hidden.
                        YHToastUtil.YIHOMEToast(context, repairBean.getMsg());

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
