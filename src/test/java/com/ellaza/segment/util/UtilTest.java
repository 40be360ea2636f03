package com.ellaza.segment.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UtilTest {

    @Test
    public void hashMapsEachRangeEdgeToOneIndexSpace() {
        char[] chars = {'\u0000', '\u00ff', '\u0100', '\u2000', '\u206f', '\u2070', '\u2150', '\u218f',
                '\u2190', '\u3000', '\u303f', '\u3040', '\u4e00', '\u9fa5', '\u9fa6', '\uff00', '\uffef', '\ufff0'};
        int[] hashes = {0, 255, -1, 256, 367, -1, 368, 431, -1, 432, 495, -1, 496, 21397, -1, 21398, 21637, -1};
        for (int i = 0; i < chars.length; i++) {
            assertEquals("char " + Integer.toHexString(chars[i]), hashes[i], Util.GetHash(chars[i]));
        }
    }

    @Test
    public void reverseSwapsOddAndEvenLengths() {
        assertEquals("三二一", Util.Reverse("一二三"));
        assertEquals("dcba", Util.Reverse("abcd"));
        assertEquals("", Util.Reverse(""));
    }
}
