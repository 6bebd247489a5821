/*
 * Immutable record that ties one MoreListBean to a start and an end int, all set only through the
 * constructor.
 */
package com.teltemex.zhixin.bean.my;

public class CustomerServiceAnswerPostionBean {

    private int start;
    private int end;
    private CustomerServiceAnswerBean.DataBean.MoreListBean listBean;

    /**
     * start and end are stored as given, with no check of their order or range.
     */
    public CustomerServiceAnswerPostionBean(int start, int end, CustomerServiceAnswerBean.DataBean.MoreListBean listBean) {
        this.start = start;
        this.end = end;
        this.listBean = listBean;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public CustomerServiceAnswerBean.DataBean.MoreListBean getListBean() {
        return listBean;
    }
}
