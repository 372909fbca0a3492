package com.lw.commonsdk.utils;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ZipUtils;

import java.io.IOException;

/**
 * File helpers of the data restore: unpacking the downloaded zip and reading the files in it.
 */
public class FileUtils {

    /**
     * Unpacks every entry of the zip into destDirPath; false when the zip cannot be read.
     */
    public static boolean unzipFile(String zipFilePath, String destDirPath) throws IOException {
        return ZipUtils.unzipFile(zipFilePath, destDirPath) != null;
    }

    /**
     * The file's text in UTF-8, or null when it cannot be read.
     */
    public static String getStringToFile(String filePath) {
        return FileIOUtils.readFile2String(filePath, "UTF-8");
    }
}
