/*
 * Keeps one font-type int for reading settings under the table "ReadSettingConf" and the key
 * "FontType", which is capitalised unlike the field. setFontType assigns and puts in one step,
 * while loadMulti and saveMulti read and write the same key.
 */
package com.evveza.data.conf;

import com.gallatec.multi.Interface.IMultiData;
import com.gallatec.multi.MultiDataManager;
import com.gallatec.multi.MultiGson;

public final  class   ReadSettingConfImp  implements IMultiData,ReadSettingConfig{

    /**
     * The field is public, so code can assign it directly; such writes reach the handler only on
     * the next saveMulti.
     */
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
        MultiDataManager multi = MultiDataManager.INSTANCE;
                fontType = multi.getHandler().get("ReadSettingConf", "FontType", fontType );
            }
        
    @Override
    public void setFontType(int fontType) {
        
        // There is no equality check, so every call writes, even with the same value.
        this.fontType = fontType;
        MultiDataManager.INSTANCE.getHandler().put("ReadSettingConf", "FontType", fontType);
    }
        
    @Override
    public int getFontType() {
        return fontType;
    }

        
    @Override
    public void saveMulti() {
        MultiDataManager multi = MultiDataManager.INSTANCE;
        multi.getHandler().put("ReadSettingConf", "FontType", fontType);
            }
        
    @Override
    public boolean isLazy() {
        return true;
    }

    
    @Override
    public String toString() {
        return MultiGson.GSON.toJson(this);
    }

}
