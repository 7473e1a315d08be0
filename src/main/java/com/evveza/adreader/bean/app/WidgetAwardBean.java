/*
 * Read-only Gson holder; under the unit mapping above, amount 7 with unit 1 is seven days of VIP
 * time.
 */
package com.evveza.adreader.bean.app;

import com.google.gson.annotations.SerializedName;

/** The desktop widget's award (desktopCompAward): VIP time of amount units, 1 days, 2 minutes, 3 hours. */
public class WidgetAwardBean {
    @SerializedName("amount")
    private int amount;
    @SerializedName("unit")
    private int unit;

    public int getAmount() {
        return amount;
    }

    public int getUnit() {
        return unit;
    }
}
