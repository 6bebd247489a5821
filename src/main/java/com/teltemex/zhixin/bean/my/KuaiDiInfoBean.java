/*
 * Holds code, msg and a DataBeans object with a company name, a mailNo and a list of DataBean
 * trace entries.
 */
package com.teltemex.zhixin.bean.my;

import java.util.List;

public class KuaiDiInfoBean {

    private int code;
    private DataBeans data;
    private String msg;

    public int getCode() {
        return code;
    }

    public DataBeans getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * DataBeans, not DataBean, is the type of data; DataBean is only the element type of
     * logisticsTraceDetailList.
     */
    public static class DataBean {

        private String desc;
        /**
         * time is a long rather than an int and reads 0 when unset.
         */
        private long time;

        public String getDesc() {
            return desc;
        }

        public long getTime() {
            return time;
        }
    }

    public static class DataBeans {

        private String logisticsCompanyName;
        private String mailNo;
        private List<DataBean> logisticsTraceDetailList;

        public String getLogisticsCompanyName() {
            return logisticsCompanyName;
        }

        public String getMailNo() {
            return mailNo;
        }

        public List<DataBean> getLogisticsTraceDetailList() {
            return logisticsTraceDetailList;
        }
    }
}
