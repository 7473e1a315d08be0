/*
 * Reads T from the generic superclass of the subclass, so a subclass without a concrete type
 * argument throws IllegalStateException when constructed.
 */
package com.evveza.common.json;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Captures a full generic type for Gson, used as an anonymous subclass:
 * {@code new YYType<List<Foo>>() {}.getType()}.
 */
public abstract class YYType<T> {

    private final Type type;

    protected YYType() {
        Type superclass = getClass().getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType)) {
            throw new IllegalStateException("YYType must be created with a type argument");
        }
        type = ((ParameterizedType) superclass).getActualTypeArguments()[0];
    }

    public Type getType() {
        return type;
    }
}
