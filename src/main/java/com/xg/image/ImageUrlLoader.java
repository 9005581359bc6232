/*
 * Loads remote images into ImageViews through Glide, rewriting the URL first. normalizeUrl turns
 * protocol-relative or root-relative paths into http URLs. appendWebpSuffix appends a fixed-size
 * webp suffix for hosts whose name contains "ali", "tbcdn" or "taobao". loadImage chains the two,
 * picks the suffix by a size code, optionally applies a blur transform and keeps the unsuffixed
 * URL as the error fallback. Whether a suffix is added also depends on the "use_webp" preference,
 * read on each call.
 */
package com.xg.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import common.ConfigPrefs;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import manage.AppNetworkManager;

import widget.BlurTransform;

import util.log.Logger;

public class ImageUrlLoader {

    /**
     * Public and non-final, so callers can replace these suffixes; a suffix is appended only after
     * any trailing _NNNxNNN size part has been stripped.
     */
    public static String SMALL_SUFFIX = "_310x310.jpg_.webp";
    public static String MEDIUM_SUFFIX = "_480x480.jpg_.webp";
    public static String LARGE_SUFFIX = "_600x600.jpg_.webp";

    public static void loadSmallImage(Context context, String url, ImageView view, int blurRadius) {
        loadImage(context, url, view, 1, blurRadius);
    }

    public static void loadMediumImage(Context context, String url, ImageView view, int blurRadius) {
        loadImage(context, url, view, 2, blurRadius);
    }

    /**
     * Size code 1, 2 or 3 selects the small, medium or large suffix, and any other code loads the
     * normalized URL unchanged; empty or non-http URLs return without touching the view.
     */
    public static void loadImage(Context cxt, String url, ImageView view, int size, int blur) {

        url = normalizeUrl(url);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String targetUrl = url;
        if (url.startsWith("http")) {
            switch (size) {
                case 1:
                    targetUrl = appendWebpSuffix(url, SMALL_SUFFIX);
                    break;
                case 2:
                    targetUrl = appendWebpSuffix(url, MEDIUM_SUFFIX);
                    break;
                case 3:
                    targetUrl = appendWebpSuffix(url, LARGE_SUFFIX);
                    break;
            }
        } else {
            return;
        }
        RequestOptions requestOptions = null;
        if (blur > 0) {
            requestOptions = new RequestOptions().transform(new BlurTransform(cxt, blur));
        }
        RequestBuilder<Drawable> glideRequest = Glide.with(cxt).load(targetUrl).dontAnimate();
        // A suffix was added, so a failed load of the suffixed URL retries the URL as given.
        if (!url.equals(targetUrl)) {
            glideRequest.error(Glide.with(cxt).load(url));
        }
        if (requestOptions != null) {
            glideRequest.apply(requestOptions);
        }
        glideRequest.into(view);
    }

    public static String normalizeUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            url = url.trim();
            if (url.startsWith("//")) {
                url = "http:" + url;
            } else if (url.startsWith("/")) {
                url = "http:/" + url;
            }
        } else {
            return "";
        }
        return url;
    }

    /**
     * 如果需要，给图片url追加webp后缀
     */
    public static String appendWebpSuffix(String url, String suffix) {
        url = normalizeUrl(url);
        if (!TextUtils.isEmpty(url)) {
            if (url.endsWith(".webp")) {
                return url;
            }
            //只对taobao类图片加后缀
            Matcher matcher = Pattern.compile("://([^/]+)").matcher(url);
            if (matcher.find()) {
                String host = matcher.group(1);
                if (host.contains("ali") || host.contains("tbcdn") || host.contains("taobao")) {
                    //过滤非常规url，避免加上url不符合的webp后缀
                    String[] regexes = new String[]{
                            "(.+?)_\\d{3}x\\d{3}$", "(.+?)_\\d{3}x\\d{3}\\.(jpg|png|gif)$",
                    };
                    for (int i = 0; i < regexes.length; i++) {
                        Matcher m = Pattern.compile(regexes[i]).matcher(url);
                        if (m.find()) {
                            Logger.log("error image url:\t" + url);
                            url = m.group(1);
                        }
                    }

                } else {
                    return url;
                }

            }
            // Defaults to "1", so the suffix is added unless the use_webp preference holds another
            // value.
            String useWebp = ConfigPrefs.getString(AppNetworkManager.appContext, "use_webp", "1");
            if (useWebp.equals("1")) {
                return url.concat(suffix);
            }
        }
        return url;
    }


}
