package com.mitebex.mobile1.common.data.bean;

/**
 * 敏感词校验（inspection 接口）的内容类型。
 */
public class InspectionType {
    /** 社区帖子 */
    public static final String CMS_POST = "CMS_POST";
    /** 头条帖子 */
    public static final String HEADLINE_POST = "HEADLINE_POST";
    /** 有料评论 */
    public static final String MATERIAL_COMMENT = "MATERIAL_COMMENT";
}
