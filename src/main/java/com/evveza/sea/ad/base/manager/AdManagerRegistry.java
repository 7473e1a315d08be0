/*
 * Keeps one module per ad type in a map and creates it by reflection the first time that type is
 * asked for.
 */
package com.evveza.sea.ad.base.manager;

import java.util.HashMap;
import java.util.Map;

/**
 * The ad modules of the app, one per ad type: the first ask for a type creates its module (a
 * subclass of {@link AdModule} with the ad type as its only constructor argument), later asks get
 * the same one.
 */
public class AdManagerRegistry {
    private static final AdManagerRegistry INSTANCE = new AdManagerRegistry();

    private final Map<Integer, AdModule<?>> modules = new HashMap<>();

    public static AdManagerRegistry getInstance() {
        return INSTANCE;
    }

    /**
     * synchronized, so two threads asking for the same type get one module. If the stored module
     * is of a different class, a new one of the asked class replaces it; for example, asking type
     * 2 as A and then as B leaves a B, and a later ask for A creates a new A.
     */
    public synchronized <M extends AdModule<?>> M getHandler(int adType, Class<M> type) {
        AdModule<?> module = modules.get(adType);
        if (!type.isInstance(module)) {
            try {
                module = type.getConstructor(int.class).newInstance(adType);
            } catch (ReflectiveOperationException e) {
                // A class without a public (int) constructor, or whose constructor throws, fails
                // here with an unchecked exception.
                throw new IllegalStateException("cannot create ad module " + type.getName(), e);
            }
            modules.put(adType, module);
        }
        // Cannot fail, because the module either passed isInstance or was just built from this
        // class.
        return type.cast(module);
    }
}
