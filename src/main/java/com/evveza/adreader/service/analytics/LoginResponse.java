/*
 * Holds the BI login answer's fields as public strings, plus a list of integer user tags that
 * getActiveTags joins.
 */
package com.evveza.adreader.service.analytics;

import java.util.List;

/**
 * The BI login answer (/api/login/create.do and login2): the user's identity and attribution.
 */
public class LoginResponse {
    public String userToken;
    public String userId;
    public String loginDate;
    public String loginType;
    public String fbc;
    public String fbp;
    public String userAgent;
    public String channelType;
    public List<Integer> userTags;

    /** The user tags joined by ",", "" for none. */
    public String getActiveTags() {
        // For example, tags [3, 7] give "3,7", and a null list gives "". A null tag is appended as
        // "null".
        StringBuilder sb = new StringBuilder();
        if (userTags != null) {
            for (Integer tag : userTags) {
                if (sb.length() > 0) sb.append(',');
                sb.append(tag);
            }
        }
        return sb.toString();
    }
}
