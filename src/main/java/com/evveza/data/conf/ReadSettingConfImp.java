package com.evveza.data.conf;

import com.gallatec.multi.Interface.IMultiData;
import com.gallatec.multi.mx9_2;
import com.gallatec.multi.mxa_2;

/**
 * Holds a single int, stored in table "ReadSettingConf" under key "FontType" with a capital F. The
 * setter, loadMulti and saveMulti all use that exact string.
 */
public final  class   ReadSettingConfImp  implements IMultiData,ReadSettingConfig{

    public int fontType;

    public ReadSettingConfImp(){
        
                fontType = 0;
            }
    
        
    @Override
    public String tableName() {
        return "ReadSettingConf";
    }
        
    @Override
    public void loadMulti(boolean isImmediately) {
        mx9_2 multi = mx9_2.mx8;
                fontType = multi.mx9().mx0("ReadSettingConf", "FontType", fontType );
            }
        
    /**
     * No equality check: each call writes, even when the value is already held.
     */
    @Override
    public void setFontType(int fontType) {
        
        this.fontType = fontType;
        mx9_2.mx8.mx9().mx8("ReadSettingConf", "FontType", fontType);
    }
        
    @Override
    public int getFontType() {
        return fontType;
    }

        
    @Override
    public void saveMulti() {
        mx9_2 multi = mx9_2.mx8;
        multi.mx9().mx8("ReadSettingConf", "FontType", fontType);
            }
        
    @Override
    public boolean isLazy() {
        return true;
    }

    
    @Override
    public String toString() {
        return mxa_2.mx9.toJson(this);
    }

}
