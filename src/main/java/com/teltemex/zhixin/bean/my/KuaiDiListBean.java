/*
 * Holds code, msg and a DataBeans wrapper whose list holds DataBean entries, each with
 * express_content, express_no and mobile strings.
 */
package com.teltemex.zhixin.bean.my;

import java.util.List;

public class KuaiDiListBean {

    private int code;
    private String msg;
    private DataBeans data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBeans getData() {
        return data;
    }

    /**
     * As in KuaiDiInfoBean, DataBean is the element and DataBeans the container, so entries are
     * reached by getData().getList().
     */
    public static class DataBean {

        private String express_content;
        private String express_no;
        private String mobile;

        public String getExpress_content() {
            return express_content;
        }

        public String getExpress_no() {
            return express_no;
        }

        public String getMobile() {
            return mobile;
        }
    }

    public static class DataBeans {

        private List<DataBean> list;

        public List<DataBean> getList() {
            return list;
        }
    }
}
