/*
 * Holds the string keys for feature switches as static methods, each returning a literal equal to
 * its own method name. A caller passes the result to BaseConfig.isEnabled, which asks
 * MenuConfigHelper whether the menu with that id is shown, so only the returned text matters.
 * Renaming a method leaves the lookup unchanged, but editing a literal changes which server menu
 * entry the switch follows. The private constructor keeps the class from being instantiated.
 */
package com.mitebex.mobile1.config;

/**
 * 每个功能开关在服务端渠道菜单配置（Menu.id）里的菜单 id。
 * 各 id 互不相同；BaseConfig.isEnabled 用它向 MenuConfigHelper 查询该菜单是否显示。
 */
public final class ConfigId {

    private ConfigId() {
    }

    /**
     * Stand-alone key; the returned text is exactly the value looked up.
     */
    public static String activityCenter() {
        return "activityCenter";
    }

    /**
     * First of the anchor tab keys: all, group one, group two, info and rank.
     */
    public static String anchorAllTab() {
        return "anchorAllTab";
    }

    /**
     * Group tabs are numbered in words, one and two, like the toggle keys further down.
     */
    public static String anchorGroupOneTab() {
        return "anchorGroupOneTab";
    }

    public static String anchorGroupTwoTab() {
        return "anchorGroupTwoTab";
    }

    public static String anchorInfoTab() {
        return "anchorInfoTab";
    }

    /**
     * Anchor option keys use the letters B to F; no key here uses A.
     */
    public static String anchorOptionB() {
        return "anchorOptionB";
    }

    public static String anchorOptionC() {
        return "anchorOptionC";
    }

    public static String anchorOptionD() {
        return "anchorOptionD";
    }

    public static String anchorOptionE() {
        return "anchorOptionE";
    }

    public static String anchorOptionF() {
        return "anchorOptionF";
    }

    /**
     * The returned text keeps the method name's exact camel case.
     */
    public static String anchorRankTab() {
        return "anchorRankTab";
    }

    /**
     * Baseball toggles cover one to ten; the number word is part of the key, and the methods are
     * ordered by spelling, not by number.
     */
    public static String baseballToggleEight() {
        return "baseballToggleEight";
    }

    public static String baseballToggleFive() {
        return "baseballToggleFive";
    }

    public static String baseballToggleFour() {
        return "baseballToggleFour";
    }

    public static String baseballToggleNine() {
        return "baseballToggleNine";
    }

    /**
     * Toggle one comes after nine because the list follows spelling.
     */
    public static String baseballToggleOne() {
        return "baseballToggleOne";
    }

    public static String baseballToggleSeven() {
        return "baseballToggleSeven";
    }

    public static String baseballToggleSix() {
        return "baseballToggleSix";
    }

    public static String baseballToggleTen() {
        return "baseballToggleTen";
    }

    public static String baseballToggleThree() {
        return "baseballToggleThree";
    }

    public static String baseballToggleTwo() {
        return "baseballToggleTwo";
    }

    /**
     * Per-user baseball switch; the UserToggle suffix appears only for baseball, basketball,
     * football and tennis.
     */
    public static String baseballUserToggle() {
        return "baseballUserToggle";
    }

    /**
     * Basketball toggles cover every number word from one to fifteen.
     */
    public static String basketballToggleEight() {
        return "basketballToggleEight";
    }

    /**
     * Eleven comes right after eight because the list is ordered by spelling.
     */
    public static String basketballToggleEleven() {
        return "basketballToggleEleven";
    }

    public static String basketballToggleFifteen() {
        return "basketballToggleFifteen";
    }

    public static String basketballToggleFive() {
        return "basketballToggleFive";
    }

    public static String basketballToggleFour() {
        return "basketballToggleFour";
    }

    public static String basketballToggleFourteen() {
        return "basketballToggleFourteen";
    }

    public static String basketballToggleNine() {
        return "basketballToggleNine";
    }

    /**
     * Lowest basketball toggle; fifteen is the highest.
     */
    public static String basketballToggleOne() {
        return "basketballToggleOne";
    }

    public static String basketballToggleSeven() {
        return "basketballToggleSeven";
    }

    public static String basketballToggleSix() {
        return "basketballToggleSix";
    }

    public static String basketballToggleTen() {
        return "basketballToggleTen";
    }

    public static String basketballToggleThirteen() {
        return "basketballToggleThirteen";
    }

    public static String basketballToggleThree() {
        return "basketballToggleThree";
    }

    public static String basketballToggleTwelve() {
        return "basketballToggleTwelve";
    }

    public static String basketballToggleTwo() {
        return "basketballToggleTwo";
    }

    /**
     * Basketball user switch, sharing its suffix with the other three ball sports.
     */
    public static String basketballUserToggle() {
        return "basketballUserToggle";
    }

    /**
     * Stand-alone key, looked up the same way as the toggles.
     */
    public static String commonProblems() {
        return "commonProblems";
    }

    /**
     * Community toggles span one to four.
     */
    public static String communityToggleFour() {
        return "communityToggleFour";
    }

    public static String communityToggleOne() {
        return "communityToggleOne";
    }

    public static String communityToggleThree() {
        return "communityToggleThree";
    }

    public static String communityToggleTwo() {
        return "communityToggleTwo";
    }

    /**
     * Bare cs key; the eleven keys that follow share its prefix and are separate lookup values.
     */
    public static String cs() {
        return "cs";
    }

    public static String csChat() {
        return "csChat";
    }

    public static String csData() {
        return "csData";
    }

    public static String csLeague() {
        return "csLeague";
    }

    public static String csLive() {
        return "csLive";
    }

    /**
     * csLog and csMap have no dota counterpart among these keys.
     */
    public static String csLog() {
        return "csLog";
    }

    public static String csMap() {
        return "csMap";
    }

    public static String csOdds() {
        return "csOdds";
    }

    public static String csOuts() {
        return "csOuts";
    }

    public static String csPlayer() {
        return "csPlayer";
    }

    public static String csScore() {
        return "csScore";
    }

    public static String csSupport() {
        return "csSupport";
    }

    /**
     * Detail tab keys: chat, data and material.
     */
    public static String detailChatTab() {
        return "detailChatTab";
    }

    public static String detailDataTab() {
        return "detailDataTab";
    }

    public static String detailMaterialTab() {
        return "detailMaterialTab";
    }

    /**
     * Detail option keys use the letters C, E, F and G.
     */
    public static String detailOptionC() {
        return "detailOptionC";
    }

    public static String detailOptionE() {
        return "detailOptionE";
    }

    public static String detailOptionF() {
        return "detailOptionF";
    }

    public static String detailOptionG() {
        return "detailOptionG";
    }

    /**
     * Bare dota key; ten dota-prefixed keys follow.
     */
    public static String dota() {
        return "dota";
    }

    public static String dotaChat() {
        return "dotaChat";
    }

    public static String dotaData() {
        return "dotaData";
    }

    public static String dotaLeague() {
        return "dotaLeague";
    }

    /**
     * Only the dota set includes a lineup key.
     */
    public static String dotaLineup() {
        return "dotaLineup";
    }

    public static String dotaLive() {
        return "dotaLive";
    }

    public static String dotaOdds() {
        return "dotaOdds";
    }

    public static String dotaOuts() {
        return "dotaOuts";
    }

    public static String dotaPlayer() {
        return "dotaPlayer";
    }

    public static String dotaScore() {
        return "dotaScore";
    }

    public static String dotaSupport() {
        return "dotaSupport";
    }

    /**
     * eSport toggles cover every number word from one to forty-three, forty-three keys in all,
     * ordered by spelling.
     */
    public static String eSportToggleEight() {
        return "eSportToggleEight";
    }

    /**
     * Eighteen follows eight because of alphabetical order.
     */
    public static String eSportToggleEighteen() {
        return "eSportToggleEighteen";
    }

    public static String eSportToggleEleven() {
        return "eSportToggleEleven";
    }

    public static String eSportToggleFifteen() {
        return "eSportToggleFifteen";
    }

    public static String eSportToggleFive() {
        return "eSportToggleFive";
    }

    /**
     * Forty, forty-one, forty-three, forty-two: compound numbers are sorted by spelling as well.
     */
    public static String eSportToggleForty() {
        return "eSportToggleForty";
    }

    public static String eSportToggleFortyOne() {
        return "eSportToggleFortyOne";
    }

    public static String eSportToggleFortyThree() {
        return "eSportToggleFortyThree";
    }

    public static String eSportToggleFortyTwo() {
        return "eSportToggleFortyTwo";
    }

    public static String eSportToggleFour() {
        return "eSportToggleFour";
    }

    public static String eSportToggleFourteen() {
        return "eSportToggleFourteen";
    }

    public static String eSportToggleNine() {
        return "eSportToggleNine";
    }

    public static String eSportToggleNineteen() {
        return "eSportToggleNineteen";
    }

    /**
     * eSport toggle one, placed among the others by spelling.
     */
    public static String eSportToggleOne() {
        return "eSportToggleOne";
    }

    public static String eSportToggleSeven() {
        return "eSportToggleSeven";
    }

    public static String eSportToggleSeventeen() {
        return "eSportToggleSeventeen";
    }

    public static String eSportToggleSix() {
        return "eSportToggleSix";
    }

    public static String eSportToggleSixteen() {
        return "eSportToggleSixteen";
    }

    public static String eSportToggleTen() {
        return "eSportToggleTen";
    }

    public static String eSportToggleThirteen() {
        return "eSportToggleThirteen";
    }

    /**
     * Thirty opens the run of keys from thirty-one to thirty-nine.
     */
    public static String eSportToggleThirty() {
        return "eSportToggleThirty";
    }

    public static String eSportToggleThirtyEight() {
        return "eSportToggleThirtyEight";
    }

    public static String eSportToggleThirtyFive() {
        return "eSportToggleThirtyFive";
    }

    public static String eSportToggleThirtyFour() {
        return "eSportToggleThirtyFour";
    }

    public static String eSportToggleThirtyNine() {
        return "eSportToggleThirtyNine";
    }

    public static String eSportToggleThirtyOne() {
        return "eSportToggleThirtyOne";
    }

    public static String eSportToggleThirtySeven() {
        return "eSportToggleThirtySeven";
    }

    public static String eSportToggleThirtySix() {
        return "eSportToggleThirtySix";
    }

    public static String eSportToggleThirtyThree() {
        return "eSportToggleThirtyThree";
    }

    public static String eSportToggleThirtyTwo() {
        return "eSportToggleThirtyTwo";
    }

    public static String eSportToggleThree() {
        return "eSportToggleThree";
    }

    public static String eSportToggleTwelve() {
        return "eSportToggleTwelve";
    }

    /**
     * Twenty opens the run of keys from twenty-one to twenty-nine.
     */
    public static String eSportToggleTwenty() {
        return "eSportToggleTwenty";
    }

    public static String eSportToggleTwentyEight() {
        return "eSportToggleTwentyEight";
    }

    public static String eSportToggleTwentyFive() {
        return "eSportToggleTwentyFive";
    }

    public static String eSportToggleTwentyFour() {
        return "eSportToggleTwentyFour";
    }

    public static String eSportToggleTwentyNine() {
        return "eSportToggleTwentyNine";
    }

    public static String eSportToggleTwentyOne() {
        return "eSportToggleTwentyOne";
    }

    public static String eSportToggleTwentySeven() {
        return "eSportToggleTwentySeven";
    }

    public static String eSportToggleTwentySix() {
        return "eSportToggleTwentySix";
    }

    public static String eSportToggleTwentyThree() {
        return "eSportToggleTwentyThree";
    }

    public static String eSportToggleTwentyTwo() {
        return "eSportToggleTwentyTwo";
    }

    /**
     * Last eSport toggle by spelling.
     */
    public static String eSportToggleTwo() {
        return "eSportToggleTwo";
    }

    /**
     * Football keys without a number come before the numbered toggles.
     */
    public static String footballAnchor() {
        return "footballAnchor";
    }

    public static String footballAnimLive() {
        return "footballAnimLive";
    }

    public static String footballGrade() {
        return "footballGrade";
    }

    /**
     * Football toggles cover one to twenty-four, ordered by spelling.
     */
    public static String footballToggleEight() {
        return "footballToggleEight";
    }

    public static String footballToggleEighteen() {
        return "footballToggleEighteen";
    }

    public static String footballToggleEleven() {
        return "footballToggleEleven";
    }

    public static String footballToggleFifteen() {
        return "footballToggleFifteen";
    }

    public static String footballToggleFive() {
        return "footballToggleFive";
    }

    public static String footballToggleFour() {
        return "footballToggleFour";
    }

    public static String footballToggleFourteen() {
        return "footballToggleFourteen";
    }

    public static String footballToggleNine() {
        return "footballToggleNine";
    }

    public static String footballToggleNineteen() {
        return "footballToggleNineteen";
    }

    public static String footballToggleOne() {
        return "footballToggleOne";
    }

    public static String footballToggleSeven() {
        return "footballToggleSeven";
    }

    public static String footballToggleSeventeen() {
        return "footballToggleSeventeen";
    }

    public static String footballToggleSix() {
        return "footballToggleSix";
    }

    public static String footballToggleSixteen() {
        return "footballToggleSixteen";
    }

    public static String footballToggleTen() {
        return "footballToggleTen";
    }

    public static String footballToggleThirteen() {
        return "footballToggleThirteen";
    }

    public static String footballToggleThree() {
        return "footballToggleThree";
    }

    public static String footballToggleTwelve() {
        return "footballToggleTwelve";
    }

    /**
     * Twenty-one to twenty-four follow twenty.
     */
    public static String footballToggleTwenty() {
        return "footballToggleTwenty";
    }

    public static String footballToggleTwentyFour() {
        return "footballToggleTwentyFour";
    }

    public static String footballToggleTwentyOne() {
        return "footballToggleTwentyOne";
    }

    public static String footballToggleTwentyThree() {
        return "footballToggleTwentyThree";
    }

    public static String footballToggleTwentyTwo() {
        return "footballToggleTwentyTwo";
    }

    public static String footballToggleTwo() {
        return "footballToggleTwo";
    }

    /**
     * footballVideoLive comes before footballUserToggle, so this part is not strictly
     * alphabetical; method order has no effect on lookups.
     */
    public static String footballVideoLive() {
        return "footballVideoLive";
    }

    /**
     * Football user switch.
     */
    public static String footballUserToggle() {
        return "footballUserToggle";
    }

    /**
     * Stand-alone key with no sport prefix.
     */
    public static String hornHistory() {
        return "hornHistory";
    }

    /**
     * Index toggles: one and two.
     */
    public static String indexToggleOne() {
        return "indexToggleOne";
    }

    public static String indexToggleTwo() {
        return "indexToggleTwo";
    }

    /**
     * Info toggles cover one to fourteen.
     */
    public static String infoToggleEight() {
        return "infoToggleEight";
    }

    public static String infoToggleEleven() {
        return "infoToggleEleven";
    }

    public static String infoToggleFive() {
        return "infoToggleFive";
    }

    public static String infoToggleFour() {
        return "infoToggleFour";
    }

    public static String infoToggleFourteen() {
        return "infoToggleFourteen";
    }

    public static String infoToggleNine() {
        return "infoToggleNine";
    }

    public static String infoToggleOne() {
        return "infoToggleOne";
    }

    public static String infoToggleSeven() {
        return "infoToggleSeven";
    }

    public static String infoToggleSix() {
        return "infoToggleSix";
    }

    public static String infoToggleTen() {
        return "infoToggleTen";
    }

    public static String infoToggleThirteen() {
        return "infoToggleThirteen";
    }

    public static String infoToggleThree() {
        return "infoToggleThree";
    }

    public static String infoToggleTwelve() {
        return "infoToggleTwelve";
    }

    public static String infoToggleTwo() {
        return "infoToggleTwo";
    }

    /**
     * kog and lol are single keys with no prefixed sub-keys here.
     */
    public static String kog() {
        return "kog";
    }

    public static String lol() {
        return "lol";
    }

    /**
     * match is a separate key from the match-prefixed keys below.
     */
    public static String match() {
        return "match";
    }

    public static String matchGradeText() {
        return "matchGradeText";
    }

    /**
     * Match toggles cover one to seven.
     */
    public static String matchToggleFive() {
        return "matchToggleFive";
    }

    public static String matchToggleFour() {
        return "matchToggleFour";
    }

    public static String matchToggleOne() {
        return "matchToggleOne";
    }

    public static String matchToggleSeven() {
        return "matchToggleSeven";
    }

    public static String matchToggleSix() {
        return "matchToggleSix";
    }

    public static String matchToggleThree() {
        return "matchToggleThree";
    }

    public static String matchToggleTwo() {
        return "matchToggleTwo";
    }

    public static String material() {
        return "material";
    }

    /**
     * Like settingId and spendPasswordId, this key keeps the Id suffix in its returned text.
     */
    public static String memberLevelId() {
        return "memberLevelId";
    }

    /**
     * Separate from zoneIndexMicroVideo, which contains the same words but is a different lookup
     * value.
     */
    public static String microVideo() {
        return "microVideo";
    }

    public static String mine() {
        return "mine";
    }

    public static String myAnchor() {
        return "myAnchor";
    }

    public static String myMember() {
        return "myMember";
    }

    public static String myReservation() {
        return "myReservation";
    }

    public static String myTips() {
        return "myTips";
    }

    public static String oddsSwitch() {
        return "oddsSwitch";
    }

    public static String personalEdit() {
        return "personalEdit";
    }

    public static String settingId() {
        return "settingId";
    }

    /**
     * Sort keys exist for baseball, basketball, football and tennis, the same four sports that
     * have user toggles.
     */
    public static String sortBaseball() {
        return "sortBaseball";
    }

    public static String sortBasketball() {
        return "sortBasketball";
    }

    public static String sortFootball() {
        return "sortFootball";
    }

    /**
     * Sort option keys use B to E; none uses A.
     */
    public static String sortOptionB() {
        return "sortOptionB";
    }

    public static String sortOptionC() {
        return "sortOptionC";
    }

    public static String sortOptionD() {
        return "sortOptionD";
    }

    public static String sortOptionE() {
        return "sortOptionE";
    }

    public static String sortTennis() {
        return "sortTennis";
    }

    /**
     * The returned text includes the Id suffix.
     */
    public static String spendPasswordId() {
        return "spendPasswordId";
    }

    /**
     * Tennis toggles cover one to ten, like baseball.
     */
    public static String tennisToggleEight() {
        return "tennisToggleEight";
    }

    public static String tennisToggleFive() {
        return "tennisToggleFive";
    }

    public static String tennisToggleFour() {
        return "tennisToggleFour";
    }

    public static String tennisToggleNine() {
        return "tennisToggleNine";
    }

    public static String tennisToggleOne() {
        return "tennisToggleOne";
    }

    public static String tennisToggleSeven() {
        return "tennisToggleSeven";
    }

    public static String tennisToggleSix() {
        return "tennisToggleSix";
    }

    public static String tennisToggleTen() {
        return "tennisToggleTen";
    }

    public static String tennisToggleThree() {
        return "tennisToggleThree";
    }

    public static String tennisToggleTwo() {
        return "tennisToggleTwo";
    }

    /**
     * Tennis user switch, the last of the four user toggles.
     */
    public static String tennisUserToggle() {
        return "tennisUserToggle";
    }

    public static String viewPicture() {
        return "viewPicture";
    }

    public static String wealthLevel() {
        return "wealthLevel";
    }

    public static String welcome() {
        return "welcome";
    }

    /**
     * Bare zone key; zoneAnchor and the zoneIndex keys share its prefix.
     */
    public static String zone() {
        return "zone";
    }

    public static String zoneAnchor() {
        return "zoneAnchor";
    }

    /**
     * zoneIndex keys: community, info and micro video.
     */
    public static String zoneIndexCommunity() {
        return "zoneIndexCommunity";
    }

    public static String zoneIndexInfo() {
        return "zoneIndexInfo";
    }

    public static String zoneIndexMicroVideo() {
        return "zoneIndexMicroVideo";
    }

    /**
     * Last key; zoneMaterial is a different lookup value from material.
     */
    public static String zoneMaterial() {
        return "zoneMaterial";
    }
}
