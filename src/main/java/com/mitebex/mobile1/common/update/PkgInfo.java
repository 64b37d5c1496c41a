/*
 * Serializable version-check result. UpdateManager compares version with the running version,
 * downloads from downloadUrl, opens officialUrl when downloadUrl is empty, and passes forceUpdate
 * to its dialogs.
 */
package com.mitebex.mobile1.common.update;

import java.io.Serializable;

/**
 * 版本更新信息（服务端的版本检查结果，也用于本地拼出的提示框）。
 */
public class PkgInfo implements Serializable {

    /**
     * 最新版本名，如 "3.2.0"。
     */
    private String version;

    private String title;

    /**
     * 更新说明。
     */
    private String msg;

    /**
     * Has a setter but no getter in this class.
     */
    private String channel;

    /**
     * 官网下载页，有值时提示框显示跳转链接。
     */
    private String officialUrl;

    /**
     * 安装包地址。
     */
    private String downloadUrl;

    /**
     * 是否强制更新（不能取消）。
     */
    private boolean forceUpdate;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getOfficialUrl() {
        return officialUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }
}
