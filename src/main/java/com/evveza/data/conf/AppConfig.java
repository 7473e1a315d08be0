/*
 * Holds one int, lastMsgId, in the message_conf table, read and written under the same key.
 */
package com.evveza.data.conf;

@storage.Table(name = "message_conf")
public interface AppConfig {

    @storage.Get(name = "lastMsgId")
    int getLastMsgId();

    @storage.Set(name = "lastMsgId")
    void setLastMsgId(int lastMsgId);

}
