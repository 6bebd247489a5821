/*
 * Adds no members to LoginBean and overrides nothing it inherits.
 */
package com.teltemex.zhixin.bean.cmbean;

import com.teltemex.zhixin.bean.login.LoginBean;

public class CmLoginBean extends LoginBean {
}
