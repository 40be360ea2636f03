package com.ellaza.segment.unit;

/**
 * POS:part of speech，词性
 */
public class POSInfo {
    /**
     * Both arrays stay null until a caller assigns them.
     */
    public int[] nPOS;
    public int[] nFreq;
}
