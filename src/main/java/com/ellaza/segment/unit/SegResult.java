/*
 * Groups one string with five SegResultItem lists, one per result kind, each created empty with
 * ten preallocated nodes.
 */
package com.ellaza.segment.unit;

public class SegResult {
    public String str = null;
    public SegResultItem BasicWord = new SegResultItem();
    public SegResultItem Phrase = new SegResultItem();
    public SegResultItem SubPhrase = new SegResultItem();
    public SegResultItem Number = new SegResultItem();
    public SegResultItem Alphabet = new SegResultItem();
}
