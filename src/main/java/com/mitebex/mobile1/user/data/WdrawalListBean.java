/*
 * Describes a list response whose items are WdItemBean rows, reusing ResponseListBean through its
 * type argument. Each row is a flat record of sixteen private string fields mapped from JSON keys
 * by @SerializedName. Row getters pass every value through DefaultV.orEmpty, while setters store
 * arguments unchanged.
 */
package com.mitebex.mobile1.user.data;

import com.google.gson.annotations.SerializedName;
import com.mitebex.mobile1.baselib.utils.DefaultV;
import com.mitebex.mobile1.common.data.bean.ResponseListBean;

/**
 * 提现成功、失败列表数据
 * */
public class WdrawalListBean extends ResponseListBean<WdrawalListBean.WdItemBean>{
    /**
     * A non-static inner class, so creating one in code needs an enclosing WdrawalListBean
     * instance, as in outer.new WdItemBean().
     */
    public class  WdItemBean {
        @SerializedName("account")
        private String account;
        /**
         * actualAmount and amount are separate strings; this class neither derives one from the
         * other nor checks that they agree.
         */
        @SerializedName("actualAmount")
        private String actualAmount;
        @SerializedName("amount")
        private String amount;
        @SerializedName("anchorId")
        private String anchorId;
        @SerializedName("approvalBy")
        private String approvalBy;
        /**
         * Times are kept as raw strings in whatever format the JSON carries; nothing here parses
         * or reformats them.
         */
        @SerializedName("approvalTime")
        private String approvalTime;
        @SerializedName("bankName")
        private String bankName;
        @SerializedName("bankType")
        private String bankType;
        @SerializedName("createTime")
        private String createTime;
        @SerializedName("memo")
        private String memo;
        @SerializedName("mobile")
        private String mobile;
        @SerializedName("name")
        private String name;
        @SerializedName("nickname")
        private String nickname;
        @SerializedName("orderId")
        private String orderId;
        /**
         * A plain string; no mapping of its values to meanings is done in this class.
         */
        @SerializedName("status")
        private String status;
        @SerializedName("userId")
        private String userId;
        /**
         * Public no-argument constructor that leaves every field null until a setter or
         * deserialization fills it.
         */
        public WdItemBean() {
        }

        /**
         * Each getter returns DefaultV.orEmpty applied to the field, not the field itself; as the
         * fields are private, the raw value is not exposed directly.
         */
        public String getAccount() {
            return DefaultV.orEmpty(account);
        }
        public String getActualAmount() {
            return DefaultV.orEmpty(actualAmount);
        }
        public String getAmount() {
            return DefaultV.orEmpty(amount);
        }
        public String getAnchorId() {
            return DefaultV.orEmpty(anchorId);
        }
        public String getApprovalBy() {
            return DefaultV.orEmpty(approvalBy);
        }
        public String getApprovalTime() {
            return DefaultV.orEmpty(approvalTime);
        }
        public String getBankName() {
            return DefaultV.orEmpty(bankName);
        }
        public String getBankType() {
            return DefaultV.orEmpty(bankType);
        }
        public String getCreateTime() {
            return DefaultV.orEmpty(createTime);
        }
        public String getMemo() {
            return DefaultV.orEmpty(memo);
        }
        public String getMobile() {
            return DefaultV.orEmpty(mobile);
        }
        public String getName() {
            return DefaultV.orEmpty(name);
        }
        public String getNickname() {
            return DefaultV.orEmpty(nickname);
        }
        public String getOrderId() {
            return DefaultV.orEmpty(orderId);
        }
        public String getStatus() {
            return DefaultV.orEmpty(status);
        }
        public String getUserId() {
            return DefaultV.orEmpty(userId);
        }
        /**
         * Setters assign the argument as given, without DefaultV, so a null passed here is stored
         * as null.
         */
        public void setAccount(String account) {
            this.account = account;
        }
        public void setActualAmount(String actualAmount) {
            this.actualAmount = actualAmount;
        }
        public void setAmount(String amount) {
            this.amount = amount;
        }
        public void setAnchorId(String anchorId) {
            this.anchorId = anchorId;
        }
        public void setApprovalBy(String approvalBy) {
            this.approvalBy = approvalBy;
        }
        public void setApprovalTime(String approvalTime) {
            this.approvalTime = approvalTime;
        }
        public void setBankName(String bankName) {
            this.bankName = bankName;
        }
        public void setBankType(String bankType) {
            this.bankType = bankType;
        }
        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
        public void setMemo(String memo) {
            this.memo = memo;
        }
        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
        public void setName(String name) {
            this.name = name;
        }
        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }
        public void setStatus(String status) {
            this.status = status;
        }
        public void setUserId(String userId) {
            this.userId = userId;
        }

    }
}
