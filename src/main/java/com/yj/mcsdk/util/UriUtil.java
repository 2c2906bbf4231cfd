package com.yj.mcsdk.util;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 选取的图片 Uri 转成文件路径
 */
public class UriUtil {
    /** A file's own path, or a copy of the picked content in the cache folder; null if it can't be read. */
    public static String getPath(Uri uri, Context context) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File copy = new File(context.getCacheDir(), "mc_pick_" + System.nanoTime());
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return copy.getPath();
        } catch (Exception e) {
            return null;
        }
    }

    /** The path of a picked image; one of the SDK's own provider (authority) is read like any other. */
    public static String getFilePath(Uri uri, String authority) {
        return getPath(uri, AppContextHolder.getInstance().getContext());
    }
}
