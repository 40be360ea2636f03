/*
 * Data carried by a graph edge: wf, a NodeType kind, a POSType code and optional sub-segments in
 * PhraseSeg.
 */
package com.ellaza.segment.unit;

import com.ellaza.segment.util.NodeType;
import com.ellaza.segment.util.POSType;

public class WordInfo {
    public int wf = 0;
    public int wk = NodeType.BASIC_WORD;
    //词性，part of speech
    public int POS = POSType.unknown;
    public SegResultNode[] PhraseSeg;
}
