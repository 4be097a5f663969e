/*
 * Fragment base whose onCreateView hands the inflater and saved state to the abstract
 * createViewAdded; the container is not passed on, so subclasses inflate without a parent.
 */
package com.dorremex.driver.application;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class FrgBase extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return createViewAdded(inflater, savedInstanceState);
	}

	public abstract View createViewAdded(LayoutInflater inflater, Bundle savedInstanceState);
}
