// Stand-in for the Facebook SDK's AppEventsConstants (Facebook app events, an analytics service):
// the names the app uses, with the SDK's values.
package com.facebook.appevents;

public class AppEventsConstants {
    public static final String EVENT_NAME_ADDED_TO_CART = "fb_mobile_add_to_cart";
    public static final String EVENT_NAME_SUBSCRIBE = "Subscribe";
    public static final String EVENT_PARAM_CURRENCY = "fb_currency";
    public static final String EVENT_PARAM_CONTENT_TYPE = "fb_content_type";
    public static final String EVENT_PARAM_CONTENT = "fb_content";
}
