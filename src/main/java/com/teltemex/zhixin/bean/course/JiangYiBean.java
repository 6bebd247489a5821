/*
 * Holds a named group with a num count and a list of DetailBean entries, each carrying only a file
 * name. Both classes are Serializable, so a whole group can go through Java serialization; that
 * works only if the concrete list stored in detailBeans is itself serializable.
 */
package com.teltemex.zhixin.bean.course;

import java.io.Serializable;
import java.util.List;

public class JiangYiBean implements Serializable {

    private String name;
    private int num;
    /**
     * Holds whatever list reference the setter was given, so later changes the caller makes to
     * that list show through the getter.
     */
    private List<DetailBean> detailBeans;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public List<DetailBean> getDetailBeans() {
        return detailBeans;
    }

    public void setDetailBeans(List<DetailBean> detailBeans) {
        this.detailBeans = detailBeans;
    }

    public static class DetailBean implements Serializable {

        private String filename;

        public String getFilename() {
            return filename;
        }

        public void setFilename(String filename) {
            this.filename = filename;
        }
    }
}
