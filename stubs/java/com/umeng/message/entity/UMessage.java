// Stand-in for Umeng's push message: the raw JSON plus its after_open action.
package com.umeng.message.entity;

import org.json.JSONObject;

public class UMessage {

    public String after_open;
    private final JSONObject raw;

    /** after_open is read at the top level, as the app's own messages put it, or else from "body". */
    public UMessage(JSONObject raw) {
        this.raw = raw;
        JSONObject body = raw.optJSONObject("body");
        if (body == null) {
            body = new JSONObject();
        }
        after_open = raw.has("after_open") ? raw.optString("after_open") : body.optString("after_open");
    }

    public JSONObject getRaw() {
        return raw;
    }
}
