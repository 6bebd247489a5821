/*
 * Carries exactly WrongBankBean's fields and methods under its own type, adding no members of its
 * own.
 */
package com.teltemex.zhixin.bean.cmtopic;

import com.teltemex.zhixin.bean.topic.WrongBankBean;

public class CmWrongBankBean extends WrongBankBean {
}
