/*
 * An immutable key/integer pair; MirrorProtocol.acceptOptions builds one for each entry in an
 * ACCEPT payload.
 */
package com.jx.jzscreenx.media.videoRec.component;

/**
 * 电脑端下发的一项编码参数，key 为 MediaFormat 的整型键（如 "bitrate"、"frame-rate"、
 * "i-frame-interval"），编码器按它配置。
 */
public class CodecOption {
    private final String key;
    private final int value;

    public CodecOption(String key, int value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public int getValue() {
        return value;
    }
}
