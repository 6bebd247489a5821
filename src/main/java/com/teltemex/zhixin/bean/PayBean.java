/*
 * Empty type with no fields or methods; its instances carry nothing.
 */
package com.teltemex.zhixin.bean;

public class PayBean {
}
