/*
 * Shows a camera's cloud alarm events and cloud recordings for one time window, in two tabbed
 * lists, and opens the play screen when an item's icon is tapped. setOtherOper reads the launching
 * intent and sets the device serial and two pairs of window bounds. The intent carries either a
 * serialized device info with start and end hours for today, or a JSON payload with a device id
 * and one event time. starttime and endtime, in seconds, feed the alarm query; starttime1 and
 * endtime1, in milliseconds, feed the record query. The tab buttons and the date picker reuse
 * these fields, and the picker rebuilds both pairs for a whole day, then re-runs whichever query
 * shownList names. Each query hands Business a Handler, and a message with what 0 replaces that
 * list's adapter.
 */
package com.syroto.yihome.activity.homesecurity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cn.solvatra.activity.R;
import com.telberen.client.api.civil.storage.QueryCloudRecords;
import com.syroto.yihome.activity.homesecurity.business.Business;
import com.syroto.yihome.activity.homesecurity.business.RecordInfo;
import com.syroto.yihome.activity.homesecurity.model.DaHuaInfo;
import com.syroto.yihome.base.BaseActivity;
import com.syroto.yihome.imageload.YHImageLoadUtil;
import com.syroto.yihome.util.YHToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class DaHuaAlarmListActivity extends BaseActivity{

	private ListView list_tcjl;
	private ImageView toback;
	/**
	 * Rows of the latest alarm query; the field is swapped for the list Business delivers rather
	 * than filled in place.
	 */
	private List<QueryCloudRecords.ResponseData.RecordsElement> mAlarmsElementList = new ArrayList<QueryCloudRecords.ResponseData.RecordsElement>();
	/**
	 * Rows of the latest record query, replaced the same way as the alarm rows.
	 */
	private List<RecordInfo> RecordInfolist = new ArrayList<RecordInfo>();
	private TextView txRight;
	private ImageView v_ksy,v_ysy;
	private Button btn_ksy,btn_ysy;
	/**
	 * Serial sent by both queries, taken from the info's monitor cuid or the JSON "did"; it stays
	 * empty if neither sets it.
	 */
	private String deviceSerial = "";
	private ListView list_tcjl2;
	private LinearLayout ll_list;
	
	/**
	 * Today's year, zero-based month and day, captured in setOtherOper and used only there to
	 * build the start date string and the label.
	 */
	int oldyear = 0;
	int oldmonth = 0;
	int oldday = 0;
	
	private DatePickerDialog datePickerDialog;
	
	
	/**
	 * Parses to local midnight of the given day; its numeric fields also accept a one-digit month
	 * or day, such as 3 for the month.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	
	
	/**
	 * Each place that sets these sets both pairs, so the seconds pair and the milliseconds pair
	 * describe the same window.
	 */
	private long starttime,endtime,starttime1,endtime1;
	
	/**
	 * Millisecond time of local midnight from the last successful parse.
	 */
	private long time = 0; 
	
	// 1 = alarm list shown, 2 = record list shown
	private int shownList = 0;
	

	@Override
	protected void setLayoutAndInit() {
		setContentView(R.layout.homesecurity_dahua_alarm);
	}

	@Override
	protected void initView() {
		
		list_tcjl = (ListView) this.findViewById(R.id.list_tcjl);
		list_tcjl2 = (ListView) this.findViewById(R.id.list_tcjl2);
		ll_list = (LinearLayout) this.findViewById(R.id.ll_list);
		v_ksy = (ImageView) this.findViewById(R.id.v_ksy);
		v_ysy = (ImageView) this.findViewById(R.id.v_ysy);
		btn_ksy = (Button) this.findViewById(R.id.btn_ksy);
		btn_ysy = (Button) this.findViewById(R.id.btn_ysy);
		
		toback = (ImageView) this.findViewById(R.id.toback);
		txRight = (TextView) this.findViewById(R.id.map_right);
	}

	@Override
	protected void setViewOper() {
		toback.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				closeAct();
			}
		});
		
		txRight.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The picker opens on today, and setMaxDate caps it at the current moment, so no
				// later day can be picked; the picked day is handled in callBack.
				Calendar c = Calendar.getInstance();
				int year = c.get(Calendar.YEAR);
				int month = c.get(Calendar.MONTH);
				int date = c.get(Calendar.DATE);

				datePickerDialog = new DatePickerDialog(
						DaHuaAlarmListActivity.this, callBack, year, month, date);
				datePickerDialog.getDatePicker().setMaxDate(
						c.getTime().getTime());
				datePickerDialog.show();
			}
		});
		
		btn_ksy.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The alarm list and its tab marker are shown, and the record list is hidden.
				v_ksy.setVisibility(View.VISIBLE);
    			v_ysy.setVisibility(View.GONE);
    			btn_ksy.setTextColor(getResources().getColor(R.color.cheng));
    			btn_ysy.setTextColor(getResources().getColor(R.color.black));
    			list_tcjl.setVisibility(View.VISIBLE);
    			list_tcjl2.setVisibility(View.GONE);
    			GetAlarmMessage();
			}
		});
		
		btn_ysy.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Mirror of the alarm tab: the record list and its marker are shown, then the
				// record query runs with the millisecond bounds.
				v_ksy.setVisibility(View.GONE);
    			v_ysy.setVisibility(View.VISIBLE);
    			btn_ksy.setTextColor(getResources().getColor(R.color.black));
    			btn_ysy.setTextColor(getResources().getColor(R.color.cheng));
    			list_tcjl2.setVisibility(View.VISIBLE);
    			list_tcjl.setVisibility(View.GONE);
    			queryRecordList();
			}
		});
		
		
		
	}

	@Override
	protected void setOtherOper() {
		// The two launch forms are checked in order, so "info" wins over "json"; with neither,
		// only a toast appears and no query runs.
		if(getIntent().getSerializableExtra("info") != null){
			 DaHuaInfo info = (DaHuaInfo) getIntent().getSerializableExtra("info"); 
			 
			 Calendar c = Calendar.getInstance();
            oldyear = c.get(Calendar.YEAR);
            oldmonth = c.get(Calendar.MONTH);
            oldday = c.get(Calendar.DATE);
            
            int mon = oldmonth + 1;
            
            
            // Month is raised by one because Calendar months start at zero; the string is not
            // padded, which sdf still parses.
            String starttimeStr = oldyear + "-"
	                   + mon + "-"
	                   + oldday ;
            
            // The defaults cover the whole day, hour 0 to hour 24.
            int beginHour = 0;
            int endHour = 24;
            
            // Only all-digit strings replace the defaults; an empty or signed value keeps them.
            // For example, "8" gives beginHour 8.
            if(isNumber(info.getSonBeginTime())){
            	beginHour = Integer.parseInt(info.getSonBeginTime());
            }
            
            if(isNumber(info.getSonEndTime())){
            	endHour = Integer.parseInt(info.getSonEndTime());
            }
            
            try {
				Date date = sdf.parse(starttimeStr);
				time = date.getTime();
				
				// Example: with hours "8" and "18", starttime is midnight/1000 + 28800 and endtime
				// is midnight/1000 + 64800; the millisecond pair adds 28,800,000 and 64,800,000 to
				// midnight.
				starttime = time/1000 + (beginHour * 60 * 60);
				endtime = time/1000 + (endHour * 60 * 60);
				
				starttime1 = time + (beginHour * 60 * 60 * 1000);
				endtime1 = time + (endHour * 60 * 60 * 1000);
				
			} catch (Exception e) {
				e.printStackTrace();
			}
            
            
            txRight.setVisibility(View.VISIBLE);
            // The label is unpadded here: month index 2 and day 5 give "3-5".
            txRight.setText(mon+"-"+oldday);
            
            
           v_ksy.setVisibility(View.VISIBLE);
			v_ysy.setVisibility(View.GONE);
			btn_ksy.setTextColor(getResources().getColor(R.color.cheng));
			btn_ysy.setTextColor(getResources().getColor(R.color.black));
			list_tcjl.setVisibility(View.VISIBLE);
			list_tcjl2.setVisibility(View.GONE);
			
			 deviceSerial = info.getMonitorCuid();
			GetAlarmMessage();
		}
		else if(getIntent().getStringExtra("json") != null){
			
			mAlarmsElementList.clear();
			
		    RecordInfolist.clear();
			
			String json = getIntent().getStringExtra("json");
			
			Calendar c = Calendar.getInstance();
            oldyear = c.get(Calendar.YEAR);
            oldmonth = c.get(Calendar.MONTH);
            oldday = c.get(Calendar.DATE);
            
            int mon = oldmonth + 1;
			
			
			txRight.setVisibility(View.VISIBLE);
			txRight.setText(mon+"-"+oldday);
			
			v_ksy.setVisibility(View.VISIBLE);
			v_ysy.setVisibility(View.GONE);
			btn_ksy.setTextColor(getResources().getColor(R.color.cheng));
			btn_ysy.setTextColor(getResources().getColor(R.color.black));
			list_tcjl.setVisibility(View.VISIBLE);
			list_tcjl2.setVisibility(View.GONE);
			
			try {
				JSONObject  js = new JSONObject(json);
				
				// The window runs from 5 seconds before to 20 seconds after the event time. For
				// example, time 1000 gives 995 to 1020 seconds, and 995000 to 1020000 ms for
				// records.
				deviceSerial = js.getString("did");
				starttime =  js.getLong("time") -5;
				endtime = js.getLong("time") +20;
				
				starttime1 =  js.getLong("time")*1000 -5000;
				endtime1 = js.getLong("time")*1000 +20000;
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			GetAlarmMessage();
		}
		else{
			YHToastUtil.YIHOMEToast(DaHuaAlarmListActivity.this, "数据异常");
		}
	}
	
	/**
	 * True only for one or more ASCII digits, so "" and "-1" are false, while "08" is true and
	 * parses to 8.
	 */
	private boolean isNumber(String str){  
        return str.matches("[0-9]+");  
    } 
	
	public void GetAlarmMessage(){
		// A fresh list: the adapter on screen keeps its rows until the answer replaces it.
		mAlarmsElementList = new ArrayList<QueryCloudRecords.ResponseData.RecordsElement>();
		
		shownList = 1;
		// Passes the serial, the paging arguments 0 and 100, and the window in seconds. new
		// Handler() binds to the calling thread's looper, so handleMessage runs on that thread.
		Business.getInstance().GetAlarmMessage(deviceSerial, 0, 100,starttime, endtime, new Handler(){
			
			  @SuppressWarnings("unchecked")
			public void handleMessage(Message msg){
			        super.handleMessage(msg);
			        // Only what 0 is handled; msg.obj is cast to the alarm element list, and any
			        // other what leaves the shown adapter as it was.
			        if(msg.what == 0){
			        	mAlarmsElementList = (List<QueryCloudRecords.ResponseData.RecordsElement>) msg.obj;
				  		System.out.println("--------------"+mAlarmsElementList.size()+"--------------");
				  		
						list_tcjl.setAdapter(new AlarmAdapter(DaHuaAlarmListActivity.this,mAlarmsElementList));
			        }
			  }
		});	
	}
	
	public void queryRecordList(){
	
		RecordInfolist = new ArrayList<RecordInfo>();
		shownList = 2;
		// Argument order differs from the alarm call: the millisecond window comes before the
		// paging arguments 0 and 100.
		Business.getInstance().queryRecordList(deviceSerial, starttime1, endtime1, 0, 100, new Handler(){
			
			  @SuppressWarnings("unchecked")
			public void handleMessage(Message msg){
			        super.handleMessage(msg);
			        // As with alarms, only what 0 swaps in the delivered RecordInfo list and a new
			        // adapter.
			        if(msg.what == 0){
			        	RecordInfolist = (List<RecordInfo>) msg.obj;
				  		
				  		System.out.println("--------------"+RecordInfolist.size()+"--------------");
				  		
				  		list_tcjl2.setAdapter(new RecordAdapter(DaHuaAlarmListActivity.this,RecordInfolist));
			        }
			  }
		});	
	}
	
	/**
	 * Rebuilds both windows to span the picked day from midnight to the next midnight, updates the
	 * label, and re-runs the visible list's query.
	 */
	DatePickerDialog.OnDateSetListener callBack = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker v, int year, int monthOfYear,
				int dayOfMonth) {
			
			datePickerDialog.dismiss();
            
            String month;
            // Month, raised from zero-based, and day are padded to two digits: monthOfYear 2 and
            // day 5 give "03" and "05", so the label reads "03-05".
            if(monthOfYear + 1 < 10){
            	month = "0" + (monthOfYear + 1);
            }
            else {
            	month = (monthOfYear + 1) + "";
            }
            
            String day;
            if(dayOfMonth < 10){
            	day = "0" + dayOfMonth;
            }
            else {
            	day = dayOfMonth + "";
            }
            
              String starttimeStr = year + "-"
                       + month + "-"
                       + day ;
              
              try {
					Date date = sdf.parse(starttimeStr);
					time = date.getTime();
					
					starttime = time/1000 ;
					// The end lies 86400 seconds later, and endtime1 lies 86,400,000 ms later.
					endtime = time/1000 + (60*60*24);
					
					starttime1 = time;
					endtime1 = time + (60*60*24*1000);
					
				} catch (Exception e) {
					e.printStackTrace();
				}
              
              txRight.setText(month + "-" + day);
              
              // When shownList is 0, no list has been queried yet, so only the bounds and label change.
              if(shownList == 1){
            	  GetAlarmMessage();
              }
              else if(shownList == 2){
            	  queryRecordList();
              }
             
		}
	};
	
	
	
	/**
	 * References to one row's views, filled by both adapters and stored as that row's tag.
	 */
	class ViewHolder{
	    public TextView cameraNameTv;
	    public TextView camera_name_tv1;
	    public LinearLayout ll_set;
	    public ImageView itemIconArea;
	    public ImageButton alarmListBtn;
	    public ImageButton remoteplaybackBtn;
	    public ImageButton setDeviceBtn;
	}
	
	 /**
	  * Lists RecordInfo rows over the list reference it is given.
	  */
	 class RecordAdapter extends BaseAdapter{
	    	private Context ctx;
	    	private LayoutInflater inflater;
	    	private List<RecordInfo> list;
			public RecordAdapter(Context ctx ,List<RecordInfo> list){
				this.ctx = ctx;
				inflater = LayoutInflater.from(ctx);
				this.list = list;
			}
			@Override
			public int getCount() {
				return list.size();
			}

			@Override
			public Object getItem(int position) {
				return list.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
			     // A new row is inflated for every position, so convertView plays no part.
			     View view = inflater.inflate(R.layout.homesecurity_dahua_cameralist_item, null);
			     ViewHolder viewHolder = new ViewHolder();
			     viewHolder.ll_set = (LinearLayout) view.findViewById(R.id.ll_set);
			     viewHolder.cameraNameTv = (TextView) view.findViewById(R.id.camera_name_tv);
			     viewHolder.camera_name_tv1 = (TextView) view.findViewById(R.id.camera_name_tv1);
			     viewHolder.itemIconArea = (ImageView) view.findViewById(R.id.item_icon_area);
			     view.setTag(viewHolder);
			     
			     final RecordInfo recordInfo = list.get(position);
			     
			     viewHolder.camera_name_tv1.setVisibility(View.VISIBLE);
			     
			     viewHolder.cameraNameTv.setText(recordInfo.getDeviceSerial());
			     
			     SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		    	 
		    	 // Date reads getStartTime as milliseconds, and the full date and time is shown
		    	 // under the serial.
		    	 Date dt = new Date(recordInfo.getStartTime());
			     viewHolder.camera_name_tv1.setText(sdf.format(dt));
			    
			     // The icon shows the record's background image, and tapping it opens the play
			     // screen for this record.
			     YHImageLoadUtil.loadImage(recordInfo.getBackgroudImgUrl(), viewHolder.itemIconArea);
			     
			     viewHolder.itemIconArea.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							
							Intent intent = new Intent(DaHuaAlarmListActivity.this,DaHuaAlarmPlayActivity.class);
							intent.putExtra("thumbUrl",recordInfo.getFileName());
							intent.putExtra("DeviceSerial",recordInfo.getDeviceSerial());
							// Milliseconds become whole seconds by integer division, for example
							// 1500999 gives "1500". type "2" is sent with recordId 0.
							intent.putExtra("StartTime", recordInfo.getStartTime()/1000+"");
							intent.putExtra("EndTime", recordInfo.getEndTime()/1000+"");
							intent.putExtra("type", "2");
							intent.putExtra("recordId",0);
							startActivity(intent);
						}
					});
			     
			     viewHolder.ll_set.setVisibility(View.GONE);
			     return view;
			}
	    }

	


	
	  @SuppressWarnings("deprecation")
	class AlarmAdapter extends BaseAdapter{
	    	private Context ctx;
	    	private LayoutInflater inflater;
	    	private List<QueryCloudRecords.ResponseData.RecordsElement> list;
			public AlarmAdapter(Context ctx ,List<QueryCloudRecords.ResponseData.RecordsElement> list){
				this.ctx = ctx;
				inflater = LayoutInflater.from(ctx);
				this.list = list;
			}
			@Override
			public int getCount() {
				return list.size();
			}

			@Override
			public Object getItem(int position) {
				return list.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {
			     View view = inflater.inflate(R.layout.homesecurity_dahua_cameralist_item, null);
			     ViewHolder viewHolder = new ViewHolder();
			     viewHolder.ll_set = (LinearLayout) view.findViewById(R.id.ll_set);
			     viewHolder.cameraNameTv = (TextView) view.findViewById(R.id.camera_name_tv);
			     viewHolder.camera_name_tv1 = (TextView) view.findViewById(R.id.camera_name_tv1);
			     viewHolder.itemIconArea = (ImageView) view.findViewById(R.id.item_icon_area);
			     view.setTag(viewHolder);
			     
			     final QueryCloudRecords.ResponseData.RecordsElement alarmsElement = list.get(position);
			     
			     viewHolder.cameraNameTv.setText(alarmsElement.deviceId);
		    	 SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
		    	 
			     
			     // beginTime is in seconds; appending "000" multiplies it by 1000 as text, so 1500
			     // becomes 1500000 ms. Only the time of day is shown, in the default time zone.
			     String sDateTime = sdf.format(Long.parseLong(alarmsElement.beginTime+"000"));
			     
			     
			     
			     viewHolder.camera_name_tv1.setText(sDateTime);
			     
			     viewHolder.itemIconArea.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							
							Intent intent = new Intent(DaHuaAlarmListActivity.this,DaHuaAlarmPlayActivity.class);
							// The element is read from the adapter's own list at tap time, by the
							// position captured when the row was built.
							intent.putExtra("thumbUrl",list.get(position).thumbUrl);
							intent.putExtra("DeviceSerial",list.get(position).deviceId);
							// beginTime and endTime are seconds already, as the play screen takes them.
							intent.putExtra("StartTime", list.get(position).beginTime+"");
							intent.putExtra("EndTime", list.get(position).endTime+"");
							// type "1" marks an alarm entry, and its own recordId is passed along.
							intent.putExtra("type", "1");
							intent.putExtra("recordId",list.get(position).recordId);
							startActivity(intent);
						}
					});
			    
			     
			     // The settings area is hidden and the time text shown for every alarm row.
			     viewHolder.ll_set.setVisibility(View.GONE);
			     viewHolder.camera_name_tv1.setVisibility(View.VISIBLE);
			     return view;
			}
	    }


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

}
