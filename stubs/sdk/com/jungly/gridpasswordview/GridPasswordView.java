package com.jungly.gridpasswordview;

import android.content.Context;
import android.widget.LinearLayout;

/** Stand-in for the jungly GridPasswordView (not served): a plain view type; the app only declares a field of it. */
public class GridPasswordView extends LinearLayout {
	/**
	 * There is no (Context, AttributeSet) constructor, so a layout cannot inflate this view,
	 * unlike the library's.
	 */
	public GridPasswordView(Context context) {
		super(context);
	}
}
