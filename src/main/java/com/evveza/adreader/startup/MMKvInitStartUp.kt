/*
 * Main-thread startup task that the other tasks list as a dependency. It initializes MMKV, the
 * DefaultKV store and the multi-process data manager, and loads the built-in book cache. It then
 * decides whether this install counts as a built-in book install and stores that in RuntimeFlags.
 * The main thread waits for it, so all of this is done before the dependent tasks run.
 */
package com.evveza.adreader.startup

import android.content.Context
import android.text.TextUtils
import app.config.RuntimeFlags
import core.MultiDataHandler
import com.gallatec.multi.MultiDataManager
import com.rousetime.android_startup.AndroidStartup
import com.tencent.mmkv.MMKV
import com.evveza.adreader.service.db.AppStateStore
import com.evveza.adreader.util.Gender
import com.evveza.adreader.util.JsonUtil
import com.evveza.adreader.util.cache.BuiltinBookCache
import com.evveza.common.database.DefaultKV
import java.util.regex.Pattern

/**
 * 多进程通信工具初始化
 */
class MMKvInitStartUp :AndroidStartup<Void>(){

    override fun create(context: Context): Void? {
        // MMKV has to be initialized before any MMKV instance is opened, so this runs first.
        MMKV.initialize(context)
        DefaultKV.getInstance(context)
        MultiDataManager.INSTANCE.setHandler(MultiDataHandler())

        MultiDataManager.init(context)
        // Loaded before parseBuiltinBookInfo, which reads the cached book id, chapter id and book
        // name.
        BuiltinBookCache.getInstance().init(context)
        RuntimeFlags.builtinBookInstalled = parseBuiltinBookInfo(context)

        return null
    }

    override fun callCreateOnMainThread(): Boolean  = true
    override fun waitOnMainThread(): Boolean  = true
    /**
     * 是否安装内置书籍
     */
    private fun parseBuiltinBookInfo(context: Context): Boolean {
        var isInstallEduEnglishBooks = false
        val gender = AppStateStore.getSexName(context)
        // Once obtain_builtin_book is true this is skipped and false is returned. Otherwise the
        // result is true when the cached id, chapter and name are all non-empty and no gender is
        // stored, or when the channel id matches the pattern, for example abc-1_0_12. The && group
        // binds before the ||.
        if (!JsonUtil.getBoolean(context, "obtain_builtin_book", false)) {
            val isShuffix = Pattern.matches(
                "([a-zA-Z0-9-]+)[_][0|1][_]([0-9]+)",
                JsonUtil.getChannelId(context)
            )
            if (!TextUtils.isEmpty(BuiltinBookCache.getInstance().getBookId()) && !TextUtils.isEmpty(BuiltinBookCache.getInstance().getChapterId()) && !TextUtils.isEmpty(
                    BuiltinBookCache.getInstance().getBookName()
                ) && gender == null
                || isShuffix
            ) {
                //是否从内置书籍的渠道首次安装初始化
                DefaultKV.getInstance(context).putValue("noSex", 0)
                // The unknown gender is written only when none is stored, so an existing choice is
                // kept.
                if (gender == null) {
                    //当sexname不存在时优先使用默认性别
                    DefaultKV.getInstance(context)
                        .putValue("sex_type_name", Gender.UNKNOWN.getName())
                }
                isInstallEduEnglishBooks = true
            }
        }
        return isInstallEduEnglishBooks
    }
}
