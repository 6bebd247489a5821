// Stand-in for the CC live SDK's room layout template; the stand-in room has no template settings.
package com.bokecc.sdk.mobile.live.pojo;

public class TemplateInfo {
}
