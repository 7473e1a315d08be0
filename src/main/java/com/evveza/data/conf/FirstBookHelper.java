/*
 * Keeps one first book id in UserSettingConfig and writes it only while no non-empty id is stored.
 */
package com.evveza.data.conf;

import android.text.TextUtils;

public final class FirstBookHelper {

    public static boolean hasFirstBookId() {
        UserSettingConfig config = com.gallatec.multi.MultiData.INSTANCE.get(UserSettingConfig.class);
        return !TextUtils.isEmpty(config.getFirstBookId());
    }

    /**
     * The first non-empty id wins; null or "" counts as absent, so saving either leaves the slot
     * open for a later id.
     */
    public static void saveFirstBookId(String bookId) {
        if (hasFirstBookId()) {
            return;
        }

        UserSettingConfig config = com.gallatec.multi.MultiData.INSTANCE.get(UserSettingConfig.class);
        config.setFirstBookId(bookId);
    }

}
