/*
 * Response bean for the league filter: Gson fills one list per initial letter from JSON keys "A"
 * to "Z", plus the full and hot tournament lists. Field names must match those keys exactly, since
 * Gson maps by field name. Any key absent from the response leaves its list null, so callers need
 * a null check on each getter.
 */
package com.mitebex.mobile1.score.data;

import java.util.List;

/**
 * 赛事筛选的联赛列表：按拼音首字母 A–Z 分组，另有全部赛事与热门赛事两个列表。
 */
public class MatchEventFilterResponse {

    /**
     * The single uppercase letters are the JSON keys; renaming one of these fields stops that
     * group from being parsed.
     */
    private List<MatchFilterDataLeagueBean> A;
    private List<MatchFilterDataLeagueBean> B;
    private List<MatchFilterDataLeagueBean> C;
    private List<MatchFilterDataLeagueBean> D;
    private List<MatchFilterDataLeagueBean> E;
    private List<MatchFilterDataLeagueBean> F;
    private List<MatchFilterDataLeagueBean> G;
    private List<MatchFilterDataLeagueBean> H;
    private List<MatchFilterDataLeagueBean> I;
    private List<MatchFilterDataLeagueBean> J;
    private List<MatchFilterDataLeagueBean> K;
    private List<MatchFilterDataLeagueBean> L;
    private List<MatchFilterDataLeagueBean> M;
    private List<MatchFilterDataLeagueBean> N;
    private List<MatchFilterDataLeagueBean> O;
    private List<MatchFilterDataLeagueBean> P;
    private List<MatchFilterDataLeagueBean> Q;
    private List<MatchFilterDataLeagueBean> R;
    private List<MatchFilterDataLeagueBean> S;
    private List<MatchFilterDataLeagueBean> T;
    private List<MatchFilterDataLeagueBean> U;
    private List<MatchFilterDataLeagueBean> V;
    private List<MatchFilterDataLeagueBean> W;
    private List<MatchFilterDataLeagueBean> X;
    private List<MatchFilterDataLeagueBean> Y;
    /**
     * Z closes the letter range; this bean has no list for initials outside A to Z.
     */
    private List<MatchFilterDataLeagueBean> Z;
    /**
     * Full tournament list, kept separately from the letter groups.
     */
    private List<MatchFilterDataLeagueBean> tournamentList;
    /**
     * Hot tournaments, delivered as their own list.
     */
    private List<MatchFilterDataLeagueBean> hotTournamentList;

    /**
     * The letter getters are plain accessors with no fallback, so a missing group returns null
     * rather than an empty list.
     */
    public List<MatchFilterDataLeagueBean> getA() {
        return A;
    }

    public List<MatchFilterDataLeagueBean> getB() {
        return B;
    }

    public List<MatchFilterDataLeagueBean> getC() {
        return C;
    }

    public List<MatchFilterDataLeagueBean> getD() {
        return D;
    }

    public List<MatchFilterDataLeagueBean> getE() {
        return E;
    }

    public List<MatchFilterDataLeagueBean> getF() {
        return F;
    }

    public List<MatchFilterDataLeagueBean> getG() {
        return G;
    }

    public List<MatchFilterDataLeagueBean> getH() {
        return H;
    }

    public List<MatchFilterDataLeagueBean> getI() {
        return I;
    }

    public List<MatchFilterDataLeagueBean> getJ() {
        return J;
    }

    public List<MatchFilterDataLeagueBean> getK() {
        return K;
    }

    public List<MatchFilterDataLeagueBean> getL() {
        return L;
    }

    public List<MatchFilterDataLeagueBean> getM() {
        return M;
    }

    public List<MatchFilterDataLeagueBean> getN() {
        return N;
    }

    public List<MatchFilterDataLeagueBean> getO() {
        return O;
    }

    public List<MatchFilterDataLeagueBean> getP() {
        return P;
    }

    public List<MatchFilterDataLeagueBean> getQ() {
        return Q;
    }

    public List<MatchFilterDataLeagueBean> getR() {
        return R;
    }

    public List<MatchFilterDataLeagueBean> getS() {
        return S;
    }

    public List<MatchFilterDataLeagueBean> getT() {
        return T;
    }

    public List<MatchFilterDataLeagueBean> getU() {
        return U;
    }

    public List<MatchFilterDataLeagueBean> getV() {
        return V;
    }

    public List<MatchFilterDataLeagueBean> getW() {
        return W;
    }

    public List<MatchFilterDataLeagueBean> getX() {
        return X;
    }

    public List<MatchFilterDataLeagueBean> getY() {
        return Y;
    }

    public List<MatchFilterDataLeagueBean> getZ() {
        return Z;
    }

    /**
     * Null if the response omits it, like every list here.
     */
    public List<MatchFilterDataLeagueBean> getTournamentList() {
        return tournamentList;
    }

    public List<MatchFilterDataLeagueBean> getHotTournamentList() {
        return hotTournamentList;
    }
}
