/*
 * Parses a JSON object of string values whose keys look like "definition_format" into
 * urlsByFormat, inherited from BaseLiveVideoManager. URLs are grouped by format, and each one is
 * keyed by the String held in the static field of LiveVideo.Definition that the definition part
 * names. play clears the earlier mapping once the JSON parses to a non-null map. It skips entries
 * that have an empty part or that throw, and calls chooseFormat when at least one format was
 * collected.
 */
package com.mitebex.mobile1.common.manager;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mitebex.mobile1.baselib.utils.DefaultV;
import com.mitebex.mobile1.common.data.bean.LiveVideo;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class LiveVideoManager extends BaseLiveVideoManager {

    /**
     * 将一个属性反射获取值，保存键值对加到map里面去
     */
    private void putDefinitionField(Map<String,String> values,String fieldName, String fieldValue) throws NoSuchFieldException, IllegalAccessException {
        if(TextUtils.isEmpty(fieldName) || values == null) return;
        // A name with no matching declared field throws NoSuchFieldException, which play catches,
        // so only that entry is skipped.
        Field field = LiveVideo.Definition.class.getDeclaredField(fieldName);
        field.setAccessible(true);
        // Read as a static field; the argument is ignored for statics. For key "hd_flv", fieldName
        // "hd" reads Definition.hd, and that value becomes the map key for the URL.
        String definitionField = (String)field.get(LiveVideo.Definition.class);
        if (TextUtils.isEmpty(definitionField) || TextUtils.isEmpty(fieldValue)) return;
        values.put(definitionField,fieldValue);
    }

    @Override
    public void play(String liveUrlJson) {
        if(TextUtils.isEmpty(liveUrlJson))return;
        //将json处理成map
        Map<String,String> rootMap = new Gson().fromJson(liveUrlJson,new TypeToken<Map<String,String>>(){}.getType());
        // Returns before the clear below, so a null parse result keeps the previous urls.
        if(rootMap == null)return;
        urlsByFormat.clear();

        for (Map.Entry<String,String> entry: rootMap.entrySet()) {
            try {
                String key = DefaultV.orEmpty(entry.getKey());
                String value = DefaultV.orEmpty(entry.getValue());
                // "hd_flv" splits to ["hd", "flv"]; parts after the second are ignored. A key
                // without "_" makes keys[1] throw, and the catch skips the entry.
                String[] keys = key.split("_");
                //第一个参数指的是清晰度
                String definition = DefaultV.orEmpty(keys[0]);
                //第二个参数指的是流
                String format = DefaultV.orEmpty(keys[1]);

                if (TextUtils.isEmpty(definition) || TextUtils.isEmpty(format) || TextUtils.isEmpty(value)) {
                    continue;
                }
                // Reusing the format's existing inner map lets several definitions of one format
                // accumulate, e.g. "hd_flv" and "sd_flv" both end up under "flv".
                Map<String, String> values = urlsByFormat.get(format);
                if (values == null) {
                    values = new HashMap<>();
                }
                putDefinitionField(values, definition, value);
                urlsByFormat.put(format, values);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!urlsByFormat.isEmpty()) {
            //选择一个format进行播放
            chooseFormat();
        }
    }
}
