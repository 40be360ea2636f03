/*
 * Runs Dijkstra twice on a fixed five-node graph and expects the same path both times.
 */
package com.ellaza.segment.unit;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class WordGraphTest {

    @Test
    public void dijkstraFindsTheSamePathOnEveryRun() {
        WordGraph graph = new WordGraph(5);
        graph.Add(0, 1, 10.0, null);
        graph.Add(0, 3, 30.0, null);
        graph.Add(0, 4, 100.0, null);
        graph.Add(1, 2, 50.0, null);
        graph.Add(2, 4, 10.0, null);
        graph.Add(3, 2, 20.0, null);
        graph.Add(3, 4, 60.0, null);
        for (int run = 0; run < 2; run++) {
            // Cheapest is 0→3→2→4 at 30+20+10=60, against 70 for 0→1→2→4, 90 for 0→3→4 and 100 for
            // 0→4. offset[i] gives the next node, and -1 marks the end.
            graph.Dijkstra();
            // 0 -> 3 -> 2 -> 4
            assertEquals(3, graph.offset[0]);
            assertEquals(2, graph.offset[3]);
            assertEquals(4, graph.offset[2]);
            assertEquals(-1, graph.offset[4]);
        }
    }
}
