/*
 * Holds one boolean, read_history, in the database_up table, with a setter and an is-getter under
 * that key.
 */
package com.evveza.data.conf;

@storage.Table(name = "database_up")
public interface MigrationFlags {
    @storage.Set(name = "read_history")
    void setReadHistory(boolean readHistory);

    @storage.Get(name = "read_history")
    boolean isReadHistory();
}
