package com.lw.commonsdk.data;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class JsonUtil {

    /**
     * Wraps the JSON object as an application/json request body.
     */
    public static RequestBody getRequestBody(JSONObject jsonObject) {
        return RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
    }
}
