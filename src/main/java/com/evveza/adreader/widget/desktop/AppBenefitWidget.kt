/*
 * Drives a home-screen widget that shows the last-read book and a benefit entry, both of which
 * open ShortcutActivity with different shortcut_bundle_type extras. Every redraw goes through
 * updateWidgetViews, which picks the book from the shelf or from a saved JSON copy, builds one
 * RemoteViews, loads the cover with Glide and pushes the views to all instances of the provider.
 * When the first instance is added, onEnabled also requests a VIP award from DeskTopAwardApi.
 * AwardResponseListener then extends the stored VIP end date by the awarded time, sets the
 * UserVipConfig flag that stops later requests and shows a toast.
 */
package com.evveza.adreader.widget.desktop

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.widget.RemoteViews
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.AppWidgetTarget
import com.google.gson.reflect.TypeToken
import com.gallatec.multi.MultiData
import com.evveza.adreader.R
import com.evveza.adreader.activity.ShortcutActivity
import com.evveza.adreader.bean.app.WidgetAwardBean
import com.evveza.adreader.model.BookShelfItem
import com.evveza.adreader.model.UserVipInfo
import com.evveza.adreader.service.api.DeskTopAwardApi
import com.evveza.adreader.service.db.AppStateStore
import com.evveza.adreader.service.db.EventTracker
import com.evveza.adreader.service.shelf.BookShelfManager
import com.evveza.adreader.util.DensityUtils
import com.evveza.adreader.util.JsonUtil
import com.evveza.adreader.util.ReaderPrefs
import com.evveza.adreader.view.ToastUtil
import com.evveza.common.YYHandler
import com.evveza.common.http.base.ApiListener
import com.evveza.common.http.base.ApiResponse
import com.evveza.common.util.Util
import com.evveza.data.conf.UserVipConfig
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap

class AppBenefitWidget : AppWidgetProvider() {

    companion object {
        /**
         * Custom broadcast action; onReceive redraws the widget when an intent carries it.
         */
        const val ACTION_BENEFIT_UPDATE = "action_benefit_update"

        const val TAG = "AppBenefitWidget"

        /**
         * Redraws first, then requests the award only while UserVipConfig reports it not yet
         * received; AwardResponseListener sets that flag after a grant, so later calls only
         * redraw.
         */
        private fun refreshAwardAsync(widget: AppBenefitWidget, context: Context) {
            widget.updateWidgetViews(context)

            if (!MultiData.INSTANCE.get(UserVipConfig::class.java).isGetWidgetAward()) {
                DeskTopAwardApi().getDeskTopAward(context, "2",
                        AwardResponseListener(context))
            }
        }
    }

    @SuppressLint("RemoteViewLayout", "UnspecifiedImmutableFlag")
    private fun updateWidgetViews(context: Context) {
        // Holds the last book id from ReaderPrefs at first; the else branch reuses it for the
        // saved book JSON.
        var lastChapterId = ReaderPrefs.getInstance().getLastBookId()
        val bookShelfItem: BookShelfItem?
        if (!TextUtils.isEmpty(lastChapterId) && TextUtils.isDigitsOnly(lastChapterId)
                && ReaderPrefs.getInstance().isLastBookShowedInShortcut()) {
            // 从书架获取
            bookShelfItem = BookShelfManager.getInstance().getBookItem(lastChapterId!!.toInt())
        } else {
            // 获取最后阅读书籍
            lastChapterId = JsonUtil.getString("shortcut_last_book", "")
            // Fallback when the id is empty, non-numeric or not marked as shown in the shortcut:
            // the book is parsed from the JSON stored under shortcut_last_book, and a missing
            // entry leaves bookShelfItem null so the default views are drawn.
            bookShelfItem = if (!TextUtils.isEmpty(lastChapterId)) {
                Util.Gson.fromJson(lastChapterId, BookShelfItem::class.java)
            } else {
                null
            }
        }

        val remoteViews = RemoteViews(context.packageName, R.layout.app_widget_benefit)

        val shortCutIntent = Intent(context, ShortcutActivity::class.java)

        if (bookShelfItem != null) { // 最后阅读-有记录
            remoteViews.setTextViewText(R.id.tv_read_history, context.getString(R.string.widget_benefit_history_desc,
                    (bookShelfItem.chapterIndex - bookShelfItem.bookId).toString()))

            // 封面
            val appWidgetManager = AppWidgetManager.getInstance(context)
            if (appWidgetManager != null) {
                // The cover target needs a widget id; only the first id is used, and with no
                // instances placed the cover load is skipped.
                val ids = appWidgetManager.getAppWidgetIds(
                    ComponentName(context, AppBenefitWidget::class.java))
                if (ids != null && ids.isNotEmpty()) {
                    val bookCoverTarget = AppWidgetTarget(context, R.id.iv_book_pic,
                            remoteViews, ids[0])
                    // Glide loads asynchronously; AppWidgetTarget applies the bitmap to these
                    // remote views and updates that widget id when the load ends, with the
                    // placeholder shown until then.
                    Glide.with(context)
                            .asBitmap()
                            .load(bookShelfItem.bookCover)
                            .transform(RoundedCorners(DensityUtils.dp2px(2f)))
                            .override(DensityUtils.dp2px(30f),
                                    DensityUtils.dp2px(40f))
                            .format(DecodeFormat.PREFER_RGB_565)
                            .placeholder(R.drawable.ic_widget_book_cover)
                            .into(bookCoverTarget)
                }
            }

            // Type 9 carries the book and chapter ids as strings to ShortcutActivity; the else
            // branch sends type 8 with no ids.
            shortCutIntent.putExtra("shortcut_bundle_type", 9)
            shortCutIntent.putExtra("key_book_id", bookShelfItem.bookId.toString())
            shortCutIntent.putExtra("key_chapter_id", bookShelfItem.chapterIndex.toString())
        } else {
            remoteViews.setImageViewResource(R.id.iv_book_pic, R.drawable.ic_widget_book_cover)
            remoteViews.setTextViewText(R.id.tv_read_history, context.getString(R.string.widget_benefit_default_history_desc))

            shortCutIntent.putExtra("shortcut_bundle_type", 8)
        }

        shortCutIntent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        // Request codes 11 and 12 keep the book and benefit PendingIntents apart: extras are not
        // part of PendingIntent identity, so with one shared code FLAG_UPDATE_CURRENT would give
        // both the last extras written.
        val bookPendingIntent = PendingIntent.getActivity(context, 11,
                shortCutIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        remoteViews.setOnClickPendingIntent(R.id.ll_book_container, bookPendingIntent)

        val actionClickIntent = Intent(context, ShortcutActivity::class.java)
        actionClickIntent.putExtra("shortcut_bundle_type", 7)
        actionClickIntent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        val benefitPendingIntent = PendingIntent.getActivity(context, 12,
                actionClickIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        remoteViews.setOnClickPendingIntent(R.id.ll_benefit_container, benefitPendingIntent)

        val componentName = ComponentName(context, AppBenefitWidget::class.java)
        val appWidgetManager = AppWidgetManager.getInstance(context)

        if (appWidgetManager != null) {
            // Updating by component name applies the same views to every placed instance of this
            // provider.
            appWidgetManager.updateAppWidget(componentName, remoteViews)
        }
    }

    /**
     * 窗口被删除的时候调用
     */
    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
    }

    /**
     * 窗口最后一个控件被删除时调用
     */
    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        // Runs when the last instance is removed and reports the removal with type 2.
        val data = HashMap<String, String>()
        data["type"] = "2"
        val param = EventTracker.getInstance().buildEventParams(0, "", data)
        EventTracker.getInstance().reportEvent("56-1-5", "show", param)
    }

    /**
     * 窗口第一次申请时调用；
     */
    override fun onEnabled(context: Context) {
        super.onEnabled(context)

        // The award refresh is posted to the UI handler rather than run inline; this receiver
        // instance is captured for the redraw.
        YYHandler.getInstance().runOnUi {
            refreshAwardAsync(this, context)
        }

        val data = HashMap<String, String>()
        data["type"] = "2"
        val param = EventTracker.getInstance().buildEventParams(0, "", data)
        EventTracker.getInstance().reportEvent("56-1-6", "show", param)
    }

    /**
     * 接受广播时，判断是否为重绘，执行updateWidgetViews
     */
    override fun onReceive(context: Context, intent: Intent) {
        // super dispatches the standard widget broadcasts to onUpdate, onEnabled, onDisabled and
        // onDeleted; the custom action is checked after that.
        super.onReceive(context, intent)
        if (TextUtils.equals(intent.action, ACTION_BENEFIT_UPDATE)) {
            updateWidgetViews(context)
        }
    }

    /**
     * 窗口创建与刷新时调用
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        updateWidgetViews(context)
    }

    /**
     * Subclassing TypeToken captures WidgetAwardBean as a reflected Type for
     * JsonUtil.fromJsonWithType.
     */
    private class AwardBeanTypeToken : TypeToken<WidgetAwardBean>()

    // 请求桌面小部件权益数据结束后的回调
    private class AwardResponseListener internal constructor(private val context: Context) : ApiListener {
        override fun onFailure(code: Int, msg: String?) {
        }

        @SuppressLint("SimpleDateFormat")
        @Throws(ParseException::class)
        override fun onResponse(response: ApiResponse?) {
            // Only a non-null response with code 0 and a positive amount changes VIP state;
            // otherwise the award flag stays unset and the next enable requests again.
            if (response == null) return

            if (response.code != 0) {
                return
            }

            val awardBean = JsonUtil.fromJsonWithType(response.data, AwardBeanTypeToken().type) as WidgetAwardBean
            if (awardBean.amount <= 0) return

            val userVipJson = JsonUtil.getString("user_vip_info", "")
            // 赠送对象时间
            val calendar = Date()
            // The extension starts from now when no VIP info is saved, otherwise from the saved
            // vipEndTime parsed with the yyyy-MM-dd HH:mm:ss pattern in the default time zone;
            // text not matching the pattern makes parse throw ParseException.
            if (TextUtils.isEmpty(userVipJson)) {
                // 没有Vip，从当前开始增加
                calendar.time = System.currentTimeMillis()
            } else {
                // 已经是Vip，在此基础上增加
                val userVipInfo = JsonUtil.fromJsonWithClass(userVipJson, UserVipInfo::class.java) as UserVipInfo
                val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                calendar.time = format.parse(userVipInfo.vipEndTime).time
            }
            // 单位: 1.天3.小时; 2.分钟
            var time = 0L
            // Unit 1 is days, 2 minutes and 3 hours; e.g. unit 1 with amount 2 adds 2 × 86,400,000
            // = 172,800,000 ms, and the Long literals keep the product out of Int range. An
            // unknown unit adds nothing, yet the end date is still stored and the flag set.
            when (awardBean.unit) {
                1 -> {
                    time = 3600L * 24 * 1000 * awardBean.amount
                }
                2 -> {
                    time = 60L * 1000 * awardBean.amount
                }
                3 -> {
                    time = 3600L * 1000 * awardBean.amount
                }
            }
            calendar.time = calendar.time + time

            AppStateStore.setUserVipEndDate(calendar)

            // Setting the flag here stops refreshAwardAsync from requesting the award again.
            MultiData.INSTANCE.get(UserVipConfig::class.java).setGetWidgetAward(true)
            // The toast is posted through the UI handler so it is shown on the main thread.
            YYHandler.getInstance().runOnUi {

                showAwardToast(awardBean, context)
            }
        }

        companion object {

            /**
             * 展示领取成功提示toast
             */
            private fun showAwardToast(awardBean: WidgetAwardBean, context: Context) {
                // Maps the same unit codes as onResponse to a display word; an unknown unit gives
                // an empty word, and then no toast is shown and no event is reported.
                val date: CharSequence = when (awardBean.unit) {
                    1 -> "天"
                    2 -> "分钟"
                    3 -> "小时"
                    else -> ""
                }
                if (date.isNotEmpty()) {
                    val content = context.getString(
                        R.string.dialog_new_award_content,
                        awardBean.amount.toString(),
                        date,
                        "VIP"
                    )

                    ToastUtil.showToast(context, 1, content)
                    val data = HashMap<String, String>()
                    data["type"] = "3"
                    val event_params = EventTracker.getInstance().buildEventParams(0, "", data)
                    EventTracker.getInstance().reportEvent("30-10-4", "show", event_params)
                }
            }
        }
    }
}
