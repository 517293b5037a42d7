/*
 * Checks two codec helpers against fixed results: Base64 output with its padding, and the framing
 * that ParamSerializer writes.
 */
package com.dralaDex.mynameringtonemaker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import app.speech.codec.Base64;
import app.speech.codec.ParamSerializer;

import org.junit.Test;

public class CodecTest {

    @Test
    public void base64PadsToWholeGroupsOfFour() {
        byte[] five = {(byte) 0xFB, (byte) 0xFF, 0x00, 0x41, 0x7F};

        // Five bytes make one full group of three and a partial group of two. The output is
        // therefore eight characters ending in one '=', and the JDK encoder must give the same.
        assertEquals(java.util.Base64.getEncoder().encodeToString(five), new String(Base64.encode(five)));
        assertEquals("+/8AQX8=", new String(Base64.encode(five)));
        assertEquals("QQ==", new String(Base64.encode(new byte[]{0x41})));
        assertEquals(0, Base64.encode(new byte[0]).length);
    }

    @Test
    public void serializeWritesLengthCountAndEntries() {
        ParamSerializer serializer = new ParamSerializer();
        serializer.put("a", "xy");

        // The first four bytes hold 9, the count of bytes after them. Then come a two-byte entry
        // count of 1 and each key and value as a two-byte length followed by its bytes.
        assertArrayEquals(new byte[]{0, 0, 0, 9, 0, 1, 0, 1, 'a', 0, 2, 'x', 'y'}, serializer.serialize());
    }
}
