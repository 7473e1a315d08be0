/*
 * Plain holder that YLPresenter.attach links back by setting presenter.
 */
package com.evveza.common.ui.mvp;

/**
 * The model of an MVP unit; it reaches its presenter through presenter.
 */
public class YLModel<P extends YLPresenter> {
    public P presenter;
}
