/*
 * Adds nothing to CollBankBean, so it has exactly the members it inherits.
 */
package com.teltemex.zhixin.bean.cmtopic;

import com.teltemex.zhixin.bean.topic.CollBankBean;

public class CmCollBankBean extends CollBankBean {
}
