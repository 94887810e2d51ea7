package com.jx.jzscreenx.media.mirror;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.jx.jzscreenx.media.videoRec.component.CodecOption;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public class MirrorProtocolTest {

    @Test
    public void framesRoundTripInOrder() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        MirrorProtocol.write(out, MirrorProtocol.ACCEPT, MirrorProtocol.accept("电脑",
                Arrays.asList(new CodecOption("bitrate", 2000000), new CodecOption("frame-rate", 30))));
        MirrorProtocol.write(out, MirrorProtocol.CONFIG, MirrorProtocol.config(720, 1280, new byte[]{1, 2}));
        MirrorProtocol.write(out, MirrorProtocol.VIDEO, MirrorProtocol.frame(99L, new byte[]{7}));
        byte[] bytes = out.toByteArray();
        // 1-byte type, 4-byte big-endian length
        assertEquals(MirrorProtocol.ACCEPT, bytes[0]);
        ByteArrayInputStream in = new ByteArrayInputStream(bytes);

        MirrorProtocol.Message accept = MirrorProtocol.read(in);
        assertEquals("电脑", MirrorProtocol.acceptName(accept));
        List<CodecOption> options = MirrorProtocol.acceptOptions(accept);
        assertEquals("[bitrate=2000000, frame-rate=30]", options.toString());
        MirrorProtocol.Message config = MirrorProtocol.read(in);
        assertEquals(720, config.data().readInt());
        assertEquals(10, config.payload.length);
        MirrorProtocol.Message video = MirrorProtocol.read(in);
        assertEquals(99L, video.pts());
        assertArrayEquals(new byte[]{7}, Arrays.copyOfRange(video.payload, 8, 9));
        assertNull(MirrorProtocol.read(in));
    }

    @Test
    public void badFramesAreRefused() {
        // cut inside the payload
        assertThrows(EOFException.class, () -> MirrorProtocol.read(
                new ByteArrayInputStream(new byte[]{MirrorProtocol.HELLO, 0, 0, 0, 5, 'a'})));
        // unknown type
        assertThrows(IOException.class, () -> MirrorProtocol.read(
                new ByteArrayInputStream(new byte[]{42, 0, 0, 0, 0})));
        // negative / oversized length
        assertThrows(IOException.class, () -> MirrorProtocol.read(
                new ByteArrayInputStream(new byte[]{MirrorProtocol.VIDEO, (byte) 0xFF, 0, 0, 0})));
        assertThrows(IOException.class, () -> MirrorProtocol.write(new ByteArrayOutputStream(), 0, new byte[0]));
    }
}
