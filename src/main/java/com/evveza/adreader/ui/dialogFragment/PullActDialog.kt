/*
 * Shows a promotional dialog built from a PullActBean, which newInstance passes in through the
 * arguments bundle. onViewCreated sizes and fills the views and wires the two buttons. As soon as
 * the dialog is shown, it records show state in DefaultKV and reports a show event. Either button
 * reports a click event with type 1 or 2 and then dismisses the dialog. onDismiss then calls the
 * optional listener and tells DialogManager the dialog is gone. Because the dialog cannot be
 * cancelled, the buttons are the only way to close it from the UI.
 */
package com.evveza.adreader.ui.dialogFragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.evveza.adreader.R
import com.evveza.adreader.activity.EvveZaApplication
import com.evveza.adreader.bean.app.PullActBean
import com.evveza.adreader.service.db.EventTracker
import com.evveza.adreader.util.DensityUtils
import com.evveza.adreader.util.JsonUtil
import com.evveza.adreader.view.dlg.base.BaseDialog
import com.evveza.adreader.view.dlg.base.DialogManager
import com.evveza.common.database.DefaultKV
import com.evveza.common.util.ScreenUtils
import com.evveza.common.util.Util
import imageload.ImageLoader
import java.util.HashMap

class PullActDialog : BaseDialog() {

    private var dismissListener: PullActDismissListener? = null

    fun setDismissListener(listener: PullActDismissListener) {
        dismissListener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        if (dialog.window != null) {//背景透明
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_pull_act, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This runs on every dismissal path, including the immediate dismiss when no bean is
        // supplied.
        if (dismissListener != null) {
            dismissListener!!.onDismiss()
        }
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
                // Window width is the screen width minus 72 dp, and the height keeps a 288:380
                // ratio. For example, a 1080 px screen at density 3 gives 1080-216=864 px wide and
                // 864*380/288=1140 px high.
                layoutParams.width = (ScreenUtils.getScreenWidth(context) - DensityUtils.dp2px(72f))
                layoutParams.height = layoutParams.width * 380 / 288
                window.attributes = layoutParams
            }
        }
    }

    @SuppressLint("InlinedApi", "StringFormatMatches")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a bean there is nothing to show, so the dialog dismisses itself before it
        // touches any view or storage.
        val bean = arguments?.getSerializable("bean") as PullActBean?
        if (bean == null) {
            dismissAllowingStateLoss()
            return
        }
        val ivBg = view.findViewById<ImageView>(R.id.iv_bg)
        val layoutParams = ivBg.layoutParams
        // The image gets the same width as the window and a 288:325 ratio, so 864 px wide gives
        // 975 px high.
        layoutParams.width = (ScreenUtils.getScreenWidth(context) - DensityUtils.dp2px(72f))
        layoutParams.height = layoutParams.width * 325 / 288
        ivBg.layoutParams = layoutParams
        // Falls back to the bundled background image when the bean has no image URL.
        if (!TextUtils.isEmpty(bean.imageUrl)) {
            ImageLoader.loadUrl(ivBg, bean.imageUrl)
        } else {
            ivBg.setImageResource(R.drawable.icon_pull_act_dlg_bg)
        }
        val tvContent = view.findViewById<TextView>(R.id.tv_content)
        // The bean amount fills the first format argument of the content string.
        val s: String = resources.getString(R.string.dialog_pull_act_content, bean.amount.toString(), "", "")
        tvContent.text = s
        val layoutParams1 = tvContent.layoutParams as RelativeLayout.LayoutParams
        // The bottom margin scales with the image width, for example 864*159/288=477 px.
        layoutParams1.bottomMargin = layoutParams.width * 159 / 288
        tvContent.layoutParams = layoutParams1
        val tvBtn = view.findViewById<TextView>(R.id.tv_btn)
        // Empty jump text falls back to the got_it string resource.
        val text = if (TextUtils.isEmpty(bean.jumpText)) Util.Str.getSafeStr(R.string.got_it) else bean.jumpText
        tvBtn.text = text
        val layoutParams2 = tvBtn.layoutParams as RelativeLayout.LayoutParams
        // Location 1 centers the button. Any other value aligns it right with a 36 dp margin.
        if (bean.jumpButtonLoc == 1) {
            layoutParams2.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
        } else {
            layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE)
            layoutParams2.rightMargin = Util.Size.dp2px(36f)
        }
        //跳转
        tvBtn.setOnClickListener { v -> onPrimaryButtonClick(bean, this@PullActDialog, v) }
        //关闭
        view.findViewById<View>(R.id.tv_close)
            .setOnClickListener { view -> onCloseButtonClick(bean, this@PullActDialog, view) }
        // Reward mode 2 stores the show time under the new-book key, and every other mode clears
        // the stored pull act config.
        if (bean.rewardMode == 2) {
            DefaultKV.getInstance(EvveZaApplication.getContext())
                .putValue("key_pull_act_new_book_dlg_time", System.currentTimeMillis())
        } else {
            DefaultKV.getInstance(EvveZaApplication.getContext())
                .putValue("key_pull_act_config", "")
        }
        // Stores the day of this show as a yyyyMMdd string, whatever the reward mode.
        DefaultKV.getInstance(EvveZaApplication.getContext()).putValue(
            "key_last_date_show_pull_act",
            Util.Time.millis2String(System.currentTimeMillis(), "yyyyMMdd")
        )
        // The show event carries the reward mode, so shows can be matched with the click events
        // below.
        val map: MutableMap<String?, String?> = HashMap()
        map["rewardMode"] = bean.rewardMode.toString() + ""
        EventTracker.getInstance().reportEvent(
            "30-10-2", "show",
            EventTracker.getInstance().buildEventParams(0, "", map)
        )
    }

    interface PullActDismissListener {
        fun onDismiss()
    }

    companion object {
        @JvmStatic
        fun newInstance(bean: PullActBean): PullActDialog {
            val bundle = Bundle()
            bundle.putSerializable("bean", bean)
            val myDialogFragment = PullActDialog()
            myDialogFragment.arguments = bundle
            return myDialogFragment
        }

        /**
         * Type 1 marks the primary button. The URL opens only when it is non-empty, and the dialog
         * is dismissed either way.
         */
        private fun onPrimaryButtonClick(bean: PullActBean, dialog: PullActDialog, v: View) {
            val map: MutableMap<String?, String?> = HashMap()
            map["type"] = "1"
            map["rewardMode"] = bean.rewardMode.toString() + ""
            EventTracker.getInstance().reportEvent(
                "30-10-3", "click",
                EventTracker.getInstance().buildEventParams(0, "", map)
            )
            if (!TextUtils.isEmpty(bean.jumpUrl)) {
                JsonUtil.openUrl(dialog.activity, bean.jumpUrl, "", "")
            }
            dialog.dismissAllowingStateLoss()
        }

        /**
         * Type 2 marks the close button. It reports under the same event id as the primary button
         * and only dismisses.
         */
        private fun onCloseButtonClick(bean: PullActBean, dialog: PullActDialog, v: View) {
            val map: MutableMap<String?, String?> = HashMap()
            map["type"] = "2"
            map["rewardMode"] = bean.rewardMode.toString() + ""
            EventTracker.getInstance().reportEvent(
                "30-10-3", "click",
                EventTracker.getInstance().buildEventParams(0, "", map)
            )
            dialog.dismissAllowingStateLoss()
        }
    }
}
