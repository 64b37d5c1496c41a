/*
 * Register-for-cash offer state: a show flag, which is the only field callers can change, plus two
 * amounts kept as strings and never parsed here.
 */
package com.mitebex.mobile1.baselib.data;

/**
 * 注册送现金活动
 */
public class RegisterMoneyActivities {
    private boolean show;
    private String leastMoney;
    private String cashAdds;

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public String getLeastMoney() {
        return leastMoney;
    }

    public String getCashAdds() {
        return cashAdds;
    }
}
