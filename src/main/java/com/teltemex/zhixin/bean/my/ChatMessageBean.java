/*
 * Pairs one CustomerServiceAnswerBean.DataBean with an isMine flag, and both fields are public and
 * mutable.
 */
package com.teltemex.zhixin.bean.my;

public class ChatMessageBean {

    public CustomerServiceAnswerBean.DataBean dataBean;
    public boolean isMine;

    public ChatMessageBean(CustomerServiceAnswerBean.DataBean dataBean, boolean isMine) {
        this.dataBean = dataBean;
        this.isMine = isMine;
    }
}
