// Stand-in for the Facebook SDK's HttpMethod (Facebook Graph API client: plain stand-in).
package com.facebook;

public enum HttpMethod {
    GET, POST, DELETE
}
