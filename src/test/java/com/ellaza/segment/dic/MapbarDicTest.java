/*
 * Checks MapbarDic against dictionary files read from the working directory. The tests cover
 * lookups in a text dictionary, prefix checks, both binary loaders, the part-of-speech dictionary,
 * and the trace that CreateWordGraph prints, which is captured through Console. Each test builds
 * its own dictionary.
 */
package com.ellaza.segment.dic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ellaza.segment.Console;
import com.ellaza.segment.unit.POSInfo;
import com.ellaza.segment.unit.SegResultNode;
import com.ellaza.segment.unit.WordInfo;
import com.ellaza.segment.util.NodeType;
import com.ellaza.segment.util.POSType;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;

public class MapbarDicTest {

    private static MapbarDic load(String file) {
        MapbarDic dic = new MapbarDic();
        dic.LoadDAT(file);
        return dic;
    }

    /**
     * offsetsAndLens holds flattened (offset, len) pairs, one per part; for 中华人民共和国 the pairs 0,2
     * 2,2 4,3 give 中华, 人民 and 共和国.
     */
    private static void assertParts(WordInfo phrase, int... offsetsAndLens) {
        assertEquals(NodeType.PHRASE_WORD, phrase.wk);
        SegResultNode[] parts = phrase.PhraseSeg;
        assertEquals(offsetsAndLens.length / 2, parts.length);
        for (int i = 0; i < parts.length; i++) {
            assertEquals(offsetsAndLens[2 * i], parts[i].offset);
            assertEquals(offsetsAndLens[2 * i + 1], parts[i].len);
        }
    }

    @Test
    public void mainChecksItsSampleString() throws Exception {
        // With empty stdin, the whole trimmed output of main must be NO.
        String out = Console.run("", () -> MapbarDic.main(new String[0]));
        assertEquals("NO", out.trim());
    }

    @Test
    public void retrievesWordsPhrasesAndUnfinishedWords() throws Exception {
        MapbarDic dic = load("MAPBARDIC20101209A.dat");
        assertEquals(4000, dic.aDATWordInfoRetrieve("北京").wf);
        assertEquals(NodeType.BASIC_WORD, dic.aDATWordInfoRetrieve("我").wk);
        assertParts(dic.aDATWordInfoRetrieve("中华人民共和国"), 0, 2, 2, 2, 4, 3);
        // Only whole entries are found: a prefix of a phrase, the reversed 北京 and a Hangul
        // character all give null.
        assertNull(dic.aDATWordInfoRetrieve("中华人"));
        assertNull(dic.aDATWordInfoRetrieve("京北"));
        assertNull(dic.aDATWordInfoRetrieve("\uac00"));

        // True for text that begins a longer entry, as 中华人民 begins 中华人民共和国.
        assertTrue(dic.isHalfSegment("中华人民"));
        assertTrue(dic.isHalfSegment("我"));
        assertTrue(dic.isHalfSegment("共和"));
        assertFalse(dic.isHalfSegment("北京"));
        assertFalse(dic.isHalfSegment("我们就"));
        assertFalse(dic.isHalfSegment("北京 中华"));

        File words = File.createTempFile("words", ".txt");
        words.deleteOnExit();
        // The list mixes an entry, a phrase prefix and Latin text, and the check still returns
        // true.
        Files.write(words.toPath(), Arrays.asList("北京", "中华人", "abc"), StandardCharsets.UTF_8);
        assertTrue(dic.aDATTestBasicDic(words.getPath()));
    }

    @Test
    public void bothBinaryLoadersReadTheSameRecords() {
        MapbarDic[] dics = {new MapbarDic(), new MapbarDic()};
        dics[0].LoadBinaryDAT("test.bin");
        dics[1].LoadBinaryDAT2("test.bin");
        for (MapbarDic dic : dics) {
            assertEquals(35, dic.TotalFreq);
            assertEquals(10, dic.aDATWordInfoRetrieve("go").wf);
            assertEquals(NodeType.BASIC_WORD, dic.aDATWordInfoRetrieve("to").wk);
            // goto is stored as a phrase made of go (0,2) and to (2,2).
            assertParts(dic.aDATWordInfoRetrieve("goto"), 0, 2, 2, 2);
            // got is a prefix of goto, gox shares only go, and og is go reversed; none of them is
            // an entry.
            assertNull(dic.aDATWordInfoRetrieve("got"));
            assertNull(dic.aDATWordInfoRetrieve("gox"));
            assertNull(dic.aDATWordInfoRetrieve("og"));
        }
    }

    @Test(expected = RuntimeException.class)
    public void truncatedBinaryDictionaryIsAnError() {
        new MapbarDic().LoadBinaryDAT("truncated.bin");
    }

    @Test
    public void posDictionaryGivesCodesAndFrequencies() {
        MapbarDic dic = new MapbarDic();
        dic.LoadPOSDAT("test.pos");
        POSInfo go = dic.POSInfoRetrieve("go");
        // nPOS and nFreq are parallel arrays: go has code n with 7 and code v with 3.
        assertArrayEquals(new int[] {POSType.n, POSType.v}, go.nPOS);
        assertArrayEquals(new int[] {7, 3}, go.nFreq);
        assertArrayEquals(new int[] {POSType.v}, dic.POSInfoRetrieve("to").nPOS);
        assertNull(dic.POSInfoRetrieve("g"));
        assertNull(dic.POSInfoRetrieve("gx"));
    }

    @Test
    public void wordGraphTracePrintsKindsAndShortestPath() throws Exception {
        MapbarDic dic = load("MAPBARDIC20101209A.dat");
        // Each line is a tab, a number, a tab and a word; the last line is the chosen path, with
        // each word followed by a space.
        String[] lines = Console.run("", () -> dic.CreateWordGraph("我们就爱总复习가")).split("\n");
        assertEquals("\t1\t我", lines[0]);
        assertEquals("\t3\t我们", lines[1]);
        // Beyond the first two lines only membership is checked, so the rest may come in any
        // order.
        assertTrue(Arrays.asList(lines).contains("\t2\t复"));
        assertTrue(Arrays.asList(lines).contains("\t3\t总复习"));
        // The Hangul character is absent from the dictionary, yet it still appears and stays a
        // word of its own on the path.
        assertTrue(Arrays.asList(lines).contains("\t0\t가"));
        assertEquals("我们 就 爱 总复习 가 ", lines[lines.length - 1]);
    }
}
