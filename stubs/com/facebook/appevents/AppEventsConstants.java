/*
 * Stand-in for Facebook App Events (com.facebook.android:facebook-core), an analytics service that
 * can't be had here: the event and parameter names the app uses, with the real library's values.
 */
package com.facebook.appevents;

public class AppEventsConstants {
    public static final String EVENT_NAME_ADDED_TO_CART = "fb_mobile_add_to_cart";
    public static final String EVENT_NAME_SUBSCRIBE = "Subscribe";
    public static final String EVENT_PARAM_CURRENCY = "fb_currency";
    public static final String EVENT_PARAM_CONTENT_TYPE = "fb_content_type";
    public static final String EVENT_PARAM_CONTENT = "fb_content";
}
