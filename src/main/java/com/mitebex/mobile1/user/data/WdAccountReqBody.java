/*
 * Write-only request body for binding or unbinding a withdrawal account: callers fill fields
 * through setters, and with no getters the values are read only when the object becomes JSON.
 */
package com.mitebex.mobile1.user.data;

/**
 * 绑定 / 解绑提现账户的请求体（以 JSON 发送）
 */
public class WdAccountReqBody {

    private String id;
    private String bankType;
    private String account;
    private String name;
    private String bankName;
    private String idCard;
    /**
     * The one field with no counterpart in WdAccount; any field left unset stays null.
     */
    private String code;

    public void setId(String id) {
        this.id = id;
    }

    public void setBankType(String bankType) {
        this.bankType = bankType;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
