/*
 * Adds nothing to RecodeCourseBean, so it has exactly the members it inherits.
 */
package com.teltemex.zhixin.bean.cmbean;

import com.teltemex.zhixin.bean.RecodeCourseBean;

public class CmCollListBean extends RecodeCourseBean {
}
