/*
 * Empty class with no members, so it holds no response data.
 */
package com.teltemex.zhixin.bean.cmcourse;

public class CmAgreementBean {
}
