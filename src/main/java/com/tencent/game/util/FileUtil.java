package com.tencent.game.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Text caches kept as files in the app's private files directory, one file per cache name (for
 * example "initialization.data" or "advertisement.json"). A name must not contain a path
 * separator.
 */
public class FileUtil {

    /**
     * The cached text, or "" when there is no such cache or it cannot be read.
     */
    public static String getCache(Context context, String name) {
        return getCache(context, name, Context.MODE_PRIVATE);
    }

    /**
     * As getCache(Context, String); the mode is the one the file was written with and does not
     * change how it is read.
     */
    public static String getCache(Context context, String name, int mode) {
        if (context == null || name == null) {
            return "";
        }
        FileInputStream in = null;
        try {
            in = context.openFileInput(name);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (FileNotFoundException e) {
            return "";
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public static void setCache(String content, Context context, String name) {
        setCache(content, context, name, Context.MODE_PRIVATE);
    }

    /**
     * Replaces the named cache with content (UTF-8), writing the file with the given
     * Context.openFileOutput mode. A null content stores an empty cache.
     */
    public static void setCache(String content, Context context, String name, int mode) {
        if (context == null || name == null) {
            return;
        }
        FileOutputStream out = null;
        try {
            out = context.openFileOutput(name, mode);
            out.write((content == null ? "" : content).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
