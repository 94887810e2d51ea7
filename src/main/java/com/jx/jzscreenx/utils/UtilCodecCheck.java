/*
 * Answers whether any regular encoder that lists the AVC video MIME type accepts a width by height
 * frame. Encoders are scanned in list order, the first one whose video capabilities accept the
 * size returns true, and false comes only after every candidate fails.
 */
package com.jx.jzscreenx.utils;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;

/**
 * 检查本机是否有 H.264 (AVC) 编码器支持给定的画面尺寸。
 */
public class UtilCodecCheck {

    public boolean checkCodec(int width, int height) {
        MediaCodecList codecList = new MediaCodecList(MediaCodecList.REGULAR_CODECS);
        for (MediaCodecInfo info : codecList.getCodecInfos()) {
            if (!info.isEncoder()) {
                continue;
            }
            for (String type : info.getSupportedTypes()) {
                if (!MediaFormat.MIMETYPE_VIDEO_AVC.equalsIgnoreCase(type)) {
                    continue;
                }
                try {
                    // A codec whose capabilities cannot be read for this type throws
                    // IllegalArgumentException; it is logged and skipped so the scan goes on to
                    // the remaining codecs.
                    MediaCodecInfo.VideoCapabilities caps = info.getCapabilitiesForType(type).getVideoCapabilities();
                    if (caps != null && caps.isSizeSupported(width, height)) {
                        return true;
                    }
                } catch (IllegalArgumentException e) {
                    UtilLog.warn("UtilCodecCheck", info.getName() + " : " + e.getMessage());
                }
            }
        }
        return false;
    }
}
