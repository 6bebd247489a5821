/*
 * An empty type with no fields or methods, so an instance carries no data.
 */
package com.teltemex.zhixin.bean.my;

public class InformationWhiteReadBean {
}
