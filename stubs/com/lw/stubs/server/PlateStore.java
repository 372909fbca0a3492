// Stand-in for the app's web server: the watch faces it serves, read from the data files in plates/ (used by WebServerStandIn).
package com.lw.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * The face classifications of plates/plates.json, each face with its picture (name.png) and its
 * file for the watch (name.bin) beside it. Faces are answered in the shape WatchFaceEntity reads,
 * their addresses on this server; a face's download count grows with each fetch of its file.
 */
class PlateStore {

    /** The path under which the pictures and files of the faces are served. */
    static final String FILES = "/plate/";

    private static final int FIRST_FACES = 3;
    private static final int PAGE_SIZE = 20;

    private final JsonArray mClassifies;
    /** Download counts by file name, starting from the counts of the data file. */
    private final Map<String, Integer> mDownloads = new HashMap<>();

    PlateStore() {
        try (InputStream in = PlateStore.class.getResourceAsStream("plates/plates.json")) {
            mClassifies = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonArray("classifies");
        } catch (IOException e) {
            throw new IllegalStateException("plates/plates.json is not readable", e);
        }
        for (JsonElement classify : mClassifies) {
            for (JsonElement plate : classify.getAsJsonObject().getAsJsonArray("plates")) {
                JsonObject face = plate.getAsJsonObject();
                mDownloads.put(face.get("file").getAsString(), face.get("downloads").getAsInt());
            }
        }
    }

    /** Every classification with its count of faces and its first faces. */
    JsonObject classifyTotal(String server) {
        JsonArray list = new JsonArray();
        for (JsonElement element : mClassifies) {
            JsonObject classify = element.getAsJsonObject();
            JsonArray plates = classify.getAsJsonArray("plates");
            JsonObject entry = new JsonObject();
            entry.add("classifyType", classify.get("classifyType"));
            entry.add("classifyName", classify.get("classifyName"));
            entry.addProperty("total", plates.size());
            entry.add("list", faces(server, plates, 0, FIRST_FACES));
            list.add(entry);
        }
        return withList(list);
    }

    /** One page (from 1) of the faces of the classification the body names; none for another. */
    JsonObject classify(String server, JsonObject body) {
        int type = body.has("classifyType") ? body.get("classifyType").getAsInt() : 0;
        int page = body.has("page") ? Math.max(1, body.get("page").getAsInt()) : 1;
        int pageSize = body.has("pageSize") ? Math.max(1, body.get("pageSize").getAsInt()) : PAGE_SIZE;
        for (JsonElement element : mClassifies) {
            JsonObject classify = element.getAsJsonObject();
            if (classify.get("classifyType").getAsInt() == type) {
                return withList(faces(server, classify.getAsJsonArray("plates"), (page - 1) * pageSize, pageSize));
            }
        }
        return withList(new JsonArray());
    }

    /**
     * The bytes of a face's picture or file, or null when there is none of that name. Fetching a
     * file counts as a download of its face.
     */
    byte[] file(String name) throws IOException {
        if (name.contains("/") || !(name.endsWith(".png") || name.endsWith(".bin"))) {
            return null;
        }
        try (InputStream in = PlateStore.class.getResourceAsStream("plates/" + name)) {
            if (in == null) {
                return null;
            }
            String face = name.substring(0, name.length() - ".bin".length());
            if (name.endsWith(".bin")) {
                mDownloads.computeIfPresent(face, (key, count) -> count + 1);
            }
            return in.readAllBytes();
        }
    }

    private JsonArray faces(String server, JsonArray plates, int from, int count) {
        JsonArray faces = new JsonArray();
        for (int i = from; i < plates.size() && i < from + count; i++) {
            JsonObject plate = plates.get(i).getAsJsonObject();
            String file = plate.get("file").getAsString();
            JsonObject face = new JsonObject();
            face.add("id", plate.get("id"));
            face.add("plateName", plate.get("plateName"));
            face.addProperty("plateUrl", server + FILES + file + ".png");
            face.addProperty("plateZip", server + FILES + file + ".bin");
            face.add("shape", plate.get("shape"));
            face.addProperty("downloads", mDownloads.get(file));
            faces.add(face);
        }
        return faces;
    }

    private static JsonObject withList(JsonArray list) {
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }
}
