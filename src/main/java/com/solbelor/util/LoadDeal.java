/*
 * Shows a loading dialog built from the global_load layout and closes it; one static field holds
 * the current dialog, and each show cancels the previous one first.
 */
package com.solbelor.util;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cn.solvatra.activity.R;

public class LoadDeal {
	/**
	 * Keeps the last dialog even after cancel, so loadCancel also checks isShowing.
	 */
	private static AlertDialog dlg;
	
	/**
	 * Description loading 动画效果
	 * @param context
	 */
	public static void loadShow(Context context){
		
		loadCancel();
		dlg = new AlertDialog.Builder(context,R.style.dialog).create();
		dlg.show();
		// Content is set after show(), since AlertDialog installs its own layout when first shown.
		dlg.setContentView(View.inflate(context, R.layout.global_load,null));
		dlg.setCancelable(true);
		dlg.setCanceledOnTouchOutside(false);
	}
	
	
	/**
	 * Description loading 动画效果
	 * @param context
	 * @param text
	 */
	public static void loadShow(Context context,String text){
		
		loadCancel();
		dlg = new AlertDialog.Builder(context,R.style.dialog).create();
		dlg.show();
		View view = View.inflate(context, R.layout.global_load,null);
		TextView tx_text = (TextView) view.findViewById(R.id.tx_text);
		// Null or empty text leaves the layout's default text.
		if(text !=null && !"".equals(text)){
			tx_text.setText(text);
		} 
		dlg.setContentView(view);
		dlg.setCancelable(true);
		dlg.setCanceledOnTouchOutside(false);
	}
	
	/**
	 * Description 取消 loading 动画效果
	 */
	public static void loadCancel(){

		if(dlg!=null){
			if(dlg.isShowing()){
				dlg.cancel();
			}
		}
	}

}
