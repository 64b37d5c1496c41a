package com.mitebex.mobile1.information.ui.community.data;

/**
 * 社区推荐里的一位发帖作者（CommunityRecommendBean.postAuthorRecommends 的元素）。现有代码不读取其内容。
 */
public class CommunityPostAuthor {
}
