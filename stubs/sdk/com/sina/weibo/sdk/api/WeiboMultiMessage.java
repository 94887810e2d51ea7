package com.sina.weibo.sdk.api;

/** Stand-in for the Weibo SDK's share message (see IWBAPI). */
public class WeiboMultiMessage {
    public TextObject textObject;
    public WebpageObject mediaObject;
}
