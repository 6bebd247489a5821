// Stand-in for the CC live SDK's broadcast state; the stand-in room has no broadcast.
package com.bokecc.sdk.mobile.live.pojo;

public class PublishInfo {
}
