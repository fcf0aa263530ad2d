/*
 * initView reads the buildId extra, so getBuildId returns null before then or when the extra is
 * absent, and then adds PersonalRoomNoFragment to its frame. setRoom keeps the room id for
 * getRoomId and shows the room name on the tab.
 */
package com.syroto.yihome.activity.personal;

import android.widget.TextView;

import com.cn.solvatra.activity.R;
import com.syroto.yihome.activity.personal.fragment.PersonalRoomNoFragment;
import com.syroto.yihome.base.BaseActivity;

/**
 * Hosts the room list of the building chosen before (extra "buildId", none until one is chosen)
 * and takes the room tapped there.
 */
public class PersonalRBAct extends BaseActivity {

	private String buildId;
	/**
	 * Stays null until setRoom is called.
	 */
	private String roomId;

	@Override
	protected void setLayoutAndInit() {
		setAbContentView(R.layout.activity_personal_roomban);
		getTitleBar().setTitleText("房屋绑定");
		setToBack();
	}

	@Override
	protected void initView() {
		buildId = getIntent().getStringExtra("buildId");
		getFragmentManager().beginTransaction().add(R.id.personal_rb_framelin, new PersonalRoomNoFragment()).commit();
	}

	/** The chosen building's id, or null. */
	public String getBuildId() {
		return buildId;
	}

	/** Takes the room tapped in the list and shows its name on the room tab. */
	public void setRoom(String roomId, String roomName) {
		this.roomId = roomId;
		((TextView) findViewById(R.id.tabrb1)).setText(roomName);
	}

	public String getRoomId() {
		return roomId;
	}
}
