/*
 * List adapter base that makes one LayoutInflater from the given context for subclasses to inflate
 * rows with.
 */
package com.dorremex.driver.application;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

public abstract class MBaseAdapter extends BaseAdapter {

	protected LayoutInflater listContainer;

	public MBaseAdapter(Context context) {
		listContainer = LayoutInflater.from(context);
	}
}
