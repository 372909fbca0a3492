// Stand-in for the app's web server: the weather it serves, read from the data file weather/places.json (used by WebServerStandIn).
package com.lw.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * The weather of the places of weather/places.json: a location gets the weather of the place
 * nearest to it, in the shape WeatherEntity reads (the current weather, and each forecast day as
 * code, highest and lowest temperature).
 */
class WeatherStore {

    private final JsonArray mPlaces;

    WeatherStore() {
        try (InputStream in = WeatherStore.class.getResourceAsStream("weather/places.json")) {
            mPlaces = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonArray("places");
        } catch (IOException e) {
            throw new IllegalStateException("weather/places.json is not readable", e);
        }
    }

    /** The weather at the nearest place, or null when the location is not a number pair. */
    JsonObject forecast(String lng, String lat) {
        double longitude;
        double latitude;
        try {
            longitude = Double.parseDouble(lng);
            latitude = Double.parseDouble(lat);
        } catch (NumberFormatException | NullPointerException e) {
            return null;
        }
        JsonObject nearest = null;
        double nearestDistance = Double.MAX_VALUE;
        for (JsonElement element : mPlaces) {
            JsonObject place = element.getAsJsonObject();
            double dx = place.get("lng").getAsDouble() - longitude;
            double dy = place.get("lat").getAsDouble() - latitude;
            double distance = dx * dx + dy * dy;
            if (distance < nearestDistance) {
                nearestDistance = distance;
                nearest = place;
            }
        }
        JsonObject current = new JsonObject();
        for (String name : new String[]{"location_name", "code", "temperature", "temp_high", "temp_low"}) {
            current.add(name, nearest.get(name));
        }
        JsonArray forecast = new JsonArray();
        for (JsonElement day : nearest.getAsJsonArray("forecast")) {
            JsonArray values = day.getAsJsonArray();
            JsonObject bean = new JsonObject();
            bean.add("code", values.get(0));
            bean.add("temp_high", values.get(1));
            bean.add("temp_low", values.get(2));
            bean.add("temperature", values.get(1));
            forecast.add(bean);
        }
        JsonObject weather = new JsonObject();
        weather.add("current", current);
        weather.add("forecast", forecast);
        return weather;
    }
}
