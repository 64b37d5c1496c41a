/*
 * Upload result; imgUrl is a public field filled from the response.
 */
package com.mitebex.mobile1.score.data;

/**
 * 上传文件的结果：文件的访问地址
 */
public class FileDataBean {

    public String imgUrl;
}
