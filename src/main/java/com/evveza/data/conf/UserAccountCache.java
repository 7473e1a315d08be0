/*
 * Declares the user_account_cache table holding a single int user amount.
 */
package com.evveza.data.conf;

import storage.Get;
import storage.Set;
import storage.Table;

@Table(name = "user_account_cache")
public interface UserAccountCache {


    @Get(name = "user_amount")
    int getUserAmount();

    @Set(name = "user_amount")
    void setUserAmount(int amount);
}
