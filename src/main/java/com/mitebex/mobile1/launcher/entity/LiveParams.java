/*
 * Serializable value holder for opening the live room. LiveLauncher reads flag, adding it to the
 * Intent when it is non-zero, and requestCode, used by startForResult. The other fields are only
 * carried here. Unset fields stay null, 0 or false.
 */
package com.mitebex.mobile1.launcher.entity;

import java.io.Serializable;

/**
 * 打开直播间的参数，以 "params" 放进 Intent（见 LiveLauncher、BaseLiveActivity）。
 * flag 为附加到 Intent 的启动标志（0 表示不加）；requestCode 供 startForResult 使用；
 * from 表示来源（100：从小窗返回）；tabName 为进入后选中的标签名。
 */
public class LiveParams implements Serializable {

    /**
     * The one- and two-argument constructors fill only this and tabName; everything else keeps its
     * default.
     */
    private String anchorId;
    private String tabName;
    /**
     * Launch flags are OR-ed into the Intent as given, so several can be combined in one int.
     */
    private int flag;
    /**
     * 100 means a return from the small window; 0 is the default when unset.
     */
    private int from;
    private int isGreenLive;
    private String matchType;
    /**
     * Only startForResult reads this; launch ignores it.
     */
    private int requestCode;
    private boolean openFullScreen;

    public LiveParams() {
    }

    public LiveParams(String anchorId) {
        this.anchorId = anchorId;
    }

    public LiveParams(String anchorId, String tabName) {
        this.anchorId = anchorId;
        this.tabName = tabName;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public int getIsGreenLive() {
        return isGreenLive;
    }

    public void setIsGreenLive(int isGreenLive) {
        this.isGreenLive = isGreenLive;
    }

    public String getMatchType() {
        return matchType;
    }

    public void setMatchType(String matchType) {
        this.matchType = matchType;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public boolean isOpenFullScreen() {
        return openFullScreen;
    }

    public void setOpenFullScreen(boolean openFullScreen) {
        this.openFullScreen = openFullScreen;
    }
}
