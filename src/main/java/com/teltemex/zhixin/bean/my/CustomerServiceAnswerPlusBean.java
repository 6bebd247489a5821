/*
 * A reduced form of CustomerServiceAnswerBean: a code and a DataBean that carries only an answer
 * string.
 */
package com.teltemex.zhixin.bean.my;

public class CustomerServiceAnswerPlusBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String answer;

        public String getAnswer() {
            return answer;
        }
    }
}
