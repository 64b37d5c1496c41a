package com.mitebex.mobile1.common.data.bean;

/**
 * 聊天室连接凭证（/api/improxy/connection 的 data）。
 */
public class UserAuth {

    private String rongToken;

    public String getRongToken() {
        return rongToken;
    }
}
