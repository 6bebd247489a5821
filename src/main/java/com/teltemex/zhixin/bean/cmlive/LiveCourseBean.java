/*
 * Declares no fields or methods, so an instance holds no state.
 */
package com.teltemex.zhixin.bean.cmlive;

public class LiveCourseBean {
}
