/*
 * Builds and shows an AlertDialog from a custom layout, with one message and two buttons. Each
 * button press is handed to an MDialogMethod callback.
 */
package com.dorremex.driver.util.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dorremex.driver.R;

public class DialogBuilder {

	private Context mContext;

	public DialogBuilder(Context context) {
		mContext = context;
	}

	/** 两个按钮的对话框：确定调用 dialogOk，取消调用 dialogCancel */
	public void Dialogbtn2(String message, int layout, final MDialogMethod method) {
		// The layout must contain alert_tv_message, alert_btn_cancel and alert_btn_confirm, or the
		// lookups below return null.
		View view = LayoutInflater.from(mContext).inflate(layout, null);
		final AlertDialog dialog = new AlertDialog.Builder(mContext).setView(view).create();
		((TextView) view.findViewById(R.id.alert_tv_message)).setText(message);
		view.findViewById(R.id.alert_btn_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The buttons never close the dialog themselves; the callback receives the dialog
				// and must dismiss it.
				method.dialogCancel(dialog);
			}
		});
		view.findViewById(R.id.alert_btn_confirm).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				method.dialogOk(dialog);
			}
		});
		dialog.show();
	}
}
