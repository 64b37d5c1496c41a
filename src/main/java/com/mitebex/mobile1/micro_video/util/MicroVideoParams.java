/*
 * Builds and reads the string map that carries a video list screen's source, author, type, paging
 * and position settings, and holds one static list of videos shared across screens. Each getter
 * accepts a null map and returns a fixed default then: 0, "", -1 or false.
 * MicroVideoVM.applyParams reads the paging values and the source tag back through these getters.
 */
package com.mitebex.mobile1.micro_video.util;

import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.micro_video.bean.MicroVideo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MicroVideoParams {
    /**
     * One list for the whole process; each setCachedVideos call replaces it.
     */
    private static List<MicroVideo> cachedVideos;

    /**
     * The from argument is stored under the key "frome", and getFrome reads the same key. Values
     * are stored as given, including nulls.
     */
    public static Map<String, String> buildParams(String from, String type, String authorId, String pageNum,
                                                  String pageSize, String isEnableLoadMore, String isReset, String position) {
        Map<String, String> map = new HashMap<>();
        map.put("frome", from);
        map.put("authorId", authorId);
        map.put("type", type);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("isEnableLoadMore", isEnableLoadMore);
        map.put("isReset", isReset);
        map.put("position", position);

        return map;
    }

    public static int getPageNum(Map<String, String> params) {
        if(params == null) {
            return 0;
        }else {
            return StringParser.toInt(params.get("pageNum"));
        }
    }

    public static String getFrome(Map<String, String> params) {
        if(params == null) {
            return "";
        }else {
            String frome = params.get("frome");
            return frome == null ? "" : frome;
        }
    }

    public static int getPageSize(Map<String, String> params) {
        if(params == null) {
            return 0;
        }else {
            return StringParser.toInt(params.get("pageSize"));
        }
    }

    /**
     * Defaults to -1, unlike the other numeric getters, which default to 0.
     */
    public static int getPosition(Map<String, String> params) {
        if(params == null) {
            return -1;
        }else {
            return StringParser.toInt(params.get("position"), -1);
        }
    }

    /**
     * Returns a new empty list when nothing is cached.
     */
    public static List<MicroVideo> getCachedVideos() {
        // Read into a local so that the null check and the return use the same reference.
        List<MicroVideo> videos = cachedVideos;
        if(videos != null) {
            return videos;
        }else {
            return new ArrayList<>();
        }
    }

    public static String getAuthorId(Map<String, String> params) {
        if(params == null) {
            return "";
        }else {
            String authorId = params.get("authorId");
            return authorId == null ? "" : authorId;
        }
    }

    public static boolean isEnableLoadMore(Map<String, String> params) {
        if(params == null) {
            return false;
        }else {
            return StringParser.parseBoolean(params.get("isEnableLoadMore"));
        }
    }

    public static boolean isReset(Map<String, String> params) {
        if(params == null) {
            return false;
        }else {
            return StringParser.parseBoolean(params.get("isReset"));
        }
    }

    /**
     * Stores a new list copied from the argument, so later changes to the caller's list do not
     * reach the cache. A null or empty argument leaves an empty list, not null.
     */
    public static void setCachedVideos(List<MicroVideo> videos) {
        List<MicroVideo> v = new ArrayList<>();
        if (videos != null && !videos.isEmpty()) {
            v.addAll(videos);
        }

        cachedVideos = v;
    }
}
