/*
 * Accepts only readable directories that list at least one entry, so a scan can skip plain files
 * and empty folders.
 */
package com.fy.xqwk.player.util;

import java.io.File;
import java.io.FileFilter;

public class ScanMusicFilterFile implements FileFilter {
    @Override
    public boolean accept(File pathname) {
        if (pathname.isDirectory() && pathname.canRead()) {   //判断是否为文件夹并判断是否可读
            if (pathname.list().length > 0) {  //判断文件夹中是否包含文件
                return true;
            }
        }
        return false;
    }
}
