/*
 * Background startup task, ordered after MMKvInitStartUp, that loads the stored user account only
 * when both user_agreement and user_privacy_next are true. Both default to false, and the main
 * thread does not wait for the task.
 */
package com.evveza.adreader.startup

import android.content.Context
import account.UserAccountStore
import com.rousetime.android_startup.AndroidStartup
import com.evveza.adreader.util.JsonUtil

/**
 * 用户初始化
 */
class UserInfoStartUp:AndroidStartup<Void>(){

    override fun create(context: Context): Void? {
        if (JsonUtil.getBoolean(context, "user_agreement",false)&&
            JsonUtil.getBoolean(context, "user_privacy_next",false))
            UserAccountStore.instance.loadAccount(context)
        return null
    }


    override fun callCreateOnMainThread(): Boolean  = false
    override fun waitOnMainThread(): Boolean  = false

    override fun dependenciesByName(): List<String> = listOf(MMKvInitStartUp::class.java.name)
}
