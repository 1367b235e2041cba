package t3;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PinyinHelperTest {

    /**
     * FragmentContacts files a contact under the first letter of this.
     */
    @Test
    public void chineseNamesAreSpelledAndOthersKept() {
        // Chinese characters come out in upper case with no space. Other text, including digits
        // and spaces, is returned unchanged.
        assertEquals("ZHANGSAN", PinyinHelper.getInstance().toPinyin("张三"));
        assertEquals("Anna 2", PinyinHelper.getInstance().toPinyin("Anna 2"));
    }
}
