/*
 * Frames typed messages over a byte stream, and builds or parses the payloads that have structure.
 * write checks the type, prefixes a big-endian length and writes the whole frame under a lock on
 * the stream. read does the reverse and returns null on a clean close at a message boundary.
 * ACCEPT payloads hold a writeUTF-style name, an int count and that many key/int pairs. CONFIG,
 * VIDEO and AUDIO payloads start with an 8-byte big-endian header built by join.
 */
package com.jx.jzscreenx.media.mirror;

import com.jx.jzscreenx.media.videoRec.component.CodecOption;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * 手机与电脑之间的投屏协议（TCP）。每条消息：1 字节类型 + 4 字节大端长度 + 负载。
 * 握手连接：手机发 HELLO(手机名)，电脑回 WAIT(电脑名)、ACCEPT(电脑名, 编码参数) 或 REFUSE；
 * 手机在取得录屏授权后关闭握手连接（撤回时先发 END）。
 * 投屏连接：手机发 STREAM(手机名)，电脑回 ACCEPT 确认，之后手机发 CONFIG、VIDEO、AUDIO，
 * 任一方发 END 或断开即结束。USB：电脑经 adb forward 连入手机的本地端口并先发 ACCEPT，
 * 手机回 HELLO，之后同投屏连接。
 */
public final class MirrorProtocol {

    public static final int HELLO = 1;   // 手机名，UTF-8
    public static final int WAIT = 2;    // 电脑名，等待电脑端同意
    public static final int ACCEPT = 3;  // 电脑名 + 编码参数
    public static final int REFUSE = 4;  // 无负载
    public static final int STREAM = 5;  // 手机名，开启投屏连接
    public static final int CONFIG = 6;  // 宽、高（各 4 字节）+ H.264 SPS/PPS
    public static final int VIDEO = 7;   // 时间戳（微秒，8 字节）+ H.264 帧
    public static final int AUDIO = 8;   // 时间戳（微秒，8 字节）+ PCM 16 位 44100Hz 单声道
    public static final int END = 9;     // 无负载

    /**
     * 8 << 20 is 8,388,608 bytes; read rejects longer payloads before allocating anything.
     */
    public static final int MAX_LENGTH = 8 << 20;

    private MirrorProtocol() {
    }

    public static final class Message {
        public final int type;
        public final byte[] payload;

        public Message(int type, byte[] payload) {
            this.type = type;
            this.payload = payload;
        }

        public String text() {
            return new String(payload, StandardCharsets.UTF_8);
        }

        public DataInputStream data() {
            return new DataInputStream(new ByteArrayInputStream(payload));
        }
    }

    /** 整条消息一次写出；多个线程共用一个输出流时按流加锁。 */
    public static void write(OutputStream out, int type, byte[] payload) throws IOException {
        if (type < HELLO || type > END) {
            throw new IOException("unknown message type " + type);
        }
        // Building one array lets the frame go out in a single write, so concurrent writers can't
        // interleave a header with another payload. Example: HELLO with a 3-byte name gives 01 00
        // 00 00 03, then the 3 bytes.
        byte[] frame = new byte[5 + payload.length];
        frame[0] = (byte) type;
        frame[1] = (byte) (payload.length >>> 24);
        frame[2] = (byte) (payload.length >>> 16);
        frame[3] = (byte) (payload.length >>> 8);
        frame[4] = (byte) payload.length;
        System.arraycopy(payload, 0, frame, 5, payload.length);
        synchronized (out) {
            out.write(frame);
            out.flush();
        }
    }

    public static void write(OutputStream out, int type, String text) throws IOException {
        write(out, type, text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * @return 下一条消息；对方在消息边界处正常关闭时为 null
     * @throws EOFException 消息中途断开
     * @throws IOException  未知类型或长度不合法
     */
    public static Message read(InputStream in) throws IOException {
        int type = in.read();
        if (type == -1) {
            return null;
        }
        // DataInputStream does no buffering of its own, so it consumes exactly this message's
        // bytes and nothing of the next.
        DataInputStream data = new DataInputStream(in);
        // A stream that ends inside the 4 length bytes throws EOFException.
        int length = data.readInt();
        // The type is checked only after the length is read, so all 5 header bytes are consumed
        // even when the type is rejected.
        if (type < HELLO || type > END) {
            throw new IOException("unknown message type " + type);
        }
        if (length < 0 || length > MAX_LENGTH) {
            throw new IOException("bad message length " + length);
        }
        byte[] payload = new byte[length];
        data.readFully(payload);
        return new Message(type, payload);
    }

    /** ACCEPT 的电脑名 */
    public static String acceptName(Message message) throws IOException {
        // readUTF expects a 2-byte length followed by modified UTF-8, unlike the plain UTF-8 that
        // text() decodes for HELLO and WAIT.
        return message.data().readUTF();
    }

    /** ACCEPT 的编码参数 */
    public static List<CodecOption> acceptOptions(Message message) throws IOException {
        DataInputStream in = message.data();
        // Skips the name, which comes first in the payload.
        in.readUTF();
        // A truncated list throws EOFException from a later read instead of returning a partial
        // list.
        int count = in.readInt();
        List<CodecOption> options = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            options.add(new CodecOption(in.readUTF(), in.readInt()));
        }
        return options;
    }

    /** CONFIG 与 VIDEO/AUDIO 的负载：两个 4/8 字节的头加数据 */
    public static byte[] config(int width, int height, byte[] csd) {
        // Width goes in the high 4 bytes and height in the low 4; the mask keeps a negative height
        // from sign-extending over the width. Example: 1920×1080 gives the header 00 00 07 80 00
        // 00 04 38.
        return join(((long) width << 32) | (height & 0xFFFFFFFFL), csd);
    }

    public static byte[] frame(long ptsUs, byte[] data) {
        return join(ptsUs, data);
    }

    private static byte[] join(long head, byte[] data) {
        byte[] payload = new byte[8 + data.length];
        for (int i = 0; i < 8; i++) {
            // The shift goes from 56 at i=0 down to 0 at i=7, which writes the long big-endian.
            payload[i] = (byte) (head >>> (56 - 8 * i));
        }
        System.arraycopy(data, 0, payload, 8, data.length);
        return payload;
    }
}
