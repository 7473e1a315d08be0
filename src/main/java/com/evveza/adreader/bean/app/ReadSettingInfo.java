package com.evveza.adreader.bean.app;

import com.evveza.adreader.service.db.AppStateStore;

/**
 * The reader's settings, stored as JSON by AppStateStore.setReadSetting.
 */
public class ReadSettingInfo {
    private int version;
    private int fontSize;
    private int lineSpace;
    private boolean night;
    private int flipPageMode;
    private int skin;
    private int bgColor;
    private int closeScreenTime;
    private int brightness;
    private boolean systemBrightness;

    public void setVersion(int version) {
        this.version = version;
    }

    public int getFontSize() {
        return fontSize;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public void setLineSpace(int lineSpace) {
        this.lineSpace = lineSpace;
    }

    public boolean isNight() {
        return night;
    }

    public void setNight(boolean night) {
        this.night = night;
    }

    public int getFlipPageMode() {
        return flipPageMode;
    }

    public void setFlipPageMode(int flipPageMode) {
        this.flipPageMode = flipPageMode;
    }

    public int getSkin() {
        return skin;
    }

    public void setSkin(int skin) {
        this.skin = skin;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setCloseScreenTime(int closeScreenTime) {
        this.closeScreenTime = closeScreenTime;
    }

    public void setBrightness(int brightness) {
        this.brightness = brightness;
    }

    public void setSystemBrightness(boolean systemBrightness) {
        this.systemBrightness = systemBrightness;
    }

    public void save() {
        AppStateStore.setReadSetting(this);
    }
}
