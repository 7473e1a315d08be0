/*
 * Pairs a title with a show flag; both are set only by the constructor and exposed through
 * read-only getters.
 */
package com.evveza.adreader.service.event;

public class BenefitDialogEvent {
    private String title;
    private boolean show;

    public String getTitle() {
        return title;
    }

    public boolean isShow() {
        return show;
    }

    public BenefitDialogEvent(String title, boolean show) {
        this.title = title;
        this.show = show;
    }
}
