/*
 * Maps the user's read time to ad levels for two ad kinds, pool ads and full-screen ads, using
 * level tables the server sends. updateConfig rebuilds both tables, filling gaps between ranges
 * with level -1 entries, then applies the full-screen level at once. Later, refreshLevels pushes
 * the matching pool level to a PageView and the full-screen level to TouchController with the
 * stored delay, and dispatchPoolLevel sets the pool level on an ad module. Every lookup divides
 * the read time by 60 and takes the first range whose start is at most that value and whose end is
 * above it.
 */
package com.evveza.adreader.business;

import android.util.Log;

import com.evveza.adreader.ui.read.ReadSettingManager;
import com.evveza.common.util.Util;
import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.base.manager.AdModule;
import com.evveza.sea.ad.reader.view.page.PageView;
import com.evveza.sea.ad.touch.TouchController;

import java.util.ArrayList;
import java.util.List;

import adconfig.AdResult;

public class ReadBusinessControl {


    /**
     * Pool ad ranges built from type 666 configs; the list object is also the lock for every read
     * and write of it.
     */
    protected final List<AdResult.LevelConfig.LevelItem> poolLevelList = new ArrayList<>();
    /**
     * Full-screen ranges built from type 999 configs, locked on itself in the same way.
     */
    protected final List<AdResult.LevelConfig.LevelItem> fullScreenLevelList = new ArrayList<>();
    /**
     * Delay handed to the level changes made by refreshLevels; the initial full-screen apply in
     * updateConfig does not use it.
     */
    int delayTime;


    /**
     * Applies the full-screen level with the stored delay; if no range matches, TouchController is
     * not called and its level stays as before.
     */
    private void applyFullScreenLevel(int readTime){

        if (AdManager.settings.enabled){
            Log.d("CheckFullScreen", "检测全屏逻辑，处理全屏分层逻辑 config: " + Util.Gson.toJson(fullScreenLevelList ));
        }

        synchronized (fullScreenLevelList){
            // Integer division truncates: 119 gives 1, so a range [1,2) matches while [2,3) does
            // not.
            int readMinutes = readTime/60;
            for (AdResult.LevelConfig.LevelItem levelItem : fullScreenLevelList){
                // Ranges are half-open and searched in list order, so with overlapping ranges the
                // earlier one wins and the loop stops there.
                if (readMinutes >= levelItem.start && readMinutes < levelItem.end){
                    if (AdManager.settings.enabled){
                        Log.d("CheckFullScreen", "检测全屏逻辑，处理全屏分层逻辑，使用配置 level: " + levelItem.level + " start: " + levelItem.start + " end: " + levelItem.end + " readTime: "  +readTime + " secTime: " + readMinutes);
                    }
                    TouchController.getInstance().applyLevelWithDelay(levelItem.level,delayTime);
                    break;
                }
            }
        }
    }

    private void applyPoolLevel(PageView pageView, int readTime){
        // A null page view skips the pool update entirely, including its log.
        if (pageView == null) return;

        if (AdManager.settings.enabled){
            Log.d("CheckReadTimeInfo", "处理广告池666分层逻辑 config: " + Util.Gson.toJson(poolLevelList ));
        }

        synchronized (poolLevelList){
            int readMinutes = readTime/60;
            for (AdResult.LevelConfig.LevelItem levelItem : poolLevelList){
                if (readMinutes >= levelItem.start && readMinutes < levelItem.end){
                    if (AdManager.settings.enabled){
                        Log.e("CheckReadTimeInfo", "处理广告池666分层逻辑匹配上，使用配置 level: " + levelItem.level + " start: " + levelItem.start + " end: " + levelItem.end + " readTime: "  +readTime + " secTime: " + readMinutes);
                    }
                    // Level -1 fillers match here too, so the page view is given level -1 for read
                    // times outside the server's ranges.
                    pageView.showPoolAd(false, levelItem.level,delayTime);
                    break;
                }
            }
        }

    }


    /**
     * Same lookup as applyFullScreenLevel, but the level is applied immediately, with no delay.
     */
    private void initFullScreenLevel(int readTime){

        if (AdManager.settings.enabled){
            Log.d("CheckFullScreen", "检测全屏逻辑，初始化全屏层级Level config: " + Util.Gson.toJson(fullScreenLevelList ));
        }

        synchronized (fullScreenLevelList){
            int readMinutes = readTime/60;
            for (AdResult.LevelConfig.LevelItem levelItem : fullScreenLevelList){
                if (readMinutes >= levelItem.start && readMinutes < levelItem.end){
                    if (AdManager.settings.enabled){
                        Log.d("CheckFullScreen", "检测全屏逻辑，初始化全屏层级Level，使用配置 level: " + levelItem.level + " start: " + levelItem.start + " end: " + levelItem.end + " readTime: "  +readTime + " secTime: " + readMinutes);
                    }
                    TouchController.getInstance().applyLevel(levelItem.level);
                    break;
                }
            }
        }
    }

    /** 获取广告池子层级，对于广告池666广告，统一从这拿对应配置 */
    public void dispatchPoolLevel(AdModule<?> adModule){
        // The read time is fetched inside the lock; when no range matches, setLevel is not called
        // and the module keeps its level.
        synchronized (poolLevelList){
            int readTime = ReadSettingManager.getInstance().getReadTime();
            int readMinutes = readTime/60;
            for (AdResult.LevelConfig.LevelItem levelItem : poolLevelList){
                if (readMinutes >= levelItem.start && readMinutes < levelItem.end){
                    if (AdManager.settings.enabled){
                        Log.e("CheckReadTimeInfo", "处理广告池666分层逻辑匹配上，获取广告池分层 level: " + levelItem.level + " start: " + levelItem.start + " end: " + levelItem.end + " readTime: "  +readTime + " secTime: " + readMinutes);
                    }
                    adModule.setLevel(levelItem.level);
                    break;
                }
            }
        }
    }

    public void refreshLevels(PageView pageView){
        // One read-time value serves both ad kinds, so both are judged against the same moment.
        int readTime = ReadSettingManager.getInstance().getReadTime();
        applyPoolLevel(pageView, readTime);
        applyFullScreenLevel(readTime);
    }

    public void updateConfig(List<AdResult.LevelConfig> configs , int delayTime){
        // The delay is stored even when configs is null.
        this.delayTime = delayTime;
        synchronized (poolLevelList){
            poolLevelList.clear();
        }
        synchronized (fullScreenLevelList){
            fullScreenLevelList.clear();
        }

        // A null configs leaves both tables empty and returns before the initial full-screen
        // apply.
        if (configs == null) return;

        // Configs whose type is neither 666 nor 999 are skipped, and several configs of one type
        // are appended into the same list.
        for (AdResult.LevelConfig config : configs){
            if (config.type == 666){ // 普通广告池子广告分层
                synchronized (poolLevelList){
                    // start holds the previous range's end, with -1 meaning no previous range, so
                    // no filler goes before the first range; a range ending at -1 also turns off
                    // the next gap check.
                    int start = -1;
                    for (AdResult.LevelConfig.LevelItem levelItem : config.levels) {
                        // A gap between ranges gets a level -1 filler. Example: [0,10) level 1
                        // then [20,30) level 2 yields [0,10) 1, [10,20) -1, [20,30) 2; touching or
                        // overlapping ranges add no filler.
                        if (-1 != start && levelItem.start > start) {
                            AdResult.LevelConfig.LevelItem item = new AdResult.LevelConfig.LevelItem();
                            item.start = start;
                            item.end = levelItem.start;
                            item.level = -1;
                            poolLevelList.add(item);
                        }
                        poolLevelList.add(levelItem);
                        start = levelItem.end;
                    }
                    // After the last range a filler runs to Integer.MAX_VALUE, so the example
                    // gains [30,MAX) at level -1; a last range already ending at MAX_VALUE, or an
                    // empty levels list, adds none.
                    if (-1 != start && start < Integer.MAX_VALUE) {
                        AdResult.LevelConfig.LevelItem item = new AdResult.LevelConfig.LevelItem();
                        item.start = start;
                        item.end = Integer.MAX_VALUE;
                        item.level = -1;
                        poolLevelList.add(item);
                    }
                }
            } else if (config.type == 999){ // 全屏广告分层
                // Built the same way as the pool table, with the same gap and tail fillers.
                synchronized (fullScreenLevelList){
                    int start = -1;
                    for (AdResult.LevelConfig.LevelItem levelItem : config.levels) {
                        if (-1 != start && levelItem.start > start) {
                            AdResult.LevelConfig.LevelItem item = new AdResult.LevelConfig.LevelItem();
                            item.start = start;
                            item.end = levelItem.start;
                            item.level = -1;
                            fullScreenLevelList.add(item);
                        }
                        fullScreenLevelList.add(levelItem);
                        start = levelItem.end;
                    }

                    if (-1 != start && start < Integer.MAX_VALUE) {
                        AdResult.LevelConfig.LevelItem item = new AdResult.LevelConfig.LevelItem();
                        item.start = start;
                        item.end = Integer.MAX_VALUE;
                        item.level = -1;
                        fullScreenLevelList.add(item);
                    }
                }
            }
        }

        if (AdManager.settings.enabled){
            Log.d("ReadBusinessControl", "阅读层级返回配置 config: " + Util.Gson.toJson(configs) + " 服务器返回延迟时间: " + delayTime);
            Log.d("ReadBusinessControl", "阅读层级返回配置 poolLevelList: " + Util.Gson.toJson(poolLevelList));
            Log.d("ReadBusinessControl", "阅读层级返回配置 fullScreenLevelList: " + Util.Gson.toJson(fullScreenLevelList));
        }
        // The full-screen level is applied at once, without delay, for the current read time; the
        // pool level waits for refreshLevels or dispatchPoolLevel.
        initFullScreenLevel(ReadSettingManager.getInstance().getReadTime());
    }
}
