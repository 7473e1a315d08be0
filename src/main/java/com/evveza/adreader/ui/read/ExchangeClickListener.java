package com.evveza.adreader.ui.read;

import android.view.View;

/**
 * Holds the arguments for ReadEventListener.handleExchangeClick, fixed at construction, and passes
 * them with the clicked view on each click.
 */
public final class ExchangeClickListener implements View.OnClickListener {
    public final ReadEventListener owner;
    public final boolean flagOne;
    public final boolean flagTwo;
    public final int intOne;
    public final int intTwo;

    public ExchangeClickListener(ReadEventListener owner, boolean flagOne, boolean flagTwo, int intOne, int intTwo) {
        this.owner = owner;
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
        this.intOne = intOne;
        this.intTwo = intTwo;
    }

    @Override
    public final void onClick(View view) {
        ReadEventListener.handleExchangeClick(owner, flagOne, flagTwo, intOne, intTwo, view);
    }
}
