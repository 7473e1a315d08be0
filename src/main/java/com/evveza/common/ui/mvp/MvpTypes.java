/*
 * Reflection helper used by YLBaseActivity, YLBaseView and YLPresenter to build their presenter or
 * model from the generic arguments a subclass fixes.
 */
package com.evveza.common.ui.mvp;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Creates the presenter and model instances an MVP class names in its type arguments.
 */
final class MvpTypes {

    private MvpTypes() {
    }

    /**
     * Walks up from type to the generic base class base and instantiates its type argument number
     * index with the argument's no-argument constructor.
     */
    static <T> T newTypeArgument(Class<?> type, Class<?> base, int index) {
        Class<?> current = type;
        // Stops at the class whose direct superclass is base, skipping any subclasses below it;
        // climbing past Object's null superclass means base was never found.
        while (current != null && current.getSuperclass() != base) {
            current = current.getSuperclass();
        }
        if (current == null) {
            throw new IllegalStateException(type.getName() + " does not extend " + base.getName());
        }
        Type superclass = current.getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType)) {
            throw new IllegalStateException(current.getName() + " gives no type arguments to " + base.getName());
        }
        // For class LoginPresenter extends YLPresenter<LoginActivity, LoginModel>, index 1 gives
        // LoginModel; a type variable here instead of a class makes the cast throw
        // ClassCastException.
        Type argument = ((ParameterizedType) superclass).getActualTypeArguments()[index];
        Class<?> argumentClass = argument instanceof ParameterizedType
                ? (Class<?>) ((ParameterizedType) argument).getRawType() : (Class<?>) argument;
        try {
            java.lang.reflect.Constructor<?> constructor = argumentClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            @SuppressWarnings("unchecked")
            T instance = (T) constructor.newInstance();
            return instance;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + argumentClass.getName(), e);
        }
    }
}
