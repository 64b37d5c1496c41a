/*
 * Holds one news entry whose string getters never return null: each passes its field through
 * defaultValue, which maps null to the empty string, while type and mediaType are ints that read 0
 * when unset.
 */
package com.mitebex.mobile1.material.model.entity;

public class HotNews {

    private String id;
    private String newsId;
    private int type;
    private String newsTitle;
    private String relatedId;
    private int mediaType;
    /**
     * status is held as a string, not a number, and like the other strings it reads as "" when
     * unset.
     */
    private String status;

    /**
     * 推荐标题
     */
    private String recommendTitle;


    public String getId() {
        return defaultValue(id);
    }

    public int getMediaType() {
        return mediaType;
    }

    public String getNewsId() {
        return defaultValue(newsId);
    }

    public String getNewsTitle() {
        return defaultValue(newsTitle);
    }

    public String getRecommendTitle() {
        return defaultValue(recommendTitle);
    }

    public String getRelatedId() {
        return defaultValue(relatedId);
    }

    public String getStatus() {
        return defaultValue(status);
    }

    public int getType() {
        return type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public void setNewsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
    }

    public void setRecommendTitle(String recommendTitle) {
        this.recommendTitle = recommendTitle;
    }

    public void setRelatedId(String relatedId) {
        this.relatedId = relatedId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Normalizes only at read time and leaves the field as it is, so setNewsTitle(null) followed
     * by getNewsTitle() yields "" while the stored value stays null.
     */
    private String defaultValue(String value) {
        if (value == null) {
            return "";
        }
        return value;
    }
}
