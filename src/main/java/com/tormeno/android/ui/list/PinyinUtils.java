/*
 * Converts Chinese characters to toneless Hanyu Pinyin with pinyin4j. toPinyinString builds the
 * result one char at a time from toPinyin. It maps 重 to CHONG directly and keeps any char that has
 * no reading as it is.
 */
package com.tormeno.android.ui.list;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinUtils {
    public static String toPinyin(char ch) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        String[] pinyin = null;
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        try {
            pinyin = PinyinHelper.toHanyuPinyinStringArray(ch, format);
        } catch (BadHanyuPinyinOutputFormatCombination e1) {
            e1.printStackTrace();
        }
        if (pinyin != null) {
            // Only the first reading of a character with several readings is used. A char with no
            // Pinyin, such as a Latin letter or a digit, yields null.
            return pinyin[0];
        }
        return null;
    }

    public static String toPinyinString(String nameSting) {
        StringBuilder sb = new StringBuilder();
        String pinyingStr = null;
        for (int i = 0; i < nameSting.length(); i++) {
            char charName = nameSting.charAt(i);
            // 重 is mapped to CHONG directly instead of taking toPinyin's first reading.
            if (charName =='重') {
                pinyingStr = "CHONG";
            } else {
                pinyingStr = toPinyin(nameSting.charAt(i));
            }

            if (pinyingStr != null) {
                sb.append(pinyingStr);
            } else {
                // Characters without Pinyin are appended unchanged, so for example A1 stays A1.
                sb.append(nameSting.charAt(i));
            }
        }
        return sb.toString();
    }
}
