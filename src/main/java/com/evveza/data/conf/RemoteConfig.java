/*
 * Getter only, annotated with table "remote_config" and key "loaded"; there is no setter.
 */
package com.evveza.data.conf;

/**
 * Whether the remote configuration has been loaded; the ad module stays in limited mode until it
 * has.
 */
@storage.Table(name = "remote_config")
public interface RemoteConfig {
    @storage.Get(name = "loaded")
    boolean isLoaded();
}
