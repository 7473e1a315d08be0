/*
 * Supplies the global configuration for the startup framework: logging turned off, a 400 ms limit
 * on how long the main thread waits for tasks marked to be awaited, and a listener that receives
 * the total time and the per-task timings once startup completes.
 */
package com.evveza.adreader.startup

import com.rousetime.android_startup.StartupListener
import com.rousetime.android_startup.model.CostTimesModel
import com.rousetime.android_startup.model.LoggerLevel
import com.rousetime.android_startup.model.StartupConfig
import com.rousetime.android_startup.provider.StartupProviderConfig

/**
 * 类描述:启动框架全局配置
 *
 */
class EvvezaStartupConfig: StartupProviderConfig {
    override fun getConfig(): StartupConfig {
        return StartupConfig.Builder()
            .setLoggerLevel(LoggerLevel.NONE)
            .setAwaitTimeout(400)
            .setListener(StartupCostCallback())
            .build()
    }

    /**
     * 任务执行耗时的回调
     */
    class StartupCostCallback : StartupListener {

        override fun onCompleted(costTime: Long, costTimesModels: List<CostTimesModel>) {

            for (model in costTimesModels) {
            }
        }
    }

}
