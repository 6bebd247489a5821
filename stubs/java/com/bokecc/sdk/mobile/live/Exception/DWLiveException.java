// Stand-in for the CC live SDK's error.
package com.bokecc.sdk.mobile.live.Exception;

public class DWLiveException extends java.lang.Exception {

    public DWLiveException(String message) {
        super(message);
    }
}
