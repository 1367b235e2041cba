package t3;

import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Spells Chinese characters in pinyin (pinyin4j), for sorting names by letter.
 */
public class PinyinHelper {

    private static final PinyinHelper instance = new PinyinHelper();

    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    /**
     * Readings come out in upper case, without tone numbers, and with ü written as v.
     */
    private PinyinHelper() {
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    public static PinyinHelper getInstance() {
        return instance;
    }

    /**
     * Each Chinese character becomes its (first) reading, e.g. "张三" gives "ZHANGSAN"; any other
     * character stays as it is, so "Anna" stays "Anna".
     */
    public String toPinyin(String text) {
        StringBuilder sb = new StringBuilder();
        // The text is walked one char at a time, so a character outside the BMP passes through as
        // two unchanged surrogate halves.
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            String[] readings = null;
            try {
                readings = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // A bad format combination is only printed. The character is then kept as it is.
                e.printStackTrace();
            }
            // A non-Chinese character gives no readings and is appended unchanged. For a character
            // with several readings, only the first is used.
            if (readings != null && readings.length > 0) {
                sb.append(readings[0]);
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
