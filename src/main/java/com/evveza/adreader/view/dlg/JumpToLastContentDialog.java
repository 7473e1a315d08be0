/*
 * Shows a non-cancelable prompt that names a content title and offers to jump to it or cancel.
 * Both buttons dismiss first and then call their Listener method, and each dismiss is reported to
 * DialogManager. The constructor builds the whole view, including the night mask and the
 * highlighted message, and show() only configures the instance and returns it.
 */
package com.evveza.adreader.view.dlg;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.ui.read.ReadSettingManager;
import com.evveza.adreader.util.DialogManager;

public class JumpToLastContentDialog extends Dialog {
	
	public interface Listener {
		void onJump();
		
		void onCancel();
	}

	public JumpToLastContentDialog(Activity activity, String contentTitle, Listener listener) {
		super(activity, R.style.dialog);
		setContentView(getLayoutResId());
		setCanceledOnTouchOutside(false);

		mask = findViewById(R.id.dialog_mask);
		applyNightMask(activity);
		
		// The title is formatted into a string resource. Characters from index 11 up to nine
		// before the end get a colour and bold style, so the result must be at least 20 characters
		// or setSpan throws IndexOutOfBoundsException. For example, a 30-character result is
		// styled over indices 11 to 21.
		String content = activity.getString(R.string.jump_to_last_content, contentTitle);
		SpannableString builder = new SpannableString(content);
		ForegroundColorSpan span = new ForegroundColorSpan(activity.getResources().getColor(R.color.black333));
		int len = content.length();
		builder.setSpan(span, 11, len - 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
		builder.setSpan(styleSpan, 11, len - 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		((TextView)findViewById(R.id.tv_notice)).setText(builder);
		
		findViewById(R.id.bt_cancel).setOnClickListener((v)-> onCancelClick(listener, v));
		findViewById(R.id.bt_jump).setOnClickListener((v)-> onJumpClick(listener, v));
	}

	private View mask;

	
	private void applyNightMask(Context context) {
		ReadSettingInfo si = ReadSettingManager.getInstance().getReadSettingInfo();
		if (si != null && si.isNight()) {
			mask.setVisibility(View.VISIBLE);
		} else {
			mask.setVisibility(View.GONE);
		}
	}

	/**
	 * listener must be non-null, since it is called without a check after the dialog is already
	 * dismissed.
	 */
	private void onCancelClick(Listener listener, View v) {
		dismiss();
		listener.onCancel();
	}
	
	private void onJumpClick(Listener listener, View v) {
		dismiss();
		listener.onJump();
	}
	
	/**
	 * Being non-cancelable, back presses do nothing and only the two buttons close it; the caller
	 * must display it.
	 */
	public static JumpToLastContentDialog show(Activity activity, String contentTitle, Listener listener) {
		JumpToLastContentDialog d = new JumpToLastContentDialog(activity, contentTitle, listener);
		d.setCancelable(false);
		return d;
	}
	
	@Override
	public void dismiss() {
		super.dismiss();
		DialogManager.getInstance().onDialogDismissed(this);
	}

	/**
	 * Subclasses may supply another layout, which must still contain dialog_mask, tv_notice,
	 * bt_cancel and bt_jump.
	 */
	protected int getLayoutResId() {
		return R.layout.jump_to_cloudy_progress_dlg;
	}
}
