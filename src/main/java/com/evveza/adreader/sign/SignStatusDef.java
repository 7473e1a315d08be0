/*
 * Source-only constants 1 to 4 naming a calendar day's state, which bindDay checks.
 */
package com.evveza.adreader.sign;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SignStatusDef {
    int STATE_PAST = 1;
    int STATE_TODAY = 2;
    int STATE_TODAY_SIGNED = 3;
    int STATE_FUTURE = 4;
}
