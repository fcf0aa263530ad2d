/*
 * Gives fragments their host as context and runs the hooks once a view exists. onCreateView
 * returns null here, and the platform calls onViewCreated only for a non-null view. A subclass
 * must therefore override onCreateView and return its view, or initView, setViewOper and
 * setOtherOper never run. popList shows any BaseAdapter in a drop-down popup kept in mPopupWindow.
 */
package com.syroto.yihome.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of the app's fragments: once the view is made it runs initView, setViewOper and
 * setOtherOper in that order; gives the host as context, the parameter maps, the start helpers
 * and a list popup.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

	protected Context context;
	protected ConcurrentHashMap<String, String> mapParam = new ConcurrentHashMap<String, String>();
	protected ConcurrentHashMap<String, String> mapParamNo = new ConcurrentHashMap<String, String>();
	protected PopupWindow mPopupWindow;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// context is set here from the host, and set again in onCreateView for subclasses that
		// call super.
		context = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		context = getActivity();
		return null;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initView(view);
		setViewOper();
		setOtherOper();
	}

	protected abstract void initView(View view);

	protected void setViewOper() {
	}

	protected void setOtherOper() {
	}

	/**
	 * Empty, so taps passed to this fragment do nothing unless a subclass overrides this method.
	 */
	@Override
	public void onClick(View v) {
	}

	public void startAct(Class<?> cls) {
		startActivity(new Intent(context, cls));
	}

	public void startAct(Class<?> cls, int requestCode) {
		// Fragment.startActivityForResult sends the result to this fragment's onActivityResult.
		startActivityForResult(new Intent(context, cls), requestCode);
	}

	/** Shows the adapter's rows in a popup list below the anchor. */
	public void popList(AdapterView.OnItemClickListener click, AdapterView.OnItemLongClickListener longClick,
			BaseAdapter adapter, View anchor) {
		ListView list = new ListView(context);
		list.setBackgroundColor(Color.WHITE);
		list.setAdapter(adapter);
		list.setOnItemClickListener(click);
		list.setOnItemLongClickListener(longClick);
		// Each call makes a new popup and overwrites mPopupWindow, so only the latest one can be
		// reached through the field. The focusable flag lets the popup take touches and keys.
		mPopupWindow = new PopupWindow(list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// A background drawable together with outside touchability lets a tap outside the popup
		// dismiss it.
		mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.showAsDropDown(anchor);
	}
}
