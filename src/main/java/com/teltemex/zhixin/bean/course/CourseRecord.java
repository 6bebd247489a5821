/*
 * Extends CourseRecordChild with one record's fields and flattens them into a HashMap. toMap()
 * wraps this object as its own single child; toMap(children) writes nine record fields, then adds
 * one child map per element under "children".
 */
package com.teltemex.zhixin.bean.course;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseRecord extends CourseRecordChild {

    /**
     * rowid is public but is written to neither map.
     */
    public long rowid;
    public String name;
    public long total_at;
    public int typ;
    public int project_id;
    public int cc_id;
    public String url;
    public int years;
    public int course_id;
    public String record_id;

    public int getTyp() {
        return typ;
    }

    public int getCc_id() {
        return cc_id;
    }

    public String getRecord_id() {
        return record_id;
    }

    public Map<String, Object> toMap() {
        // singletonList makes an immutable one-element list, so this object's own child fields
        // become the only entry in children.
        return toMap(Collections.<CourseRecordChild>singletonList(this));
    }

    public Map<String, Object> toMap(List<CourseRecordChild> children) {
        Map<String, Object> map = new HashMap<>();
        map.put("record_id", record_id);
        map.put("name", name);
        map.put("url", url);
        map.put("years", years);
        map.put("typ", typ);
        map.put("project_id", project_id);
        map.put("cc_id", cc_id);
        map.put("course_id", course_id);
        map.put("total_at", total_at);
        List<Map<String, Object>> list = new ArrayList<>();
        // Keeps the caller's order; an empty list gives an empty children list, and a null list
        // throws NullPointerException.
        for (CourseRecordChild child : children) {
            list.add(child.toChildMap());
        }
        map.put("children", list);
        return map;
    }
}
