/*
 * Shows the alarm plan rules of one device channel in a list and lets the user add, edit, toggle
 * or delete them. loadAlarmPlanList fetches the channel's rules through Business into mAlarmPlans
 * and refreshes the adapter. It then calls updateRequestData, which copies those rules into
 * requestChannels as a single request channel. Toggling and deleting change that copy and send all
 * of it back through commitEdit and setAlarmPlanConfig, while adding and editing open
 * DaHuaAlarmPlanEdit, and every return from it starts a reload. A row position indexes both
 * mAlarmPlans and the request copy, so the copy has to be rebuilt after each load.
 */
package com.syroto.yihome.activity.homesecurity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.solvatra.activity.R;
import com.telberen.client.api.civil.device.GetAlarmPlanConfig;
import com.telberen.client.api.civil.device.SetAlarmPlanConfig;
import com.syroto.yihome.activity.homesecurity.business.Business;
import com.syroto.yihome.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class DaHuaAlarmPlanConfig extends BaseActivity{
    public final static String TAG = "AlarmPlanConfig";
	private ListView mListview = null;
	private Button buttonAdd;
	private String deviceID = null;
	/**
	 * Rules of the first channel from the last successful load. It is null until then, and the
	 * adapter shows zero rows while it is null.
	 */
	private List<GetAlarmPlanConfig.ResponseData.ChannelsElement.RulesElement> mAlarmPlans = null;
	/**
	 * Channel number from the "index" extra, default 0. It is sent as a string when loading, used
	 * as channelId when saving, and passed on to the edit screen.
	 */
	private int index = 0; 
	/**
	 * Holds at most one channel element once updateRequestData has run. The row handlers edit its
	 * rules in place, reaching them by row position.
	 */
	private List<SetAlarmPlanConfig.RequestData.ChannelsElement> requestChannels = new ArrayList<SetAlarmPlanConfig.RequestData.ChannelsElement>();
	// 适配器
	private AlarmPlanAdapter mAlarmAdapt = null;
	
	@Override
	protected void setLayoutAndInit() {
		this.setAbContentView(R.layout.homesecurity_activity_alarm_plan);
		this.getTitleBar().setTitleText("报警计划");
		this.setToBack();
	}

	@Override
	protected void initView() {
		mListview = (ListView)findViewById(R.id.listView1);
		buttonAdd = (Button)findViewById(R.id.button1);
	}

	@Override
	protected void setViewOper() {
		buttonAdd.setOnClickListener(this);
	}

	@Override
	protected void setOtherOper() {
            Intent intent = getIntent();
            deviceID = intent.getStringExtra("sn");
            index = intent.getIntExtra("index", 0);
        	// 新建适配器
    		mAlarmAdapt = new AlarmPlanAdapter(this);
            // 将适配器设置给ListView
    	    mListview.setAdapter(mAlarmAdapt);
    	    
    	     // The first load runs only after the adapter is attached, so its callback can refresh
    	     // the rows.
    	     loadAlarmPlanList();
	}

	@Override
	public void onClick(View view) {
		switch(view.getId()){
		case R.id.button1:
			Intent intent = new Intent(this, DaHuaAlarmPlanEdit.class);
			System.out.println("AlarmPlanEdit");
			intent.putExtra("type", "add");
			intent.putExtra("sn", deviceID);
			intent.putExtra("index", index);
			// Request code 0 is not checked anywhere. onActivityResult reloads for any result, so
			// leaving the editor by the back button also refreshes the list.
			startActivityForResult(intent, 0);
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Ignores the request code, result code and data, so each return from the editor reloads
		// the rules from the device.
		loadAlarmPlanList();
	}
	
	private void loadAlarmPlanList() {
	        // A reply with msg.what 0 counts as a load. Any other value is ignored, which leaves
	        // the rows and the request copy as they were.
	        Business.getInstance().getAlarmPlanConfig(deviceID, String.valueOf(index), new Handler() {
	        @Override
	        public void handleMessage(Message msg) {
	            if (msg.what == 0) {
	                List<GetAlarmPlanConfig.ResponseData.ChannelsElement> channels = (List<GetAlarmPlanConfig.ResponseData.ChannelsElement>)msg.obj;
	                // 刷新ListView
	                mAlarmPlans = channels.get(0).rules;            
	                mAlarmAdapt.notifyDataSetChanged();
	                
	                // Runs after the refresh, so the request copy matches the rows now on screen.
	                updateRequestData();
	            }
	        }
	    });
	}
	 /**
	  * Rebuilds requestChannels as one channel with channelId set to index. Each loaded rule is
	  * copied field by field, in the same order, so a row position picks the same rule in both
	  * lists. Changes to the copy do not touch mAlarmPlans. It reads mAlarmPlans directly, so it
	  * needs a completed load.
	  */
	 public void updateRequestData()
	   	{
	   	        // Clearing first keeps the list at one element, which every handler reaches
	   	        // through get(0).
	   	        requestChannels.clear();
	   		   			 SetAlarmPlanConfig.RequestData.ChannelsElement requestChannel = new SetAlarmPlanConfig.RequestData.ChannelsElement();
	   		   			 requestChannel.channelId = String.valueOf(index);
	   					for (GetAlarmPlanConfig.ResponseData.ChannelsElement.RulesElement rule : mAlarmPlans) {
	   						SetAlarmPlanConfig.RequestData.ChannelsElement.RulesElement requestRule = new SetAlarmPlanConfig.RequestData.ChannelsElement.RulesElement();
	   						System.out.println(rule.beginTime);
	   						System.out.println(rule.endTime);
	   						System.out.println(rule.enable);
	   						System.out.println(rule.period);
	   						requestRule.beginTime = rule.beginTime;
	   						requestRule.endTime = rule.endTime;
	   						requestRule.enable = rule.enable;
	   						requestRule.period = rule.period;
	   						requestChannel.rules.add(requestRule);
	   					}
	   					requestChannels.add(requestChannel);
	   	}
			/**
			 * Sends the whole request copy, so every rule of the channel is written back, not just
			 * the one that changed.
			 */
			public void commitEdit()
			{
				setAlarmPlanConfig(deviceID,requestChannels);
			}
/*
 *  设置报警计划配置
 */
	public void  setAlarmPlanConfig(String deviceID, List<SetAlarmPlanConfig.RequestData.ChannelsElement> channels)
	{
		
		// msg.what 0 means the device accepted the rules. Every other value takes the else path.
		Business.getInstance().setAlarmPlanConfig(deviceID, channels, new Handler() {
		        @Override
		        public void handleMessage(Message msg) {
		            if (msg.what == 0) {
		            	toast("计划更新成功");
		            	// Reloading fetches the saved rules and rebuilds requestChannels, so row
		            	// positions match the device again.
		            	loadAlarmPlanList();
		            } else {
		            	// The device kept its rules: the request copy and the rows go back to the loaded ones.
		            	updateRequestData();
		            	mAlarmAdapt.notifyDataSetChanged();
		            }
		        }
		    });
	}
	/**
	 * Reads mAlarmPlans of the enclosing activity directly, so notifyDataSetChanged has to follow
	 * each time that list is replaced.
	 */
	private class AlarmPlanAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		public AlarmPlanAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return mAlarmPlans!=null?mAlarmPlans.size():0;
		}

		@Override
		public GetAlarmPlanConfig.ResponseData.ChannelsElement.RulesElement getItem(int position) {
			return mAlarmPlans.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			
		    // getView runs again for reused views, and each call replaces all three listeners with
		    // ones bound to the current position.
		    GetAlarmPlanConfig.ResponseData.ChannelsElement.RulesElement info = getItem(position);
		    ViewHolder holder;
            // The holder is made once per inflated view and kept as its tag, so later binds skip
            // the findViewById calls.
            if (convertView == null) {
            	convertView = mInflater.inflate(R.layout.homesecurity_alarm_plan_item, null);
    			holder = new ViewHolder();
    			holder.textViewTime = (TextView) convertView.findViewById(R.id.textView1);
    			holder.textViewDay = (TextView) convertView.findViewById(R.id.textView2);
    			holder.buttonEnable = (Button) convertView.findViewById(R.id.button1);
    			convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.textViewTime.setText(info.beginTime+"~"+info.endTime);
            // Only weekday names are translated, and keywords such as "once" or "everyday" are
            // shown as they are. For example, "Monday,Friday" is shown as "星期一,星期五".
            holder.textViewDay.setText(info.period.replace("Monday", "星期一")
            		.replace("Tuesday", "星期二").replace("Wednesday", "星期三").replace("Thursday", "星期四")
            		.replace("Friday", "星期五").replace("Saturday", "星期六").replace("Sunday", "星期天"));
            // The switch image follows the loaded enable flag, not the request copy.
            if(info.enable){
            	holder.buttonEnable.setBackgroundResource(R.drawable.homesecurity_monitor_alarm_switch_on);
            }else{
            	holder.buttonEnable.setBackgroundResource(R.drawable.homesecurity_monitor_alarm_switch_off);
            }
            holder.buttonEnable.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
					// Reads and flips the request copy, not mAlarmPlans. The switch image is
					// swapped before the commit, so it changes at once. The list is reloaded
					// after the device replies with success, and set back on a failure.
					if(requestChannels.get(0).rules.get(position).enable){
						view.setBackgroundResource(R.drawable.homesecurity_monitor_alarm_switch_off);
	                }else{
	                	view.setBackgroundResource(R.drawable.homesecurity_monitor_alarm_switch_on);
	                }
					requestChannels.get(0).rules.get(position).enable = !requestChannels.get(0).rules.get(position).enable;
					 commitEdit();
				}
			});
            
            // Passes only the row position. The editor loads the rules itself and picks the rule
            // at that position.
            convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(DaHuaAlarmPlanConfig.this, DaHuaAlarmPlanEdit.class);
	    			System.out.println("AlarmPlanEdit");
	    			intent.putExtra("type", "edit");
	    			intent.putExtra("sn", deviceID);
	    			intent.putExtra("index", index);
	    			intent.putExtra("position", position);
	    			startActivityForResult(intent, 0);
				}
			});
            
            convertView.setOnLongClickListener(new View.OnLongClickListener() {
				
				@Override
				public boolean onLongClick(View v) {
					remind(position);
					// Consumes the long press, so the release does not also open the edit screen.
					return true;
				}
			});
			return convertView;
		}

	    class ViewHolder {
	    	TextView textViewTime;
	    	TextView textViewDay;
	        Button buttonEnable;
	    }

	}
	
	protected void toast(String content) {
	        Toast.makeText(getApplicationContext(), content, Toast.LENGTH_SHORT).show();
	    }
 /**
  * Asks before deleting. Only the positive button removes the rule at position from the request
  * copy and commits it; the rows stay as they are until the reload that follows success.
  */
 public void remind(final int position){
		
		/**监听对话框里面的button点击事件*/ 
		DialogInterface.OnClickListener dialogOnclicListener=new DialogInterface.OnClickListener(){ 
								
					@Override 
					public void onClick(DialogInterface dialog, int which) { 
						switch (which){ 
						case DialogInterface.BUTTON_POSITIVE://"确认"按钮删除此条计划
							// Removing shifts later rules down one place. With three rules,
							// deleting position 1 moves the old rule 2 to position 1 in the copy
							// until the next load.
							requestChannels.get(0).rules.remove(position);
							commitEdit();
							break; 
						case DialogInterface.BUTTON_NEGATIVE://"取消"第二个按钮取消对话框
							break; 
						default: 
							break; 
						} 
					} 
				};
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this); 
		builder.setTitle("提示"); 
		builder.setMessage("确定删除此条计划?"); 
		//为对话框设置按钮
		builder.setPositiveButton("确认", dialogOnclicListener); 
		builder.setNegativeButton("取消", dialogOnclicListener); 
		builder.create().show(); 		
	}
}
