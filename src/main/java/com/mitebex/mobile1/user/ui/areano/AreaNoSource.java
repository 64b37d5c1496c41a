/*
 * Reads the same area_no resource as the areacode package's loader, reusing its readAreaNoJson,
 * but parses each element into a UserAreaCode. The list is sorted on text, keyed by the pinyin of
 * the first character when that is Chinese and otherwise by the whole text. Names sharing a
 * leading Chinese character keep their JSON order under the stable sort, and empty text throws at
 * charAt(0).
 */
package com.mitebex.mobile1.user.ui.areano;

import android.content.Context;

import com.github.promeg.pinyinhelper.Pinyin;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mitebex.mobile1.user.ui.areacode.UserAreaCode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AreaNoSource {
    public static List<UserAreaCode> loadAreaCodes(Context context) {
        List<UserAreaCode> codes = new ArrayList<>();

        Gson gson = new Gson();
        JsonParser parser = new JsonParser();
        // Fully qualified because this class shares the simple name AreaNoSource.
        JsonArray array = parser.parse(com.mitebex.mobile1.user.ui.areacode.AreaNoSource.readAreaNoJson(context)).getAsJsonArray();

        for (JsonElement element : array) {
            UserAreaCode code = gson.fromJson(element, UserAreaCode.class);
            codes.add(code);
        }

        Collections.sort(codes, new Comparator<UserAreaCode>() {
            @Override
            public int compare(UserAreaCode o1, UserAreaCode o2) {
                String k1 = Pinyin.isChinese(o1.getText().charAt(0)) ? Pinyin.toPinyin(o1.getText().charAt(0)) : o1.getText();
                String k2 = Pinyin.isChinese(o2.getText().charAt(0)) ? Pinyin.toPinyin(o2.getText().charAt(0)) : o2.getText();

                return k1.compareTo(k2);
            }
        });

        return codes;
    }
}
