/*
 * Names the ResponseListBean typed to MaterialMatch items; it adds no members of its own.
 */
package com.mitebex.mobile1.material.model.entity;

import com.mitebex.mobile1.common.data.bean.ResponseListBean;
import com.mitebex.mobile1.material.entity.MaterialMatch;

public class MaterialMatchData extends ResponseListBean<MaterialMatch> {
}
