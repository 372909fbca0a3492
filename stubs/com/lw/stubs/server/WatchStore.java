// Stand-in for the app's web server: the watch models it lists, their configuration, sports and newest firmware, and the medals users earn (used by WebServerStandIn).
package com.lw.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * The watch models (a model's name is the start of its watches' Bluetooth names, as the app's own
 * configuration of G20 and H1 says) with their configuration, the sports that can be pushed to
 * them and the newest firmware of each. A firmware check offers the
 * newest firmware when it is newer than the version asked about; its image is served under
 * {@link #FIRMWARE}. Medals are kept per user id, one of each type.
 */
class WatchStore {

    /** The path under which the firmware images are served. */
    static final String FIRMWARE = "/firmware/";

    /** Name, adapter number, newest firmware version, configuration id and SDK type of each model. */
    private static final String[][] MODELS = {{"G20", "411", "V1.3.0", "258", "2"}, {"H1", "3044", "V2.0.1", "364", "1"}};
    /** When the configuration of the models last changed, in seconds. */
    private static final long CONFIG_TIME = 1700000000L;
    /** The sports that can be pushed to each model, by adapter number: sport type and name. */
    private static final Map<String, String[][]> SPORTS = Map.of(
            "411", new String[][]{{"5", "Basketball"}, {"13", "Badminton"}, {"11", "Table tennis"}, {"111", "Rock climbing"}},
            "3044", new String[][]{{"73", "Golf"}, {"62", "Bowling"}});
    private static final int IMAGE_SIZE = 4096;

    /** Medals by user id, then by medal type. */
    private final Map<String, Map<Integer, JsonObject>> mMedals = new HashMap<>();

    /** The models, in the shape ConnectDeviceEntity reads. */
    JsonObject models() {
        JsonArray list = new JsonArray();
        for (String[] model : MODELS) {
            JsonObject entry = new JsonObject();
            entry.addProperty("watchType", model[0]);
            entry.addProperty("adapterNum", model[1]);
            entry.addProperty("watchImage", "");
            list.add(entry);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    /**
     * The configuration of each model changed after the body's lastTime (seconds), in the shape
     * CommonConfigEntity reads (its short keys); each model has blood pressure, blood oxygen and
     * the menstrual cycle (1).
     */
    JsonObject configs(JsonObject body) {
        long lastTime = body.has("lastTime") ? body.get("lastTime").getAsLong() : 0;
        JsonArray list = new JsonArray();
        if (lastTime < CONFIG_TIME) {
            for (String[] model : MODELS) {
                JsonObject entry = new JsonObject();
                entry.addProperty("b", Long.parseLong(model[3]));
                entry.addProperty("a", 1);
                entry.addProperty("c", CONFIG_TIME);
                entry.addProperty("d", model[0]);
                entry.addProperty("e", model[1]);
                entry.addProperty("f", Integer.parseInt(model[4]));
                entry.addProperty("g", "");
                entry.addProperty("j", 1);
                entry.addProperty("k", 1);
                entry.addProperty("l", 1);
                list.add(entry);
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    /**
     * The sports that can be pushed to the model with the body's adapterNum, in the shape
     * SportPushEntity reads; none for a model it does not know.
     */
    JsonObject sportPush(JsonObject body) {
        String adapterNum = body.has("adapterNum") ? body.get("adapterNum").getAsString() : "";
        JsonArray list = new JsonArray();
        for (String[] sport : SPORTS.getOrDefault(adapterNum, new String[0][])) {
            JsonObject entry = new JsonObject();
            entry.addProperty("sportType", Integer.parseInt(sport[0]));
            entry.addProperty("sportName", sport[1]);
            list.add(entry);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    /**
     * The newer firmware of the model with the adapter number, in the shape OtaEntity reads; null
     * when the version asked about is already the newest.
     */
    JsonObject ota(String server, String adapterNum, String version) {
        String[] model = newerThan(adapterNum, version);
        if (model == null) {
            return null;
        }
        JsonObject ota = new JsonObject();
        ota.addProperty("otaName", imageName(model));
        ota.addProperty("otaVersion", model[2]);
        ota.addProperty("outerOtaVersion", model[2]);
        ota.addProperty("otaUrl", server + FIRMWARE + imageName(model));
        ota.addProperty("isForce", 0);
        ota.addProperty("updateInfo", updateInfo(model));
        return ota;
    }

    /**
     * The same for the SDK type 2 watches, in the shape FissionOtaEntity reads: the firmware
     * (otaType 0) in the upgrade list.
     */
    JsonObject fissionOta(String server, String adapterNum, String version) {
        String[] model = newerThan(adapterNum, version);
        if (model == null) {
            return null;
        }
        JsonObject firmware = new JsonObject();
        firmware.addProperty("otaName", imageName(model));
        firmware.addProperty("version", model[2]);
        firmware.addProperty("otaType", 0);
        firmware.addProperty("url", server + FIRMWARE + imageName(model));
        JsonArray upgradeList = new JsonArray();
        upgradeList.add(firmware);
        JsonObject ota = new JsonObject();
        ota.add("upgradeList", upgradeList);
        ota.addProperty("isForce", 0);
        ota.addProperty("updateInfo", updateInfo(model));
        return ota;
    }

    /**
     * The firmware image of that name: its name written over and over, IMAGE_SIZE bytes; null for
     * an unknown name.
     */
    byte[] image(String name) {
        for (String[] model : MODELS) {
            if (imageName(model).equals(name)) {
                byte[] line = (name + "\n").getBytes(StandardCharsets.US_ASCII);
                ByteArrayOutputStream image = new ByteArrayOutputStream();
                while (image.size() < IMAGE_SIZE) {
                    image.write(line, 0, Math.min(line.length, IMAGE_SIZE - image.size()));
                }
                return image.toByteArray();
            }
        }
        return null;
    }

    /**
     * Keeps the medals of the body's medalTypes for its userId, each earned at the matching
     * recordTimes (seconds); a type the user has already keeps its first time.
     */
    void createMedals(JsonObject body) {
        String userId = body.has("userId") ? body.get("userId").getAsString() : "";
        Map<Integer, JsonObject> medals = mMedals.computeIfAbsent(userId, key -> new TreeMap<>());
        JsonArray types = body.has("medalTypes") ? body.getAsJsonArray("medalTypes") : new JsonArray();
        JsonArray times = body.has("recordTimes") ? body.getAsJsonArray("recordTimes") : new JsonArray();
        for (int i = 0; i < types.size(); i++) {
            int type = types.get(i).getAsInt();
            if (!medals.containsKey(type)) {
                JsonObject medal = new JsonObject();
                medal.addProperty("userId", userId);
                medal.addProperty("medalType", type);
                medal.addProperty("show", 0);
                medal.addProperty("createdAt", i < times.size() ? times.get(i).getAsLong() * 1000 : System.currentTimeMillis());
                medals.put(type, medal);
            }
        }
    }

    /**
     * The medals of the body's userId, in the shape MedalEntity reads; without an id, so that the
     * app's save inserts them rather than updates.
     */
    JsonObject medalList(JsonObject body) {
        String userId = body.has("userId") ? body.get("userId").getAsString() : "";
        JsonArray list = new JsonArray();
        mMedals.getOrDefault(userId, new TreeMap<>()).values().forEach(list::add);
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    private static String[] newerThan(String adapterNum, String version) {
        for (String[] model : MODELS) {
            if (model[1].equals(adapterNum)) {
                return compareVersions(model[2], version) > 0 ? model : null;
            }
        }
        return null;
    }

    /** Compares the numbers of two versions like V1.2.0 part by part; a missing part counts as 0. */
    private static int compareVersions(String a, String b) {
        String[] left = a.replaceAll("[^0-9.]", "").split("\\.");
        String[] right = (b == null ? "" : b).replaceAll("[^0-9.]", "").split("\\.");
        for (int i = 0; i < Math.max(left.length, right.length); i++) {
            int difference = Integer.compare(part(left, i), part(right, i));
            if (difference != 0) {
                return difference;
            }
        }
        return 0;
    }

    private static int part(String[] parts, int index) {
        return index < parts.length && !parts[index].isEmpty() ? Integer.parseInt(parts[index]) : 0;
    }

    private static String imageName(String[] model) {
        return model[0] + "-" + model[2] + ".bin";
    }

    private static String updateInfo(String[] model) {
        return "Firmware " + model[2] + " for the " + model[0];
    }
}
