/*
 * Holds the reporting parameters of one view and sends its events through EventTracker; until set
 * gives an event id, report does nothing.
 */
package com.evveza.adreader.view;

import com.evveza.adreader.service.db.EventTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * The report data of a view that reports its showing and its clicks (event id, book or item id,
 * source trace and extra values), and the reports themselves.
 */
class BiData {
    private String eventId;
    private int id;
    private String trace;
    private Map<String, String> extra = new HashMap<>();

    void set(String eventId, int id, String trace, Map<String, String> extra) {
        this.eventId = eventId;
        this.id = id;
        this.trace = trace;
        // A null extra becomes an empty map, so buildEventParams always gets a map.
        this.extra = extra == null ? new HashMap<>() : extra;
    }

    boolean isSet() {
        // The event id alone marks the data as set; id, trace and extra may be empty.
        return eventId != null;
    }

    void report(String action) {
        if (!isSet()) {
            return;
        }
        EventTracker tracker = EventTracker.getInstance();
        tracker.reportEvent(eventId, action, tracker.buildEventParams(id, trace, extra));
    }

    /** The trace a page opened from this view carries: the source trace, then this event id. */
    String getTrace() {
        // An id of 0 is passed as an empty string rather than "0".
        return EventTracker.getInstance().buildTrace(trace, eventId, id == 0 ? "" : String.valueOf(id));
    }
}
