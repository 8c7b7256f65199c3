/*
 * Turns image URIs, such as those from a picker intent, into file-system paths. getRealFilePath is
 * static and handles file, content and scheme-less URIs; handleImageOnKitKat, reached through the
 * lazily created singleton, also unpacks document URIs from the media and downloads providers and
 * queries through getImagePath. Each lookup gives null when no row or no DATA column comes back.
 */
package com.tencent.game.chat.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;

import java.util.Objects;

public class PhotoUtils {

    private static volatile PhotoUtils INSTANCE;

    /**
     * The volatile field lets the unlocked first check see a fully built instance, and the locked
     * second check stops two threads from each creating one.
     */
    public static PhotoUtils getInstance() {
        if (INSTANCE == null) {
            synchronized (PhotoUtils.class) {
                if (INSTANCE == null) {
                    INSTANCE = new PhotoUtils();
                }
            }
        }
        return INSTANCE;
    }

    public static String getRealFilePath(final Context context, final Uri uri) {
        if (null == uri) {
            return null;
        }
        final String scheme = uri.getScheme();
        String data = null;
        // A URI without a scheme is read as a bare path, the same as file; other schemes leave
        // data null.
        if (scheme == null) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    // getColumnIndex returns -1 when the provider lacks the DATA column, so the
                    // path stays null rather than being read at a bad index.
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }

        return data;
    }

    public String handleImageOnKitKat(Context context, Intent data) {
        Uri uri = data.getData();
        Log.d("TAG", "handleImageOnKitKat: uri is " + uri);
        String path = null;
        if (DocumentsContract.isDocumentUri(context, uri)) {
            //如果是document类型的uri，则通过document id处理
            String docId = DocumentsContract.getDocumentId(uri);
            // Because && binds tighter than ||, the colon test applies only to the downloads
            // authority; the second colon-separated part of the ID is used, e.g. "image:42"
            // queries external images for _ID 42.
            if ("com.android.providers.media.documents".equals(uri.getAuthority())
                    || "com.android.providers.downloads.documents".equals(uri.getAuthority()) && docId.contains(":")) {
                String id = docId.split(":")[1];
                String selection = MediaStore.Images.Media._ID + "=?";
                path = getImagePath(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection, new String[]{id});
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                path = getImagePath(context, uri, null, null);
            }
        } else if ("content".equalsIgnoreCase(Objects.requireNonNull(uri).getScheme())) {
            // 如果是 content 类型的 uri，则通过获取数据中的路径
            path = getImagePath(context, uri, null, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            // 如果是 file 类型的 uri，直接获取图片对应的路径
            path = uri.getPath();
        }
        return path;
    }

    private String getImagePath(Context context, Uri uri, String selection, String[] selectionArgs) {
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri, null, selection, selectionArgs, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (index > -1) {
                    path = cursor.getString(index);
                }
            }
            cursor.close();
        }
        return path;
    }
}
