/*
 * Mutable grouping of a time String, a list of live-stream ListBean entries and an int position.
 */
package com.teltemex.zhixin.bean.cmlive;

import java.util.List;

public class CmLiveStreamListBean {

    private String time;
    private List<CmLiveStreamBean.DataBean.ListBean> list;
    private int position;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Only time has a getter; list and position can be set but not read back through this class,
     * and the caller's list reference is kept as given.
     */
    public void setList(List<CmLiveStreamBean.DataBean.ListBean> list) {
        this.list = list;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
