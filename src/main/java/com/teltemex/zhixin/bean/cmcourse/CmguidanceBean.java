/*
 * Declares no fields or methods, so an instance holds nothing.
 */
package com.teltemex.zhixin.bean.cmcourse;

public class CmguidanceBean {
}
