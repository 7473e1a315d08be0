/*
 * Main-thread startup task, run after MMKvInitStartUp and awaited by the main thread. Its only
 * work is calling Glide.with, so that the Glide singleton is set up early.
 */
package com.evveza.adreader.startup

import android.content.Context
import com.bumptech.glide.Glide
import com.rousetime.android_startup.AndroidStartup

/**
 * 同步启动项
 */
class SyncStartUp:AndroidStartup<Void>(){

    override fun create(context: Context): Void? {
        Glide.with(context)
        return null
    }

    override fun callCreateOnMainThread(): Boolean  = true
    override fun waitOnMainThread(): Boolean  = true

    override fun dependenciesByName(): List<String> {
        return listOf(MMKvInitStartUp::class.java.name)
    }
}
