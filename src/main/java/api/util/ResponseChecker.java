package api.util;

import api.model.Response;
import api.model.ResponseData;
import api.model.ResponseEmpty;

/**
 * Tells whether a reply of the api server succeeded: its status is "success".
 */
public class ResponseChecker {

    public static boolean isSuccess(Response<?> response) {
        return response != null && "success".equals(response.getStatus());
    }

    public static boolean isSuccess(ResponseEmpty response) {
        return response != null && "success".equals(response.getStatus());
    }

    public static boolean isSuccess(ResponseData<?> response) {
        return response != null && "success".equals(response.getStatus());
    }
}
