/*
 * Growable array of SegResultNode results, where cnt counts the filled slots; capacity starts at
 * ten and Expand doubles it in place.
 */
package com.ellaza.segment.unit;

public class SegResultItem {
    public int cnt = 0;
    public SegResultNode[] seg = new SegResultNode[10];

    public SegResultItem() {
        for (int i = 0; i < seg.length; i++) {
            seg[i] = new SegResultNode();
        }
    }
    
    // 容量翻倍并复制已有结果
    public static SegResultItem Expand(SegResultItem resultitem) {
        int cnt = resultitem.cnt;
        int size = resultitem.seg.length;
        SegResultNode[] newseg = new SegResultNode[size * 2];
        // Every slot gets a fresh node so callers can fill slots directly; the first cnt then keep
        // their old objects, e.g. cnt 10 of 10 gives 20 slots with 10 reused.
        for (int i = 0; i < newseg.length; i++) {
            newseg[i] = new SegResultNode();
        }
        for (int i = 0; i < cnt; i++) {
            newseg[i] = resultitem.seg[i];
        }
        resultitem.seg = newseg;
        return resultitem;
    }
}
