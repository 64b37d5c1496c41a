/*
 * Helpers that build AreaNoListActivity's sectioned list. collectLetters reduces sorted codes to
 * their leading letters and addLetterHeaders turns those into header rows. sortByPinyin, using
 * compareByPinyin, then orders headers and names together so that each letter header precedes its
 * run.
 */
package com.mitebex.mobile1.user.ui.areano;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.github.promeg.pinyinhelper.Pinyin;
import com.mitebex.mobile1.user.ui.areacode.UserAreaCode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SortListUtil {
    /**
     * 按拼音比较
     * <p>
     * 大写字母开头的优先，其他靠后
     */
    public static int compareByPinyin(UserAreaCode one, UserAreaCode two) {
        //转成大写拼音
        String pinyinOne = Pinyin.toPinyin(one.getText(), "");
        String pinyinTwo = Pinyin.toPinyin(two.getText(), "");
        int len1 = pinyinOne.length();
        int len2 = pinyinTwo.length();
        // Each text must be non-empty, or charAt(0) throws. Only uppercase A to Z counts as a
        // letter here, so pinyin that starts with a lowercase letter falls into the later group.
        char ch1 = pinyinOne.charAt(0);
        char ch2 = pinyinTwo.charAt(0);
        if (ch1 <= 'Z' && ch1 >= 'A' && (ch2 > 'Z' || ch2 < 'A')) {
            return -1;      // pinyinOne starts with a letter, pinyinTwo does not
        }
        if ((ch1 > 'Z' || ch1 < 'A') && ch2 <= 'Z' && ch2 >= 'A') {
            return 1;       // pinyinTwo starts with a letter, pinyinOne does not
        }

        // i and j advance together. Equal prefixes put the shorter string first: comparing A with
        // ABC, the first characters match, then i reaches len1 while j is below len2, giving -1.
        // Identical strings fall through to 0.
        int i = 0;
        int j = 0;
        while (i < len1 && j < len2) {
            if (pinyinOne.charAt(i) < pinyinTwo.charAt(j)) {
                return -1;
            } else if (pinyinOne.charAt(i) > pinyinTwo.charAt(j)) {
                return 1;
            }

            i++;
            j++;
            if (j == len2 && i < len1) {
                return 1;
            }

            if (i == len1 && j < len2) {
                return -1;
            }
        }

        return 0;
    }

    /**
     * 添加大写字母开头的头
     */
    public static List<UserAreaCode> addLetterHeaders(List<UserAreaCode> all, List<UserAreaCode> letters) {
        // For each collected letter, the codes are scanned until one's first pinyin character
        // matches, and a type-0 header holding that character is appended to all. A single #
        // header is also added the first time a non-matching code's first pinyin character lies
        // outside A to Z.
        boolean poundAdded = false;
        List<String> letterData = collectLetters(letters);
        for (int i = 0; i < letterData.size(); i++) {
            for (int j = 0; j < letters.size(); j++) {
                char firstPinyinChar = Pinyin.toPinyin(letters.get(j).getText(), "").charAt(0);
                if (firstPinyinChar == letterData.get(i).charAt(0)) {
                    UserAreaCode letter = new UserAreaCode();
                    letter.setText(String.valueOf(firstPinyinChar));
                    letter.setItemType(0);
                    all.add(letter);
                    break;
                }

                if ((firstPinyinChar > 'Z' || firstPinyinChar < 'A') && poundAdded == false) {
                    UserAreaCode letter = new UserAreaCode();
                    letter.setText("#");
                    letter.setItemType(0);
                    all.add(letter);
                    poundAdded = true;
                }
            }
        }

        return all;
    }

    /**
     * Uses the same first-letter rule as the areacode package's collectLetters, and adds a letter
     * only when it differs from the previous one. Input must therefore be sorted for each letter
     * to appear once.
     */
    public static List<String> collectLetters(@NonNull List<UserAreaCode> data) {
        List<String> result = new ArrayList<>();
        String itemLetter = null;
        String previousLetter = null;
        for (int i = 0; i < data.size(); i++) {
            UserAreaCode item = data.get(i);
            if (Pinyin.isChinese(item.getText().charAt(0))) {
                itemLetter = String.valueOf(Pinyin.toPinyin(item.getText().charAt(0)).charAt(0));
            } else {
                itemLetter = item.getText().substring(0, 1);
            }

            if (!TextUtils.equals(itemLetter, previousLetter)) {
                result.add(itemLetter);
            }

            previousLetter = itemLetter;
        }

        return result;
    }

    /**
     * 对传入的列表排序，返回排序前的副本
     */
    public static List<UserAreaCode> sortByPinyin(List<UserAreaCode> data) {
        // data itself is reordered in place, and the stable Collections.sort keeps entries that
        // compare equal in their earlier order.
        List<UserAreaCode> result = new ArrayList();
        result.addAll(data);
        Collections.sort(data, new Comparator<UserAreaCode>() {
            @Override
            public int compare(UserAreaCode lhs, UserAreaCode rhs) {
                return compareByPinyin(lhs, rhs);
            }
        });

        return result;
    }
}
