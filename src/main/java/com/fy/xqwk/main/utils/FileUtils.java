package com.fy.xqwk.main.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * 文件工具
 */
public class FileUtils {

    /**
     * Bytes as unsigned values 0 to 255, the form of the server's byte arrays.
     */
    public static int[] getCByte(byte[] bytes) {
        int[] values = new int[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            values[i] = bytes[i] & 0xff;
        }
        return values;
    }

    public static byte[] getByte(String path) throws IOException {
        return getBytesFromFile(path);
    }

    /**
     * The whole content of the file.
     */
    public static byte[] getBytesFromFile(String path) throws IOException {
        FileInputStream in = new FileInputStream(path);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    /**
     * The file path of a picture chosen in the gallery; a file Uri gives its own path.
     */
    public static String getSystemPhotoPath(Uri uri, Context context) {
        Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return uri.getPath();
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : uri.getPath();
        } finally {
            cursor.close();
        }
    }

    /**
     * A new recording file in the user's folder, named by the current time, such as
     * 20170301120000.mp3.
     */
    public static String getTalkFilePath(String userid, String ext) {
        return ExternalDataManager.getPath(Integer.parseInt(userid))
                + DateUtils.getCurrenTime(DateUtils.F14) + "." + ext;
    }
}
