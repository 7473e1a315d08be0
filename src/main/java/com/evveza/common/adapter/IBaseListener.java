package com.evveza.common.adapter;

/**
 * Marker for listener interfaces handed to adapters.
 */
public interface IBaseListener {
}
