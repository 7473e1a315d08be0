/*
 * Background startup task, ordered after MMKvInitStartUp, that initializes CacheManager2 only when
 * both user_agreement and user_privacy_next are true. If either flag is false or missing it does
 * nothing, and the main thread does not wait for it.
 */
package com.evveza.adreader.startup

import android.content.Context
import com.rousetime.android_startup.AndroidStartup
import com.evveza.adreader.util.JsonUtil
import com.evveza.adreader.util.cache.CacheManager2

/**
 * 手机信息初始化
 */
class PhoneInfoStartUp:AndroidStartup<Void>(){

    override fun create(context: Context): Void? {
        if (JsonUtil.getBoolean(context, "user_agreement",false)&&
                JsonUtil.getBoolean(context, "user_privacy_next",false))
            CacheManager2.getInstance(context).init(context)
        return null
    }


    override fun callCreateOnMainThread(): Boolean  = false
    override fun waitOnMainThread(): Boolean  = false

    override fun dependenciesByName(): List<String> = listOf(MMKvInitStartUp::class.java.name)
}
