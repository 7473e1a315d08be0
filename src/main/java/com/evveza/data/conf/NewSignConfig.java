/*
 * Declares the NewSignConf table: a map from a string key to SignInfo records, read and written
 * under the one shared name userSign.
 */
package com.evveza.data.conf;

import java.util.Map;

import storage.Get;
import storage.Set;
import storage.Table;

@Table(name ="NewSignConf", lazy = true)
public interface NewSignConfig {

    @Get(name = "userSign")
    Map<String, SignInfo> getUserSign();

    @Set(name = "userSign")
    void setUserSign(Map<String, SignInfo> sign);

    class SignInfo {

        public String signTime = "";

        public String signStatus = "";

        public String signCount = "";
    }
}
