package com.xg.util;

import com.xg.image.ImageUrlLoader;

public class UrlUtils {

    public static String normalizeUrl(String url) {
        return ImageUrlLoader.normalizeUrl(url);
    }
}
