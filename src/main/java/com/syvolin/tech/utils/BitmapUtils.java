package com.syvolin.tech.utils;

import java.io.File;

/**
 * A picture file as Base64 text, for upload.
 */
public class BitmapUtils {
    public static String fileToBase64(File file) {
        return StringUtils.imageToBase64(file.getPath());
    }
}
