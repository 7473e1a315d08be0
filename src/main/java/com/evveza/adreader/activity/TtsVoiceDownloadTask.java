/*
 * Background job that downloads the text-to-speech voice package and then either opens the speech
 * screen or shows a reload dialog. run takes the download URL from the cached app info when its
 * voicePkgDlUrl is non-empty, otherwise from the cache's default, and gives onTtsDownloaded to
 * ChapterApi as the completion callback. A returned code of 0 reports an event and posts
 * showReloadDialog to the UI thread, whose listener can restart the flow through ReadActivity. The
 * shared flags array and ReadActivity's bottomDialog and isRunning are read when the callback or
 * dialog runs, not when the task is built.
 */
package com.evveza.adreader.activity;

import android.content.Context;
import android.text.TextUtils;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.AppBasicInfo;
import com.evveza.adreader.bean.app.TtsConfigBean;
import com.evveza.adreader.service.api.ChapterApi;
import com.evveza.adreader.service.db.EventTracker;
import com.evveza.adreader.util.cache.CacheManager;
import com.evveza.adreader.util.cache.TtsVoiceCache;
import com.evveza.adreader.view.dlg.TtsDownloadErrorDialog;
import com.evveza.common.ClickUtil;
import com.evveza.common.YYHandler;
import com.evveza.common.executor.Priority;
import com.evveza.common.executor.PriorityRunnable;

class TtsVoiceDownloadTask extends PriorityRunnable {
    final ReadActivity readActivity;
    final boolean[] flags;
    final Context context;
    final int bookId;
    final int chapterId;
    final String bookName;
    final String chapterName;
    final TtsConfigBean ttsConfig;
    TtsVoiceDownloadTask(ReadActivity readActivity, Priority priority, boolean[] flags, Context context, int bookId, int chapterId, String bookName, String chapterName, TtsConfigBean ttsConfig) {
        super(priority);
        this.readActivity = readActivity;
        this.flags=flags;
        this.context=context;
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.bookName = bookName;
        this.chapterName = chapterName;
        this.ttsConfig = ttsConfig;
    }

    /**
     * Reloads the voice cache first so isReady sees the new files, then returns early when
     * ClickUtil reports a fast repeat. The speech screen opens only if the cache is ready,
     * flags[0] is false and the bottom dialog is still showing; otherwise the success map is
     * reported as an event. The dialog dismissal is posted to the UI thread.
     */
    private void onTtsDownloaded(boolean[] flags, Context context, int bookId, int chapterId, String bookName, String chapterName, TtsConfigBean ttsConfig, String savePath, String md5){
        TtsVoiceCache.getInstance().reload();
        TtsResultSuccessMap map = new TtsResultSuccessMap(this);

        if(ClickUtil.isFastDoubleClick(2)) return;
        if (TtsVoiceCache.getInstance().isReady(readActivity) && !flags[0] && readActivity.bottomDialog.isShowing()) {
            SpeechActivity2.start(context, bookId, chapterId, bookName, chapterName, readActivity.isInBookShelf(), ttsConfig);
            readActivity.overridePendingTransition(R.anim.anim_activity_in_from_up, 0);
            YYHandler.getInstance().runOnUi(readActivity.bottomDialog::dismiss);
        } else {
            EventTracker.getInstance().reportEvent("12-32-1", "show",
                    EventTracker.getInstance()
                            .buildEventParams(0, "", map));
        }

    }

    /**
     * Does nothing once the activity is no longer running; otherwise dismisses the bottom dialog
     * before showing the error dialog, and prints any exception instead of throwing it.
     */
    private void showReloadDialog(Context context, int bookId, int chapterId, String bookName, String chapterName, TtsConfigBean ttsConfig) {
        try {
            if(!readActivity.isRunning) return;
            readActivity.bottomDialog.dismiss();
            TtsDownloadErrorDialog.show(readActivity, new TtsReloadListener(this, context, bookId, chapterId, bookName, chapterName, ttsConfig));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void run() {

        AppBasicInfo appBasicInfo = CacheManager.getInstance().getAppBasicInfo();
        String voiceUrl = appBasicInfo != null && !TextUtils.isEmpty(appBasicInfo.voicePkgDlUrl) ? CacheManager.getInstance().getAppBasicInfo().voicePkgDlUrl : TtsVoiceCache.getInstance().getDefaultUrl();
        int code = ChapterApi.instance().downloadBdTtsGzip(readActivity, voiceUrl, (savePath, md5)->onTtsDownloaded(flags, context, bookId, chapterId, bookName, chapterName, ttsConfig, savePath, md5)).code;

        if(code == 0) {
            TtsResultFailureMap map = new TtsResultFailureMap(this);
            EventTracker.getInstance().reportEvent("12-32-1", "show",
                    EventTracker.getInstance()
                            .buildEventParams(0, "", map));
            YYHandler.getInstance().runOnUi(()->showReloadDialog(context, bookId, chapterId, bookName, chapterName, ttsConfig));
        }
    }
}
