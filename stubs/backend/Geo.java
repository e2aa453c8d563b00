// Stand-in for Google's reverse geocoding service (maps/api/geocode/json), which can't be had here: answers a
// Google-shaped result whose address_components come from the nearest city in reference.json ("geoCities").
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static backend.Store.str;

final class Geo {
    private Geo() {
    }

    static JsonObject answer(Store s, String latlng) {
        JsonObject out = new JsonObject();
        String[] ll = latlng.split(",");
        JsonArray cities = s.reference.getAsJsonArray("geoCities");
        if (ll.length != 2 || cities == null) {
            out.add("results", new JsonArray());
            out.addProperty("status", "INVALID_REQUEST");
            return out;
        }
        double lat = Double.parseDouble(ll[0].trim()), lng = Double.parseDouble(ll[1].trim());
        JsonObject best = null;
        double bestD = Double.MAX_VALUE;
        // With any cities listed, the nearest wins however far off, so every pair of numbers gives
        // OK and one result; Google describes the point itself and can answer ZERO_RESULTS.
        for (JsonElement e : cities) {
            JsonObject c = e.getAsJsonObject();
            double dLat = c.get("lat").getAsDouble() - lat;
            double dLng = (c.get("lng").getAsDouble() - lng) * Math.cos(Math.toRadians(lat));
            double d = dLat * dLat + dLng * dLng;
            if (d < bestD) {
                bestD = d;
                best = c;
            }
        }
        JsonArray comps = new JsonArray();
        comps.add(comp(str(best, "route"), str(best, "route"), "route"));
        comps.add(comp(str(best, "city"), str(best, "city"), "locality", "political"));
        comps.add(comp(str(best, "city"), str(best, "city"), "postal_town"));
        comps.add(comp(str(best, "admin1"), str(best, "admin1"), "administrative_area_level_1", "political"));
        comps.add(comp(str(best, "admin2"), str(best, "admin2"), "administrative_area_level_2", "political"));
        comps.add(comp(str(best, "country"), str(best, "code"), "country", "political"));
        comps.add(comp(str(best, "postcode"), str(best, "postcode"), "postal_code"));
        JsonObject loc = new JsonObject();
        loc.addProperty("lat", lat);
        loc.addProperty("lng", lng);
        JsonObject geometry = new JsonObject();
        geometry.add("location", loc);
        geometry.addProperty("location_type", "APPROXIMATE");
        JsonObject r = new JsonObject();
        r.add("address_components", comps);
        r.addProperty("formatted_address", str(best, "route") + ", " + str(best, "city") + " " + str(best, "postcode") + ", " + str(best, "country"));
        r.add("geometry", geometry);
        r.addProperty("place_id", "local-" + str(best, "code") + "-" + str(best, "city"));
        JsonArray types = new JsonArray();
        types.add("street_address");
        r.add("types", types);
        JsonArray results = new JsonArray();
        results.add(r);
        out.add("results", results);
        out.addProperty("status", "OK");
        return out;
    }

    private static JsonObject comp(String longName, String shortName, String... types) {
        JsonObject c = new JsonObject();
        c.addProperty("long_name", longName);
        c.addProperty("short_name", shortName);
        JsonArray t = new JsonArray();
        for (String x : types) t.add(x);
        c.add("types", t);
        return c;
    }
}
