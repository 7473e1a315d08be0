/*
 * Background startup task that initializes the ad cache. Any exception is printed and caught so it
 * does not propagate out of create, and the main thread does not wait for the task.
 */
package com.evveza.adreader.startup

import android.content.Context
import com.rousetime.android_startup.AndroidStartup
import com.evveza.sea.ad.base.cache.AdCacheManager

/**
 * 异步启动项
 */
class AsyncStartUp:AndroidStartup<Void>(){

    override fun create(context: Context): Void? {
        try {
            AdCacheManager.getInstance().init(context)
        }catch (e:Exception){
            e.printStackTrace()
        }
        return null
    }

    override fun callCreateOnMainThread(): Boolean  = false
    override fun waitOnMainThread(): Boolean  = false
}
