/*
 * Picks a stream format for a live video and maps quality labels to play URLs within it.
 * Subclasses fill urlsByFormat. chooseFormat takes the first non-empty map in the order flv, rtmp,
 * m3u8 as resolutions, and adds an "自动" entry when that map has more than one label. The lookup
 * methods read resolutions: getUrlByDefinition resolves "自动" through the current speed,
 * getBestDefinition returns the first URL found in a fixed preference order, and getResolutionList
 * builds the menu entries. Subclasses implement play.
 */
package com.mitebex.mobile1.common.manager;

import android.text.TextUtils;

import com.dueeeke.videocontroller.ControllerResolution;
import com.mitebex.mobile1.common.data.bean.LiveVideo;
import com.mitebex.mobile1.common.data.bean.RangeL;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseLiveVideoManager {
    /**
     * Used only when "自动" is requested; the default of 200 applies until setSpeed is called.
     */
    protected long speed = 200L;
    protected String currentFormat;
    protected Map<String, Map<String, String>> urlsByFormat = new HashMap<>();
    /**
     * Null until chooseFormat finds a non-empty map; every lookup gives an empty result while it
     * is null or empty.
     */
    protected Map<String, String> resolutions;

    /**
     * Tests the LiveVideo.Range bounds in order: "流畅" for anything above 0 up to ld.y, then sd,
     * then hd, then "蓝光" from ud.x upward. Bounds are inclusive and checked in that order, so a
     * speed on a shared boundary gets the earlier label. Zero, negative speeds and any speed in a
     * gap between the ranges give "".
     */
    public static String speedToDefinition(long speed) {
        if (speed > 0 && speed <= LiveVideo.Range.ld.y) {
            return "流畅";
        } else if (LiveVideo.Range.sd.x <= speed && speed <= LiveVideo.Range.sd.y) {
            return "标清";
        } else if (LiveVideo.Range.hd.x <= speed && speed <= LiveVideo.Range.hd.y) {
            return "高清";
        } else if (LiveVideo.Range.ud.x <= speed) {
            return "蓝光";
        }
        return "";
    }

    /**
     * The reverse of speedToDefinition, covering only its four labels; "原画质", "自动", empty and
     * unknown labels give null.
     */
    public static RangeL definitionToRange(String definition) {
        if (TextUtils.isEmpty(definition)) return null;

        if ("蓝光".equals(definition)) {
            return LiveVideo.Range.ud;
        } else if ("标清".equals(definition)) {
            return LiveVideo.Range.sd;
        } else if ("高清".equals(definition)) {
            return LiveVideo.Range.hd;
        } else if ("流畅".equals(definition)) {
            return LiveVideo.Range.ld;
        }

        return null;
    }

    private boolean hasResolutions() {
        return resolutions != null && !resolutions.isEmpty();
    }

    /**
     * Returns a URL, not a label. It tries "原画质", "高清", "蓝光", "标清" and "流畅" in turn and returns
     * the first non-empty one. "高清" is tried before "蓝光", unlike the menu order, and "自动" is never
     * tried.
     */
    public String getBestDefinition() {
        if (!hasResolutions()) return "";

        String url = getUrlByDefinition("原画质");
        if (!TextUtils.isEmpty(url)) {
            return url;
        }

        url = getUrlByDefinition("高清");
        if (!TextUtils.isEmpty(url)) {
            return url;
        }

        url = getUrlByDefinition("蓝光");
        if (!TextUtils.isEmpty(url)) {
            return url;
        }

        url = getUrlByDefinition("标清");
        if (!TextUtils.isEmpty(url)) {
            return url;
        }

        url = getUrlByDefinition("流畅");
        if (!TextUtils.isEmpty(url)) {
            return url;
        }

        return "";
    }

    /**
     * Returns the first label whose URL equals value, skipping the "自动" entry. If two labels share
     * a URL, HashMap iteration order decides which one is returned.
     */
    public String getKeyByValue(String value) {
        if (TextUtils.isEmpty(value) || !hasResolutions()) return "";

        for (Map.Entry<String, String> entry : resolutions.entrySet()) {
            if (value.equals(entry.getValue()) && !"自动".equals(entry.getKey())) {
                return entry.getKey();
            }
        }

        return "";
    }

    /**
     * Lists the labels from highest to lowest with "自动" last. A quality label appears only when
     * its URL is non-empty. "自动" appears whenever its key exists, because chooseFormat stores it
     * with an empty URL.
     */
    public List<ControllerResolution> getResolutionList() {
        List<ControllerResolution> resolutionList = new ArrayList<>();

        if (!hasResolutions()) return resolutionList;

        //原画质
        if (!TextUtils.isEmpty(resolutions.get("原画质"))) {
            ControllerResolution resolution = new ControllerResolution();
            resolution.setName("原画质");
            resolutionList.add(resolution);
        }

        //蓝光
        if (!TextUtils.isEmpty(resolutions.get("蓝光"))) {
            ControllerResolution resolution = new ControllerResolution();
            resolution.setName("蓝光");
            resolutionList.add(resolution);
        }

        //高清
        if (!TextUtils.isEmpty(resolutions.get("高清"))) {
            ControllerResolution resolution = new ControllerResolution();
            resolution.setName("高清");
            resolutionList.add(resolution);
        }

        //标清
        if (!TextUtils.isEmpty(resolutions.get("标清"))) {
            ControllerResolution resolution = new ControllerResolution();
            resolution.setName("标清");
            resolutionList.add(resolution);
        }

        //流畅
        if (!TextUtils.isEmpty(resolutions.get("流畅"))) {
            ControllerResolution resolution = new ControllerResolution();
            resolution.setName("流畅");
            resolutionList.add(resolution);
        }

        if (resolutions.containsKey("自动")) {
            ControllerResolution autoResolution = new ControllerResolution();
            autoResolution.setName("自动");
            resolutionList.add(autoResolution);
        }

        return resolutionList;
    }

    public String getUrlByDefinition(String definition) {
        if (TextUtils.isEmpty(definition) || !hasResolutions()) return "";

        // For "自动" the speed is turned into a label first and that label's URL is returned. If the
        // label is "" or not in the map, get returns null rather than the "" of the early return;
        // the same holds for any unknown label.
        return "自动".equals(definition) ? resolutions.get(speedToDefinition(speed)) : resolutions.get(definition);
    }

    public void setSpeed(long speed) {
        this.speed = speed;
    }

    public abstract void play(String itemId);

    /**
     * The order flv, then rtmp, then m3u8 is fixed by these branches, not by the contents of the
     * maps. If all three maps are empty or missing, currentFormat and resolutions keep their
     * earlier values.
     */
    protected void chooseFormat() {
        Map<String, String> m3u8Tmp = urlsByFormat.get("m3u8");
        Map<String, String> flvTmp = urlsByFormat.get("flv");
        Map<String, String> rtmpTmp = urlsByFormat.get("rtmp");

        if (flvTmp != null && !flvTmp.isEmpty()) {
            currentFormat = "flv";
            resolutions = flvTmp;
            Logan.log("0x主播直播间", "当前格式么=" + "flv");
        } else if (rtmpTmp != null && !rtmpTmp.isEmpty()) {
            currentFormat = "rtmp";
            resolutions = rtmpTmp;
            Logan.log("0x主播直播间", "当前格式么=" + "rtmp");
        } else if (m3u8Tmp != null && !m3u8Tmp.isEmpty()) {
            currentFormat = "m3u8";
            resolutions = m3u8Tmp;
            Logan.log("0x主播直播间", "当前格式么=" + "m3u8");
        }

        // The put changes the same map that is stored in urlsByFormat. For example, a flv map
        // holding "高清" and "标清" gains "自动" and lists three entries, while a map with a single
        // label gets no "自动".
        if (hasResolutions() && resolutions.size() > 1) {
            resolutions.put("自动", "");
        }
    }

    /**
     * Empty hook that subclasses may override.
     */
    public void onDefinitionSelected(String definition) {

    }
}
