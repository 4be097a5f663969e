/*
 * Callbacks for the two dialog buttons, each given the dialog so it can dismiss it.
 */
package com.dorremex.driver.util.dialog;

import android.app.AlertDialog;

public interface MDialogMethod {
	void dialogOk(AlertDialog dialog);

	void dialogCancel(AlertDialog dialog);
}
