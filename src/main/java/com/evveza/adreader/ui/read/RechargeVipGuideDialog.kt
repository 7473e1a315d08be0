/*
 * Shows a non-cancellable dialog that steers the user toward a VIP recharge, hosted by an activity
 * that must implement RechargeListener. The listener is taken from the host context in onAttach
 * and cleared in onDetach, so taps after detach do nothing. onStart sizes the window from the
 * screen width and holds a fixed aspect ratio. onViewCreated always wires the close icon, but
 * wires the recharge button, night mode and the show event only when the network is connected.
 * Every dismissal is reported to DialogManager.
 */
package com.evveza.adreader.ui.read

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.evveza.adreader.R
import com.evveza.adreader.service.db.EventTracker
import com.evveza.adreader.util.DensityUtils
import com.evveza.adreader.view.ToastUtil
import com.evveza.adreader.view.dlg.base.BaseDialog
import com.evveza.adreader.view.dlg.base.DialogManager
import com.evveza.adreader.view.nightview.NightRelativeLayout
import com.evveza.common.ClickUtil
import com.evveza.common.util.ScreenUtils
import com.evveza.common.util.Util
import java.util.HashMap

class RechargeVipGuideDialog : BaseDialog() {
    interface RechargeListener {
        fun goRechargeVip()
    }

    /**
     * Set in onAttach and set back to null in onDetach, which is why the button handler uses a
     * safe call.
     */
    var listener: RechargeListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host context that does not implement RechargeListener throws here, so the dialog
        // cannot attach to any other host.
        listener = when (context) {
            is RechargeListener -> context
            else -> throw RuntimeException("$context must implement listener")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // A transparent window background leaves only the inflated layout visible.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Back presses and outside touches cannot dismiss it; the close icon's dismiss() is the
        // exit wired here.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_guide_recharge_vip, container, false)
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This runs on every dismissal, whatever triggered it.
        DialogManager.getInstance().onDialogDismissed()
    }

    override fun onStart() {
        super.onStart()
        val displayMetrics = DisplayMetrics()
        if (activity != null) {
            activity!!.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        }
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                val windowParams = window.attributes
                // For a 1080 px wide screen where dp(100f) gives 300 px, the width is 780 and the
                // height is 780 * 317 / 260 = 951; integer division truncates.
                windowParams.width = ScreenUtils.getScreenWidth(context) - DensityUtils.dp(100f)
                // keeps the 260:317 aspect ratio of the layout
                windowParams.height = windowParams.width * 317 / 260
                window.attributes = windowParams
            }
        }
    }

    @SuppressLint("InlinedApi", "StringFormatMatches")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            // Taps that come too quickly after the previous one on the same view id are ignored.
            if (ClickUtil.isFastDoubleClick(it!!.id)) {
                return@setOnClickListener
            }
            dismiss()
        }

        // Without a network this returns before the recharge button, night mode and the show
        // event are set up; the close icon works either way.
        if (!Util.Network.isConnected()) {
            ToastUtil.showToast(activity, R.string.no_network_current, 0)
            return
        }

        view.findViewById<TextView>(R.id.tv_btn).setOnClickListener { v: View? ->
            if (ClickUtil.isFastDoubleClick(v!!.id)) {
                return@setOnClickListener
            }
            // If the dialog has been detached, the listener is null and the tap does nothing.
            listener?.goRechargeVip()
        }

        if (ReadSettingManager.getInstance().readSettingInfo.isNight) {
            view.findViewById<NightRelativeLayout>(R.id.root_view).applyNightMode()
        }

        // The show event is reported only when the connectivity check above passed.
        EventTracker.getInstance().reportEvent("30-10-5", "show", HashMap())
    }

    companion object {

        @JvmStatic
        fun create(): RechargeVipGuideDialog {
            return RechargeVipGuideDialog()
        }
    }
}
