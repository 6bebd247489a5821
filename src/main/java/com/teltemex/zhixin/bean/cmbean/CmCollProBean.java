/*
 * Empty class: no fields, no methods, and so no data to carry.
 */
package com.teltemex.zhixin.bean.cmbean;

public class CmCollProBean {
}
