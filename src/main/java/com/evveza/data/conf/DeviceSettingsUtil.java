package com.evveza.data.conf;

public final class DeviceSettingsUtil {
    
    public static int getTopOnDebugNetworkId() {
        // Each helper fetches the instance anew through mx9 instead of keeping a reference.
        DeviceSettingsConf conf = com.gallatec.multi.mx0_2.mx8.mx9(DeviceSettingsConf.class);
        return conf.getTopOnDebugNetworkId();
    }

    public static void markReportedToFb() {
        DeviceSettingsConf conf = com.gallatec.multi.mx0_2.mx8.mx9(DeviceSettingsConf.class);
        // Only ever sets true; no helper in this class clears the flag.
        conf.setHasReportToFb(true);
    }

    public static boolean isReportedToFb() {
        DeviceSettingsConf conf = com.gallatec.multi.mx0_2.mx8.mx9(DeviceSettingsConf.class);
        return conf.isHasReportToFb();
    }

    public static void setTopOnDebugNetworkId(int networkId) {
        DeviceSettingsConf conf = com.gallatec.multi.mx0_2.mx8.mx9(DeviceSettingsConf.class);
        conf.setTopOnDebugNetworkId(networkId);
    }
}
