/*
 * Background startup task that, once both consent flags are stored as true, applies cached app
 * settings: ad popup styles from the cached basic info, and the red-dot link list from key-value
 * storage. It is ordered after MMKvInitStartUp, which sets up the stores it reads, and the main
 * thread does not wait for it.
 */
package com.evveza.adreader.startup

import android.content.Context
import com.rousetime.android_startup.AndroidStartup
import com.evveza.adreader.bean.app.AppBasicInfo
import com.evveza.adreader.util.JsonUtil
import com.evveza.adreader.util.cache.CacheManager
import com.evveza.common.database.DefaultKV
import com.evveza.sea.ad.AdManager

/**
 * 应用配置初始化
 */
class AppConfigStartUp:AndroidStartup<Void>(){

    override fun create(context: Context): Void? {
        // Both flags default to false, so on a first launch with neither stored nothing is
        // applied.
        if (JsonUtil.getBoolean(context, "user_agreement",false)&&
            JsonUtil.getBoolean(context, "user_privacy_next",false))
            initAppConfig(context)
        return null
    }

    private fun initAppConfig(context: Context) {
        var info: AppBasicInfo? = CacheManager.getInstance().getAppBasicInfo(context)
        if (info != null){
            AdManager.setStyles(info.isShowDLPopup,info.touTiaoShowDlPopup)
        }
        CacheManager.getInstance().setRedDotLinks(DefaultKV.getInstance(context).getValue("app_need_show_red_dot_link",""))
    }


    override fun callCreateOnMainThread(): Boolean  = false
    override fun waitOnMainThread(): Boolean  = false

    override fun dependenciesByName(): List<String> = listOf(MMKvInitStartUp::class.java.name)
}
