/*
 * Turns the raw area_no JSON resource into sorted UserAreaNo records and derives the picker's
 * index data from them. readAreaNoJson supplies the text and loadAreaNos parses and sorts it.
 * collectLetters and toAreaCodeItems then walk the sorted list with the same first-letter rule, so
 * index letters and item letters agree. Both walkers compare each entry only with the one before
 * it, so they rely on sorted input.
 */
package com.mitebex.mobile1.user.ui.areacode;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.github.promeg.pinyinhelper.Pinyin;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mitebex.mobile1.baselib.data.UserAreaNo;
import com.mitebex.mobile1.user.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AreaNoSource {

    /**
     * Each entry is filed under the first pinyin letter of its first character when that character
     * is Chinese, otherwise under its first character unchanged. An entry is flagged first when
     * its letter differs from the previous entry's; letters A, A, B give the flags true, false,
     * true. An empty name throws at charAt(0).
     */
    public static List<AreaCodeItem> toAreaCodeItems(@NonNull List<UserAreaNo> data) {
        List<AreaCodeItem> dataItems = new ArrayList<>(data.size());
        String itemLetter = null;
        String previousLetter = null;
        for (int i = 0; i < data.size(); i++) {
            UserAreaNo areaNo = data.get(i);
            if (Pinyin.isChinese(areaNo.getZhName().charAt(0))) {
                itemLetter = String.valueOf(Pinyin.toPinyin(areaNo.getZhName().charAt(0)).charAt(0));
            } else {
                itemLetter = areaNo.getZhName().substring(0, 1);
            }

            boolean isFirstOfLetter = !TextUtils.equals(itemLetter, previousLetter);
            dataItems.add(new AreaCodeItem(areaNo, itemLetter, isFirstOfLetter));
            previousLetter = itemLetter;
        }

        return dataItems;
    }

    /**
     * Parses the raw JSON array into UserAreaNo objects and sorts them. Each name is keyed by the
     * pinyin of its first character if that character is Chinese, otherwise by the whole name,
     * and the keys are compared.
     */
    public static List<UserAreaNo> loadAreaNos(Context context) {
        List<UserAreaNo> areaNos = new ArrayList<>();

        Gson gson = new Gson();
        JsonParser parser = new JsonParser();
        JsonArray array = parser.parse(readAreaNoJson(context)).getAsJsonArray();

        for (JsonElement element : array) {
            UserAreaNo areaNo = gson.fromJson(element, UserAreaNo.class);
            areaNos.add(areaNo);
        }

        Collections.sort(areaNos, new Comparator<UserAreaNo>() {
            @Override
            public int compare(UserAreaNo o1, UserAreaNo o2) {
                // Names that begin with the same Chinese character get equal keys, and since
                // Collections.sort is stable they keep their JSON order.
                String k1 = Pinyin.isChinese(o1.getZhName().charAt(0)) ? Pinyin.toPinyin(o1.getZhName().charAt(0)) : o1.getZhName();
                String k2 = Pinyin.isChinese(o2.getZhName().charAt(0)) ? Pinyin.toPinyin(o2.getZhName().charAt(0)) : o2.getZhName();

                return k1.compareTo(k2);
            }
        });

        return areaNos;
    }

    /**
     * A letter is added only when it differs from the previous entry's letter, so each run of
     * equal letters contributes one entry.
     */
    public static List<String> collectLetters(@NonNull List<UserAreaNo> data) {
        List<String> result = new ArrayList<>();
        String itemLetter = null;
        String previousLetter = null;
        for (int i = 0; i < data.size(); i++) {
            UserAreaNo areaNo = data.get(i);
            if (Pinyin.isChinese(areaNo.getZhName().charAt(0))) {
                itemLetter = String.valueOf(Pinyin.toPinyin(areaNo.getZhName().charAt(0)).charAt(0));
            } else {
                itemLetter = areaNo.getZhName().substring(0, 1);
            }

            if (!TextUtils.equals(itemLetter, previousLetter)) {
                result.add(itemLetter);
            }

            previousLetter = itemLetter;
        }

        return result;
    }

    /**
     * Line breaks are dropped, which JSON treats as whitespace between tokens, and the reader uses
     * the platform default charset. On IOException the trace is printed and whatever text was read
     * before the failure is returned.
     */
    public static String readAreaNoJson(Context context) {
        StringBuilder buffer = new StringBuilder();
        try (InputStream inputStream = context.getResources().openRawResource(R.raw.area_no);
             BufferedReader bufReader = new BufferedReader(new InputStreamReader(inputStream))) {
            String line = null;
            while ((line = bufReader.readLine()) != null) {
                buffer.append(line);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        return buffer.toString();
    }
}
