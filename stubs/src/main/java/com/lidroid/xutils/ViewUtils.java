/* Stand-in for xUtils 2's view injection (no registry serves xUtils): sets @ViewInject fields by reflection. */
package com.lidroid.xutils;

import android.view.View;

import com.lidroid.xutils.view.annotation.ViewInject;

import java.lang.reflect.Field;

public final class ViewUtils {

    private ViewUtils() {
    }

    /**
     * Sets every field annotated {@code @ViewInject(id)} of handler, private ones and those of its
     * superclasses included, to {@code view.findViewById(id)}.
     */
    public static void inject(Object handler, View view) {
        // Only @ViewInject fields are set here; xUtils 2's own inject also wires its event
        // annotations such as @OnClick.
        for (Class<?> c = handler.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                ViewInject inject = field.getAnnotation(ViewInject.class);
                if (inject != null) {
                    field.setAccessible(true);
                    try {
                        field.set(handler, view.findViewById(inject.value()));
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException("cannot inject " + field, e);
                    }
                }
            }
        }
    }
}
