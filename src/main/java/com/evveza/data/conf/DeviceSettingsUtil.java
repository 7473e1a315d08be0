/*
 * Static helpers over DeviceSettingsConf. Each helper reads or writes a single key through the
 * instance returned by MultiData.INSTANCE.get.
 */
package com.evveza.data.conf;

public final class DeviceSettingsUtil {
    
    public static int getTopOnDebugNetworkId() {
        // Each helper fetches the instance anew through get instead of keeping a reference.
        DeviceSettingsConf conf = com.gallatec.multi.MultiData.INSTANCE.get(DeviceSettingsConf.class);
        return conf.getTopOnDebugNetworkId();
    }

    /**
     * One-way marker: it only ever passes true, so clearing the flag needs a direct call to
     * setHasReportToFb(false).
     */
    public static void markReportedToFb() {
        DeviceSettingsConf conf = com.gallatec.multi.MultiData.INSTANCE.get(DeviceSettingsConf.class);
        conf.setHasReportToFb(true);
    }

    public static boolean isReportedToFb() {
        DeviceSettingsConf conf = com.gallatec.multi.MultiData.INSTANCE.get(DeviceSettingsConf.class);
        return conf.isHasReportToFb();
    }

    public static void setTopOnDebugNetworkId(int networkId) {
        DeviceSettingsConf conf = com.gallatec.multi.MultiData.INSTANCE.get(DeviceSettingsConf.class);
        conf.setTopOnDebugNetworkId(networkId);
    }
}
