/*
 * Converts a response body into T using a Gson TypeAdapter, reading through a LogReader that wraps
 * the body's character stream. If parsing throws any Exception, it uploads a log containing the
 * factory's current url, the LogReader's result and position, and the exception details. It then
 * throws AlreadyHandledException instead of the original exception. The body is closed whether
 * parsing succeeds or fails.
 */
package com.tencent.game.service.sconverter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.tencent.game.exception.AlreadyHandledException;
import com.tencent.game.service.RequestObserver;
import com.tencent.game.util.CommonUtil;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

final class SResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final TypeAdapter<T> adapter;
    private SConvertFactory convertFactory;
    private Type type;

    SResponseBodyConverter(SConvertFactory convertFactory, Type type, Gson gson, TypeAdapter<T> adapter) {
        this.convertFactory = convertFactory;
        this.type = type;
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // Reading through the LogReader is what makes its result and position available for the
        // failure log.
        LogReader logReader = new LogReader();
        logReader.setReader(value.charStream());
        JsonReader jsonReader = gson.newJsonReader(logReader);
        try {
            return adapter.read(jsonReader);
        } catch (Exception e) {
            // getUrl is read only now, so the log shows the factory's url as it stands at failure
            // time.
            String logStr = "URL: " + convertFactory.getUrl() + System.lineSeparator();
            logStr += "ResponseBody: " + logReader.getResult() + System.lineSeparator();
            logStr += "ExceptionPosition: " + logReader.getPosition() + System.lineSeparator();
            logStr += "Exception: " + CommonUtil.getExceptionInfo(e) + System.lineSeparator();
            RequestObserver.uploadExceptionLog("3", logStr);
            // Callers never see the original exception; its details survive only in the uploaded
            // log text.
            throw new AlreadyHandledException();
        } finally {
            // Closing in finally releases the body on both the return path and the throw path.
            value.close();
        }
    }
}
