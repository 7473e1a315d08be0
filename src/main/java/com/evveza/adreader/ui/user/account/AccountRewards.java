/*
 * Maps a login type to the bus event code it posts, with no state: for example, type 9 gives 102
 * and type 3 gives 0.
 */
package com.evveza.adreader.ui.user.account;

/**
 * The event a login posts (as a BusBooleanEvent) for its login type: a Google (8) or Facebook (9)
 * login is a login success (102), as LoginResultHandler posts it; other types post none (0).
 */
public final class AccountRewards {

    private AccountRewards() {
    }

    public static int getRewardByType(int loginType) {
        return loginType == 8 || loginType == 9 ? 102 : 0;
    }
}
