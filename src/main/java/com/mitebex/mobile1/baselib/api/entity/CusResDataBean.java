/*
 * Receives CusDataBean entries split into one list per letter A to Z, a numberLeadList group, and
 * a totalCount. Every accessor returns or assigns the list reference directly, so any group absent
 * from the data stays null and callers must null-check each letter before use. totalCount is a
 * separate int and is not computed from the sizes of the lists.
 */
package com.mitebex.mobile1.baselib.api.entity;

import java.util.List;

public class CusResDataBean {

    // Field names are the JSON keys of the letter groups
    private List<CusDataBean> A;
    private List<CusDataBean> B;
    private List<CusDataBean> C;
    private List<CusDataBean> D;
    private List<CusDataBean> E;
    private List<CusDataBean> F;
    private List<CusDataBean> G;
    private List<CusDataBean> H;
    private List<CusDataBean> I;
    private List<CusDataBean> J;
    private List<CusDataBean> K;
    private List<CusDataBean> L;
    private List<CusDataBean> M;
    private List<CusDataBean> N;
    private List<CusDataBean> O;
    private List<CusDataBean> P;
    private List<CusDataBean> Q;
    private List<CusDataBean> R;
    private List<CusDataBean> S;
    private List<CusDataBean> T;
    /**
     * numberLeadList is a group alongside the 26 letter lists; like them it has no default and may
     * be null.
     */
    private List<CusDataBean> numberLeadList;
    /**
     * totalCount is 0 when never set, and since no code here sums the lists, it can differ from
     * the number of entries actually held.
     */
    private int totalCount;
    private List<CusDataBean> U;
    private List<CusDataBean> V;
    private List<CusDataBean> W;
    private List<CusDataBean> X;
    private List<CusDataBean> Y;
    private List<CusDataBean> Z;

    /**
     * Returns the stored reference itself, so changes a caller makes to the list are visible to
     * anyone else holding this object.
     */
    public List<CusDataBean> getA() {
        return A;
    }

    public List<CusDataBean> getB() {
        return B;
    }

    public List<CusDataBean> getC() {
        return C;
    }

    public List<CusDataBean> getD() {
        return D;
    }

    public List<CusDataBean> getE() {
        return E;
    }

    public List<CusDataBean> getF() {
        return F;
    }

    public List<CusDataBean> getG() {
        return G;
    }

    public List<CusDataBean> getH() {
        return H;
    }

    public List<CusDataBean> getI() {
        return I;
    }

    public List<CusDataBean> getJ() {
        return J;
    }

    public List<CusDataBean> getK() {
        return K;
    }

    public List<CusDataBean> getL() {
        return L;
    }

    public List<CusDataBean> getM() {
        return M;
    }

    public List<CusDataBean> getN() {
        return N;
    }

    public List<CusDataBean> getNumberLeadList() {
        return numberLeadList;
    }

    public List<CusDataBean> getO() {
        return O;
    }

    public List<CusDataBean> getP() {
        return P;
    }

    public List<CusDataBean> getQ() {
        return Q;
    }

    public List<CusDataBean> getR() {
        return R;
    }

    public List<CusDataBean> getS() {
        return S;
    }

    public List<CusDataBean> getT() {
        return T;
    }

    /**
     * Returns the stored count, 0 if never set, with no check against the list sizes.
     */
    public int getTotalCount() {
        return totalCount;
    }

    public List<CusDataBean> getU() {
        return U;
    }

    public List<CusDataBean> getV() {
        return V;
    }

    public List<CusDataBean> getW() {
        return W;
    }

    public List<CusDataBean> getX() {
        return X;
    }

    public List<CusDataBean> getY() {
        return Y;
    }

    public List<CusDataBean> getZ() {
        return Z;
    }

    /**
     * Each letter setter takes its list under the parameter name list and assigns it without
     * copying, so later edits to the passed list show through the getter.
     */
    public void setA(List<CusDataBean> list) {
        A = list;
    }

    public void setB(List<CusDataBean> list) {
        B = list;
    }

    public void setC(List<CusDataBean> list) {
        C = list;
    }

    public void setD(List<CusDataBean> list) {
        D = list;
    }

    public void setE(List<CusDataBean> list) {
        E = list;
    }

    public void setF(List<CusDataBean> list) {
        F = list;
    }

    public void setG(List<CusDataBean> list) {
        G = list;
    }

    public void setH(List<CusDataBean> list) {
        H = list;
    }

    public void setI(List<CusDataBean> list) {
        I = list;
    }

    public void setJ(List<CusDataBean> list) {
        J = list;
    }

    public void setK(List<CusDataBean> list) {
        K = list;
    }

    public void setL(List<CusDataBean> list) {
        L = list;
    }

    public void setM(List<CusDataBean> list) {
        M = list;
    }

    public void setN(List<CusDataBean> list) {
        N = list;
    }

    /**
     * Stores the list as given, null included, like the letter setters.
     */
    public void setNumberLeadList(List<CusDataBean> numberLeadList) {
        this.numberLeadList = numberLeadList;
    }

    public void setO(List<CusDataBean> list) {
        O = list;
    }

    public void setP(List<CusDataBean> list) {
        P = list;
    }

    public void setQ(List<CusDataBean> list) {
        Q = list;
    }

    public void setR(List<CusDataBean> list) {
        R = list;
    }

    public void setS(List<CusDataBean> list) {
        S = list;
    }

    public void setT(List<CusDataBean> list) {
        T = list;
    }

    /**
     * Setting totalCount does not touch any list, and changing a list does not update totalCount.
     */
    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setU(List<CusDataBean> list) {
        U = list;
    }

    public void setV(List<CusDataBean> list) {
        V = list;
    }

    public void setW(List<CusDataBean> list) {
        W = list;
    }

    public void setX(List<CusDataBean> list) {
        X = list;
    }

    public void setY(List<CusDataBean> list) {
        Y = list;
    }

    /**
     * Z is the last letter group; a caller walking all groups has to call each of the 26 letter
     * getters plus getNumberLeadList, as the class offers only one accessor per group.
     */
    public void setZ(List<CusDataBean> list) {
        Z = list;
    }
}
