/*
 * Character helpers: GetHash packs six Unicode blocks into one dense index range from 0 to 21637,
 * Reverse flips a string's char order, and main prints both for sample characters.
 */
package com.ellaza.segment.util;

/**
 * 辅助类
 */
public class Util {

    /**
     * 获取该字符的HASH值<br>
     * 依次映射拉丁字符、一般标点符号、数字形式、中日韩标点、中日韩汉字和全角字符，其余返回-1
     */
    public static int GetHash(char c) {
        int rdc = -1;
        // Each block starts where the previous one ends: sizes 256, 112, 64, 64 and 20902 give
        // bases 256, 368, 432, 496 and 21398, so 0x4e00 maps to 496 and 0xff00 to 21398; any other
        // char returns -1.
        if ( (c >= 0x0000) && (c <= 0x00ff) ) {
            rdc = c;
            return rdc;
        }
        if ( (c >= 0x2000) && (c <= 0x206f) ) {
            rdc = (c - 0x2000) + 256;
            return rdc;
        }
        if ( (c >= 0x2150) && (c <= 0x218f) ) {
            rdc = (c - 0x2150) + 256 + 112;
            return rdc;
        }        
        if ( (c >= 0x3000) && (c <= 0x303f) ) {
            rdc = (c - 0x3000) + 256 + 112 + 64;
            return rdc;
        }
        if ( (c >= 0x4e00) && (c <= 0x9fa5) ) {
            rdc = (c - 0x4e00) + 256 + 112 + 64 + 64;
            return rdc;
        }
        if ( (c >= 0xff00) && (c <= 0xffef) ) {
            rdc = (c - 0xff00) + 256 + 112 + 64 + 64 + 20902;
            return rdc;
        }
        return rdc;
    }
    
    /**
     * 反转
     */
    public static String Reverse(String str) {
        // Swaps chars from both ends toward the middle, so an empty or one-char string comes back
        // unchanged.
        char[] chararray = str.toCharArray();
        int head = 0;
        int tail = chararray.length - 1;
        char temp = '\0';
        while(head < tail) {
            temp = chararray[head];
            chararray[head] = chararray[tail];
            chararray[tail] = temp;
            head++;
            tail--;
        }
        String newstr = new String(chararray);
        return newstr;
    }
    
    public static void main(String[] args) {
        String str = "-.一二三四五六七八九零百千万〇）";
        for(char c : str.toCharArray()) {
            System.out.print(c);
            System.out.print(" ");
            System.out.print((int)c);
            System.out.print(" ");
            System.out.print(GetHash(c));
            System.out.println("");
        }
        System.out.println(Reverse(str));
    }
}
