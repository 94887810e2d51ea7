/*
 * Checks that MirrorProtocol.read refuses malformed frames, written here as a type byte followed
 * by four length bytes and a payload, and that write refuses a 0 with an empty payload.
 */
package com.jx.jzscreenx.media.mirror;

import static org.junit.Assert.assertThrows;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;

public class MirrorProtocolTest {

    /**
     * Examples: length 5 with one payload byte ends early; type 42 is unknown; a top length byte
     * of 0xFF gives a negative or oversized length.
     */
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
