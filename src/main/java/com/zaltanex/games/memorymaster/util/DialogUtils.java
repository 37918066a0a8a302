/*
 * Builds and shows a light-themed, slightly transparent AlertDialog around a view the caller
 * supplies, and fills in that view's title, content and button text.
 */
package com.zaltanex.games.memorymaster.util;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.zaltanex.games.memorymaster.R;

public class DialogUtils {
	
	public static AlertDialog showDialog(View view, Context context, String title, String message, String buttonText, String followText) {
		// Short form: no content gravity, no linkify, and a dialog the user cannot cancel.
		return showDialog(view, context, title, message, null, buttonText, followText, false, false);
    }

	/**
	 * Shows the given view as a dialog with the given title, content and button text.
	 */
	public static AlertDialog showDialog(View view, Context context, String title, String content, 
			String contentGravity, String buttonText, String followText, boolean linkify, boolean cancelable) {
		final AlertDialog dialog = new AlertDialog.Builder(context,
				AlertDialog.THEME_HOLO_LIGHT).create();
		dialog.setView(view);
		dialog.setCancelable(cancelable);
		// Alpha 0.95 makes the window slightly see-through, and the attributes are written back
		// before show.
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		params.alpha = 0.95f;
		dialog.getWindow().setAttributes(params);
		// The view must contain tv_title and tv_content, plus btn_ok when buttonText is non-empty.
		// A missing id yields null here and then a NullPointerException on setText.
		TextView titleView = view.findViewById(R.id.tv_title);
		titleView.setText(title);
		TextView contentView = view.findViewById(R.id.tv_content);
		contentView.setText(content);
		// A null or empty buttonText leaves the button's layout text unchanged.
		if (!TextUtils.isEmpty(buttonText)) {
			TextView okView = view.findViewById(R.id.btn_ok);
			okView.setText(buttonText);
		}
		dialog.show();
		return dialog;
	}

}
