/*
 * Adds no members to ProjectBean and overrides nothing it inherits.
 */
package com.teltemex.zhixin.bean.cmtopic;

import com.teltemex.zhixin.bean.topic.ProjectBean;

public class CmProjectBean extends ProjectBean {
}
