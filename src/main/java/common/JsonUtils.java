package common;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import util.log.Logger;

/**
 * Gson helpers. A reply that does not parse gives null, never an exception.
 */
public class JsonUtils {
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final Gson GSON_WITHOUT_EMPTY = new Gson();

    public static <T> T parseObject(String json, Class<T> cls) {
        if (json == null || json.trim().length() == 0) {
            return null;
        }
        try {
            return GSON.fromJson(json, cls);
        } catch (Exception e) {
            Logger.error("parseObject %s: %s", cls.getSimpleName(), e);
            return null;
        }
    }

    public static <T> List<T> parseList(String json, Class<T> cls) {
        if (json == null || json.trim().length() == 0) {
            return null;
        }
        try {
            List<T> list = new ArrayList<T>();
            for (JsonElement element : new JsonParser().parse(json).getAsJsonArray()) {
                list.add(GSON.fromJson(element, cls));
            }
            return list;
        } catch (Exception e) {
            Logger.error("parseList %s: %s", cls.getSimpleName(), e);
            return null;
        }
    }

    /** Null fields are written as null. */
    public static String toJson(Object obj) {
        return GSON.toJson(obj);
    }

    /** Null fields are left out. */
    public static String toJsonWithoutEmpty(Object obj) {
        return GSON_WITHOUT_EMPTY.toJson(obj);
    }

    public static String statInfosToJson(Object obj) {
        return toJson(obj);
    }
}
