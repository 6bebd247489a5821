/*
 * Empty class: no members, and so no data to carry.
 */
package com.teltemex.zhixin.bean.cmtopic;

public class CmChapterBean {
}
