/*
 * Adds no members to OrderListBean and overrides nothing it inherits.
 */
package com.teltemex.zhixin.bean.cmmy;

import com.teltemex.zhixin.bean.my.OrderListBean;

public class CmOrderListBean extends OrderListBean {
}
