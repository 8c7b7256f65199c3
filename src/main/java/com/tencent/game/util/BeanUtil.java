package com.tencent.game.util;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.tencent.game.BuildConfig;
import com.tencent.game.entity.AppAdminBean;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Bean helpers: deep copies, beans as form-field maps, and the built-in start-up config.
 */
public class BeanUtil {

    /**
     * A deep copy made by serializing the object and reading it back, so the copy shares no
     * mutable state with the original.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Serializable> T copyObject(T object) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(object);
            out.close();
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()));
            return (T) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("copyObject failed for " + object.getClass().getName(), e);
        }
    }

    /**
     * The bean's non-null fields (its own and inherited, static and transient ones left out) as
     * form fields, keyed by their JSON name.
     */
    public static Map<String, Object> objectToMap(Object object) {
        return objectToMap(null, object);
    }

    /**
     * As objectToMap(Object), with every key written as prefix + "." + name, the form in which the
     * server binds the fields to a nested object (e.g. "userInfo.account").
     */
    public static Map<String, Object> objectToMap(String prefix, Object object) {
        Map<String, Object> map = new LinkedHashMap<>();
        if (object == null) {
            return map;
        }
        for (Class<?> c = object.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                    continue;
                }
                field.setAccessible(true);
                Object value;
                try {
                    value = field.get(object);
                } catch (IllegalAccessException e) {
                    continue;
                }
                if (value == null) {
                    continue;
                }
                SerializedName serializedName = field.getAnnotation(SerializedName.class);
                String name = serializedName != null ? serializedName.value() : field.getName();
                if (!TextUtils.isEmpty(prefix)) {
                    name = prefix + "." + name;
                }
                if (!map.containsKey(name)) {
                    map.put(name, value);
                }
            }
        }
        return map;
    }

    /**
     * The start-up config built into the app, used when the cloud config cannot be loaded: the
     * build's DOMAIN as the only server domain, no start-up code and no show page. The field is
     * looked up by name, as flavours may leave it out; without a domain there is no config and
     * null is returned.
     */
    public static AppAdminBean autoGeneral() {
        String domain = null;
        try {
            Object value = BuildConfig.class.getField("DOMAIN").get(null);
            if (value != null) {
                domain = value.toString();
            }
        } catch (NoSuchFieldException | IllegalAccessException ignored) {
        }
        if (TextUtils.isEmpty(domain)) {
            return null;
        }
        AppAdminBean bean = new AppAdminBean();
        bean.domain = domain;
        bean.captcha = "";
        bean.show = 0;
        bean.channel = "";
        return bean;
    }
}
