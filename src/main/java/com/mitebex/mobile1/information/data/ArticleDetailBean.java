/*
 * Holds one article and an HTML string assembled on the client. The HTML field is transient, so
 * Java serialization skips it, and so does Gson by default.
 */
package com.mitebex.mobile1.information.data;

/**
 * 资讯详情：文章本身，以及客户端据此拼好的正文 HTML。
 */
public class ArticleDetailBean {

    private ArticleBean news;

    /** 由标题、作者、时间与正文拼成的 HTML，客户端生成 */
    private transient String htmlParseData;

    public ArticleBean getNews() {
        return news;
    }

    public void setHtmlParseData(String htmlParseData) {
        this.htmlParseData = htmlParseData;
    }

    public String getHtmlParseData() {
        return htmlParseData;
    }
}
