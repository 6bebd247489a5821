// Stand-in for Umeng's push message: the raw JSON plus the fields of its "body".
package com.umeng.message.entity;

import org.json.JSONObject;

public class UMessage {

    public String after_open;
    public String url;
    public String activity;
    public String custom;
    private final JSONObject raw;

    /** after_open is read at the top level, as the app's own messages put it, or else from "body". */
    public UMessage(JSONObject raw) {
        this.raw = raw;
        JSONObject body = raw.optJSONObject("body");
        if (body == null) {
            body = new JSONObject();
        }
        after_open = raw.has("after_open") ? raw.optString("after_open") : body.optString("after_open");
        url = body.optString("url");
        activity = body.optString("activity");
        custom = body.optString("custom");
    }

    public JSONObject getRaw() {
        return raw;
    }
}
