/*
 * Loads a double-array trie dictionary from a classpath resource and answers lookups by walking it
 * one character at a time. LoadDAT reads a text format, and LoadBinaryDAT2 and LoadBinaryDAT read
 * one binary layout. LoadPOSDAT reads a part-of-speech text variant into the same BASE and CHECK
 * arrays. Every lookup assumes a loader has filled these shared public arrays first.
 * CreateWordGraph uses the trie to add frequency-weighted word edges over a sentence, then runs a
 * shortest path and prints the segmentation.
 */
package com.ellaza.segment.dic;

import com.ellaza.segment.unit.POSInfo;
import com.ellaza.segment.unit.SegResultNode;
import com.ellaza.segment.unit.WordGraph;
import com.ellaza.segment.unit.WordInfo;
import com.ellaza.segment.util.NodeType;
import com.ellaza.segment.util.Util;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class MapbarDic {

  /**
   * main memory for storing Dictionary
   */
  public int[] BASE;
  /**
   * CHECK[t] holds the parent state of t; a move from s to t counts only when CHECK[t] == s, and
   * any index past CHECK.length counts as missing.
   */
  public int[] CHECK;
  /**
   * Word data per trie state, null for states that are only prefixes; filled by the word loaders
   * and sized like BASE.
   */
  public WordInfo[] WORDINFO;
  /**
   * Part-of-speech data per state, filled only by LoadPOSDAT.
   */
  public POSInfo[] POSINFO;
  /**
   * Denominator for edge costs; stays Integer.MAX_VALUE until LoadDAT or a binary loader reads it
   * from the header.
   */
  public int TotalFreq = Integer.MAX_VALUE;


  /**
   * Parses space-separated "offset len" pairs, so "0 2 2 2" gives nodes (0,2) and (2,2); an odd
   * token count drops the last token because of integer halving, and a non-number throws
   * NumberFormatException.
   */
  private SegResultNode[] CreatePhraseSeg(String sPhrase) {
    String SEG[] = sPhrase.split(" ");
    int size = SEG.length / 2;
    SegResultNode[] PhraseSeg = new SegResultNode[size];
    for (int i = 0; i < size; i++) {
      PhraseSeg[i] = new SegResultNode();
      PhraseSeg[i].offset = Integer.parseInt(SEG[2 * i]);
      PhraseSeg[i].len = Integer.parseInt(SEG[2 * i + 1]);
    }
    return PhraseSeg;
  }

  /**
   * Same pair parsing for "pos freq" pairs; fills the given node in place and returns it.
   */
  private POSInfo AddPOSInfo(POSInfo anode, String sPOS) {
    String SEG[] = sPOS.split(" ");
    int size = SEG.length / 2;
    int[] nPOS = new int[size];
    int[] nPOSFreq = new int[size];
    for (int i = 0; i < size; i++) {
      nPOS[i] = Integer.parseInt(SEG[2 * i]);
      nPOSFreq[i] = Integer.parseInt(SEG[2 * i + 1]);
    }

    anode.nPOS = nPOS;
    anode.nFreq = nPOSFreq;
    return anode;
  }

  /**
   * Big-endian: bytes 00 00 01 02 give 258, the same result as DataInputStream.readInt, so both
   * binary loaders share one layout.
   */
  private final int readInt(byte[] data, int offset) {
    int ch1 = data[offset] & 0xff;
    int ch2 = data[offset + 1] & 0xff;
    int ch3 = data[offset + 2] & 0xff;
    int ch4 = data[offset + 3] & 0xff;
    return ((ch1 << 24) + (ch2 << 16) + (ch3 << 8) + (ch4 << 0));
  }

  /**
   * Masking keeps the result in 0..255, so status and segment bytes above 127 stay positive.
   */
  private final int readByte(byte[] data, int offset) {
    int ch = data[offset] & 0xff;
    return ch;
  }

  /**
   * Reads the whole resource into memory and parses it with a running offset: two header ints
   * (state count, TotalFreq), then one record per state made of a status byte, BASE and CHECK
   * ints, a wf int for words, and segment byte pairs for phrases.
   */
  public boolean LoadBinaryDAT2(String sFilename) {
    try {
      long start = System.currentTimeMillis();
      BufferedInputStream bf = new BufferedInputStream(
              this.getClass().getClassLoader().getResourceAsStream(sFilename));
      byte[] data;
      try {
        data = bf.readAllBytes();
      } finally {
        bf.close();
      }

      int offset = 0;

      int length = readInt(data, offset);
      offset += 4;
      TotalFreq = readInt(data, offset);
      offset += 4;
      System.out.println(length);
      System.out.println(TotalFreq);

      BASE = new int[length];
      CHECK = new int[length];
      WORDINFO = new WordInfo[length];


      // record status: 2 = plain node, 3 = basic word, >= 4 = phrase with (status - 3) / 2 segments
      for (int i = 0; i < length; i++) {
        int status = readByte(data, offset);
        offset++;

        if (status == 2) {
          BASE[i] = readInt(data, offset);
          offset += 4;
          CHECK[i] = readInt(data, offset);
          offset += 4;
        } else if (status == 3) {
          BASE[i] = readInt(data, offset);
          offset += 4;
          CHECK[i] = readInt(data, offset);
          offset += 4;
          WORDINFO[i] = new WordInfo();
          WORDINFO[i].wf = readInt(data, offset);
          offset += 4;
          WORDINFO[i].wk = NodeType.BASIC_WORD;
        } else if (status >= 4) {
          BASE[i] = readInt(data, offset);
          offset += 4;
          CHECK[i] = readInt(data, offset);
          offset += 4;
          WORDINFO[i] = new WordInfo();
          WORDINFO[i].wf = readInt(data, offset);
          offset += 4;

          // Status 7 gives (7 - 3) / 2 = 2 segments, so four bytes follow wf; status 4 gives 1 by
          // integer division.
          int size = (status - 3) / 2;
          SegResultNode[] PhraseSeg = new SegResultNode[size];
          for (int j = 0; j < size; j++) {
            PhraseSeg[j] = new SegResultNode();
            PhraseSeg[j].offset = readByte(data, offset);
            offset++;
            PhraseSeg[j].len = readByte(data, offset);
            offset++;
          }
          WORDINFO[i].PhraseSeg = PhraseSeg;
          WORDINFO[i].wk = NodeType.PHRASE_WORD;

        } else {
          // An unknown status such as 0 or 1 ends the whole JVM through System.exit instead of
          // throwing.
          System.out.println("Fatal Error!!!");
          System.exit(0);
        }

      }
      long end = System.currentTimeMillis();
      System.out.println("LoadDATBIN Time: " + (end - start) + "\u6beb\u79d2");
    } catch (IOException e) {
      throw new RuntimeException(e);
    }
    return true;
  }

  /**
   * Streams the same layout as LoadBinaryDAT2 through DataInputStream without buffering the whole
   * file; here status and segment bytes are read signed, in -128..127.
   */
  public boolean LoadBinaryDAT(String sFilename) {
    try {
      long start = System.currentTimeMillis();
      DataInputStream in = new DataInputStream(new BufferedInputStream(
              this.getClass().getClassLoader().getResourceAsStream(sFilename)));

      int length = in.readInt();
      TotalFreq = in.readInt();

      BASE = new int[length];
      CHECK = new int[length];
      WORDINFO = new WordInfo[length];

      // record status: 2 = plain node, 3 = basic word, >= 4 = phrase with (status - 3) / 2 segments
      for (int i = 0; i < length; i++) {
        int status = in.readByte();
        if (status == 2) {
          BASE[i] = in.readInt();
          CHECK[i] = in.readInt();
        } else if (status == 3) {
          BASE[i] = in.readInt();
          CHECK[i] = in.readInt();
          WORDINFO[i] = new WordInfo();
          WORDINFO[i].wf = in.readInt();
          WORDINFO[i].wk = NodeType.BASIC_WORD;
        } else if (status >= 4) {
          BASE[i] = in.readInt();
          CHECK[i] = in.readInt();
          WORDINFO[i] = new WordInfo();
          WORDINFO[i].wf = in.readInt();

          int size = (status - 3) / 2;
          SegResultNode[] PhraseSeg = new SegResultNode[size];
          for (int j = 0; j < size; j++) {
            PhraseSeg[j] = new SegResultNode();
            PhraseSeg[j].offset = in.readByte();
            PhraseSeg[j].len = in.readByte();
          }
          WORDINFO[i].PhraseSeg = PhraseSeg;
          WORDINFO[i].wk = NodeType.PHRASE_WORD;

        } else {
          System.out.println("Fatal Error!!!");
          System.exit(0);
        }

      }
      long end = System.currentTimeMillis();
      System.out.println("LoadDATBIN Time: " + (end - start) + "\u6beb\u79d2");
      in.close();
    } catch (IOException e) {
      throw new RuntimeException(e);
    }
    return true;
  }

  /**
   * Line one is the state count and line two is TotalFreq; each following line i describes state i
   * as tab-separated base, check, then an optional wf and optional phrase pairs. Three fields make
   * a BASIC_WORD and four make a PHRASE_WORD.
   */
  public boolean LoadDAT(String sFilename) {

    try {
      BufferedReader in = new BufferedReader(new InputStreamReader(this.getClass().getClassLoader().getResourceAsStream(sFilename)));
      try {
        String s = in.readLine();

        int size = Integer.parseInt(s);
        s = in.readLine();
        TotalFreq = Integer.parseInt(s);

        BASE = new int[size];
        CHECK = new int[size];
        WORDINFO = new WordInfo[size];

        int i = 0;
        while ((s = in.readLine()) != null) {
          // A line with no tab makes npos -1, and the substring call then throws
          // StringIndexOutOfBoundsException.
          int npos = s.indexOf('\t');
          String sbase = s.substring(0, npos);
          BASE[i] = Integer.parseInt(sbase);
          String scheck = s.substring(npos + 1);
          npos = scheck.indexOf('\t');
          if (npos >= 0) {
            String swf = scheck.substring(npos + 1);
            scheck = scheck.substring(0, npos);
            CHECK[i] = Integer.parseInt(scheck);
            WORDINFO[i] = new WordInfo();

            npos = swf.indexOf('\t');
            if (npos >= 0) {
              String sPhraseSeg = swf.substring(npos + 1);
              swf = swf.substring(0, npos);
              WORDINFO[i].wf = Integer.parseInt(swf);
              WORDINFO[i].PhraseSeg = CreatePhraseSeg(sPhraseSeg);
              WORDINFO[i].wk = NodeType.PHRASE_WORD;
            } else {
              WORDINFO[i].wf = Integer.parseInt(swf);
              WORDINFO[i].wk = NodeType.BASIC_WORD;
            }
          } else {
            CHECK[i] = Integer.parseInt(scheck);
          }
          // More data lines than the header count overrun the arrays with
          // ArrayIndexOutOfBoundsException.
          i++;
        }

      } finally {
        in.close();
      }
    } catch (IOException e) {
      throw new RuntimeException(e);
    }
    return true;
  }

  /**
   * Same line layout, but with one header line (no TotalFreq) and "pos freq" pairs in the third
   * field. It replaces BASE and CHECK, so word lookups afterwards walk this trie while WORDINFO is
   * left unchanged.
   */
  public boolean LoadPOSDAT(String sFilename) {

    try {
      BufferedReader in = new BufferedReader(new InputStreamReader(this.getClass().getClassLoader().getResourceAsStream(sFilename)));
      try {
        long start = System.currentTimeMillis();
        String s = in.readLine();

        int size = Integer.parseInt(s);

        BASE = new int[size];
        CHECK = new int[size];
        POSINFO = new POSInfo[size];

        int i = 0;
        while ((s = in.readLine()) != null) {
          int npos = s.indexOf('\t');
          String sbase = s.substring(0, npos);
          BASE[i] = Integer.parseInt(sbase);
          String scheck = s.substring(npos + 1);
          npos = scheck.indexOf('\t');
          if (npos >= 0) {
            String swf = scheck.substring(npos + 1);
            scheck = scheck.substring(0, npos);
            CHECK[i] = Integer.parseInt(scheck);

            POSINFO[i] = new POSInfo();
            POSINFO[i] = AddPOSInfo(POSINFO[i], swf);
          } else {
            CHECK[i] = Integer.parseInt(scheck);
          }
          i++;
        }
        long end = System.currentTimeMillis();
        System.out.println("LoadDATTXT " + i + "\u8bcd\u6761");
        System.out.println("LoadDATTXT Time: " + (end - start) + "\u6beb\u79d2");
      } finally {
        in.close();
      }
    } catch (IOException e) {
      throw new RuntimeException(e);
    }
    return true;
  }

  /**
   * The first character's hash is used as the start state directly, with no CHECK test. Returns
   * null on an unhashable character or a missing move; otherwise returns WORDINFO of the final
   * state, which is null for a prefix-only state. An empty string throws at charAt(0).
   */
  public WordInfo aDATWordInfoRetrieve(String sWord) {
    int hash;
    int s, t;
    int length,i,c;

    hash = Util.GetHash(sWord.charAt(0));
    if (hash == -1) return null;
    s = hash;
    length = sWord.length();
    for (i = 1; i < length; i++) {
      c = Util.GetHash(sWord.charAt(i));
      if (c == -1) return null;
      // Math.abs is needed because a negative BASE flags a state that CreateWordGraph treats as a
      // word, while its magnitude is still the child offset.
      t = Math.abs(BASE[s]) + c;
      if (t >= CHECK.length || CHECK[t] != s)
        return null;
      s = t;
    }
    return WORDINFO[s];
  }

  /**
   * Returns true for a single hashable character, and for longer input when the walk succeeds and
   * the final state has no word data or has BASE different from -CHECK. Returns false on an
   * unhashable character, a failed walk, or a word state whose BASE equals -CHECK.
   */
  public boolean isHalfSegment(String sWord) {

    int hash;
    int s, t;
    int length,i,c;

    hash = Util.GetHash(sWord.charAt(0));
    if (hash == -1) return false;
    s = hash;
    length = sWord.length();
    if (length == 1) return true;
    for (i = 1; i < length; i++) {
      c = Util.GetHash(sWord.charAt(i));
      if (c == -1) return false;
      t = Math.abs(BASE[s]) + c;
      if (t >= CHECK.length || CHECK[t] != s)
        return false;
      s = t;
    }
    if (WORDINFO[s] == null) return true;
    if (BASE[s] != -CHECK[s]) return true;
    return false;
  }

  /**
   * Same walk as aDATWordInfoRetrieve over the arrays filled by LoadPOSDAT.
   */
  public POSInfo POSInfoRetrieve(String sWord) {
    int hash;
    int s, t;
    int length,i,c;

    hash = Util.GetHash(sWord.charAt(0));
    if (hash == -1) return null;
    s = hash;
    length = sWord.length();

    for (i = 1; i < length; i++) {
      c = Util.GetHash(sWord.charAt(i));
      if (c == -1) return null;
      t = Math.abs(BASE[s]) + c;
      if (t > CHECK.length)
        return null;
      else if (t >= CHECK.length || CHECK[t] != s)
        return null;
      s = t;
    }
    return POSINFO[s];
  }

  /**
   * Graph nodes are the positions 0..length. Every start position gets a single-character edge, so
   * a path to the end always exists. Edge cost is ln TotalFreq - ln wf: TotalFreq 1000 and wf 10
   * give ln 100, about 4.61. Characters without word data get the largest cost, ln TotalFreq, and
   * wf 0 gives an infinite cost.
   */
  public WordInfo CreateWordGraph(String sSentence) {
    int hash;
    int s, t;
    int length,i,c;
      
    int j;
    length = sSentence.length();
    WordGraph graph=new WordGraph(length+1);

    for (i = 0; i < length; i++) {

      hash = Util.GetHash(sSentence.charAt(i));
      if (hash == -1) {
        System.out.println("\t0\t"+sSentence.charAt(i));
        graph.Add(i,i+1, Math.log(TotalFreq),new WordInfo());
        continue;
      }
      s = hash;
      if (BASE[s]<0) {
        System.out.println("\t"+"1"+"\t"+sSentence.charAt(i));
        graph.Add(i,i+1, Math.log(TotalFreq)-Math.log(WORDINFO[s].wf),WORDINFO[s]);
      }
      else {
        System.out.println("\t"+"2"+"\t"+sSentence.charAt(i));
        graph.Add(i,i+1, Math.log(TotalFreq),new WordInfo());
      }
      // Extends from i through the trie and adds an edge i to j+1 for each prefix that ends on a
      // negative BASE; it stops at the first unhashable character or missing move.
      for (j = i + 1; j < length; j++) {
        c = Util.GetHash(sSentence.charAt(j));
        if (c == -1) break;
        t = Math.abs(BASE[s]) + c;
        if (t >= CHECK.length || CHECK[t] != s)
          break;
        if (BASE[t]<0) {
          System.out.println("\t"+"3"+"\t"+sSentence.substring(i,j+1));
          graph.Add(i,j+1, Math.log(TotalFreq)-Math.log(WORDINFO[t].wf),WORDINFO[t]);
        }
        s = t;
      }
    }   //end for

    graph.ShowWordGraph();
    graph.Dijkstra();
    ShowShortestPath(sSentence,graph.offset,graph.len);
    // The segmentation is only printed; the returned WordInfo is empty.
    return new WordInfo();
  }

  /**
   * Treats offset[i] as the end of the word starting at i and -1 as the stop; offsets {2, _, 3,
   * -1} on "abc" print "ab c ".
   */
  public void ShowShortestPath(String sSentence,int[] offset,int[] len) {
    int i=0;
    while(offset[i]!=-1) {
       String sWord=sSentence.substring(i,offset[i]);
      System.out.print(sWord+" ");
      i=offset[i];
    }
    System.out.println("");
  }

  /**
   * Opens a plain file path rather than a classpath resource and looks up each line, discarding
   * the results; an empty line throws inside the lookup.
   */
  public boolean aDATTestBasicDic(String sFilename) {
    int i = 0;
    try {
      BufferedReader in = new BufferedReader(new FileReader((new File(sFilename)).getAbsoluteFile()));
      try {
        String s;
        while ((s = in.readLine()) != null) {
          i++;
          aDATWordInfoRetrieve(s);
        }
      } finally {
        in.close();
      }
    } catch (IOException e) {
      throw new RuntimeException(e);
    }
    return true;
  }

  /**
   * Loads the text dictionary and prints YES or NO depending on whether the sample string passes
   * isHalfSegment.
   */
  public static void main(String[] args) throws IOException {
    MapbarDic CoreDic = new MapbarDic();
        CoreDic.LoadDAT("MAPBARDIC20101209A.dat");
        if(CoreDic.isHalfSegment("\u5317\u4eac \u4e2d\u534e\u4eba\u6c11\u5171\u548c")) System.out.println("YES");
                else System.out.println("NO");

  }
}
