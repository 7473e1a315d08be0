/*
 * Order matters: PriorityThreadPoolExecutor compares ordinals, so reordering the constants changes
 * scheduling.
 */
package com.evveza.common.executor;

/**
 * Task priority, lowest first; higher ones leave the background queue first.
 */
public enum Priority {
    LOW,
    MEDIUM,
    HIGH,
    IMMEDIATE
}
