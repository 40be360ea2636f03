/*
 * Mutable record of a hash, wb, we and a WordInfo; clear restores each field to its initial value.
 */
package com.ellaza.segment.unit;

public class ArcNode {
    public int hash = 0;
    public int wb = 0;
    public int we = 0;
    public WordInfo wi = null;
    
    public void clear() {
        hash = 0;
        wb = 0;
        we = 0;
        wi = null;
        
    }
}
