/*
 * A Retrofit converter factory that builds Gson-backed converters for request and response bodies.
 * Response converters receive the factory itself, so that when parsing fails they can read the url
 * stored here. Request converters receive only Gson and the adapter. The url reported for a
 * failure is whatever setUrl last stored on this factory, and it is shared by every response
 * converter the factory made.
 */
package com.tencent.game.service.sconverter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 自定义字符解析
 */
public class SConvertFactory extends Converter.Factory {
    private final Gson gson;
    /**
     * Read by each response converter at the moment it reports a failure, not when the converter
     * is created.
     */
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public static SConvertFactory create() {
        // Uses a Gson instance with default settings and no registered adapters.
        return create(new Gson());
    }

    public static SConvertFactory create(Gson gson) {
        return new SConvertFactory(gson);
    }

    private SConvertFactory(Gson gson) {
        // Rejecting null here ensures that every converter this factory creates has a usable Gson.
        if (gson == null) {
            throw new NullPointerException("gson == null");
        }
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The adapter is resolved once when the converter is created, and every response that
        // converter parses reuses it.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new SResponseBodyConverter<>(this, type, gson, adapter);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new SRequestBodyConverter<>(gson, adapter);
    }
}
