/*
 * Integer node-kind codes stored in wk fields; BASIC_WORD, 0, is the default.
 */
package com.ellaza.segment.util;

public class NodeType {
    public static int BASIC_WORD = 0;
    public static int PHRASE_WORD = 1;
    // 英文单词
    public static int ASCII_WORD = 2;
    public static int NUMBER_WORD = 3;
}
