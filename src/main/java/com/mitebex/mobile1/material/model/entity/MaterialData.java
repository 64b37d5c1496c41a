/*
 * Gson fills one material entry, with its nested author and match objects, and the class exposes
 * getters only, so an entry is read-only after parsing. Most values stay strings exactly as sent.
 * views is a long that defaults to 0, and matchList is null when the key is absent. AuthorVo is
 * also used by MaterialDetail, so a change to it affects both the list replies and the detail
 * replies.
 */
package com.mitebex.mobile1.material.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 一条有料方案：标题、作者、价格与付费类型、售出数、浏览数、玩法、结果，以及所含比赛。
 */
public class MaterialData {
    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("userId")
    private String userId;
    @SerializedName("createdDate")
    private String createdDate;
    /**
     * Kept as a string, so no number parsing or rounding happens in this class.
     */
    @SerializedName("price")
    private String price;
    @SerializedName("payType")
    private String payType;
    @SerializedName("soldCount")
    private String soldCount;
    /**
     * A primitive long, so a missing views value reads as 0.
     */
    @SerializedName("views")
    private long views;
    /**
     * A code of 1, 2 or 3 that MaterialConfigUtil turns into display text. Any other value, or
     * null, maps to an empty string there.
     */
    @SerializedName("playType")
    private String playType;
    @SerializedName("prophecyResult")
    private String prophecyResult;
    @SerializedName("sportId")
    private String sportId;
    @SerializedName("authorVo")
    private AuthorVo authorVo;
    /**
     * Null when the reply has no matchList. The getter returns this same list without copying it.
     */
    @SerializedName("matchList")
    private List<MaterialMatchData> matchList;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUserId() {
        return userId;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getPrice() {
        return price;
    }

    public String getPayType() {
        return payType;
    }

    public String getSoldCount() {
        return soldCount;
    }

    public long getViews() {
        return views;
    }

    public String getPlayType() {
        return playType;
    }

    public String getProphecyResult() {
        return prophecyResult;
    }

    public String getSportId() {
        return sportId;
    }

    public AuthorVo getAuthorVo() {
        return authorVo;
    }

    public List<MaterialMatchData> getMatchList() {
        return matchList;
    }

    /**
     * 方案作者：昵称、头像、标签、连红与本周战绩。
     */
    public static class AuthorVo {
        /**
         * Every author stat, including continuousRed and the weekly figures, stays a string and is
         * never parsed here. A missing value is therefore null rather than 0.
         */
        @SerializedName("userId")
        private String userId;
        @SerializedName("nickname")
        private String nickname;
        @SerializedName("headUrl")
        private String headUrl;
        @SerializedName("continuousRed")
        private String continuousRed;
        @SerializedName("levelLabel")
        private String levelLabel;
        @SerializedName("platformLabel")
        private String platformLabel;
        @SerializedName("weekNum")
        private String weekNum;
        @SerializedName("weekWinCount")
        private String weekWinCount;
        @SerializedName("weekWin")
        private String weekWin;
        @SerializedName("weekResponseRate")
        private String weekResponseRate;

        public String getUserId() {
            return userId;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public String getContinuousRed() {
            return continuousRed;
        }

        public String getLevelLabel() {
            return levelLabel;
        }

        public String getPlatformLabel() {
            return platformLabel;
        }

        public String getWeekNum() {
            return weekNum;
        }

        public String getWeekWinCount() {
            return weekWinCount;
        }

        public String getWeekWin() {
            return weekWin;
        }

        public String getWeekResponseRate() {
            return weekResponseRate;
        }
    }

    /**
     * 方案里的一场比赛；matchStatus 2、3 为进行中/已结束时显示比分。
     */
    public static class MaterialMatchData {
        @SerializedName("matchId")
        private String matchId;
        /**
         * A String here, unlike the long matchTime in MaterialMatch. No conversion to milliseconds
         * happens in this class.
         */
        @SerializedName("matchTime")
        private String matchTime;
        /**
         * A missing status reads as 0, which is neither of the score-showing values 2 and 3.
         */
        @SerializedName("matchStatus")
        private int matchStatus;
        @SerializedName("leagueName")
        private String leagueName;
        @SerializedName("hostTeamName")
        private String hostTeamName;
        @SerializedName("guestTeamName")
        private String guestTeamName;
        /**
         * Both scores are strings and are null when the server omits them.
         */
        @SerializedName("hostTeamScore")
        private String hostTeamScore;
        @SerializedName("guestTeamScore")
        private String guestTeamScore;

        public String getMatchId() {
            return matchId;
        }

        public String getMatchTime() {
            return matchTime;
        }

        public int getMatchStatus() {
            return matchStatus;
        }

        public String getLeagueName() {
            return leagueName;
        }

        public String getHostTeamName() {
            return hostTeamName;
        }

        public String getGuestTeamName() {
            return guestTeamName;
        }

        public String getHostTeamScore() {
            return hostTeamScore;
        }

        public String getGuestTeamScore() {
            return guestTeamScore;
        }
    }
}
