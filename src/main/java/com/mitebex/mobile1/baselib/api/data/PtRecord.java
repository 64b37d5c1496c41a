package com.mitebex.mobile1.baselib.api.data;

import com.mitebex.mobile1.common.data.bean.ResponseListBean;

/** AI 预测记录的一页 */
public class PtRecord extends ResponseListBean<PtMatchBean> {
}
