/*
 * Carries the content of one share (title, link, body, image, short URL), the channel and subtitle
 * used for short-URL requests and share counting, and flags that decide which items a share panel
 * offers. Share dialogs read the bean and may write back into it, as MicroVideoShareDialog does
 * with a fetched short URL. The caller and the dialog therefore share one object.
 */
package com.mitebex.mobile1.common.sharesdk;

/**
 * 功能简述: 分享参数
 */
public class ShareSdkParamBean {
    private String title;
    private String link;
    private String content;
    private String imageUrl;
    /**
     * Replaced by MicroVideoShareDialog when a short-URL request succeeds; it is the text the
     * copy-link item copies.
     */
    private String shortUrl;
    private String tagline;
    private String extra;
    private int type;
    private String subtitle;
    /**
     * The show flags are plain fields; ShareSdkUtils.shareTopic sets showLink, showWechat and
     * showQq before opening the topic panel.
     */
    private boolean showLink;
    private boolean showDownload;
    private boolean showWechat;
    private boolean showQq;
    private boolean showSina;
    private boolean showCopyLink;
    /**
     * Assigned only in the seven-argument constructor. Beans built otherwise keep it null, and
     * MicroVideoShareDialog then never requests a short URL for them.
     */
    private String channel;
    private boolean showReport;
    private boolean showCollect;
    private boolean showPoster;
    private boolean showCopyText;
    /**
     * 直播间分享口令：复制链接时优先复制它。
     */
    private String copyText;
    private String h5Url;

    /**
     * Leaves every string null, every flag false and type 0.
     */
    public ShareSdkParamBean() {

    }

    public void setShortUrl(String shortUrl) {
        this.shortUrl = shortUrl;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTagline() {
        return tagline;
    }

    public String getExtra() {
        return extra;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public String getShortUrl() {
        return shortUrl;
    }

    public String getChannel() {
        return channel;
    }

    public boolean isShowWechat() {
        return showWechat;
    }

    public boolean isShowQq() {
        return showQq;
    }

    public boolean isShowLink() {
        return showLink;
    }

    public void setShowWechat(boolean showWechat) {
        this.showWechat = showWechat;
    }

    public void setShowQq(boolean showQq) {
        this.showQq = showQq;
    }

    public void setShowSina(boolean showSina) {
        this.showSina = showSina;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setShowCopyLink(boolean showCopyLink) {
        this.showCopyLink = showCopyLink;
    }

    public void setShowLink(boolean showLink) {
        this.showLink = showLink;
    }

    public void setTagline(String tagline) {
        this.tagline = tagline;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setShowDownload(boolean showDownload) {
        this.showDownload = showDownload;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Sets the five content fields; subtitle and channel stay null.
     */
    public ShareSdkParamBean(String title, String link, String content, String imageUrl, String shortUrl) {
        this.title = title;
        this.link = link;
        this.content = content;
        this.imageUrl = imageUrl;
        this.shortUrl = shortUrl;
    }


    /**
     * Delegates the five content fields to the shorter constructor, then adds subtitle and
     * channel, which together enable short-URL fetching and share counting in
     * MicroVideoShareDialog.
     */
    public ShareSdkParamBean(String title, String link, String content, String imageUrl, String shortUrl, String subtitle, String channel) {
        this(title, link, content, imageUrl, shortUrl);
        this.subtitle = subtitle;
        this.channel = channel;
    }

    public void setShowReport(boolean showReport) {
        this.showReport = showReport;
    }

    public void setShowCollect(boolean showCollect) {
        this.showCollect = showCollect;
    }

    public void setShowPoster(boolean showPoster) {
        this.showPoster = showPoster;
    }

    public void setShowCopyText(boolean showCopyText) {
        this.showCopyText = showCopyText;
    }

    public String getCopyText() {
        return copyText;
    }

    public void setCopyText(String copyText) {
        this.copyText = copyText;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }
}
