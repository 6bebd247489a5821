/*
 * Iterable view over a list of replies, usable in a for-each loop. get, size and iterator delegate
 * to the list passed in, which is stored, not copied, so later changes to it show through and a
 * null list makes each call throw NullPointerException.
 */
package com.teltemex.zhixin.bean;

import java.util.Iterator;
import java.util.List;

public class SubComments implements Iterable<QuestListBean.DataBean.QuesBean.RepsBean> {

    private List<QuestListBean.DataBean.QuesBean.RepsBean> reps;

    public SubComments(List<QuestListBean.DataBean.QuesBean.RepsBean> reps) {
        this.reps = reps;
    }

    public QuestListBean.DataBean.QuesBean.RepsBean get(int index) {
        return reps.get(index);
    }

    public int size() {
        return reps.size();
    }

    @Override
    public Iterator<QuestListBean.DataBean.QuesBean.RepsBean> iterator() {
        return reps.iterator();
    }
}
