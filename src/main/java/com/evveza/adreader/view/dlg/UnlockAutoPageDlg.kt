/*
 * Shows a dialog offering two ways to unlock automatic page turning in the reader: an unlock
 * button and a coin exchange. The host builds it through newInstance, which stores the coin price
 * and a login-required flag in the arguments that onViewCreated reads back. It learns of the
 * user's choice through the OnUnlockActionListener it assigns to listener. Both actions first
 * check the network, and the exchange also checks login and the stored coin balance before calling
 * back.
 */
package com.evveza.adreader.view.dlg

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.evveza.adreader.R
import com.evveza.adreader.activity.EvveZaApplication
import com.evveza.adreader.service.db.AppStateStore
import com.evveza.adreader.service.db.EventTracker
import com.evveza.adreader.ui.dialogFragment.BaseDialogFragment2
import com.evveza.adreader.ui.read.ReadSettingManager
import com.evveza.adreader.util.DensityUtils
import com.evveza.adreader.view.ToastUtil
import com.evveza.common.database.DefaultKV
import com.evveza.common.ui.recycle.inter.OnTimeClickListener
import com.evveza.common.util.ScreenUtils
import com.evveza.common.util.Util

class UnlockAutoPageDlg : BaseDialogFragment2() {
    /**
     * Set by the host after creation and not kept in the arguments, so a dialog recreated by the
     * system has no listener until the host sets it again.
     */
    var listener: OnUnlockActionListener? = null

    interface OnUnlockActionListener {
        fun onUnlockClick()
        fun onLogin(from: String)
        fun onClickCoinExc()
    }

    override fun getResId(): Int {
        return R.layout.dialog_unlock_auto_page
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set here, before the dialog object is built, so the title-less dialog theme
        // applies to it.
        setStyle(STYLE_NO_TITLE, R.style.dialog)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping the listener keeps the destroyed dialog from holding on to the host or calling
        // it later.
        listener = null
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                val attributes = window.attributes
                // Width is the screen width minus 100 dp; e.g. a 1080 px screen where dp2px(100f)
                // returns 300 gives a 780 px wide dialog.
                attributes.width = ScreenUtils.getScreenWidth(context) - DensityUtils.dp2px(100f)
                window.setAttributes(attributes)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = true
        val dialog = dialog
        dialog?.setCanceledOnTouchOutside(true)

        // Defaults used when no arguments were supplied: an empty price makes the exchange tap do
        // nothing past the login check, and login is not required.
        var coinNum = ""
        var isNeedLogin = false
        val arguments = arguments
        if (arguments != null) {
            coinNum = arguments.getString("coinNum") ?: ""
            isNeedLogin = arguments.getBoolean("isNeedLogin")
        }

        view.findViewById<ImageView>(R.id.iv_close).setOnClickListener { dismissDialog() }
        view.findViewById<View>(R.id.open_vip_bg).setOnClickListener {
            if (!Util.Network.isConnected()) {
                ToastUtil.showResToast(EvveZaApplication.getContext(), R.string.no_network_current, 0)
                return@setOnClickListener
            }
            // The dialog does not dismiss itself here; refreshUnlockState closes it once VIP is
            // active.
            listener?.onUnlockClick()
            EventTracker.getInstance().reportEvent("12-64-2", "click", HashMap())
        }

        val tvExcAutoPage = view.findViewById<TextView>(R.id.tv_exc_auto_page)
        // The coin price is formatted into the string resource, so an empty price leaves that slot
        // of the text empty.
        tvExcAutoPage.text = resources.getString(R.string.coin_exc_auto_page_content, coinNum)
        tvExcAutoPage.setOnClickListener(object : OnTimeClickListener() {
            override fun onTimeClick(view: View?) {
                if (!Util.Network.isConnected()) {
                    ToastUtil.showResToast(EvveZaApplication.getContext(), R.string.no_network_current, 0)
                    return
                }
                // A login-required exchange by a user without the flag goes to the host's login
                // flow with this event code as its source, and no click event is reported.
                if (isNeedLogin && !AppStateStore.isCurrentUserFlagged()) {
                    listener?.onLogin("12-64-3")
                    return
                }
                // Only a non-empty all-digit price is compared; with a price of "50", a stored
                // balance of 40 shows the fixed shortage toast and a balance of 50 or more calls
                // onClickCoinExc. Either way the click event is reported, while an empty or
                // non-numeric price does nothing.
                if (coinNum.isNotEmpty() && TextUtils.isDigitsOnly(coinNum)) {
                    val userCoinNum = DefaultKV.getInstance(EvveZaApplication.getContext())
                        .getValue("key_user_coin_num", 0)
                        .toInt()
                    if (userCoinNum >= coinNum.toInt()) {
                        listener?.onClickCoinExc()
                    } else {
                        ToastUtil.showTextToast(EvveZaApplication.getContext(), "账号不足", 0)
                    }
                    EventTracker.getInstance().reportEvent("12-64-3", "click", HashMap())
                }
            }
        })

        val viewNightMark = view.findViewById<View>(R.id.view_night_mask)
        val readSettingInfo = ReadSettingManager.getInstance().getReadSettingInfo()
        // The mask covers the dialog in night mode; with no read settings it stays hidden.
        if (readSettingInfo != null && readSettingInfo.isNight) {
            viewNightMark.visibility = View.VISIBLE
        } else {
            viewNightMark.visibility = View.GONE
        }

        // Reported on every view creation, so a recreated dialog reports another show.
        EventTracker.getInstance().reportEvent("12-64-1", "show", HashMap())
    }

    /**
     * Called by the reader while the dialog shows when the user's state may have changed: once VIP
     * is active auto paging is unlocked and the dialog closes.
     */
    fun refreshUnlockState() {
        if (AppStateStore.isVipActive()) {
            dismissDialog()
        }
    }

    companion object {
        const val TAG = "UnlockAutoPageDlg"

        @JvmStatic // optional: For easier call whether in Java or Kotlin
        fun newInstance(coinNum: String, isNeedLogin: Boolean): UnlockAutoPageDlg {
            val dlg = UnlockAutoPageDlg()
            val bundle = Bundle()
            bundle.putString("coinNum", coinNum)
            bundle.putBoolean("isNeedLogin", isNeedLogin)
            dlg.arguments = bundle
            return dlg
        }
    }
}
