package com.evveza.data.conf;

/**
 * The table "database_up" has no lazy = true, unlike most tables here.
 */
@g3.mxa_2(name = "database_up")
public interface MigrationFlags {
    @g3.mx8_2(name = "read_history")
    void setReadHistory(boolean readHistory);

    @g3.mx0_2(name = "read_history")
    boolean isReadHistory();
}
