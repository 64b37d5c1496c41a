/*
 * Logs failed requests for the lineup and the substitute list through Logan, each line tagged by
 * its list and carrying the error code and message; nothing else changes.
 */
package com.mitebex.mobile1.score.ui.detail.adapter;

import com.mitebex.mobile1.common.api.ErrorInfo;
import com.scorenet.sncomponent.loglib.Logan;

/**
 * 足球阵容（首发、替补）请求失败的处理：记日志，列表保持原样。
 */
public class FootballSubstituteLineupAdapter2 {

    public static void handleLineupError(ErrorInfo info) {
        Logan.log("lineup--> onError, code=" + info.getErrorCode() + ", msg=" + info.getErrorMsg());
    }

    public static void handleSubstituteError(ErrorInfo info) {
        Logan.log("substitute lineup--> onError, code=" + info.getErrorCode() + ", msg=" + info.getErrorMsg());
    }
}
