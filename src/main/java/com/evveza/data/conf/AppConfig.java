package com.evveza.data.conf;

/**
 * The table name "message_conf" differs from the interface name.
 */
@g3.mxa_2(name = "message_conf")
public interface AppConfig {

    @g3.mx0_2(name = "lastMsgId")
    int getLastMsgId();

    @g3.mx8_2(name = "lastMsgId")
    void setLastMsgId(int lastMsgId);

}
