/*
 * Carries one public boolean, isChecked, which is set at construction and can be written
 * afterwards.
 */
package com.evveza.common.eventbus;

/**
 * EventBus event telling whether the calendar reminder was switched on.
 */
public class PermissionCalenderEvent {
    public boolean isChecked;

    public PermissionCalenderEvent(boolean isChecked) {
        this.isChecked = isChecked;
    }
}
