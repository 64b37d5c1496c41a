package com.mitebex.mobile1.material.model.entity;

import java.io.Serializable;

/**
 * 方案详情里的作者（MaterialDetailResBean.prophecyAuthorVO），调用方不读取其字段。
 */
public class ProphecyAuthorVOBean implements Serializable {
}
