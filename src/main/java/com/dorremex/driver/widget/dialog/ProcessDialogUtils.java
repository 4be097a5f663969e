/*
 * Keeps at most one loading dialog in a static field; showing a new dialog first closes any
 * previous one.
 */
package com.dorremex.driver.widget.dialog;

import android.app.Dialog;
import android.content.Context;

import com.dorremex.driver.R;

/**
 * 加载中对话框，同一时间只显示一个
 */
public class ProcessDialogUtils {

	private static Dialog dialog;

	public static void showProcessDialog(Context context) {
		closeProgressDilog();
		dialog = new Dialog(context);
		dialog.setContentView(R.layout.round_process_dialog);
		dialog.show();
	}

	public static void closeProgressDilog() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		// Cleared whether or not the dialog was showing, so the field never holds a dismissed
		// dialog.
		dialog = null;
	}
}
