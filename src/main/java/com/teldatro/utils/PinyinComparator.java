/*
 * Orders CityModel entries by the initial letter of their short name. getFirstSpell reduces a name
 * to one uppercase letter: the first pinyin letter for a first character above code 128, or the
 * character itself otherwise. It returns '#' when no letter results. compare then puts letters in
 * A–Z order with '#' last. Names that share an initial compare as equal, so the sort decides their
 * order among themselves. moveToPosition scrolls a RecyclerView so that a chosen item ends up at
 * the top.
 */
package com.teldatro.utils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatro.model.city.CityModel;

import java.util.Comparator;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Desc：汉字转化成拼音，并排序
 *
 */
public class PinyinComparator implements Comparator<CityModel> {


    @Override
    public int compare(CityModel o1, CityModel o2) {
        if (getFirstSpell(o1.getShortName()).equals(getFirstSpell(o2.getShortName()))) {
            return 0;
        }
        // '#' sorts after every letter. compare of 'A' against '#' returns -1 through this branch,
        // and '#' against 'A' returns 1 through the next one.
        if (getFirstSpell(o1.getShortName()).equals("@")
                || getFirstSpell(o2.getShortName()).equals("#")) {
            return -1;
        } else if (getFirstSpell(o1.getShortName()).equals("#")
                || getFirstSpell(o2.getShortName()).equals("@")) {
            return 1;
        } else {
            return getFirstSpell(o1.getShortName()).compareTo(
                    getFirstSpell(o2.getShortName()));
        }
    }

    /**
     * 汉字转换成拼音
     *
     * @param chinese String
     * @return pinYin String
     */
    public static String getFirstSpell(String chinese) {
        String pingYin = "";
        HanyuPinyinOutputFormat defaultOutputFormat = new HanyuPinyinOutputFormat();
        defaultOutputFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);

        // The name must be non-null and non-empty, since arr[0] is read without a check.
        char[] arr = chinese.toCharArray();

        if (arr[0] > 128) {  //中文字符处理
            try {
                // A character with several readings returns several pinyin strings, and only the
                // first letter of the first reading is used; for example, '北' gives "bei" and so
                // "B". A null result, as for a character with no pinyin, leaves pingYin empty,
                // which ends as '#'.
                String[] temp = PinyinHelper.toHanyuPinyinStringArray(arr[0],
                        defaultOutputFormat);
                if (temp != null) {
                    pingYin = String.valueOf(temp[0].charAt(0));
                }
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
        } else {   //非中文字符
            // Characters with codes up to 128 are used as they are, so 'h' becomes "H" and '3'
            // fails isLetter and becomes '#'.
            pingYin = String.valueOf(arr[0]);

        }
        if (isLetter(pingYin.toUpperCase().trim())) {
            return pingYin.toUpperCase().trim();
        }
        return "#";
    }


    /**
     * 判断是否是字母字符
     *
     * @param str
     * @return
     */
    public static boolean isLetter(String str) {
        // Matches only a non-empty string made entirely of A–Z, so "" and "#" both give false.
        String regex = "^[A-Z]+$";
        if (str.matches(regex)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 滚动RecyclerView到指定位置，使该item位于顶部
     *
     * @param mRecyclerView
     * @param mLayoutManager
     * @param n
     */
    public static void moveToPosition(RecyclerView mRecyclerView, LinearLayoutManager mLayoutManager, int n) {
        int firstItem = mLayoutManager.findFirstVisibleItemPosition();
        int lastItem = mLayoutManager.findLastVisibleItemPosition();

        // A target at or above the first visible item goes to scrollToPosition. A visible target
        // is lifted to the top by its child's top offset. For example, with items 5 to 12 visible
        // and n = 8, the method scrolls by the top of child 3. A target past the last visible item
        // also goes to scrollToPosition.
        if (n <= firstItem) {
            //滚动到指定位置
            mRecyclerView.scrollToPosition(n);
        } else if (n <= lastItem) {
            //获取要置顶的项在当前屏幕的位置，n是记录的要置顶项在RecyclerView中的位置，firstItem是当前屏幕第一个可见的位置
            int top = mRecyclerView.getChildAt(n - firstItem).getTop();
            //最后的移动
            mRecyclerView.scrollBy(0, top);
        } else {
            //滚动到指定位置
            mRecyclerView.scrollToPosition(n);
        }
    }
}
