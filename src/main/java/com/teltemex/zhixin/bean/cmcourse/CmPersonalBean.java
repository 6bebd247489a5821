/*
 * Adds no members to PersonalBean and overrides none it inherits.
 */
package com.teltemex.zhixin.bean.cmcourse;

import com.teltemex.zhixin.bean.course.PersonalBean;

public class CmPersonalBean extends PersonalBean {
}
