package dorratia.zaiuk.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson helpers: object to JSON, JSON to bean and JSON array to list.
 */
public class GsonTools {

    private static final Gson gson = new Gson();

    public static String createGsonString(Object object) {
        // A null object gives the text "null".
        return gson.toJson(object);
    }

    /**
     * Null for empty or malformed JSON.
     */
    public static <T> T changeGsonToBean(String gsonString, Class<T> cls) {
        if (gsonString == null || gsonString.trim().isEmpty()) {
            return null;
        }
        try {
            // Gson parse errors are runtime exceptions; they are caught and become null.
            return gson.fromJson(gsonString, cls);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * An empty list for empty or malformed JSON.
     */
    public static <T> List<T> changeGsonToList(String gsonString, Class<T> cls) {
        List<T> list = new ArrayList<>();
        if (gsonString == null || gsonString.trim().isEmpty()) {
            return list;
        }
        try {
            // Non-array JSON throws at getAsJsonArray and leaves the list empty.
            JsonArray array = JsonParser.parseString(gsonString).getAsJsonArray();
            for (JsonElement element : array) {
                list.add(gson.fromJson(element, cls));
            }
        } catch (Exception e) {
            // Elements converted before a failure stay in the returned list.
            e.printStackTrace();
        }
        return list;
    }
}
