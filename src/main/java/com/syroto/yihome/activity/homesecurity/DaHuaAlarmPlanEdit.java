/*
 * Lets the user add a new alarm plan rule, or change an existing one, for one device channel.
 * setOtherOper reads the device, channel index and mode from the intent, then loads the channel's
 * rules. The reply fills mAlarmPlans and rebuilds the request copy in requestChannels, and in edit
 * mode it sets the spinners and day boxes from the rule at position. Spinner and checkbox
 * listeners keep the two time labels and repeatDay current. The confirm button reads them back
 * into the request copy, sends the whole channel to the device, and on success closes the screen
 * with RESULT_OK.
 */
package com.syroto.yihome.activity.homesecurity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.solvatra.activity.R;
import com.telberen.client.api.civil.device.GetAlarmPlanConfig;
import com.telberen.client.api.civil.device.SetAlarmPlanConfig;
import com.syroto.yihome.activity.homesecurity.business.Business;
import com.syroto.yihome.activity.homesecurity.business.LogHelper;
import com.syroto.yihome.base.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DaHuaAlarmPlanEdit extends BaseActivity {
	public final static String TAG = "AlarmPlanEdit";
	private Button confirmButton;
	private Button backButton;
	TextView startTime;
	TextView endTime;
	private Spinner beginHourSpinner;
	private Spinner beginMinuteSpinner;
	private String deviceID;
	private Spinner endHourSpinner;
	private Spinner endMinuteSpinner;
	private String dialogType;
	/**
	 * Row position of the rule being edited, from the "position" extra with default 0. It is read
	 * only in edit mode.
	 */
	private int position;
	/**
	 * Channel number from the "index" extra. It is used for the load request and as channelId in
	 * the request copy.
	 */
	private int index;
	/**
	 * Order matters. Entries 0–2 are whole-period keywords, and entries 3–9 are Monday..Sunday,
	 * matching checkboxes 0..6 (periods[j] ↔ dayBoxes[j-3]).
	 */
	public String[] periods = new String[] {"once", "everyday",
			"workday", "Monday",
			"Tuesday", "Wednesday",
			"Thursday", "Friday", "Saturday", "Sunday"	
	};
	private List<GetAlarmPlanConfig.ResponseData.ChannelsElement.RulesElement> mAlarmPlans = null;
	private GetAlarmPlanConfig.ResponseData.ChannelsElement.RulesElement ruleToEdit = null;
	/**
	 * One-channel copy of the loaded rules. The confirm button changes it, and it is sent whole.
	 */
	private List<SetAlarmPlanConfig.RequestData.ChannelsElement> requestChannels = new ArrayList<SetAlarmPlanConfig.RequestData.ChannelsElement>();
	// 星期0~6的选择框
	private CheckBox[] dayBoxes = new CheckBox[7];
	/**
	 * repeatDay[i] is true while day box i is ticked (0 is Monday, 6 is Sunday). getPeriod builds
	 * the period from it.
	 */
	private boolean[] repeatDay = new boolean[7];
	
	private ArrayAdapter<CharSequence> begMinuterDataAdapt = null;
	
	private ArrayAdapter<CharSequence> endHourDataAdapt = null;
	private ArrayAdapter<CharSequence> endMinuterDataAdapt = null;
	private List<CharSequence> listEndHour = new ArrayList<CharSequence>();
	
	
	@Override
	protected void setLayoutAndInit() {
		this.setAbContentView(R.layout.homesecurity_activity_alarm_plan_edit);
		this.getTitleBar().setTitleText("报警计划设置");
		this.setToBack();
	}

	@Override
	protected void initView() {
		confirmButton = (Button) findViewById(R.id.button1);
		backButton = (Button) findViewById(R.id.button2);
		startTime = (TextView) findViewById(R.id.textView1);
		endTime = (TextView) findViewById(R.id.textView2);
		beginHourSpinner = (Spinner) findViewById(R.id.spinner1);
		beginMinuteSpinner = (Spinner) findViewById(R.id.spinner2);
		endHourSpinner = (Spinner) findViewById(R.id.spinner3);
		endMinuteSpinner = (Spinner) findViewById(R.id.spinner4);
	}

	@Override
	protected void setViewOper() {
		confirmButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		// 设置选择框
		int boxId = R.id.checkBox1;
		for (int i = 0; i < 7; i++) {
			dayBoxes[i] = (CheckBox) findViewById(boxId);
			dayBoxes[i]
					.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

						@Override
						public void onCheckedChanged(
								CompoundButton cbutton, boolean enable) {
							// The index is recovered from the box's id offset, the same mapping
							// the loop uses.
							repeatDay[cbutton.getId() - R.id.checkBox1] = enable;							
						}
					});
			boxId++;
		}
		
        beginHourSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

              public void onItemSelected(AdapterView<?> parent, View view, int position, long id)  {
                String hour = parent.getItemAtPosition(position).toString();
                // Each spinner listener rebuilds its label from its own new value and the other
                // spinner's current item. For example, hour "08" with minute "30" gives
                // "开始时间-08:30:00". The label is the only place the chosen time is kept.
                startTime.setText("开始时间-"+hour+":"+beginMinuteSpinner.getSelectedItem().toString()+":00");
              }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        
      //开始时间，分钟选择项
	    begMinuterDataAdapt = ArrayAdapter.createFromResource(this, R.array.minuterdata, android.R.layout.simple_spinner_item);
	    beginMinuteSpinner.setAdapter(begMinuterDataAdapt); 
	    beginMinuteSpinner.setPrompt("开始时间-分：");
	    begMinuterDataAdapt.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	    beginMinuteSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
	    	
	    	public void onItemSelected(AdapterView<?> parent, View view, int position, long id)  {
	    		String minute = parent.getItemAtPosition(position).toString();
             startTime.setText("开始时间-"+beginHourSpinner.getSelectedItem().toString()+":"+minute+":00");
           }

         public void onNothingSelected(AdapterView<?> parent) {
         }
     });
	    
	    //结束时间小时
	    endHourSpinner.setPrompt("结束时间-小时:");
	    // Hours "00" to "23", so each position equals its hour number, which setViewData relies
	    // on.
	    listEndHour = Arrays.asList(new CharSequence[]{"00","01","02","03","04","05","06","07",
	    		"08","09","10","11","12","13","14","15","16","17","18",
	    		"19","20","21","22","23"});
	    endHourDataAdapt = new ArrayAdapter<CharSequence>(this, android.R.layout.simple_spinner_item,listEndHour);
	    endHourDataAdapt.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	    endHourSpinner.setAdapter(endHourDataAdapt);
      endHourSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
    	    	
    	    	public void onItemSelected(AdapterView<?> parent, View view, int position, long id)  {
    	    		String hour = parent.getItemAtPosition(position).toString();
                endTime.setText("结束时间-"+hour+":"+endMinuteSpinner.getSelectedItem().toString()+":00");
              }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
   //结束时间，分钟
      endMinuterDataAdapt = ArrayAdapter.createFromResource(this, R.array.minuterdata, android.R.layout.simple_spinner_item);
	    endMinuteSpinner.setAdapter(endMinuterDataAdapt); 
	    endMinuteSpinner.setPrompt("结束时间-分：");
	    endMinuterDataAdapt.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	    endMinuteSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
	    	
	    	public void onItemSelected(AdapterView<?> parent, View view, int position, long id)  {
	    		String minute = parent.getItemAtPosition(position).toString();
             endTime.setText("结束时间-"+endHourSpinner.getSelectedItem().toString()+":"+minute+":00");
           }

         public void onNothingSelected(AdapterView<?> parent) {
         }
     });
	}

	@Override
	protected void setOtherOper() {
		Intent intent = getIntent();
		this.deviceID = intent.getStringExtra("sn");
		this.index = intent.getIntExtra("index", 0);
		loadAlarmPlanList();
		// Any type other than "add" is treated as edit.
		if (intent.getStringExtra("type").equals("add")) {
			confirmButton.setText("确定添加");
			dialogType = "add";
		} else {
			confirmButton.setText("确定修改");
			dialogType = "edit";
			position = intent.getIntExtra("position", 0);
			
		}
		
	}
	
	private void loadAlarmPlanList() {
        Business.getInstance().getAlarmPlanConfig(deviceID, String.valueOf(index), new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                List<GetAlarmPlanConfig.ResponseData.ChannelsElement> channels = (List<GetAlarmPlanConfig.ResponseData.ChannelsElement>)msg.obj;
                // Only the first channel of the reply is used.
                mAlarmPlans = channels.get(0).rules;
                // confirmButton edits this copy, not mAlarmPlans. position indexes both lists in the
                // same order.
                updateRequestData(); //这里要转换成Request的
                // Add mode keeps the controls at their defaults. Edit mode fills them from the
                // loaded rule.
                if(dialogType.equals("edit")){
                	setViewData();
                }
            }
        }
    });
}
	/**
	 * Rebuilds requestChannels as one channel with channelId set to index. Each loaded rule is
	 * copied field by field, in order, so position selects the same rule in both lists.
	 */
	public void updateRequestData()
   	{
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
	@Override
	public void onClick(View view) {

		switch (view.getId()) {
		case R.id.button1:// 增加一个配置或修改数据
			// Until the channel's rules have loaded there is nothing to add to or edit.
			if (requestChannels.isEmpty()) break;
			if (dialogType.equals("add")) {
				// A new rule is always enabled and added at the end of the channel's list.
				SetAlarmPlanConfig.RequestData.ChannelsElement.RulesElement rule = new SetAlarmPlanConfig.RequestData.ChannelsElement.RulesElement();
				// The rule time is the label minus its prefix, for example "08:30:00".
				rule.beginTime = startTime.getText().toString().replace("开始时间-", "");
				rule.endTime = endTime.getText().toString().replace("结束时间-", "");
				rule.enable = true;
				rule.period = getPeriod();
				requestChannels.get(0).rules.add(rule);
			} else {
				// Overwrites all four fields of the rule at position. enable is set to true, even
				// for a rule that was switched off in the list.
				requestChannels.get(0).rules.get(position).beginTime = 
						startTime.getText().toString().replace("开始时间-", "");
				requestChannels.get(0).rules.get(position).endTime = 
						endTime.getText().toString().replace("结束时间-", "");
				requestChannels.get(0).rules.get(position).enable = true;
				requestChannels.get(0).rules.get(position).period =  getPeriod();
			}
			// Sends the whole channel. The screen stays open unless the device reports success.
			commitEdit();
			break;
		case R.id.button2:
			// onBackPressed sets RESULT_OK before finishing, so the list screen reloads.
			onBackPressed();
			// 退出页面
			this.closeAct();
			break;
		}

	}
	
	public void commitEdit()
	{
		setAlarmPlanConfig(deviceID,requestChannels);
	}
	/*
	 *  设置报警计划配置
	 */
		public void  setAlarmPlanConfig(String deviceID, List<SetAlarmPlanConfig.RequestData.ChannelsElement> channels)
		{
			
			Business.getInstance().setAlarmPlanConfig(deviceID, channels, new Handler() {
			        @Override
			        public void handleMessage(Message msg) {
			            if (msg.what == 0) {
			            	toast("计划更新成功");
			            	// The list screen reloads for any result, so the result code is only
			            	// informational to it.
			            	setResult(RESULT_OK);
			        		closeAct();
			            }
			        }
			    });
		}
 /*
  * 编辑图面初始化数据
  */
		public void setViewData()
		{
			// The controls are seeded from the loaded rule at position, not from the request copy.
			ruleToEdit = mAlarmPlans.get(position);
			LogHelper.d(TAG, position+"-"+ruleToEdit.beginTime+":"+ruleToEdit.endTime);
			// Times are split on ":". For example, "08:30:00" gives hour 8 and minute 30, which
			// are used directly as spinner positions.
			String[] begin = ruleToEdit.beginTime.split(":");
			beginHourSpinner.setSelection(Integer.valueOf(begin[0]));
			beginMinuteSpinner.setSelection(Integer.valueOf(begin[1]));
			String[] end = ruleToEdit.endTime.split(":");
			endHourSpinner.setSelection(Integer.valueOf(end[0]));
			endMinuteSpinner.setSelection(Integer.valueOf(end[1]));
			setCheckBox();
		}
		/**
		 * Maps a period string onto the boxes and repeatDay. "once" returns with nothing ticked,
		 * "everyday" ticks all seven, "workday" ticks boxes 0 to 4 (Monday to Friday), and
		 * "Monday,Sunday" ticks boxes 0 and 6.
		 */
		public void setCheckBox() {
			 // 周期转换 [0,6]
			String[] days = ruleToEdit.period.split("\\,");			
			if (days[0].equals(periods[0])) {
				//一次性
				return;
			} else if (days[0].equals(periods[1])) {
				//每天
				for(int j=0; j<7; j++){
					dayBoxes[j].setChecked(true);
					repeatDay[j]=true;					
				}
			}
			if (days[0].equals(periods[2])) {
				//工作日
				for(int j=0; j<5; j++){
					dayBoxes[j].setChecked(true);
					repeatDay[j]=true;
				}
			}
			// Each entry is compared only with the weekday names from index 3 on, so keywords add
			// nothing here, and an unknown word is skipped.
			for (int i = 0; i < days.length; i++) {
				for (int j = 3; j < periods.length; j++) {
					if (days[i].equals(periods[j])) {
						dayBoxes[j-3].setChecked(true);
						repeatDay[j-3]=true;
					}
				}
					
				}
		}
		
		/**
		 * Builds the period from repeatDay in Monday to Sunday order, whatever order the boxes
		 * were ticked in.
		 */
		private String getPeriod() {
			 String period = "";
			 for (int i=0; i<7; i++) {
				 if(repeatDay[i]){			
					 // Only weekday names are ever written. Monday and Friday give
					 // "Monday,Friday", and no ticks give "once". An "everyday" rule saved here
					 // therefore comes back as all seven names.
					 period += periods[i+3];
					 period += ",";
				 }
			 }
		      // The trailing comma is cut off. An empty string means no day was ticked.
		      if(!period.equals(""))
		    	  return period.substring(0, period.length()-1);
		      else
		    	  return periods[0];
		 }
		@Override
		public void onBackPressed() {
			LogHelper.d(TAG, "onBackPressed");
			setResult(RESULT_OK);
			super.onBackPressed();
		}
		
		protected void toast(String content) {
	        Toast.makeText(getApplicationContext(), content, Toast.LENGTH_SHORT).show();
	    }
	
}
