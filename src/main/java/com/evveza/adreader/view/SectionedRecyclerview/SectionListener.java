package com.evveza.adreader.view.SectionedRecyclerview;

/**
 * The listener a {@link SectionedRecyclerViewAdapter} keeps for its rows. Each adapter's own
 * listener type extends it with the clicks its rows report.
 */
public interface SectionListener {
}
