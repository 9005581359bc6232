/*
 * A Volley string request that decodes response bodies as UTF-8, whereas the base StringRequest
 * takes the charset from the Content-Type header. Cache headers are still parsed, so Volley caches
 * the response as usual.
 */
package network;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;

public class Utf8StringRequest extends StringRequest {

    public Utf8StringRequest(int requestMethod,
							 String url,
                             Response.Listener<String> listener,
                             Response.ErrorListener errorListener) {
        super(requestMethod,url, listener, errorListener);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            parsed = new String(response.data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Falls back to the platform's default charset.
            parsed = new String(response.data);
        }
        return Response.success(parsed,HttpHeaderParser.parseCacheHeaders(response));
    }
}
