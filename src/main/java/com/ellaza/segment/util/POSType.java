package com.ellaza.segment.util;

/**
 * 词性值的说明：<br>
 * part of speech，词性<br>
 * 通用词性，名词，动词，形容词，副词<br>
 * a、名词n：<br>
 *       nr：人名；<br>
 *       ns：地名；<br>
 *       nt：团体名词，例如公司名；<br>
 *       nz：其他专有名词<br>
 */
public class POSType {
    /**
     * 0 is the default POS of WordInfo and SegResultNode; the named classes use 1 to 8.
     */
    public static int unknown = 0;
    // 名词
    public static int n = 1;
    // 动词
    public static int v = 2;
    // 形容词
    public static int adj = 3;
    // 副词
    public static int adv = 4;
    // 人名
    public static int nr = 5;
    // 地名
    public static int ns = 6;
    // 团体名词
    public static int nt = 7;
    // 其他专有名词
    public static int nz = 8;
}
