/*
 * One result segment: an offset and len, a NodeType kind in wk and a POSType code, defaulting to
 * basic word and unknown.
 */
package com.ellaza.segment.unit;

import com.ellaza.segment.util.NodeType;
import com.ellaza.segment.util.POSType;

public class SegResultNode {
    /**
     * wk：WordKind，wk=1 即短语的情况
     */
    public int offset = 0;
    public int len = 0;
    public int wk = NodeType.BASIC_WORD;
    public int POS = POSType.unknown;
}
