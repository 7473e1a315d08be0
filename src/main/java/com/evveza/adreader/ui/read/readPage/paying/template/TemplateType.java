/*
 * Int codes passed to UnlockChapterCfg naming the template kind: 1 for ecpm, 2 for low value.
 */
package com.evveza.adreader.ui.read.readPage.paying.template;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TemplateType {
    public static final int ECPM_TYPE = 1;
    public static final int LOW_VALUE_TYPE = 2;
}
