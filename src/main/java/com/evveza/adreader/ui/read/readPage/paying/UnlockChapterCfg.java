/*
 * Holds the chapter unlock settings: a start count, which the presenters compare with 2, the
 * number of chapters to unlock, and a flag where only the value 1 means enabled. No member changes
 * a value after construction.
 */
package com.evveza.adreader.ui.read.readPage.paying;

public class UnlockChapterCfg {
    private final int startCount;
    private final int unlockCount;

    private int flag;

    public UnlockChapterCfg(int startCount, int unlockCount, int flag) {
        this.startCount = startCount;
        this.unlockCount = unlockCount;
        this.flag = flag;
    }

    public int getUnlockCount() {
        return unlockCount;
    }

    public boolean isEnabled() {
        return flag == 1;
    }

    public int getStartCount() {
        return startCount;
    }

    @Override
    public String toString() {
        return "UnlockChapterCfgBean{" +
                ", unLockCount=" + unlockCount +
                '}';
    }
}
