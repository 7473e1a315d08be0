/*
 * Subclasses become Serializable through this class, but the fixed serialVersionUID here applies
 * to this class alone, not to its subclasses.
 */
package com.evveza.common.base;

import java.io.Serializable;

/**
 * Base of beans passed between screens in Intents and Bundles.
 */
public class BaseTransmitBean implements Serializable {
    private static final long serialVersionUID = 1L;
}
