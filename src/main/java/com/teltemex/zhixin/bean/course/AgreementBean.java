/*
 * Holds only an empty static DataBean nested class; neither class carries any values.
 */
package com.teltemex.zhixin.bean.course;

public class AgreementBean {

    public static class DataBean {
    }
}
