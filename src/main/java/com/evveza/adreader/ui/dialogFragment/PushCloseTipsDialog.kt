/*
 * Shows a tip about closing push notifications in a dialog with a transparent window background.
 * The tip text has the app name inserted, and the single OK button dismisses the dialog. onDismiss
 * then reports the dismissal to DialogManager.
 */
package com.evveza.adreader.ui.dialogFragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evveza.adreader.R
import com.evveza.adreader.util.DensityUtils
import com.evveza.adreader.view.dlg.base.BaseDialog
import com.evveza.adreader.view.dlg.base.DialogManager
import com.evveza.common.util.ScreenUtils

class PushCloseTipsDialog : BaseDialog() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        if (dialog.window != null) {//背景透明
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // With cancelling disabled, back presses and outside touches do nothing, so the OK button
        // is the only way to close the dialog from the UI.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_push_close_tips, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        //弹窗移除
        DialogManager.getInstance().onDialogDismissed()
    }

    override fun onStart() {
        super.onStart()
        val dm = DisplayMetrics()
        val activity = activity
        activity?.windowManager?.defaultDisplay?.getMetrics(dm)
        if (dialog != null) {
            val window = dialog!!.window
            if (window != null) {
                val layoutParams = window.attributes
                // Width is the screen width minus 100 dp; for example, 1080 px at density 3 gives
                // 1080-300=780 px. The height is not changed here.
                layoutParams.width = (ScreenUtils.getScreenWidth(context) - DensityUtils.dp2px(100f))
                window.attributes = layoutParams
            }
        }
    }

    @SuppressLint("InlinedApi")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tvTips = view.findViewById<TextView>(R.id.tv_push_close_tips)
        // The app name string fills the first format argument of the tip text.
        val s: String = resources.getString(R.string.dialog_push_close_tips_content, resources.getString(R.string.app_name))
        tvTips.text = s
        //关闭
        view.findViewById<TextView>(R.id.tv_ok)
            .setOnClickListener { view -> onOkButtonClick(this@PushCloseTipsDialog, view) }
    }

    companion object {
        private fun onOkButtonClick(dialog: PushCloseTipsDialog, v: View) {
            // Dismissing while allowing state loss avoids an exception if the fragment state has
            // already been saved when the button is tapped.
            dialog.dismissAllowingStateLoss()
        }
    }
}
