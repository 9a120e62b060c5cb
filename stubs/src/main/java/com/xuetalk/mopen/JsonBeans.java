/* Stand-in for the mobile SDK's response parsing: fills plain beans from the local data file's JSON (stubs/data/mopen.json). */
package com.xuetalk.mopen;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Sets each field of a bean (and of its superclasses) from the JSON key of the same name.
 * Handles String, int, long, float, double, boolean ("1"/"true"), enums, nested beans and
 * List/ArrayList of Strings or beans. Keys the bean has no field for are ignored.
 */
public final class JsonBeans {

    private JsonBeans() {
    }

    public static <T> T fromJson(JSONObject json, Class<T> cls) {
        try {
            T bean = cls.getDeclaredConstructor().newInstance();
            for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (Modifier.isStatic(f.getModifiers()) || !json.has(f.getName())
                            || json.isNull(f.getName())) {
                        continue;
                    }
                    f.setAccessible(true);
                    f.set(bean, convert(json.get(f.getName()), f.getType(), f.getGenericType()));
                }
            }
            return bean;
        } catch (ReflectiveOperationException | JSONException e) {
            throw new IllegalStateException("cannot read " + cls.getSimpleName() + " from " + json, e);
        }
    }

    public static <T> ArrayList<T> fromArray(JSONArray array, Class<T> cls) {
        ArrayList<T> list = new ArrayList<T>();
        for (int i = 0; i < array.length(); i++) {
            list.add(cls.cast(convert(array.opt(i), cls, cls)));
        }
        return list;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object convert(Object value, Class<?> type, Type generic) {
        String text = String.valueOf(value);
        if (type == String.class) {
            return text;
        } else if (type == int.class || type == Integer.class) {
            return (int) Double.parseDouble(text);
        } else if (type == long.class || type == Long.class) {
            return (long) Double.parseDouble(text);
        } else if (type == float.class || type == Float.class) {
            return Float.parseFloat(text);
        } else if (type == double.class || type == Double.class) {
            return Double.parseDouble(text);
        } else if (type == boolean.class || type == Boolean.class) {
            return "1".equals(text) || "true".equalsIgnoreCase(text);
        } else if (type.isEnum()) {
            return Enum.valueOf((Class<Enum>) type, text);
        } else if (List.class.isAssignableFrom(type)) {
            Type element = String.class;
            if (generic instanceof ParameterizedType) {
                element = ((ParameterizedType) generic).getActualTypeArguments()[0];
            }
            return fromArray((JSONArray) value, (Class<?>) element);
        }
        return fromJson((JSONObject) value, type);
    }
}
