/*
 * Mutable settings bag: setters only change this object in memory, and save() hands the whole
 * object to AppStateStore.setReadSetting, so a change is lost unless save() follows it.
 */
package com.evveza.adreader.bean.app;

import com.evveza.adreader.service.db.AppStateStore;

/**
 * The reader's settings, stored as JSON by AppStateStore.setReadSetting.
 */
public class ReadSettingInfo {
    /**
     * Defaults for callers; a new instance still starts with fontSize and lineSpace at 0, not
     * these values.
     */
    public static final int DEFAULT_FONT_SIZE = 18;
    public static final int DEFAULT_LINE_SPACE = 2;

    /**
     * Set-only here, like brightness and systemBrightness; no getter in this class reads them
     * back.
     */
    private int version;
    private int fontSize;
    private int lineSpace;
    private boolean night;
    private int flipPageMode;
    private int skin;
    /**
     * bgColor has a getter but no setter, so it keeps whatever value the object was built or
     * loaded with.
     */
    private int bgColor;
    private int closeScreenTime;
    private int brightness;
    private boolean systemBrightness;
    private boolean openEye;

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

    public int getLineSpace() {
        return lineSpace;
    }

    public int getCloseScreenTime() {
        return closeScreenTime;
    }

    public boolean isOpenEye() {
        return openEye;
    }

    public void setOpenEye(boolean openEye) {
        this.openEye = openEye;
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

    /**
     * Each call writes every field at once, so several setters can be batched before one save().
     */
    public void save() {
        AppStateStore.setReadSetting(this);
    }
}
