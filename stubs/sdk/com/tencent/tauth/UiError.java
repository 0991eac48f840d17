// Stand-in for the QQ sign-in SDK com.tencent.tauth (com.tencent.tauth:qqopensdk), which cannot be
// had here: only the members the app calls. A sign-in completes at once, without QQ or any network.
package com.tencent.tauth;

public class UiError {
    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
