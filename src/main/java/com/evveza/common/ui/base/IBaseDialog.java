package com.evveza.common.ui.base;

/**
 * A dialog the dialog queue can show; the queue hands the shown dialog to its job's success
 * listener as this type.
 */
public interface IBaseDialog {
}
