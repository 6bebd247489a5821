/*
 * Read-only err code and a DataBean that wraps a list of ListBean entries, each exposing one int
 * live_lat. The nested classes are static, so CmLiveStreamListBean can refer to ListBean with no
 * outer instance.
 */
package com.teltemex.zhixin.bean.cmlive;

import java.util.List;

public class CmLiveStreamBean {

    private int err;
    private DataBean data;

    public int getErr() {
        return err;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private int live_lat;

            public int getLive_lat() {
                return live_lat;
            }
        }
    }
}
