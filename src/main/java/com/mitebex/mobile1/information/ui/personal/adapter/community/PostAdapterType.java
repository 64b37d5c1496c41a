package com.mitebex.mobile1.information.ui.personal.adapter.community;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 帖子适配器类型注解
 */

@Retention(RetentionPolicy.SOURCE)
public @interface PostAdapterType {
}
