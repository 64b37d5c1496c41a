/*
 * Flat, read-only holder of tennis serve and break statistics, with sixteen int fields for the
 * host and sixteen matching fields for the guest. Each host field has a guest twin with the same
 * suffix, so a two-column table is built by reading pairs such as getHostbreakcount with
 * getGuestbreakcount. All values are ints: an unset field reads 0, and rate fields carry no
 * fractional part. No value is computed here, so counts, successes and rates come exactly as
 * stored and need not agree with one another.
 */
package com.mitebex.mobile1.baselib.api.entity;

/** 网球技术统计（一盘或全场）：双方发球、破发、得分 */
public class TennisMatchStatisticsBean {
    private int hostservedirectscore;
    private int hostdoublehairmistake;
    private int hosttotalscore;
    /**
     * Count, success and rate for first serves form a triple; this class does not derive the rate
     * from the other two.
     */
    private int hostfirstcountserve;
    private int hostfirstcountservesuccess;
    private int hostfirstcountserverate;
    /**
     * The second-serve triple names its success field hosttwoservesuccess, without "count"; use
     * each getter's exact name when pairing fields.
     */
    private int hosttwocountserve;
    private int hosttwoservesuccess;
    private int hosttwocountserverate;
    /**
     * Break attempts, breaks won and the success rate are stored as three independent values.
     */
    private int hostbreakcount;
    private int hostbreakscore;
    private int hostbreaksuccessrate;
    /**
     * hostfirstserve and hostfirstserverate are a first-serve pair separate from the count triple
     * above, and are read by their own getters.
     */
    private int hostfirstserve;
    private int hostfirstserverate;
    private int hosttwoserve;
    private int hosttwoserverate;
    /**
     * The guest block repeats the host block in the same order, field for field.
     */
    private int guestservedirectscore;
    private int guestdoublehairmistake;
    private int guesttotalscore;
    private int guestfirstcountserve;
    private int guestfirstcountservesuccess;
    private int guestfirstcountserverate;
    private int guesttwocountserve;
    private int guesttwoservesuccess;
    private int guesttwocountserverate;
    private int guestbreakcount;
    private int guestbreakscore;
    private int guestbreaksuccessrate;
    private int guestfirstserve;
    private int guestfirstserverate;
    private int guesttwoserve;
    private int guesttwoserverate;

    public int getHostservedirectscore() {
        return hostservedirectscore;
    }

    public int getHostdoublehairmistake() {
        return hostdoublehairmistake;
    }

    public int getHosttotalscore() {
        return hosttotalscore;
    }

    public int getHostfirstcountserve() {
        return hostfirstcountserve;
    }

    public int getHostfirstcountservesuccess() {
        return hostfirstcountservesuccess;
    }

    public int getHostfirstcountserverate() {
        return hostfirstcountserverate;
    }

    public int getHosttwocountserve() {
        return hosttwocountserve;
    }

    public int getHosttwoservesuccess() {
        return hosttwoservesuccess;
    }

    public int getHosttwocountserverate() {
        return hosttwocountserverate;
    }

    public int getHostbreakcount() {
        return hostbreakcount;
    }

    public int getHostbreakscore() {
        return hostbreakscore;
    }

    public int getHostbreaksuccessrate() {
        return hostbreaksuccessrate;
    }

    public int getHostfirstserve() {
        return hostfirstserve;
    }

    public int getHostfirstserverate() {
        return hostfirstserverate;
    }

    public int getHosttwoserve() {
        return hosttwoserve;
    }

    public int getHosttwoserverate() {
        return hosttwoserverate;
    }

    public int getGuestservedirectscore() {
        return guestservedirectscore;
    }

    public int getGuestdoublehairmistake() {
        return guestdoublehairmistake;
    }

    public int getGuesttotalscore() {
        return guesttotalscore;
    }

    public int getGuestfirstcountserve() {
        return guestfirstcountserve;
    }

    public int getGuestfirstcountservesuccess() {
        return guestfirstcountservesuccess;
    }

    public int getGuestfirstcountserverate() {
        return guestfirstcountserverate;
    }

    public int getGuesttwocountserve() {
        return guesttwocountserve;
    }

    public int getGuesttwoservesuccess() {
        return guesttwoservesuccess;
    }

    public int getGuesttwocountserverate() {
        return guesttwocountserverate;
    }

    public int getGuestbreakcount() {
        return guestbreakcount;
    }

    public int getGuestbreakscore() {
        return guestbreakscore;
    }

    public int getGuestbreaksuccessrate() {
        return guestbreaksuccessrate;
    }

    public int getGuestfirstserve() {
        return guestfirstserve;
    }

    public int getGuestfirstserverate() {
        return guestfirstserverate;
    }

    public int getGuesttwoserve() {
        return guesttwoserve;
    }

    public int getGuesttwoserverate() {
        return guesttwoserverate;
    }
}
