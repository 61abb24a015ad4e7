package com.teldatro.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.view.View;

import java.io.File;

/**
 * 文件与视图的通用工具
 */
public class Utils {

    //文件名中不允许出现的字符
    private static final String INVALID_FILE_NAME_CHARS = "\\/:*?\"<>|";

    private Utils() {
    }

    /**
     * 文件名是否合法：非空、不超过255个字符、不是"."或".."，且不含 \ / : * ? " < > | 及控制字符
     */
    public static boolean isValidFileName(String fileName) {
        if (fileName == null || fileName.trim().isEmpty() || fileName.length() > 255) {
            return false;
        }
        if (".".equals(fileName) || "..".equals(fileName)) {
            return false;
        }
        for (int i = 0; i < fileName.length(); i++) {
            char c = fileName.charAt(i);
            if (c < 0x20 || c == 0x7f || INVALID_FILE_NAME_CHARS.indexOf(c) >= 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Uri对应的本地文件; content the app cannot read in place is first copied to the cache.
     */
    public static File getPath(Context context, Uri uri) {
        String path = FilePathUtils.getFilePathByUri(context, uri);
        if (path == null) {
            path = String.valueOf(uri.getPath());
        }
        return new File(path);
    }

    /**
     * 获取Uri对应文件的真实文件名（含扩展名），获取不到时返回null
     */
    public static String getFileRealNameFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            String path = uri.getPath();
            return path == null ? null : new File(path).getName();
        }
        String name = null;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (index >= 0) {
                    name = cursor.getString(index);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return name;
    }

    /**
     * 将View绘制成Bitmap; a view that is not laid out yet is measured at its wanted size first.
     */
    public static Bitmap getBitmap(View view) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(spec, spec);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        int width = Math.max(view.getWidth(), 1);
        int height = Math.max(view.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }
}
