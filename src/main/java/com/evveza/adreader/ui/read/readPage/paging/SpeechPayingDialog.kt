/*
 * Shows a bottom sheet that asks the reader to pay for or unlock the current chapter, and routes
 * each button to an unlock or purchase action. The host calls setChapter before the view exists.
 * onViewCreated then picks one of two layouts. A chapter with an unlockConfig gets the free-book
 * reward section. Any other chapter gets a super-unlock or normal pay section built from its
 * payInfo. onStart pins the night mask to whichever section ended up visible. payInfo and
 * autoBuyChecked are shared state: they are filled while the view is built and read later by the
 * click handlers.
 */
package com.evveza.adreader.ui.read.readPage.paging

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gyf.immersionbar.ImmersionBar
import com.evveza.adreader.R
import com.evveza.adreader.bean.app.ReadSettingInfo
import com.evveza.adreader.bean.chapter.ChapterInfo
import com.evveza.adreader.bean.chapter.DLChapterPayInfo
import com.evveza.adreader.service.api.BookApi
import com.evveza.adreader.service.api.ChapterApi
import com.evveza.adreader.service.db.AppStateStore
import com.evveza.adreader.service.db.EventTracker
import com.evveza.adreader.ui.read.ReadSettingManager
import com.evveza.adreader.ui.read.readPage.paying.UnlockChapterCfg
import com.evveza.adreader.ui.read.readPage.paying.template.ChapterUnlockManager
import com.evveza.adreader.ui.recharge.RechargeActivity
import com.evveza.adreader.util.cache.CacheManager
import com.evveza.common.ClickUtil
import com.evveza.common.YYHandler
import com.evveza.common.YYLog
import com.evveza.common.base.YYBottomSheetDialogFragment
import com.evveza.common.http.base.ApiListener
import com.evveza.common.http.base.ApiResponse
import com.evveza.common.util.Util
import reward.VideoRewardHelper
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet

// 听书付费弹窗
class SpeechPayingDialog : YYBottomSheetDialogFragment() {

    /**
     * 回调，由宿主 Activity 实现
     */
    interface PayingCallback {

        /**
         * 视频购买完成
         */
        fun buyVideoCompleted()

        /**
         * 保存超级解锁章节范围
         */
        fun saveSuperUnlockRange(
            start: Int,
            end: Int,
            showUnlockViewAfterEnd: Boolean,
            canUnlockMore: Boolean
        )
    }

    /**
     * Filled in onCreateView and used for every view lookup in onViewCreated and
     * showSuperUnlockView. It stays null before onCreateView runs.
     */
    private var rootView: View? = null

    private var titleView: TextView? = null

    private var promptView: TextView? = null

    /**
     * Copied from the chapter in showSuperUnlockView. The click handlers that use it with !! are
     * only attached after that method has passed its null check.
     */
    private var payInfo: DLChapterPayInfo? = null

    private var priceContainer: View? = null

    private var subscribeView: View? = null

    /**
     * State of the auto-buy checkbox. showSuperUnlockView resets it to true, and
     * onSelectCheckClick flips it. The buy paths read it for both VideoRewardHelper.requestReward
     * and updateAutoBuy.
     */
    private var autoBuyChecked = true

    private var normalPayWrapper: View? = null

    private var superUnlockWrapper: View? = null

    private var freeBookGroup: View? = null

    private var freeBookRewardTip: TextView? = null

    /**
     * unlockLimit, chapterId and bookId are written only on the free-book path of onViewCreated.
     * The pay path leaves them at their defaults.
     */
    private var unlockLimit: UnlockChapterCfg? = null

    private var chapterId: Int = 0

    private var bookId: Int = 0

    /**
     * Set only by setChapter. It is the book id sent to the auto-buy API and passed to
     * showSuperUnlockView.
     */
    private var bookIdForAutoBuy: Int = 0

    /**
     * lateinit, so setChapter must run before onViewCreated. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mChapter: ChapterContent2

    private lateinit var mChapterList: List<ChapterInfo>

    private var callback: PayingCallback? = null

    /**
     * Lives as long as this dialog instance. Chapter ids already recorded here do not trigger the
     * free-book show events again.
     */
    private val shownChapterIds = HashSet<Int>()

    /**
     * Must be called before the fragment's view is created, because onViewCreated reads both
     * lateinit fields.
     */
    fun setChapter(bookId: Int, chapter: ChapterContent2, list: List<ChapterInfo>) {
        this.bookIdForAutoBuy = bookId
        mChapter = chapter
        this.mChapterList = list
    }

    /**
     * Both callbacks ignore their arguments. The auto-buy update therefore changes nothing in this
     * dialog whether it succeeds or fails.
     */
    class AutoBuyListener : ApiListener {
        override fun onFailure(code: Int, message: String) {
        }

        override fun onResponse(response: ApiResponse) {

        }
    }

    /**
     * Converts the flag to 1 or 0 and sends it with the stored user id and bookIdForAutoBuy.
     */
    private fun updateAutoBuy(autoBuy: Boolean) {
        BookApi.instance().updateAutoBuyState(
            context,
            AppStateStore.getUserId(),
            bookIdForAutoBuy,
            if (autoBuy) 1 else 0,
            AutoBuyListener()
        )
    }

    @SuppressLint("SetTextI18n")
    private fun bindFreeBookReward(
        chapter: ChapterContent2,
        chapterList: List<ChapterInfo>?
    ) {
        // 每个章节只在首次展示时上报
        if (!shownChapterIds.contains(chapter.chapterId)) {
            shownChapterIds.add(chapter.chapterId)
            EventTracker.getInstance().reportEvent("12-15-15", "show", hashMapOf())
            EventTracker.getInstance().reportEvent("12-15-16", "show", hashMapOf())
        }

        // startCount comes from unlockConfig, which is non-null here because only the unlockConfig
        // branch calls this method.
        requestRewardVideo(chapter.bookId, chapter.chapterId, chapter.unlockConfig.startCount)
        val countUnlockableChapters = countUnlockableChapters(chapter, chapterList)
        freeBookRewardTip?.text = "观看完整视频解锁${countUnlockableChapters}章节"

        // The listener is replaced on every bind, so repeated binds never stack handlers.
        freeBookRewardTip?.setOnClickListener {
            onRewardTipClick(it)
        }
    }

    //激励视频预请求
    private fun requestRewardVideo(bookId: Int, chapterID: Int, vipStartCount: Int) {
        // When startCount is 2, the manager is disabled and the method returns before the shown
        // check. Later chapters then also stop at the isEnabled test.
        if (vipStartCount == 2) {
            YYLog.logD(
                "chapter_unlock",
                "低价值用户，曝光的时候不再次发起预请求"
            )
            ChapterUnlockManager.getInstance().setEnabled(false)
            return
        }

        // Returns early if the manager is disabled or this book and chapter pair is already marked
        // shown.
        if (!ChapterUnlockManager.getInstance().isEnabled() || ChapterUnlockManager.getInstance()
                .isShown(bookId, chapterID)
        ) {
            return
        }
        // Disabling the manager and marking the pair shown means only the first chapter to reach
        // this line passes the gate. Every later call stops at the check above until something
        // re-enables the manager.
        ChapterUnlockManager.getInstance().setEnabled(false)
        ChapterUnlockManager.getInstance().markShown(bookId, chapterID)

        YYLog.logD("chapter_unlock", "章节曝光，再次发起激励视频预请求")
    }

    /**
     * Counts how many chapters, starting at the current one, still need unlocking, up to the
     * configured unlockCount. Chapters whose unlock is still valid are skipped and not counted.
     * Example: sorted ids 10 to 14, current 12, unlockCount 3, none valid: count goes 2, 1, 0 at
     * ids 12, 13, 14, so the result is 3. If 13 were still valid, count would end at 1 and the
     * result would be 2.
     */
    private fun countUnlockableChapters(
        currentChapter: ChapterContent2,
        chapterList: List<ChapterInfo>?
    ): Int {
        if (chapterList.isNullOrEmpty()) return -1
        val countMax = currentChapter.unlockConfig.unlockCount
        var count = countMax

        // Sorts a copy by chapterID in ascending order, so the caller's list keeps its own order.
        val chapters: List<ChapterInfo> = ArrayList(chapterList)
        Collections.sort(chapters) { o1, o2 -> o1.chapterID.compareTo(o2.chapterID) }
        if (chapters.isEmpty()) {
            return count
        }
        val firstChapterId = chapters[0].chapterID

        // The position is taken as an id difference, so the sorted list must hold consecutive ids
        // from its first entry. For example, first id 10 and current 12 gives index 2.
        var index: Int = currentChapter.chapterId - firstChapterId
        //不在本地查询到的chapterList中，返回最大值
        if (index < 0 || index >= chapters.size) {
            // A chapter outside the local list falls back to the full unlockCount.
            return count
        }
        for (i in index..chapters.size - 1) {
            val chapterId = chapters[i].chapterID
            // 跳过仍在解锁有效期内的章节
            if (ChapterUnlockManager.getInstance()
                    .isUnlockValid(currentChapter.bookId, chapterId)
            ) {
                continue
            }
            // Pre-decrement: the loop stops as soon as the budget reaches zero, so no more than
            // unlockCount chapters are counted.
            if (--count <= 0) {
                break
            }
        }

        // 可解锁的章节数
        var unlockedCount = countMax - count
        return unlockedCount
    }

    /**
     * Fast double clicks are dropped before the click event is reported.
     */
    private fun onRewardTipClick(it: View?) {
        if (ClickUtil.isFastDoubleClick()) {
            return
        }
        EventTracker.getInstance().reportEvent("12-15-15", "click", hashMapOf())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate because the style must be in place before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.YYDialog2)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without a parent and kept in rootView for all later lookups.
        rootView = View.inflate(context, R.layout.dialog_speech_paying, null)
        return rootView
    }

    /**
     * Runs after onViewCreated, so section visibilities are already decided when the mask
     * constraint is chosen here.
     */
    override fun onStart() {
        super.onStart()
        // Returns when no dialog exists. The cast assumes any dialog here is a BottomSheetDialog.
        val dialog = dialog as BottomSheetDialog? ?: return
        val bottomSheet = dialog.delegate.findViewById<View>(R.id.design_bottom_sheet)
        if (bottomSheet != null && activity != null) {
            try {
                val maskView = bottomSheet.findViewById<View>(R.id.pay_view_mask)

                // Anchors the mask's bottom edge to the first visible section, checked in this
                // order: free book, normal pay, super unlock. If none is visible, the cloned
                // constraints are reapplied unchanged.
                if (freeBookGroup != null) {
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(bottomSheet.findViewById<ConstraintLayout>(R.id.root_cl))
                    if (freeBookGroup!!.visibility == View.VISIBLE) {
                        constraintSet.connect(
                            maskView.id,
                            ConstraintSet.BOTTOM,
                            freeBookGroup!!.id,
                            ConstraintSet.BOTTOM
                        )
                    } else if (normalPayWrapper!!.visibility == View.VISIBLE) {
                        constraintSet.connect(
                            maskView.id,
                            ConstraintSet.BOTTOM,
                            normalPayWrapper!!.id,
                            ConstraintSet.BOTTOM
                        )
                    } else if (superUnlockWrapper!!.visibility == View.VISIBLE) {
                        constraintSet.connect(
                            maskView.id,
                            ConstraintSet.BOTTOM,
                            superUnlockWrapper!!.id,
                            ConstraintSet.BOTTOM
                        )
                    }

                    constraintSet.applyTo(bottomSheet.findViewById<ConstraintLayout>(R.id.root_cl))
                }

                // Shows the mask only in night mode. Otherwise it stays gone.
                val settingInfo = ReadSettingManager.getInstance().readSettingInfo
                if (settingInfo != null && settingInfo.isNight) {
                    maskView.visibility = View.VISIBLE
                } else {
                    maskView.visibility = View.GONE
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            bottomSheet.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        var setting: ReadSettingInfo? = null
        try {
            setting = ReadSettingManager.getInstance().readSettingInfo
            // Status and navigation bar colors follow the reading theme: night first, then skin
            // value 5, otherwise white with dark status icons. A missing setting falls through to
            // white.
            if (setting != null && setting.isNight) {
                ImmersionBar.with(this).statusBarDarkFont(false)
                    .navigationBarColor(R.color.color_night).init()
            } else if (setting != null && setting.skin == 5) {
                ImmersionBar.with(this).statusBarDarkFont(false)
                    .navigationBarColor(R.color.color_brown).init()
            } else {
                ImmersionBar.with(this).statusBarDarkFont(true)
                    .navigationBarColor(R.color.color_white).init()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


        // Every view field must be looked up before the branch below, because both paths toggle
        // these views and onStart reads their visibility.
        titleView = rootView?.findViewById<TextView>(R.id.tv_title)
        promptView = rootView?.findViewById<TextView>(R.id.paying_prompt)
        priceContainer = rootView?.findViewById<View>(R.id.paying_price_container)
        subscribeView = rootView?.findViewById<View>(R.id.ll_subscribe)
        normalPayWrapper = rootView?.findViewById<View>(R.id.rl_normal_pay_wrapper)
        superUnlockWrapper = rootView?.findViewById(R.id.rl_super_unlock_wrapper)
        freeBookGroup = rootView?.findViewById<View>(R.id.speech_free_book_paying_group)
        freeBookRewardTip = rootView?.findViewById<TextView>(R.id.speech_free_book_pay_tip_reward)
        rootView?.findViewById<View>(R.id.speech_free_book_vip)?.setOnClickListener {
            openFreeBookVip(it)
        }
        titleView?.text = mChapter.title
        // A non-null unlockConfig selects the free-book reward layout and hides every paid section.
        // Without it, the chapter goes through the pay-info path.
        if (mChapter.unlockConfig != null) {
            freeBookGroup?.visibility = View.VISIBLE
            priceContainer?.visibility = View.GONE
            subscribeView?.visibility = View.GONE
            normalPayWrapper?.visibility = View.GONE
            superUnlockWrapper?.visibility = View.GONE
            // Keeps the unlock config and ids only for the free-book layout.
            unlockLimit = mChapter.unlockConfig
            chapterId = mChapter.chapterId
            bookId = mChapter.bookId
            bindFreeBookReward(mChapter, mChapterList)
        } else {
            freeBookGroup?.visibility = View.GONE
            // Passes bookIdForAutoBuy, not bookId, which is only set on the free-book path.
            showSuperUnlockView(context, bookIdForAutoBuy, mChapter)
        }
    }

    /**
     * Does nothing unless a cached VIP url exists and is non-empty. It then adds a query marker
     * and the recharge_and_buy=1 flag. For example, a/vip becomes a/vip?&recharge_and_buy=1.
     */
    private fun openFreeBookVip(view: View?) {
        var vipUrl = CacheManager.getInstance().vipUrl
        if (vipUrl != null && vipUrl.isNotEmpty()) {
            var url = vipUrl
            if (!url.contains("?")) {
                url += "?"
            }
            if (!url.contains("recharge_and_buy=1")) {
                url += "&"+ "recharge_and_buy=1"
            }
            EventTracker.getInstance().reportEvent("12-15-16", "click", hashMapOf())
            ChapterApi.instance().startRechargeWebView(context, 3, Util.Str.getSafeStr(R.string.buy_vip), url, "12-15-16")
        }
    }

    /**
     * Builds the pay layout from chapter.payInfo. A payInfo with isSuperUnlock equal to 1 gets the
     * super-unlock section with a video unlock, a VIP entry and an optional buy link. Any other
     * value gets the normal section with a buy button, a limited video exchange and a VIP row.
     * With a null payInfo the dialog is dismissed before any view is touched.
     */
    @SuppressLint("SetTextI18n")
    private fun showSuperUnlockView(context: Context?, iBookID: Int, chapter: ChapterContent2) {
        payInfo = chapter.payInfo
        // This map, carrying the chapter id, is passed to every show and click event on the pay
        // path, including the click handlers wired below.
        var data: MutableMap<String, String> = EventTracker.getInstance().buildEventParams(
            iBookID, "",
            object : HashMap<String, String>() {
                init {
                    put("chapterId", "" + chapter.chapterId)
                }
            }
        )
        if (payInfo == null) {
            dismissAllowingStateLoss()
            return
        }
        if (payInfo!!.isSuperUnlock == 1) {
            EventTracker.getInstance().reportEvent("12-15-2", "show", data)
        } else {
            EventTracker.getInstance().reportEvent("12-15-5", "show", data)
        }
        val price = Util.Str.getSafeStr(R.string.cur_chapter_price, payInfo!!.price)
        val balance = Util.Str.getSafeStr(R.string.balance_coin_yue, payInfo!!.balance)
        rootView?.findViewById<TextView>(R.id.paying_price)?.text = price
        rootView?.findViewById<TextView>(R.id.paying_balance)?.text = balance
        // A price of zero or less hides both the price row and the auto-buy checkbox row.
        if (payInfo!!.price <= 0) {
            priceContainer?.visibility = View.GONE
        } else {
            priceContainer?.visibility = View.VISIBLE
        }
        val iv_select_icon = rootView?.findViewById<ImageView>(R.id.iv_select_icon)
        iv_select_icon?.setImageResource(R.drawable.vector_checkbox_sel)
        // The checkbox is reset to checked on every call, whatever the user chose before.
        autoBuyChecked = true
        if (payInfo!!.price <= 0) {
            subscribeView!!.visibility = View.GONE
        } else {
            subscribeView!!.visibility = View.VISIBLE
        }
        subscribeView!!.setOnClickListener {
            onSelectCheckClick(data, iv_select_icon, it)
        }
        if (payInfo!!.isSuperUnlock == 1) {
            EventTracker.getInstance().reportEvent("12-12-1", "show", data)
            superUnlockWrapper!!.visibility = View.VISIBLE
            normalPayWrapper!!.visibility = View.GONE
            promptView!!.text = Util.Str.getSafeStr(R.string.unlock_chapter)
            val btSuperWatchVideoBtn =
                rootView?.findViewById<TextView>(R.id.bt_super_watch_video)
            btSuperWatchVideoBtn?.text = "完整观看视频，免费解锁" + payInfo!!.unlockPer + "章节"
            rootView?.findViewById<View>(R.id.bt_super_watch_video)?.setOnClickListener {
                reportSuperWatchClick(data, it)
            }
            // The VIP row appears when the chapter is VIP-free or costs nothing. Its listener is
            // attached either way.
            if (payInfo!!.isVipFree == 1 || payInfo!!.price <= 0) {
                EventTracker.getInstance().reportEvent("12-13-1", "show", data)
                rootView?.findViewById<View>(R.id.ll_super_buying_vip)?.visibility = View.VISIBLE
            } else {
                rootView?.findViewById<View>(R.id.ll_super_buying_vip)?.visibility = View.GONE
            }
            rootView?.findViewById<View>(R.id.ll_super_buying_vip)?.setOnClickListener {
                onSuperVipBuyClick(data, context, it)
            }

            var tvBuyingChapter: TextView? = null
            // The buy link exists only for a positive price. Its label and show event depend on
            // whether the balance covers the price, and the same test decides the click path in
            // onSuperBuyClick.
            if (payInfo!!.price > 0) {
                rootView?.findViewById<View>(R.id.ll_buying_chapter)?.visibility = View.VISIBLE
                tvBuyingChapter = rootView?.findViewById<TextView>(R.id.tv_buying_chapter)
                if (chapter.payInfo.balance >= chapter.payInfo.price) {
                    tvBuyingChapter?.text = "订阅本章 >"
                    EventTracker.getInstance().reportEvent("12-15-3", "show", data)
                } else {
                    tvBuyingChapter?.text = "充值订阅本章 >"
                    EventTracker.getInstance().reportEvent("12-14-1", "show", data)
                }
                tvBuyingChapter?.setOnClickListener {
                    onSuperBuyClick(chapter, context, data, it)
                }
            } else {
                rootView?.findViewById<View>(R.id.ll_buying_chapter)?.visibility = View.GONE
            }
        } else {
            superUnlockWrapper!!.visibility = View.GONE
            normalPayWrapper!!.visibility = View.VISIBLE
            promptView!!.text = Util.Str.getSafeStr(R.string.buy_cur_chapter)
            val unlockTotal = payInfo!!.unlockTotal
            // Example: unlockTotal 5 and unlockUsed 3 gives 2 remaining, so the hint shows 2. The
            // video row appears only when video is open and at least one exchange remains.
            val remainingVideoUnlocks = unlockTotal - payInfo!!.unlockUsed
            val videoHint = "观看视频兑换2章（ 剩余${remainingVideoUnlocks}次 ）"
            val tvVideo = rootView?.findViewById<TextView>(R.id.paying_tv_video)
            if (payInfo!!.isOpenVideo == 1 && remainingVideoUnlocks > 0) {
                rootView?.findViewById<View>(R.id.paying_ll_video)?.visibility = View.VISIBLE
                tvVideo?.text = videoHint
                EventTracker.getInstance().reportEvent("12-15-6", "show", data)
            } else {
                rootView?.findViewById<View>(R.id.paying_ll_video)?.visibility = View.GONE
            }

            val tvBuyingChapter = rootView?.findViewById<TextView>(R.id.paying_button)
            // The same balance check decides the click path in onNormalBuyClick.
            if (chapter.payInfo.balance >= chapter.payInfo.price) {
                tvBuyingChapter?.text = Util.Str.getSafeStr(R.string.buy_cur_chapter)
                EventTracker.getInstance().reportEvent("12-15-9", "show", data)
            } else {
                tvBuyingChapter?.text = Util.Str.getSafeStr(R.string.recharge_and_buy_cur_chapter)
                EventTracker.getInstance().reportEvent("12-15-8", "show", data)
            }
            // With the VIP row visible, the video button gets an outlined background. Otherwise
            // its background is cleared.
            if (payInfo!!.isVipFree == 1) {
                rootView?.findViewById<View>(R.id.paying_ll_vip)?.visibility = View.VISIBLE
                EventTracker.getInstance().reportEvent("12-15-7", "show", data)
                tvVideo?.setBackgroundResource(R.drawable.shape_theme_stroke_20dp)
            } else {
                rootView?.findViewById<View>(R.id.paying_ll_vip)?.visibility = View.GONE
                tvVideo?.background = null
            }
            tvBuyingChapter?.setOnClickListener {
                onNormalBuyClick(chapter, context, data, it)
            }
            // Listeners are attached even when their rows are hidden, so they work whenever a row
            // is visible.
            rootView?.findViewById<View>(R.id.paying_ll_video)?.setOnClickListener {
                reportVideoUnlockClick(data, it)
            }
            rootView?.findViewById<View>(R.id.paying_ll_vip)?.setOnClickListener {
                openVipRechargeOnUi(context, data, it)
            }
        }
    }

    /**
     * Only reports the click. No unlock is started from here.
     */
    private fun reportVideoUnlockClick(data: MutableMap<String, String>, it: View?) {
        EventTracker.getInstance().reportEvent("12-15-6", "click", data)
    }

    /**
     * Posts the recharge launch to the UI thread through YYHandler.
     */
    private fun openVipRechargeOnUi(context: Context?, data: MutableMap<String, String>, it: View?) {
        YYHandler.getInstance().runOnUi {
            openVipRecharge(context, data)
        }
    }

    /**
     * Prefers the chapter's own VIP url and falls back to the cached one, then appends the same
     * query as openFreeBookVip. Any exception is printed, and the click event is then skipped
     * because it is reported after the launch.
     */
    private fun openVipRecharge(context: Context?, data: MutableMap<String, String>) {
        try {
            var url = payInfo!!.vipUrl
            if (url == null || url.isEmpty()) {
                url = CacheManager.getInstance().vipUrl
            }
            if (!url.contains("?")) {
                url += "?"
            }
            if (!url.contains("recharge_and_buy=1")) {
                url += "&"+ "recharge_and_buy=1"
            }
            ChapterApi.instance().startRechargeWebView(
                context,
                3,
                Util.Str.getSafeStr(R.string.buy_vip),
                url,
                "12-15-7"
            )
            EventTracker.getInstance().reportEvent("12-15-7", "click", data)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only flips the local flag, icon and event. The server is not told until a buy path calls
     * updateAutoBuy. The event id depends on the section type and the new state.
     */
    private fun onSelectCheckClick(
        data: MutableMap<String, String>,
        iv_select_icon: ImageView?,
        it: View?
    ) {
        autoBuyChecked = !autoBuyChecked
        if (autoBuyChecked) {
            if (payInfo!!.isSuperUnlock == 1) {
                EventTracker.getInstance().reportEvent("12-15-1", "click", data)
            } else {
                EventTracker.getInstance().reportEvent("12-15-11", "click", data)
            }

            iv_select_icon?.setImageResource(R.drawable.vector_checkbox_sel)
        } else {
            if (payInfo!!.isSuperUnlock == 1) {
                EventTracker.getInstance().reportEvent("12-15-4", "click", data)
            } else {
                EventTracker.getInstance().reportEvent("12-15-10", "click", data)
            }
            iv_select_icon?.setImageResource(R.drawable.vector_checkbox_nor)
        }
    }

    /**
     * Only reports the click. The button starts no video here.
     */
    private fun reportSuperWatchClick(data: MutableMap<String, String>, it: View?) {
        EventTracker.getInstance().reportEvent("12-12-1", "click", data)
    }

    /**
     * Drops fast double clicks and reports the click before building the url, so the event is sent
     * even if the launch throws.
     */
    private fun onSuperVipBuyClick(
        data: MutableMap<String, String>,
        context: Context?,
        it: View?
    ) {
        if (ClickUtil.isFastDoubleClick()) {
            return
        }
        EventTracker.getInstance().reportEvent("12-13-1", "click", data)
        try {
            var url = payInfo!!.vipUrl
            if (url == null || url.isEmpty()) {
                url = CacheManager.getInstance().vipUrl
            }
            if (!url.contains("?")) {
                url += "?"
            }
            if (!url.contains("recharge_and_buy=1")) {
                url += "&"+ "recharge_and_buy=1"
            }

            ChapterApi.instance()
                .startRechargeWebView(context, 3, Util.Str.getSafeStr(R.string.buy_vip), url, "12-13-1")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * If the balance covers the price, this marks the buy view active and starts the reward flow
     * with the current auto-buy choice. It also sends that choice to the server. Otherwise it
     * opens the recharge screen with request code 41, which onActivityResult later matches.
     */
    private fun onSuperBuyClick(
        chapter: ChapterContent2,
        context: Context?,
        data: MutableMap<String, String>,
        it: View?
    ) {
        if (chapter.payInfo.balance >= chapter.payInfo.price) {
            ChapterApi.instance().setInBuyView(true)
            // The context must implement VideoRewardHelper.VideoRewardHost; any other non-null
            // context makes this cast throw.
            VideoRewardHelper.start(2, context as VideoRewardHelper.VideoRewardHost?)
            VideoRewardHelper.requestReward(context, autoBuyChecked)
            updateAutoBuy(autoBuyChecked)
            EventTracker.getInstance().reportEvent("12-15-3", "click", data)
        } else {
            // The recharge screen opens only from an Activity context, but the click event is
            // reported either way.
            if (context is Activity) {
                RechargeActivity.startForResult(this@SpeechPayingDialog, 41)
            }
            EventTracker.getInstance().reportEvent("12-14-1", "click", data)
        }
    }

    /**
     * Same flow as onSuperBuyClick, only with the normal section's event ids.
     */
    private fun onNormalBuyClick(
        chapter: ChapterContent2,
        context: Context?,
        data: MutableMap<String, String>,
        it: View?
    ) {
        if (chapter.payInfo.balance >= chapter.payInfo.price) {
            ChapterApi.instance().setInBuyView(true)
            VideoRewardHelper.start(2, context as VideoRewardHelper.VideoRewardHost?)
            VideoRewardHelper.requestReward(context, autoBuyChecked)
            updateAutoBuy(autoBuyChecked)
            EventTracker.getInstance().reportEvent("12-15-9", "click", data)
        } else {
            if (context is Activity) {
                RechargeActivity.startForResult(this@SpeechPayingDialog, 41)
            }
            EventTracker.getInstance().reportEvent("12-15-8", "click", data)
        }
    }

    /**
     * Only request 41 with result code 11 continues the purchase. It repeats the covered-balance
     * steps of the buy handlers, without an event.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 41 && resultCode == 11) {
            ChapterApi.instance().setInBuyView(true)
            VideoRewardHelper.start(2, context as VideoRewardHelper.VideoRewardHost?)
            VideoRewardHelper.requestReward(context, autoBuyChecked)
            updateAutoBuy(autoBuyChecked)
        }
    }

    /**
     * callback is set only when the host context implements PayingCallback. Otherwise it stays
     * null.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is PayingCallback) {
            callback = context as PayingCallback
        }
    }

    /**
     * Clears the reference to the host when the fragment detaches.
     */
    override fun onDetach() {
        super.onDetach()
        callback = null
    }
}
