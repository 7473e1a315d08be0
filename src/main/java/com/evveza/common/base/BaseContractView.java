/*
 * Generic over the presenter type P, so each view receives its own presenter type without casts.
 */
package com.evveza.common.base;

/**
 * The view side of an MVP contract; the presenter hands itself over through setPresenter.
 */
public interface BaseContractView<P> {
    void setPresenter(P presenter);
}
