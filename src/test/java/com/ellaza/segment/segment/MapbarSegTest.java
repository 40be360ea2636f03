/*
 * Exercises the shared MapbarSeg instance through interactive and batch main, the lists a Segment
 * result holds, the strings from Segment3 and Segment4, and the word graph. The words helper turns
 * any result list back into space-separated text for comparison.
 */
package com.ellaza.segment.segment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ellaza.segment.Console;
import com.ellaza.segment.unit.ArcNode;
import com.ellaza.segment.unit.SegResult;
import com.ellaza.segment.unit.SegResultItem;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;

public class MapbarSegTest {

    private final MapbarSeg seg = MapbarSeg.getInstance();

    /**
     * Rebuilds the first cnt words of the item by slicing result.str at each entry's offset and
     * len, adding one space after each word.
     */
    private static String words(SegResult result, SegResultItem item) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < item.cnt; i++) {
            sb.append(result.str, item.seg[i].offset, item.seg[i].offset + item.seg[i].len).append(' ');
        }
        return sb.toString();
    }

    @Test
    public void interactiveMainPrintsResultsForALine() throws Exception {
        String out = Console.run("我们就爱总复习\n", () -> {
            // main is expected to leave only by throwing once the single input line is used up;
            // the output is checked after that.
            try {
                MapbarSeg.main(new String[0]);
                fail("the loop ends only at the end of input");
            } catch (NullPointerException endOfInput) {
                // the loop has no check for the end of input
            }
        });
        assertTrue(out.startsWith("请输入一个字符串:\n"));
        // Ranges are [start-end) in characters, so [5-7]复习 covers two. The basic list splits 总复习,
        // the phrase list keeps it whole, and the subphrase list holds its parts.
        assertTrue(out.contains("The Basic Word Result:\n[0-2]我们 [2-3]就 [3-4]爱 [4-5]总 [5-7]复习 \n"));
        assertTrue(out.contains("The Phrase Word Result:\n[0-2]我们 [2-3]就 [3-4]爱 [4-7]总复习 \n"));
        assertTrue(out.contains("The SubPhrase Word Result:\n[4-5]总 [5-7]复习 \n"));
        assertTrue(out.contains("\n我们 就 爱 总复习 \n"));
    }

    @Test
    public void batchMainWritesOneSegmentedLinePerLine() throws Exception {
        File in = File.createTempFile("batch", ".txt");
        // Batch mode writes beside the input, adding .segnsp to its name.
        File out = new File(in.getPath() + ".segnsp");
        in.deleteOnExit();
        out.deleteOnExit();
        Files.write(in.toPath(), Arrays.asList("我们就爱总复习", "我们，北京。"), StandardCharsets.UTF_8);
        Console.run("", () -> MapbarSeg.main(new String[] {in.getPath()}));
        // The punctuation ， and 。 is dropped, leaving only 我们 and 北京.
        assertEquals(Arrays.asList("我们 就 爱 总复习 ", "我们 北京 "),
                Files.readAllLines(out.toPath(), StandardCharsets.UTF_8));
    }

    @Test
    public void segmentGivesEachListAndTheWordCount() {
        SegResult result = seg.Segment("北京中华人民共和国2010年abc", null);
        // 5 matches the Phrase list: 北京, 中华人民共和国, 2010, 年, abc.
        assertEquals(5, seg.getWordCount());
        assertEquals("北京 中华 人民 共和国 2010 年 abc ", words(result, result.BasicWord));
        assertEquals("北京 中华人民共和国 2010 年 abc ", words(result, result.Phrase));
        assertEquals("中华 人民 共和国 ", words(result, result.SubPhrase));
        assertEquals("2010 ", words(result, result.Number));
        assertEquals("abc ", words(result, result.Alphabet));
        assertEquals("北京 中华 人民 共和国 2010 年 abc ", seg.Segment3("北京中华人民共和国2010年abc", null));

        ArcNode[] graph = seg.getWordGraph("北京中华人民共和国");
        // The asserted values 2 and 9 are the ends of 北京 (from 0) and 中华人民共和国 (from 2).
        assertEquals(2, graph[0].we);
        assertEquals(9, graph[2].we);
    }

    @Test
    public void numbersAndLatinRunsJoinUntilTheKindChanges() {
        SegResult result = seg.Segment("ab12三千中华ＡＢ〇五", null);
        // Digits and Chinese numerals join into one number, as in 12三千, and full-width ＡＢ counts
        // as alphabet, like ab.
        assertEquals("ab 12三千 中华 ＡＢ 〇五 ", words(result, result.BasicWord));
        assertEquals("12三千 〇五 ", words(result, result.Number));
        assertEquals("ab ＡＢ ", words(result, result.Alphabet));
    }

    @Test
    public void segment4MarksAnUnfinishedLastWord() {
        // Input that ends inside an entry keeps that prefix whole and ends in *, with no trailing
        // space.
        assertEquals("我们 就 爱 总复*", seg.Segment4("我们就爱总复", null));
        assertEquals("北京 中华人民共和*", seg.Segment4("北京中华人民共和", null));
        assertEquals("中华人民*", seg.Segment4("中华人民", null));
        assertEquals("我们 就 爱 总复习 ", seg.Segment4("我们就爱总复习", null));
    }
}
