package com.tencent.tauth;

/** Stand-in for the QQ open SDK's result listener (see Tencent). */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError uiError);

    void onCancel();

    void onWarning(int code);
}
