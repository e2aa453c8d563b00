/*
 * Splits a URL's query string, the part between the first "?" and any "#", into a map of decoded
 * keys and values.
 */
package dorratia.zaiuk.utils;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * URL helpers.
 */
public class URLUtil {

    /**
     * The query parameters of a URL (decoded); empty when it has none.
     */
    public static Map<String, String> getRequestParamMap(String url) {
        Map<String, String> map = new HashMap<>();
        if (url == null) {
            return map;
        }
        int index = url.indexOf('?');
        if (index < 0) {
            return map;
        }
        String query = url.substring(index + 1);
        // The fragment after "#" is dropped so that it does not stick to the last value.
        int hash = query.indexOf('#');
        if (hash >= 0) {
            query = query.substring(0, hash);
        }
        // A key without "=" maps to an empty value, empty pairs from "&&" are skipped, only the
        // first "=" splits, and a repeated key keeps its last value: "?a=1&b&a=2=3" gives a="2=3"
        // and b="".
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                map.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (Exception e) {
                map.put(key, value);
            }
        }
        return map;
    }
}
