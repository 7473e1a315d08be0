/*
 * Reads and updates sign-in state held in SignConfig. Per-user UserSign records decide whether a
 * user signed today by comparing a yyyy-MM-dd date string. Two dialog counters are read and bumped
 * through the same isInFirstCycle choice, so getSignDialogCount reports the counter that
 * incrementSignDialogCount advanced while the flag is unchanged.
 */
package com.evveza.data.conf;

import com.evveza.common.util.Util;

public final class SignHelper {

    /**
     * Fetches or creates the record, so a user's first sign yields a fresh UserSign whose other
     * fields keep their empty or zero defaults.
     */
    public static void markSignedToday(String uid) {
        String today = Util.Time.millis2String(System.currentTimeMillis(), "yyyy-MM-dd");

        SignConfig.UserSign userSign = getUserSign(uid);
        userSign.signDate = today;
        saveUserSign(uid, userSign);
    }

    /**
     * A missing user gets a new empty record that is not put into the map until saveUserSign runs.
     */
    public static SignConfig.UserSign getUserSign(String userId) {
        SignConfig signConfig = com.gallatec.multi.MultiData.INSTANCE.get(SignConfig.class);

        SignConfig.UserSign sign = signConfig.getUserSign().get(userId);
        return sign == null ? new SignConfig.UserSign() : sign;
    }

    public static void saveUserSign(String userId, SignConfig.UserSign userSign) {
        SignConfig signConfig = com.gallatec.multi.MultiData.INSTANCE.get(SignConfig.class);
        signConfig.getUserSign().put(userId, userSign);
    }

    /**
     * A user with no record has signDate "", which never equals a formatted date, so the result is
     * false.
     */
    public static boolean isSignedToday(String uid) {
        SignConfig.UserSign userSign = getUserSign(uid);

        String today = Util.Time.millis2String(System.currentTimeMillis(), "yyyy-MM-dd");
        return today.equals(userSign.signDate);
    }

    /**
     * Example: in the first cycle with showCycleSignDlgCount at 2, one call raises it to 3 and
     * leaves showSignDlgCount unchanged.
     */
    public static void incrementSignDialogCount() {
        SignConfig signConfig = com.gallatec.multi.MultiData.INSTANCE.get(SignConfig.class);
        if (signConfig.isInFirstCycle()) {
            signConfig.setShowCycleSignDlgCount(signConfig.getShowCycleSignDlgCount() + 1);
        } else {
            signConfig.setShowSignDlgCount(signConfig.getShowSignDlgCount() + 1);
        }
    }

    public static int getSignDialogCount() {
        SignConfig signConfig = com.gallatec.multi.MultiData.INSTANCE.get(SignConfig.class);
        return signConfig.isInFirstCycle() ?
                signConfig.getShowCycleSignDlgCount()
                : signConfig.getShowSignDlgCount();
    }
}
