/*
 * ListView that measures with an AT_MOST height far larger than any screen, so it takes the full
 * height of all its rows.
 */
package com.dorremex.driver.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 放在另一个列表的行里的 ListView，显示全部行
 */
public class MyChildListView extends ListView {

	public MyChildListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// MeasureSpec keeps the size in 30 bits, and Integer.MAX_VALUE >> 2 = 536870911 fits there
		// while exceeding any real height.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
