/*
 * Read-only review result with three string fields; reason, type and remark are each null when the
 * data leaves them out.
 */
package com.mitebex.mobile1.baselib.data.live.data.anchor.data;

/** 主播申请审核结果：状态说明、类型与备注 */
public class AnchorApplyResult {
    private String reason;
    private String type;
    private String remark;

    public String getReason() {
        return reason;
    }

    public String getType() {
        return type;
    }

    public String getRemark() {
        return remark;
    }
}
