/*
 * Declares the ReadSettingConf table with one int font type whose getter declares a default of 0.
 */
package com.evveza.data.conf;

import storage.Get;
import storage.Set;
import storage.Table;

@Table(name ="ReadSettingConf", lazy = true)
public interface ReadSettingConfig {

    //字体
    @Get(name = "FontType", defaultInt = 0)
    int getFontType();

    @Set(name = "FontType")
    void setFontType(int type);

}
