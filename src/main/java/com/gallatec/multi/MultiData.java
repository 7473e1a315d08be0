/*
 * Maps each table type to a constructor of its generated implementation and caches one loaded
 * instance per type. The constructor fills that map once. get builds, loads and caches an instance
 * on its first request, and loadEager does the same up front for tables not marked lazy. Both
 * methods lock the registry, so racing threads never build a table twice. get does not reload a
 * cached instance, so later storage changes made elsewhere are not reread.
 */
package com.gallatec.multi;

import com.evveza.data.conf.AccountConfAccess;
import com.evveza.data.conf.AccountConfImp;
import com.evveza.data.conf.AdFloatCoinCache;
import com.evveza.data.conf.AdFloatCoinCacheImp;
import com.evveza.data.conf.AdRewardConf;
import com.evveza.data.conf.AdRewardConfImp;
import com.evveza.data.conf.AppConfig;
import com.evveza.data.conf.AttributionConfig;
import com.evveza.data.conf.AttributionConfigImp;
import com.evveza.data.conf.DeviceSettingsConf;
import com.evveza.data.conf.DeviceSettingsConfImp;
import com.evveza.data.conf.ExitBookCacheImp;
import com.evveza.data.conf.ExitBookConfig;
import com.evveza.data.conf.ExitRecommendConfig;
import com.evveza.data.conf.ExitRecommendConfigImp;
import com.evveza.data.conf.FreeChapterBean;
import com.evveza.data.conf.FreeChapterBeanImp;
import com.evveza.data.conf.LoginConf;
import com.evveza.data.conf.LoginConfImp;
import com.evveza.data.conf.MessageConfImp;
import com.evveza.data.conf.MigrationFlags;
import com.evveza.data.conf.MigrationFlagsImp;
import com.evveza.data.conf.RemoteConfig;
import com.evveza.data.conf.RemoteConfigImp;
import com.evveza.data.conf.NewSignConfImp;
import com.evveza.data.conf.NewSignConfig;
import com.evveza.data.conf.PhoneInfo;
import com.evveza.data.conf.PhoneInfoImp;
import com.evveza.data.conf.ReadConfig;
import com.evveza.data.conf.ReadSettingConfImp;
import com.evveza.data.conf.ReadSettingConfig;
import com.evveza.data.conf.RechargeWealCache;
import com.evveza.data.conf.RechargeWealCacheImp;
import com.evveza.data.conf.SignConfImp;
import com.evveza.data.conf.SignConfig;
import com.evveza.data.conf.UserAccountCache;
import com.evveza.data.conf.UserAccountCacheImp;
import com.evveza.data.conf.UserReadConfigImp;
import com.evveza.data.conf.UserSettingConfig;
import com.evveza.data.conf.UserSettingImp;
import com.evveza.data.conf.UserVipConfig;
import com.evveza.data.conf.UserVipConfigImp;
import com.evveza.data.conf.VipConf;
import com.evveza.data.conf.VipConfImp;
import com.gallatec.multi.Interface.IMultiData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

/**
 * The registry of the multi store: get returns the one implementation of a table type (an
 * interface or class annotated with storage.Table), loaded from the store before it is handed out.
 */
public final class MultiData {

    public static final MultiData INSTANCE = new MultiData();

    /**
     * Type to constructor; filled only in the private constructor, so its keys are fixed after
     * construction.
     */
    private final Map<Class<?>, Supplier<? extends IMultiData>> implementations = new HashMap<>();
    /**
     * Loaded instances by type; an entry exists only after loadMulti(true) has run on it.
     */
    private final Map<Class<?>, IMultiData> instances = new HashMap<>();

    private MultiData() {
        // The key is the type callers ask for, and the value builds the object returned for it.
        register(AccountConfAccess.class, AccountConfImp::new);
        register(AdFloatCoinCache.class, AdFloatCoinCacheImp::new);
        register(AdRewardConf.class, AdRewardConfImp::new);
        register(AppConfig.class, MessageConfImp::new);
        register(AttributionConfig.class, AttributionConfigImp::new);
        register(DeviceSettingsConf.class, DeviceSettingsConfImp::new);
        register(ExitBookConfig.class, ExitBookCacheImp::new);
        register(ExitRecommendConfig.class, ExitRecommendConfigImp::new);
        register(FreeChapterBean.class, FreeChapterBeanImp::new);
        register(LoginConf.class, LoginConfImp::new);
        register(MigrationFlags.class, MigrationFlagsImp::new);
        register(RemoteConfig.class, RemoteConfigImp::new);
        register(NewSignConfig.class, NewSignConfImp::new);
        register(PhoneInfo.class, PhoneInfoImp::new);
        register(ReadConfig.class, UserReadConfigImp::new);
        register(ReadSettingConfig.class, ReadSettingConfImp::new);
        register(RechargeWealCache.class, RechargeWealCacheImp::new);
        register(SignConfig.class, SignConfImp::new);
        register(UserAccountCache.class, UserAccountCacheImp::new);
        register(UserSettingConfig.class, UserSettingImp::new);
        register(UserVipConfig.class, UserVipConfigImp::new);
        register(VipConf.class, VipConfImp::new);
    }

    private void register(Class<?> type, Supplier<? extends IMultiData> implementation) {
        // Registering a type twice keeps the later constructor.
        implementations.put(type, implementation);
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T get(Class<T> type) {
        // Worked case: the first get(LoginConf.class) builds a LoginConfImp, loads it and caches
        // it, and every later call returns that same object.
        IMultiData data = instances.get(type);
        if (data == null) {
            Supplier<? extends IMultiData> implementation = implementations.get(type);
            if (implementation == null) {
                // Only types registered in the constructor resolve.
                throw new IllegalArgumentException("MultiData: no table implementation for " + type.getName());
            }
            data = implementation.get();
            // Loaded before it is cached and returned, so no caller sees an unloaded table.
            data.loadMulti(true);
            instances.put(type, data);
        }
        // Unchecked because of erasure: an implementation that does not implement the requested
        // type fails with ClassCastException where the caller uses the result.
        return (T) data;
    }

    /**
     * Loads every table that is not lazy, so their first reads find the values in memory.
     */
    synchronized void loadEager() {
        List<Class<?>> types = new ArrayList<>(implementations.keySet());
        for (Class<?> type : types) {
            // Tables already fetched through get are skipped, so none is loaded twice.
            if (!instances.containsKey(type)) {
                IMultiData data = implementations.get(type).get();
                // A lazy table is built only to ask isLazy and is then dropped; get builds and
                // loads a fresh one on first use.
                if (!data.isLazy()) {
                    data.loadMulti(true);
                    instances.put(type, data);
                }
            }
        }
    }
}
