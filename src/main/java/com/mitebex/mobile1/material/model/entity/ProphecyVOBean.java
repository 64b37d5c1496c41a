package com.mitebex.mobile1.material.model.entity;

import java.io.Serializable;

/**
 * 方案详情里的方案（MaterialDetailResBean.prophecyVO），调用方不读取其字段。
 */
public class ProphecyVOBean implements Serializable {
}
