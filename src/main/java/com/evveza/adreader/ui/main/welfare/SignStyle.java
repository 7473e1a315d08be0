/*
 * Source-only int annotation limiting a sign style to the three constants below.
 */
package com.evveza.adreader.ui.main.welfare;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SignStyle {
    int STYLE_FIRST = 1;
    int STYLE_SECOND = 2;
    int STYLE_THIRD = 3;
}
