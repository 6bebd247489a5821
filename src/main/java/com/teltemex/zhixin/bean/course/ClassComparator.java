/*
 * Orders ListBean entries by year, descending: year 8 sorts before year 3.
 */
package com.teltemex.zhixin.bean.course;

import java.util.Comparator;

public class ClassComparator implements Comparator<ClassBean.DataBean.ListBean> {

    @Override
    public int compare(ClassBean.DataBean.ListBean o1, ClassBean.DataBean.ListBean o2) {
        // Passing o2 before o1 reverses the natural order; Integer.compare avoids the overflow
        // that subtraction could cause.
        return Integer.compare(o2.getYear(), o1.getYear());
    }
}
