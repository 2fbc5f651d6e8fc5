/*
 * Shows a modal loading indicator, inflated from a layout resource, in a title-less dialog with a
 * transparent window background. onCreate sets the style, onCreateDialog clears the window
 * background, and onCreateView installs the key listener and turns off cancellation. showDialog
 * and dismissDialog only wrap show and dismiss.
 */
package com.sytarix.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gallalio.commerce.R;

public class LoadingDialogFragment  extends DialogFragment	implements DialogInterface.OnKeyListener {

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		return dialog;
	}



	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置背景透明
		setStyle(STYLE_NO_TITLE, R.style.AppTheme_Dialog_Transparent);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// With setCancelable(false) below, the dialog does not cancel on Back or outside touches,
		// so Back closes it only through onKey.
		getDialog().setOnKeyListener(this);
		View v = inflater.inflate(R.layout.app_data_loading_dialog, container);

		setCancelable(false); 
		return v;
	}

	
 
	public void showDialog(FragmentManager manager, String tag) {
		show(manager, tag);
	}

	public void dismissDialog() {
		dismiss();
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// Returning true consumes Back so default dismissal does not happen. onKey gets both down
		// and up events, so dismiss() runs for each.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			dismiss();
			return true;
		}
		return false;
	}

}
