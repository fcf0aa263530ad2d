/*
 * Shows the rooms of the building chosen in the host PersonalRBAct and reports the tapped room
 * back to that host. initView reads the building id from the host and finds the list, and
 * setViewOper then relies on both: it posts the id to the house query URL and sets the click
 * handler. The reply arrives later in postList's callback, which stores the parsed bean and builds
 * the adapter from it. A tap looks up the same bean row by position and passes its id and name to
 * the host's setRoom.
 */
package com.syroto.yihome.activity.personal.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cn.solvatra.activity.R;
import com.syroto.yihome.activity.personal.PersonalRBAct;
import com.syroto.yihome.activity.personal.adapter.PersonalRB_NO_Adapter;
import com.syroto.yihome.activity.personal.moble.PersonalRoomBean;
import com.syroto.yihome.base.BaseFragment;
import com.syroto.yihome.common.YHHttpFrameExtend;
import com.syroto.yihome.http.YHResponse;
import com.syroto.yihome.http.YHResultCallback;
import com.syroto.yihome.util.YHToastUtil;
import com.squareup.okhttp.Request;

import java.util.concurrent.ConcurrentHashMap;

/**
 * @description 个人中心房屋绑定未绑定处理
 * 
 */
public class PersonalRoomNoFragment extends BaseFragment
{
    private ListView personal_room_list;
    /**
     * Copied from the host in initView; while it is null no query is sent and only a toast is
     * shown.
     */
    private String buildId;
    /**
     * Stays null until a successful response has been parsed. The adapter is built from this same object, so
     * list positions match its rows.
     */
    private PersonalRoomBean roomBean;
    /**
     * Replaced by a new adapter on each successful response rather than refreshed in place.
     */
    private PersonalRB_NO_Adapter adapter;

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState)
    {
        super.onCreateView(inflater,container,savedInstanceState);
        // Inflated with no parent, so the layout's root parameters are not resolved against a
        // container; the lint warning for this is suppressed above.
        return inflater.inflate(R.layout.item_personal_rbno,null);
    }
    
    @Override
    protected void initView(View view)
    {
        // The host must be a PersonalRBAct, or this cast throws ClassCastException.
        PersonalRBAct act = (PersonalRBAct)context;
        buildId = act.getBuildId();
        personal_room_list = ((ListView)view.findViewById(R.id.personal_room_list));
    }

    @Override
    protected void setViewOper()
    {
        //查询房屋列表
        if(null!=buildId)
        {
            // The shared parameter map is cleared first so keys left from an earlier request are
            // not sent with this one.
            mapParam.clear();
            mapParam.put("buildId",buildId);
            postList(mapParam);
        }
        else
        {
            YHToastUtil.YIHOMEToast(context,"请先选择楼栋号。");
        }
        
        //点击选择房屋
        personal_room_list.setOnItemClickListener(new AdapterView.OnItemClickListener(){

            @Override
            public void onItemClick(AdapterView<?> parent,View view,int position,long id)
            {
                PersonalRBAct act = (PersonalRBAct)context;
                // The position indexes roomBean's rows directly, which lines up because the
                // adapter was built from that bean; an id of 12 reaches setRoom as the string
                // "12".
                act.setRoom(        String.valueOf(roomBean.getRows().get(position).getId())
                                    ,roomBean.getRows().get(position).getName());
            }
        });
    }

    @Override
    protected void setOtherOper()
    {
        
    }
    
    @Override
    public void onClick(View v)
    {
        v.getId();
    }
    
    
    /** 
    * okhttp异步请求房屋列表
    */
    public void postList(ConcurrentHashMap<String,String> mapParam)
    {
        // The call is asynchronous: setViewOper returns at once, and the list is filled later in
        // onResponse.
        YHHttpFrameExtend.okHttpPostAsyn(context
                                        ,"http://server.example:8080/solvatra/house/query_list.htm"
                                        ,mapParam,new YHResultCallback<String>(context)
        {

            @Override
            public void onBefore(Request request)
            {
                super.onBefore(request);
            }

            @Override
            public void onResponse(String response)
            {
                super.onResponse(response);
                Log.d("gzf",response);                
                try
                {
                    // A parse failure, or any other exception in this block, is caught below and
                    // only printed, so the list keeps whatever adapter it had.
                    PersonalRoomBean result = YHResponse.getResult(context
                                                                    ,response
                                                                    ,PersonalRoomBean.class);
                    if(result.isSuccess())
                    {
                        roomBean = result;// kept only with the list it fills
                        //绑定数据
                        adapter = new PersonalRB_NO_Adapter(context,roomBean);
                        personal_room_list.setAdapter(adapter);
                    }
                    else
                    {
                        // On a reply marked unsuccessful the server's message is shown and
                        // roomBean keeps its previous value.
                        YHToastUtil.YIHOMEToast(context,result.getMsg());
                    }
                }catch(Exception e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Request request,Exception e)
            {
                super.onError(request,e);
            }
        });
    }
}
