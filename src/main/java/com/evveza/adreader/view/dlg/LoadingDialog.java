/*
 * Shows a modal loading animation. Show and dismiss requests are posted as messages to a Handler
 * on the looper of the thread that builds the dialog. The handler drops a request when no owner
 * activity is set or that activity is finishing. It also skips a request when the dialog is
 * already in the requested state. A night or day GIF is chosen from the reading settings each time
 * the image loads.
 */
package com.evveza.adreader.view.dlg;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.ui.read.ReadSettingManager;

import imageload.ImageLoader;

public class LoadingDialog extends Dialog {
	ImageView loadingImage;
	
	private final int MSG_TIMEOUT = 236;
	private final int MSG_SHOW = 237;
	private final int MSG_DISMISS = 238;
	@SuppressLint("HandlerLeak")
	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == MSG_SHOW) {
				if (getOwnerActivity() == null || getOwnerActivity().isFinishing()) {
					return;
				}
				// The isShowing check makes repeated requestShow calls harmless. Reloading the
				// image first lets a night-mode switch made while hidden show the matching GIF.
				if (!isShowing()) {
					loadLoadingImage();
					show();
				}
			} else if (msg.what == MSG_DISMISS) {
				if (getOwnerActivity() == null || getOwnerActivity().isFinishing()) {
					return;
				}
				if (isShowing()) {
					dismiss();
				}
			}
		}
	};
	
	public LoadingDialog(Context context,int mode) {
		super(context, R.style.process_dialog);
		setContentView(R.layout.progress_dlg_new);
		setCanceledOnTouchOutside(false);
		setCancelable(true);
		//设置弹窗的消失回调,dismiss取消注册消息
		setOnDismissListener(this::removePendingMessages);
		
		loadingImage = findViewById(R.id.loading);
		loadLoadingImage();
	}
	
	private void removePendingMessages(DialogInterface dialogInterface) {
		handler.removeMessages(MSG_TIMEOUT);
	}

	/**
	 * Any exception from the settings lookup or the GIF load is printed and ignored, so the view
	 * keeps whatever image it already had.
	 */
	private void loadLoadingImage() {
		try {
			ReadSettingInfo settings = ReadSettingManager.getInstance().getReadSettingInfo();
			if (settings != null && settings.isNight()) {
				ImageLoader.loadGif(EvveZaApplication.getContext(), R.drawable.read_page_loading_night, loadingImage);
			} else {
				ImageLoader.loadGif(EvveZaApplication.getContext(), R.drawable.page_loading, loadingImage);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Overridden so hide dismisses the dialog instead of only hiding the window, and does it later
	 * through the handler.
	 */
	@Override
	public void hide() {
		handler.sendEmptyMessage(MSG_DISMISS);
	}
	
	public void requestShow() {
		handler.sendEmptyMessage(MSG_SHOW);
	}
}
