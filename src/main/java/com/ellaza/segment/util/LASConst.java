/*
 * Mutable static limits: 120 words per sentence, 20 parts of speech per word.
 */
package com.ellaza.segment.util;

/**
 * 常量
 */
public class LASConst {
    public static int MAX_WORDS_PER_SENTENCE = 120;
    public static int MAX_POS_PER_WORD = 20;

}
