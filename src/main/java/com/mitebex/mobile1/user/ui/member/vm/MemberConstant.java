/*
 * Holds the relative endpoint paths for member levels, tasks, privileges and exchange, each
 * prefixed with StringChartEncrypt.url_qiu, plus buildUrl to turn a path into a full address.
 */
package com.mitebex.mobile1.user.ui.member.vm;

import com.mitebex.mobile1.common.api.BaseHttpApi;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;

public class MemberConstant {
    /**
     * Plain concatenation with no separator added: buildUrl(levelUrl) is getBaseUrl() followed by
     * url_qiu and then -usercenter/experience/level. MemberVM passes every path through here
     * before it requests it.
     */
    public static String buildUrl(String u) {
        return BaseHttpApi.getBaseUrl() + u;
    }

    public final static String finishedTaskUrl = StringChartEncrypt.url_qiu + "-usercenter/experience/app/finished/task";
    public final static String levelUrl = StringChartEncrypt.url_qiu + "-usercenter/experience/level";
    public final static String privilegeUrl = StringChartEncrypt.url_qiu + "-usercenter/experience/privilege";
    public final static String privilegeDescriptionUrl = StringChartEncrypt.url_qiu + "-usercenter/experience/privilege/description";
    public final static String unfinishedTaskUrl = StringChartEncrypt.url_qiu + "-usercenter/experience/unfinished/task";

    // 球票换球钻兑换
    public final static String exchangeUrl = StringChartEncrypt.url_qiu + "-integral/integral/exchange";
    /**
     * Fetched by MemberVM.loadExchangePrivilegeDetail. The history path below is requested with
     * the pageNum and pageSize query parameters.
     */
    public final static String exchangePrivilegeDetailUrl = StringChartEncrypt.url_qiu + "-integral/integral/exchange/privilege/detail/get";
    public final static String exchangeHistoryUrl = StringChartEncrypt.url_qiu + "-integral/integral/app/exchange/history";

    public final static String reportUrl = StringChartEncrypt.url_qiu + "-usercenter/userExpTask/report";
}
