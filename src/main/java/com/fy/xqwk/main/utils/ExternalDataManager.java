/*
 * Builds paths under an XQWK folder on external storage, either the root or a per-user subfolder
 * named by MD5Utils.encode of the user id. The folders are created only when the storage state is
 * mounted.
 */
package com.fy.xqwk.main.utils;

import android.os.Environment;

import java.io.File;

/**
 * 主要功能:内存卡设备
 */
public class ExternalDataManager {
    public static final String systemProgramPath = Environment.getExternalStorageDirectory() + File.separator + "XQWK"
            + File.separator;

    /**
     * 检查内存设备路径
     */

    public static final boolean ExternalDataPath(int userid) {
        boolean sdCradExist = Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED);
        boolean result = false;
        // Returns true whenever storage is mounted, whether or not mkdirs succeeded; it returns
        // false only when storage is not mounted.
        if (sdCradExist) {
            String path = systemProgramPath + MD5Utils.encode(String.valueOf(userid)) + File.separator;
            File file = new File(path);
            if (!file.exists())
                file.mkdirs();
            result = true;
        }
        return result;
    }

    public static final boolean ExternalDataPath() {
        String fileName = ".nomedia";//隐藏过滤多媒体文件在相册的展示
        boolean SdCradExist = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
        boolean result = false;
        if (SdCradExist) {
            String path = systemProgramPath;
            File file = new File(path);
            if (!file.exists())
                file.mkdirs();
            // The .nomedia entry is created with mkdirs, so it ends up as a directory inside the
            // XQWK root.
            File filesys = new File(path + fileName);
            if (!filesys.exists()) {
                filesys.mkdirs();
            }
            result = true;
        }
        return result;
    }


    /**
     * 检索根目录
     */

    public static String getPath(int userid) {
        // Only builds the string; unlike ExternalDataPath(int), it does not create the folder.
        String dataPath = systemProgramPath + MD5Utils.encode(String.valueOf(userid)) + File.separator;
        return dataPath;
    }

    public static String getPath() {
        return systemProgramPath;
    }


    /**
     * 检索临时文件路径
     */
    public static String getTempFilePath(int userid, String suf) {
        String dataPath = systemProgramPath + MD5Utils.encode(String.valueOf(userid)) + File.separator;
        // The name depends only on user and suffix, e.g. suffix "jpg" gives ".../temp.jpg", so
        // repeated calls return the same path.
        String temp = dataPath + "temp." + suf;
        return temp;

    }

}
