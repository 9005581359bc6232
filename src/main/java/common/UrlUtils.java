package common;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class UrlUtils {

    /** The query parameters of a URL, decoded; empty for a URL without a query, null for null. */
    public static Map<String, String> parseQueryParams(String url) {
        if (url == null) {
            return null;
        }
        Map<String, String> params = new HashMap<String, String>();
        Uri uri = Uri.parse(url.trim());
        if (uri.isOpaque()) {
            return params;
        }
        for (String name : uri.getQueryParameterNames()) {
            params.put(name, uri.getQueryParameter(name));
        }
        return params;
    }
}
