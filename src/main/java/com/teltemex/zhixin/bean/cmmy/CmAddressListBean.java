/*
 * Declares no members, so it carries no address data.
 */
package com.teltemex.zhixin.bean.cmmy;

public class CmAddressListBean {
}
