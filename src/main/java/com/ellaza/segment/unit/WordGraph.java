/*
 * Builds a directed graph over vertex ids 0 to num-1 whose weighted edges carry WordInfo, then
 * finds the cheapest path from vertex 0 to vertex num-1. Add links edges into per-vertex lists,
 * Dijkstra fills D, SVS and Path, and GetShortestPath walks Path back from the last vertex into
 * offset, len and wordinfo. Every array is sized once in the constructor and reused, so SetNum and
 * clear scope and reset each run.
 */
package com.ellaza.segment.unit;

import java.io.IOException;

/**
 * Dijkstra算法
 * 此类每次使用前要调用一下clear函数
 */
public class WordGraph {

    /**
     * Edge即权重
     */
    public class Edge {
        public int endid = 0;
        public double length = 0;
        public WordInfo wordinfo = null;
        public Edge next = null;

        public Edge(int endid, double length, WordInfo wordinfo) {
            this.endid = endid;
            this.length = length;
            this.wordinfo = wordinfo;
        }
    }

    public class Vertex {
        public int startid = 0;
        public Edge first = null;

        public Vertex(int id) {
            startid = id;
        }
    }
    
    public Vertex[] vertexs;
    public int[] Path;
    /**
     * Path results: for each vertex on the path, offset holds the following vertex, len the id
     * difference and wordinfo the edge taken to reach it.
     */
    public int[] offset;
    public int[] len;
    /**
     * Edge info of the best incoming edge found so far per vertex, overwritten whenever a shorter
     * distance is found.
     */
    private WordInfo[] wordinfoarray;
    public WordInfo[] wordinfo;
    /**
     * Double的最大值
     */
    private double maxvalue = Double.MAX_VALUE;
    /**
     * 顶点个数
     */
    private int num = 0;
    /**
     * SVS marks vertices whose distance is final with 1; D holds the best known distance from
     * vertex 0.
     */
    int[] SVS;
    double[] D;

    public WordGraph(int size) {
        this.vertexs = new Vertex[size];
        Path = new int[size];
        offset = new int[size];
        len = new int[size];
        // 路径中顶点所对应的边
        wordinfoarray = new WordInfo[size];
        wordinfo = new WordInfo[size];
        SVS = new int[size];
        D = new double[size];
        for (int i = 0; i < size; i++) {
            vertexs[i] = new Vertex(i);
            Path[i] = 0;
            offset[i] = 0;
            len[i] = 0;
        }
        num = size;
    }

    /**
     * 建图
     */
    public boolean Add(int startid, int endid, double length,WordInfo wordinfo) {
        // Appends after the last edge, so edges keep insertion order; duplicates are kept and each
        // call walks the whole list.
        Vertex avertex = vertexs[startid];
        if (avertex.first != null) {
            Edge aedge = avertex.first;
            while ((aedge.next != null)) {
                aedge = aedge.next;
            }
            aedge.next = new Edge(endid, length,wordinfo);
        } else {
            avertex.first = new Edge(endid, length,wordinfo);
        }
        return true;
    }

    public void ShowWordGraph() {
        for (int i = 0; i < this.num; i++) {
            System.out.println("" + i);
            Edge aedge = vertexs[i].first;
            System.out.println("StartVertex is: "
                    + vertexs[i].startid);
            if (aedge != null) {
                while (aedge != null) {
                    System.out.println("\t" + aedge.endid
                            + " is end");
                    System.out.println("\t\t" + aedge.length);
                    aedge = aedge.next;
                }
            } else {
                System.out.println("\t"
                        + vertexs[i].startid + " has no edge");
            }
        }
    }

    /**
     * 得到最小的权重
     */
    private int GetMinD() {
        // Picks the unfinished vertex from 1 upward with the smallest D; strict < keeps the lowest
        // id on ties, and -1 comes back when every unfinished D is still Double.MAX_VALUE.
        int index = -1;
        double MinD = maxvalue;// 最大值
        for (int i = 1; i < num; i++) {
            if (SVS[i] == 1)
                continue;
            double value = D[i];
            if (value < MinD) {
                MinD = value;
                index = i;
            }
        }
        return index;
    }

    /**
     * 更新
     */
    private void SetMinD(int index) {
        double DW = D[index];
        Edge aedge = vertexs[index].first;
        // Relaxation: finished targets are skipped, and D, Path and edge info change only on a
        // strictly shorter sum, e.g. D 30 plus edge 20 gives 50, replacing 60.
        while (aedge != null) {
            double length = aedge.length;
            int endid = aedge.endid;
            if (SVS[endid] == 1) {
                aedge = aedge.next;
                continue;
            }
            double Sum = DW + length;
            if (D[endid] > Sum) {
                D[endid] = Sum;
                Path[endid] = index;
                // 更新边
                wordinfoarray[endid] = aedge.wordinfo;
            }
            aedge = aedge.next;
        }
    }

    /**
     * 迪杰斯特拉
     */
    public void Dijkstra() {
        // Vertex 0 is finished at once; its D is never read afterwards because GetMinD starts at
        // 1.
        SVS[0] = 1;
        D[0] = this.maxvalue;
        // 初始化为 maxv最大
        for (int i = 1; i < num; i++) {
            D[i] = this.maxvalue;
            SVS[i] = 0;
        }
        // 设V0到其相邻顶点的最短路径的权值为对应边的权值
        Edge aedge = vertexs[0].first;
        // Direct edges from vertex 0 seed D and Path; with several edges to one target, the last
        // one added wins.
        while (aedge != null) {
            double length = aedge.length;
            int endid = aedge.endid;
            D[endid] = length;
            Path[endid] = 0;
            // 记录边 一开始肯定与V0的边 设置为0
            wordinfoarray[endid] = aedge.wordinfo;
            aedge = aedge.next;
        }
        // Runs num-1 rounds; with the graph in main, vertices finish in the order 1, 3, 2, 4 with
        // D values 10, 30, 50 and 60.
        for (int i = 1; i < num; i++) {
            // size-1次循环，每次求得V0到某个V顶点的最短路径
            // 每次找出权重最小值
            int index = GetMinD();
            // 表示V0到某个V的最短路径已经找到
            SVS[index] = 1;
            // 更新与index相邻顶点的距离
            SetMinD(index);
        }
        GetShortestPath();
    }

    /**
     * 打印路径
     */
    private void ShowPath() {
        System.out.print("P:");
        for (int i = 0; i < Path.length; i++) {
            System.out.print("" + Path[i] + "\t");
        }
        System.out.println("");
    }

    /**
     * 获取最短的路径的路径
     */
    private void GetShortestPath() {
        // 最后取出结尾节点的index
        int index = num - 1;
        // 结尾节点的前驱
        int next = Path[index];
        offset[index] = -1;
        len[index] = 0;
        // Each step writes into the predecessor and stops after vertex 0 is written, while the end
        // keeps offset -1. For 0→3→2→4 this sets offset[2]=4, len[2]=2, offset[3]=2, len[3]=-1,
        // offset[0]=3, len[0]=3, so following offset from 0 gives 3, 2, 4.
        for (;;) {
            offset[next] = index;
            len[next] = index - next;
            wordinfo[next] = wordinfoarray[index];
            index = next;
            next = Path[index];
            if (index == 0)
                break;
        }
    }

    /**
     * 指定节点个数
     * @param Num
     */
    public void SetNum(int Num) {
        // Limits every later loop, clear included, to the first Num vertices; Num must not exceed
        // the constructed size.
        num = Num;
    }

    public void clear() {
        // Resets only the first num entries and empties their edge lists, which reuse needs
        // because Add appends to whatever lists remain.
        int size = num;
        for (int i = 0; i < size; i++) {
            Path[i] = 0;
            offset[i] = 0;
            len[i] = 0;
            wordinfoarray[i] = null;
            wordinfo[i] = null;
            SVS[i] = 0;
            D[i] = 0;
            vertexs[i].first = null;
        }
    }

    public static void main(String[] args) throws IOException {
        WordGraph s = new WordGraph(5);
        // 起点    终点           权重
        s.Add(0, 1, 10.0, null);
        s.Add(0, 3, 30.0, null);
        s.Add(0, 4, 100.0, null);
        s.Add(1, 2, 50.0, null);
        s.Add(2, 4, 10.0, null);
        s.Add(3, 2, 20.0, null);
        s.Add(3, 4, 60.0, null);
        s.ShowWordGraph();

        // No clear is needed between runs here, since the edges are unchanged and Dijkstra
        // reinitializes D and SVS itself.
        long starttime = System.currentTimeMillis();
        for (int i = 0; i < 100000000; i++) {
            s.Dijkstra();
            // 0->3->2->4   60.0   new int[] {0,3,2,4}
        }
        long endtime = System.currentTimeMillis();
        System.out.println("Segment Time: " + (endtime - starttime) + "毫秒");
        
    }

}
