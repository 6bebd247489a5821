package com.teltemex.zhixin.bean.topic;

/**
 * Holds only the nested DataBean, which exposes a single s_name string.
 */
public class TopicColl {

    public static class DataBean {

        private String s_name;

        public String getS_name() {
            return s_name;
        }
    }
}
