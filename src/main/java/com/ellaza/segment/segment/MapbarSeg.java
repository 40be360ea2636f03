/*
 * Splits a string into dictionary words and reports them either as offset/length lists grouped by
 * kind or as space-separated text. Each public entry cuts the characters into pieces at
 * punctuation and hands each piece to SegmentNSP. SegmentNSP builds a weighted word graph from the
 * static double-array dictionary, takes its shortest path and records each chosen word as an arc
 * in one ArcNode array indexed by start position. AdjustResult then merges runs of
 * single-character number or alphabet arcs, and WordSave or GetSegmentString turns the arcs into
 * the result. The dictionary is static and loaded once when the class initialises, while
 * nWordCount is per-instance and rewritten by every segmentation.
 */
package com.ellaza.segment.segment;

import com.ellaza.segment.dic.MapbarDic;
import com.ellaza.segment.unit.ArcNode;
import com.ellaza.segment.unit.SegResult;
import com.ellaza.segment.unit.SegResultItem;
import com.ellaza.segment.unit.SegResultNode;
import com.ellaza.segment.unit.WordGraph;
import com.ellaza.segment.unit.WordInfo;
import com.ellaza.segment.util.NodeType;
import com.ellaza.segment.util.Util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ResourceBundle;

public class MapbarSeg {

	/**
	 * Shared by every instance; its BASE, CHECK and WORDINFO arrays drive the trie walk in
	 * SegmentNSP, and TotalFreq sets MaxEdge.
	 */
	private static MapbarDic CoreDic = new MapbarDic();
	private static MapbarSeg instance = null;
	/**
	 * Edge weight given to any single character that is not a dictionary word. It is
	 * log(TotalFreq), so that character weighs as a word of frequency 1.
	 */
	private static double MaxEdge;
	/**
	 * Reset by Segment(char[],...), raised once per arc by SegmentNSP and lowered once per merge
	 * by AdjustResult, so after a call it equals the number of arcs that still have a nonzero we.
	 */
	private int nWordCount; // number of words found by the last segmentation
	/**
	 * Static fields initialise in text order, so this must stay declared above the static block
	 * that reads it.
	 */
	private static ResourceBundle rb = ResourceBundle.getBundle("MapbarSeg");

	/**
	 * Lazily creates one shared instance on first call; later calls return that same object, whose
	 * word count is rewritten by every caller's segmentation.
	 */
	public static synchronized MapbarSeg getInstance() {
		synchronized (MapbarSeg.class) {
			if (instance == null) {
				instance = new MapbarSeg();
			}

			return instance;
		}
	}

	static {
		// Runs once at class load, so a missing bundle, key or dictionary fails the first use of
		// the class rather than a later segment call.
		String DAT = rb.getString("DAT");
		CoreDic.LoadDAT(DAT);
		MaxEdge = Math.log(CoreDic.TotalFreq);
	}

	/**
	 * Reports the word count left by the most recent segmentation on this instance.
	 */
	public int getWordCount() {
		return nWordCount;
	}

	/**
	 * Segments chararray[startpos, endpos) and writes each chosen word into FMMWordGraph at its
	 * absolute start index, setting wi, wb and we. It also stores every character's hash there for
	 * AdjustResult. Graph node k stands for offset startpos+k, so the graph has length+1 nodes.
	 */
	private boolean SegmentNSP(int[] BASE, int[] CHECK, WordInfo[] WORDINFO,
			ArcNode[] FMMWordGraph, char[] chararray, int startpos, int endpos) {
		int length = endpos - startpos;
		WordGraph graph = new WordGraph(length + 1);

		for (int i = 0; i < length; i++) {
			int s = Util.GetHash(chararray[startpos + i]);
			FMMWordGraph[startpos + i].hash = s;
			int t;

			// A character with no hash becomes a one-character arc with an empty WordInfo, and no
			// longer word may start at it.
			if (s == -1) // UnKnow words
			{
				graph.Add(i, i + 1, MaxEdge, new WordInfo());
				continue;
			} else if (BASE[s] < 0) {
				graph.Add(i, i + 1, MaxEdge - Math.log(WORDINFO[s].wf),
						WORDINFO[s]);
			} else {
				// Keeps the graph connected: every position gets a one-character arc even when
				// that character is no word, so a path to the end always exists.
				graph.Add(i, i + 1, MaxEdge, new WordInfo());
			}

			// Walks the double-array trie one character at a time from state s, adding an arc for
			// each longer prefix that is a word. The walk stops at the first character that is
			// unhashable or has no transition.
			for (int j = i + 1; j < length; j++) {
				int c = Util.GetHash(chararray[startpos + j]);

				if (c == -1) // UnKnow words
				{
					break;
				}

				// The absolute value is needed because a negative BASE only flags a word end and
				// still holds the base offset. Example: BASE[s] = -100 and c = 5 give t = 105, and
				// the transition exists only if CHECK[105] == s.
				t = Math.abs(BASE[s]) + c;

				// The length test guards the array read; a CHECK mismatch means no stored word
				// continues with this character.
				if (t >= CHECK.length || CHECK[t] != s) {
					break;
				}

				if (BASE[t] < 0) {
					graph.Add(i, j + 1, MaxEdge - Math.log(WORDINFO[t].wf),
							WORDINFO[t]);
				}

				s = t;
			}
		}

		// Arc weights are negative log frequencies, so a path of smaller total weight is one whose
		// words have a larger product of frequencies.
		graph.Dijkstra();

		// walk the shortest path; offset[i] is the end of the word starting at i
		for (int i = 0; (graph.offset[i] != -1) && (i < length + 1);) {
			// A missing WordInfo is only printed; the arc is still stored with a null wi.
			if (graph.wordinfo[i] == null) {
				System.out.println("null error at:" + (startpos + i)); // fatal
																		// error
																		// here
			}

			// Graph offsets are relative to the piece, so startpos is added to make wb and we
			// absolute positions in the whole string.
			FMMWordGraph[startpos + i].wi = graph.wordinfo[i];
			FMMWordGraph[startpos + i].wb = startpos + i;
			FMMWordGraph[startpos + i].we = startpos + graph.offset[i];
			i = graph.offset[i];
			nWordCount++;
		}

		return true;
	}

	/*
	 * Check whether the word Hash of the char is a alphabet word
	 */
	private boolean isAlphabet(int hash) {
		// The first two tests read the hash as an ASCII letter. The last two accept further fixed
		// 26-value hash ranges, and only single-character arcs with these hashes are merged as
		// alphabet runs.
		if (hash >= 'A' && hash <= 'Z')
			return true;
		if (hash >= 'a' && hash <= 'z')
			return true;

		if (hash >= 21431 && hash <= 21456)
			return true;
		if (hash >= 21463 && hash <= 21488)
			return true;

		return false;
	}

	/*
	 * Check whether the char is LARGE punctuation
	 */
	private boolean isPunctuation(char thechar) {
		// A true result ends a segmentation piece in Segment and drops the character from string
		// output. '.' and the digits fall outside every true range, so decimals such as "3.5" stay
		// inside one piece.
		if (thechar == '+')
			return false;
		if (thechar < '.')
			return true;
		if (thechar == '/')
			return true;
		// U+3002 and U+3001 are the ideographic full stop and ideographic comma.
		if (thechar == 0x3002)
			return true;
		if (thechar == 0x3001)
			return true;
		if (thechar == 0xFFE5)
			return true;
		// This must come before the full-width range test below, because U+FF0B, the full-width
		// plus, lies inside U+FF01..U+FF0F; it mirrors the '+' exclusion above.
		if (thechar == 0xFF0B)
			return false;
		if (thechar > '9' && thechar < 'A')
			return true;
		if (thechar > 'Z' && thechar < 'a')
			return true;
		if (thechar > 'z' && thechar <= '~')
			return true;

		// full-width symbols
		if (thechar >= 0xFF01 && thechar < 0xFF10)
			return true;
		// U+FF01..U+FF5E are the full-width forms of ASCII 0x21..0x7E, so these ranges mirror the
		// ASCII tests above, shifted by 0xFEE0.
		if (thechar > 0xFF19 && thechar < 0xFF21)
			return true;
		if (thechar > 0xFF3A && thechar < 0xFF41)
			return true;
		if (thechar > 0xFF5A && thechar <= 0xFF5E)
			return true;

		return false;
	}

	/*
	 * Check whether the word Hash of the char is a integer or float
	 */
	private boolean isNumberWord(int hash) {
		// Accepts '.', ASCII digits, a further ten-value hash range and a fixed list of hashes.
		// AdjustResult merges consecutive single-character arcs that pass this test into one
		// number word.
		if (hash == '.')
			return true;
		if (hash == 439)
			return true;
		if (hash >= '0' && hash <= '9')
			return true;
		if (hash >= 21414 && hash <= 21423)
			return true;

		if (hash == 496 || hash == 636 || hash == 505
				|| hash == 2763 || hash == 644 || hash == 1373
				|| hash == 499 || hash == 1371 || hash == 589
				|| hash == 19174 || hash == 1841 || hash == 10862
				|| hash == 1843)
			return true;

		return false;
	}

	/**
	 * Visits the arcs in start order and skips entries whose we was never set or was zeroed by a
	 * merge. Each live arc is appended to buckets chosen by its word kind, so one word may land in
	 * several lists.
	 */
	private SegResult WordSave(String str, ArcNode[] FMMWordGraph) {
		SegResult result = new SegResult();
		result.str = str;
		int wb;
		int we;

		for (int i = 0; i < FMMWordGraph.length; i++) {
			wb = FMMWordGraph[i].wb;
			we = FMMWordGraph[i].we;

			if (we <= 0) // None Segment Arc
				continue;

			int wk = FMMWordGraph[i].wi.wk;

			if (wk == NodeType.BASIC_WORD) {
				result = SaveBasicWord(str, FMMWordGraph[i], result);
			} else if (wk == NodeType.PHRASE_WORD) {
				result = SavePhraseWord(str, FMMWordGraph[i], result);
			} else if (wk == NodeType.NUMBER_WORD) {
				result = SaveNumber(str, FMMWordGraph[i], result);
			} else if (wk == NodeType.ASCII_WORD) {
				result = SaveAlphabet(str, FMMWordGraph[i], result);
			} else
				System.out.println("Fatal Error, None wk!");
		}

		return result;
	}

	private SegResult SaveToResult(String str, ArcNode arcnode,
			SegResult segresult) {
		System.out.println("SaveToResult");
		SegResult newresult = new SegResult();

		return newresult;
	}

	/**
	 * Appends the arc's start and length as the next entry. Expand may return a different object,
	 * so callers must store the return value back into the SegResult field.
	 */
	private SegResultItem SaveToItem(ArcNode arcnode,
			SegResultItem segresultitem) {
		int cnt = segresultitem.cnt;
		int size = segresultitem.seg.length;

		if (cnt == size)
			segresultitem = SegResultItem.Expand(segresultitem);

		segresultitem.seg[cnt].offset = arcnode.wb;
		segresultitem.seg[cnt].len = arcnode.we - arcnode.wb;
		segresultitem.cnt++;

		return segresultitem;
	}

	/**
	 * A dictionary basic word counts as both a basic word and a phrase.
	 */
	private SegResult SaveBasicWord(String str, ArcNode arcnode,
			SegResult segresult) {
		segresult.BasicWord = SaveToItem(arcnode, segresult.BasicWord);
		segresult.Phrase = SaveToItem(arcnode, segresult.Phrase);
		return segresult;
	}

	private SegResultItem SaveToItem(int offset, int len,
			SegResultItem segresultitem) {
		int cnt = segresultitem.cnt;
		int size = segresultitem.seg.length;

		if (cnt == size)
			segresultitem = SegResultItem.Expand(segresultitem);

		segresultitem.seg[cnt].offset = offset;
		segresultitem.seg[cnt].len = len;
		segresultitem.cnt++;

		return segresultitem;
	}

	/**
	 * The whole arc goes to Phrase, while each stored component, placed at wb plus its relative
	 * offset, goes to BasicWord and SubPhrase. A phrase at wb 4 with a part at offset 2 and length
	 * 1 adds entry (6,1).
	 */
	private SegResult SavePhraseWord(String str, ArcNode arcnode,
			SegResult segresult) {
		segresult.Phrase = SaveToItem(arcnode, segresult.Phrase);
		SegResultNode[] phraseseg = arcnode.wi.PhraseSeg;

		if (phraseseg == null)
			System.out.println("Fatal Error in SavePhraseWord");

		for (int i = 0; i < phraseseg.length; i++) {
			int offset = arcnode.wb + phraseseg[i].offset;
			int len = phraseseg[i].len;
			segresult.BasicWord = SaveToItem(offset, len, segresult.BasicWord);
			segresult.SubPhrase = SaveToItem(offset, len, segresult.SubPhrase);
		}

		return segresult;
	}

	/**
	 * A merged number run is recorded as a number, a basic word and a phrase; SaveAlphabet below
	 * does the same for letter runs.
	 */
	private SegResult SaveNumber(String str, ArcNode arcnode,
			SegResult segresult) {
		segresult.Number = SaveToItem(arcnode, segresult.Number);
		segresult.BasicWord = SaveToItem(arcnode, segresult.BasicWord);
		segresult.Phrase = SaveToItem(arcnode, segresult.Phrase);

		return segresult;
	}

	private SegResult SaveAlphabet(String str, ArcNode arcnode,
			SegResult segresult) {
		segresult.Alphabet = SaveToItem(arcnode, segresult.Alphabet);
		segresult.BasicWord = SaveToItem(arcnode, segresult.BasicWord);
		segresult.Phrase = SaveToItem(arcnode, segresult.Phrase);

		return segresult;
	}

	/**
	 * Builds an array with one ArcNode per character plus one trailing entry. The trailing entry
	 * is never written by SegmentNSP, so AdjustResult's walk meets a we of zero there.
	 */
	private ArcNode[] Segment(char[] chararray, int size,
			String sCityCode) {
		nWordCount = 0;
		int startpos_big = 0;
		ArcNode[] FMMWordGraph;

		FMMWordGraph = new ArcNode[size + 1];

		for (int i = 0; i < FMMWordGraph.length; i++) {
			FMMWordGraph[i] = new ArcNode();
		}

		// Each piece ends after the punctuation character, which stays in it. For "ab,cd" the
		// comma at 2 gives pieces [0,3) and [3,5). Starting at 1 means a punctuation mark at
		// position 0 never ends a piece.
		for (int i = 1; i < size; i++) {
			if (isPunctuation(chararray[i])) {
				int startpos_small = startpos_big;
				int endpos_small = i + 1;
				SegmentNSP(CoreDic.BASE, CoreDic.CHECK, CoreDic.WORDINFO,
						FMMWordGraph, chararray, startpos_small, endpos_small);
				startpos_big = i + 1;
				// Skips the character after the cut, so two adjacent punctuation marks produce one
				// cut, and the second mark begins the next piece.
				i++; // next char
			}
		}

		// Segments the text after the last cut, or the whole string when no cut was made.
		if (startpos_big < size) // process last piece
			SegmentNSP(CoreDic.BASE, CoreDic.CHECK, CoreDic.WORDINFO,
					FMMWordGraph, chararray, startpos_big, size);

		return FMMWordGraph;
	}

	/**
	 * Returns the raw arc array after the number and alphabet merging, for callers that read wb,
	 * we and wi themselves.
	 */
	public ArcNode[] getWordGraph(String str) {
		char[] chararray = str.toCharArray();
		int endpos_big = chararray.length;
		ArcNode[] FMMWordGraph;
		FMMWordGraph = Segment(chararray, endpos_big, null);

		return AdjustResult(FMMWordGraph);
	}

	/**
	 * Returns the full bucketed result. Segment2 and Segment4 return text built from the same
	 * merged arcs.
	 */
	public SegResult Segment(String str, String sCityCode) {
		char[] chararray = str.toCharArray();
		int endpos_big = chararray.length;

		ArcNode[] FMMWordGraph = Segment(chararray, endpos_big,
				sCityCode);
		SegResult result = WordSave(str, AdjustResult(FMMWordGraph));
		return (result);
	}

	// Return the segmentation result in string
	public String Segment2(String str, String sCityCode) {
		char[] chararray = str.toCharArray();
		int endpos_big = chararray.length;

		ArcNode[] FMMWordGraph = Segment(chararray, endpos_big,
				sCityCode);
		return (GetSegmentString(str, AdjustResult(FMMWordGraph)));
	}

	// Return the segmentation result in string
	public String Segment3(String str, String sCityCode) {
		// Unlike Segment2, this reads only the BasicWord bucket, so each phrase appears split into
		// its stored components.
		char[] chararray = str.toCharArray();
		int endpos_big = chararray.length;

		ArcNode[] FMMWordGraph = Segment(chararray, endpos_big,
				sCityCode);

		SegResult result = WordSave(str, AdjustResult(FMMWordGraph));
		SegResultItem segresultitem = result.BasicWord;
		StringBuilder segmentstring = new StringBuilder();

		// Characters that count as punctuation are dropped, and a word made only of them adds no
		// trailing space.
		for (int i = 0; i < segresultitem.cnt; i++) {
			int offset = segresultitem.seg[i].offset;
			int len = segresultitem.seg[i].len;
			boolean flag = false;

			for (int j = 0; j < len; j++) {
				char thechar = chararray[offset + j];

				if (!isPunctuation(thechar)) {
					flag = true;
					segmentstring.append(thechar);
				}
			}

			if (flag)
				segmentstring.append(" ");
		}

		return segmentstring.toString();
	}

	// Return the segmentation result in string
	public String Segment4(String str, String sCityCode) {
		// Appends "*" to mark the part of the input that CoreDic.isHalfSegment accepts: the whole
		// input first, otherwise the longest run of trailing words joined without spaces. Input
		// that yields at most one token is returned unchanged.
		char[] chararray = str.toCharArray();
		int endpos_big = chararray.length;

		ArcNode[] FMMWordGraph = Segment(chararray, endpos_big,
				sCityCode);
		String sSegment = GetSegmentString(str, AdjustResult(FMMWordGraph));

		if (CoreDic.isHalfSegment(str)) {
			return str + "*";
		}

		// The trailing space of sSegment yields no last token, because split drops trailing empty
		// strings.
		String[] pToken = sSegment.split(" ");

		if (pToken.length <= 1) {
			return str;
		}

		// Suffixes are tried from longest to shortest. With tokens "A B C" the tests are "BC" and
		// then "C", and a match on "BC" returns "A BC*".
		for (int i = 1; i < pToken.length; i++) {
			String sTail = "";
			for (int j = i; j < pToken.length; j++) {
				sTail += pToken[j];
			}
			if (CoreDic.isHalfSegment(sTail)) {
				String sHead = "";
				for (int m = 0; m < (i); m++) {
					sHead += pToken[m] + " ";
				}
				return sHead + sTail + "*";
			}
		}
		return sSegment;
	}

	/*
	 * Adjust the Result that related to English, digit numbers, ..
	 */
	private ArcNode[] AdjustResult(ArcNode[] FMMWordGraph) {
		// Follows the arc chain from position 0, each arc's we being the next start. A
		// single-character number or alphabet arc either starts a run, with its kind set on its
		// WordInfo, or extends the run's first arc b_id and has its own we zeroed. Example: number
		// arcs [0,1) and [1,2) become one arc [0,2) of kind NUMBER_WORD, and the count drops by
		// one.
		int i = 0;
		boolean bNumberFlag = false;
		boolean bAlphabetFlag = false;
		int b_id = 0;
		int hash;

		// Entries zeroed by a merge are never reached, because the next index always comes from
		// the run's first arc or the current arc.
		while (FMMWordGraph[i].we != 0) {
			hash = FMMWordGraph[i].hash;
			if (isNumberWord(hash) && FMMWordGraph[i].we == FMMWordGraph[i].wb + 1) // can
																					// deal
																					// with
																					// number/Chinese
																					// number...
			{
				if (bNumberFlag) {
					FMMWordGraph[b_id].we = FMMWordGraph[i].we;
					FMMWordGraph[i].we = 0;
					nWordCount--; // Update #Arc
				} else {
					bNumberFlag = true;
					// Starting a number run ends any alphabet run, so "3a" stays two arcs rather
					// than merging across kinds.
					bAlphabetFlag = false;
					FMMWordGraph[i].wi.wk = NodeType.NUMBER_WORD;
					b_id = i;
				}

				i = FMMWordGraph[b_id].we;
			} else if (isAlphabet(hash)
					&& FMMWordGraph[i].we == FMMWordGraph[i].wb + 1) {
				if (bAlphabetFlag) {
					FMMWordGraph[b_id].we = FMMWordGraph[i].we;
					FMMWordGraph[i].we = 0;
					nWordCount--; // Update #Arc;
				} else {
					bAlphabetFlag = true;
					bNumberFlag = false;
					FMMWordGraph[i].wi.wk = NodeType.ASCII_WORD;
					b_id = i;
				}

				i = FMMWordGraph[b_id].we;
			} else {
				bNumberFlag = false;
				bAlphabetFlag = false;
				i = FMMWordGraph[i].we;
			}
		}

		return FMMWordGraph;
	}

	/**
	 * Walks an offset chain in which offset[i] is the end of the word starting at i and -1 ends
	 * the walk, the same form as the word graph's offsets. Each word is taken from sSentence
	 * shifted by startpos and followed by a space.
	 */
	public String GetNSPString(String sSentence, int[] offset, int[] len,
			int startpos, int endpos) {
		StringBuilder segmentstring = new StringBuilder();

		for (int i = 0; offset[i] != -1; i = offset[i]) {
			String sWord = sSentence.substring(startpos + i, startpos
					+ offset[i]);
			segmentstring.append(sWord);
			segmentstring.append(" ");
		}

		return segmentstring.toString();
	}

	/**
	 * Joins the live arcs in start order, dropping punctuation characters and adding a space only
	 * after a word that kept at least one character.
	 */
	private String GetSegmentString(String str, ArcNode[] FMMWordGraph) {
		char[] chararray = str.toCharArray();
		StringBuilder segmentstring = new StringBuilder();
		int wb, we;
		char thechar;

		for (int i = 0; i < FMMWordGraph.length; i++) {
			wb = FMMWordGraph[i].wb;
			we = FMMWordGraph[i].we;

			if (we <= 0) // None Segment Arc
				continue;

			boolean flag = false;

			for (int j = wb; j < we; j++) {
				thechar = chararray[j];

				if (!isPunctuation(thechar)) {
					flag = true;
					segmentstring.append(thechar);
				}
			}

			if (flag)
				segmentstring.append(' ');
		}

		return segmentstring.toString();
	}

	/**
	 * Prints every entry, including unused ones whose we is still zero.
	 */
	public boolean ShowWordGraph(ArcNode[] WordGraph) {
		for (int i = 0; i < WordGraph.length; ++i) {
			System.out.println("NO." + i + ": " + " wb:" + WordGraph[i].wb
					+ " we:" + WordGraph[i].we);
		}

		return true;
	}

	// Test segementation and output result to file sFilename.segnsp.
	public boolean TestFile(String sFilename) {
		long start = System.currentTimeMillis();

		try {
			BufferedReader in = new BufferedReader(new FileReader(new File(
					sFilename).getAbsoluteFile()));
			BufferedWriter out = new BufferedWriter(new FileWriter(new File(
					sFilename + ".segnsp").getAbsoluteFile()));
			try {
				String s;

				while ((s = in.readLine()) != null) {
					String[] sTokens = s.split("\t");
					SegResult ares = Segment(sTokens[0], null);
					SegResultItem segresultitem = ares.BasicWord;
					String sres = "";

					for (int i = 0; i < segresultitem.cnt; i++) {
						int offset = segresultitem.seg[i].offset;
						int len = segresultitem.seg[i].len;

						for (int j = 0; j < len; j++) {
							sres += sTokens[0].charAt(offset + j);
						}

						sres += " ";
					}

					out.write(Segment2(s, null));
					out.write("\n");
				}
			} finally {
				in.close();
				out.close();
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}

		long end = System.currentTimeMillis();
		// The elapsed time comes from currentTimeMillis, so it is in milliseconds.
		System.out.println("Segment Time: " + (end - start) + "毫秒");
		return true;
	}

	/**
	 * Prints each live arc's text prefixed by its start index.
	 */
	private boolean ShowSegResult(String str, ArcNode[] WordGraph) {
		char[] chararray = str.toCharArray();

		for (int i = 0; i < WordGraph.length; i++) {
			int wb = WordGraph[i].wb;
			int we = WordGraph[i].we;
			if (we <= 0)
				continue;

			System.out.print("[" + i + "]");

			for (int j = wb; j < we; j++) {
				System.out.print(chararray[j]);
			}

			System.out.print(" ");
		}

		System.out.println("");
		return true;
	}

	/**
	 * Prints each entry as [start-end] followed by its characters, with end = offset + len.
	 */
	private static boolean ShowSegResultItem(String str,
			SegResultItem segresultitem) {
		char[] chararray = str.toCharArray();

		for (int i = 0; i < segresultitem.cnt; i++) {
			int offset = segresultitem.seg[i].offset;
			int len = segresultitem.seg[i].len;

			System.out.print("[" + offset + "-" + (offset + len) + "]");

			for (int j = 0; j < len; j++) {
				System.out.print(chararray[offset + j]);
			}

			System.out.print(" ");
		}

		System.out.println("");
		return true;
	}

	/**
	 * Prints the five buckets in order: basic words, phrases, sub-phrases, numbers and alphabet
	 * runs.
	 */
	public static boolean ShowSegResult(SegResult segresult) {
		System.out.println("Start to Show the SegResult");
		System.out.println("");
		SegResultItem segresultitem = segresult.BasicWord;
		String str = segresult.str;
		System.out.println("The Basic Word Result:");
		ShowSegResultItem(str, segresultitem);

		segresultitem = segresult.Phrase;
		System.out.println("The Phrase Word Result:");
		ShowSegResultItem(str, segresultitem);

		segresultitem = segresult.SubPhrase;
		System.out.println("The SubPhrase Word Result:");
		ShowSegResultItem(str, segresultitem);

		segresultitem = segresult.Number;
		System.out.println("The Numberic Word Result:");
		ShowSegResultItem(str, segresultitem);

		segresultitem = segresult.Alphabet;
		System.out.println("The Alphabet Word Result:");
		ShowSegResultItem(str, segresultitem);

		return true;
	}

	/**
	 * With no arguments it reads lines from standard input and prints Segment's buckets and
	 * Segment4's output for each, until an IOException ends the loop. With one argument it runs
	 * TestFile on that path; with more it does nothing.
	 */
	public static void main(String[] args) {
		MapbarSeg aSEG = new MapbarSeg();

		// Segments a fixed sentence 10000 times and discards the results before any real input is
		// handled.
		for (int i = 0; i < 10000; i++) {
			aSEG.Segment2("我们就爱总复习", null);
		}
		if (args.length == 0) {
			try {
				while (true) {
					System.out.println("请输入一个字符串:");
					InputStreamReader is = new InputStreamReader(System.in);
					BufferedReader br = new BufferedReader(is);
					String s = br.readLine();
					SegResult result = aSEG.Segment(s, null);
					ShowSegResult(result);
					String result4 = aSEG.Segment4(s, null);
					System.out.println(result4);
					System.out.println("");
				}
			} catch (IOException e) {
				return;
			}

		} else if (args.length == 1) {
			aSEG.TestFile(args[0]);
		}

	}
}
