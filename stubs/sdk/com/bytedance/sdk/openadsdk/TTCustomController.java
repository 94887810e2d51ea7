package com.bytedance.sdk.openadsdk;

/** Stand-in for the Pangle SDK's privacy switches (see TTAdSdk); the placeholder ads write nothing. */
public abstract class TTCustomController {
    public boolean isCanUseWriteExternal() {
        return true;
    }
}
