/*
 * Holds a live room's full detail: ids for anchor, room, chat, match and league, display texts,
 * playback addresses, sharing and opening-message data. Two nested types cover the anchor's
 * profile and the anchors recommended when nothing is playing. All fields are read-only. canPlay
 * is the only logic, deciding from playAddr alone whether playback can start. Many flags are
 * Strings or ints rather than booleans, so callers compare their values directly.
 */
package com.mitebex.mobile1.baselib.data.live.data.entity;

import java.util.List;

/**
 * 直播间详情（v4）：主播、房间、播放地址与未开播时的推荐主播
 */
public class LiveDetailEntityV4 {
    private String anchorId;
    private String roomId;
    private String roomRecordId;
    private String chatId;
    /**
     * Match, league and sport ids are Strings here, while BtingRequest takes int ids, so convert
     * them before passing them on.
     */
    private String matchId;
    private String leagueId;
    private String sportId;
    private String liveTitle;
    private String roomDesc;
    private String hotCount;
    private String anchorHot;
    private String playAddr;
    /**
     * Separate from playAddr. canPlay ignores this list, so a room with domains but an empty
     * playAddr still reports that it cannot play.
     */
    private List<String> playDomains;
    private String h5addr;
    private String animUrl;
    private String vid;
    private String hasHighVideo;
    private String shareUrl;
    private String openingMessage;
    private String openingMessageStatus;
    private String isHide;
    /**
     * The one int flag among the String flags. It is 0 when the source omits it.
     */
    private int isGreenLive;
    private String showImType;
    private String stb;
    /**
     * Defaults to false when the source omits it.
     */
    private boolean test;
    /**
     * Null when the source has no anchor detail, so check it before reading its fields.
     */
    private AnchorDetailBean anchorDetail;
    /**
     * May be null as well as empty, so test for both before iterating.
     */
    private List<RecommendAnchorBean> noPlayRecommendList;

    public String getAnchorId() {
        return anchorId;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRoomRecordId() {
        return roomRecordId;
    }

    public String getChatId() {
        return chatId;
    }

    public String getMatchId() {
        return matchId;
    }

    public String getLeagueId() {
        return leagueId;
    }

    public String getSportId() {
        return sportId;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public String getRoomDesc() {
        return roomDesc;
    }

    public String getHotCount() {
        return hotCount;
    }

    public String getAnchorHot() {
        return anchorHot;
    }

    public String getPlayAddr() {
        return playAddr;
    }

    public List<String> getPlayDomains() {
        return playDomains;
    }

    public String getH5addr() {
        return h5addr;
    }

    public String getAnimUrl() {
        return animUrl;
    }

    public String getVid() {
        return vid;
    }

    public String getHasHighVideo() {
        return hasHighVideo;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getOpeningMessage() {
        return openingMessage;
    }

    public String getOpeningMessageStatus() {
        return openingMessageStatus;
    }

    public String getIsHide() {
        return isHide;
    }

    public int getIsGreenLive() {
        return isGreenLive;
    }

    public String getShowImType() {
        return showImType;
    }

    public String getStb() {
        return stb;
    }

    public boolean isTest() {
        return test;
    }

    public AnchorDetailBean getAnchorDetail() {
        return anchorDetail;
    }

    public List<RecommendAnchorBean> getNoPlayRecommendList() {
        return noPlayRecommendList;
    }
    /** 有播放地址才能播放 */
    public boolean canPlay() {
        // Checks for null first so isEmpty is never called on null. A whitespace-only address such
        // as a single space still counts as playable, because only the empty string is rejected.
        return playAddr != null && !playAddr.isEmpty();
    }

    /** 主播信息；fansType 1 为已关注 */
    public static class AnchorDetailBean {
        private String userId;
        private String roomId;
        private String nickname;
        private String headImageUrl;
        private String levelImg;
        private String fans;
        /**
         * A String, so compare it as text, not as a number.
         */
        private String fansType;
        private String roomImg;
        /** "1" 为机器人主播（虚拟直播） */
        private String isRobot;

        public String getUserId() {
            return userId;
        }

        public String getRoomId() {
            return roomId;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadImageUrl() {
            return headImageUrl;
        }

        public String getLevelImg() {
            return levelImg;
        }

        public String getFans() {
            return fans;
        }

        public String getFansType() {
            return fansType;
        }

        public String getRoomImg() {
            return roomImg;
        }

        public String getIsRobot() {
            return isRobot;
        }
    }

    /** 未开播时推荐的主播 */
    public static class RecommendAnchorBean {
        /**
         * Read-only like the outer class. Each field stays null when the source omits it.
         */
        private String anchorId;
        private String leagueId;
        private String nickname;
        private String anchorHot;
        private String liveImage;
        private String liveHeadImage;
        private String screenShotUrl;
        private String videoType;

        public String getAnchorId() {
            return anchorId;
        }

        public String getLeagueId() {
            return leagueId;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAnchorHot() {
            return anchorHot;
        }

        public String getLiveImage() {
            return liveImage;
        }

        public String getLiveHeadImage() {
            return liveHeadImage;
        }

        public String getScreenShotUrl() {
            return screenShotUrl;
        }

        public String getVideoType() {
            return videoType;
        }
    }
}
