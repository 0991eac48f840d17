// Stand-in for the QQ sign-in SDK com.tencent.tauth (com.tencent.tauth:qqopensdk), which cannot be
// had here: only the members the app calls. A sign-in completes at once, without QQ or any network.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
