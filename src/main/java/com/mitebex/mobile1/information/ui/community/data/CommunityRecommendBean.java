/*
 * Carries two lists from JSON: post author recommendations and CommunityBestPost recommendations.
 * Either list is null when its key is absent.
 */
package com.mitebex.mobile1.information.ui.community.data;

import com.google.gson.annotations.SerializedName;
import com.mitebex.mobile1.information.ui.community.CommunityBestPost;

import java.util.List;

public class CommunityRecommendBean {

    @SerializedName("postAuthorRecommends")
    public List<CommunityPostAuthor> postAuthorRecommends;

    @SerializedName("postRecommends")
    public List<CommunityBestPost> postRecommends;

}
