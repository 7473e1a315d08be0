/*
 * Holds one request's URL and its ordered form fields, and recovers the response type from the
 * generic superclass a subclass declares.
 */
package com.gallatec.coroutine.flow.net;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One request of a request flow: its URL and form fields. Made as a subclass
 * ({@code new RequestSpec<T>() {{ url(..); addParam(..); }}}), it keeps T, the type the response
 * body is read into.
 */
public abstract class RequestSpec<T> {

    private String url;
    /**
     * Kept in insertion order, so fields go out in the order they were added. Adding a key again
     * replaces its value but keeps its first position.
     */
    private final Map<String, String> params = new LinkedHashMap<>();

    protected void url(String url) {
        this.url = url;
    }

    protected void addParam(String key, String value) {
        params.put(key, value);
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getParams() {
        return params;
    }

    /**
     * T as the subclass declares it.
     */
    public Type responseType() {
        // Walks up from the runtime class, so a subclass of a subclass still finds RequestSpec<T>.
        // For example, new RequestSpec<User>() {} yields User.
        for (Class<?> c = getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            Type superType = c.getGenericSuperclass();
            if (superType instanceof ParameterizedType
                    && ((ParameterizedType) superType).getRawType() == RequestSpec.class) {
                return ((ParameterizedType) superType).getActualTypeArguments()[0];
            }
        }
        // A raw subclass gives Object.class, which Gson reads into its generic maps, lists and
        // primitives.
        return Object.class;
    }
}
