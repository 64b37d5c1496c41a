/*
 * Carries a wallet's balance and integral as strings and lets Android pass them between components
 * as a Parcelable. The getters convert each string to a long on every call via
 * StringParser.toLong, with 0L as the second argument.
 */
package com.mitebex.mobile1.common.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.mitebex.mobile1.baselib.utils.StringParser;

public class WalletInfo implements Parcelable {
    private String balance;
    private String integral;

    /**
     * Reads the fields in the same order writeToParcel writes them; changing one order without the
     * other swaps or corrupts the values.
     */
    protected WalletInfo(Parcel in) {
        balance = in.readString();
        integral = in.readString();
    }

    public long getBalance() {
        return StringParser.toLong(balance, 0L);
    }

    public long getIntegral() {
        return StringParser.toLong(integral, 0L);
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public static final Creator<WalletInfo> CREATOR = new Creator<WalletInfo>() {
        @Override
        public WalletInfo createFromParcel(Parcel in) {
            return new WalletInfo(in);
        }

        @Override
        public WalletInfo[] newArray(int size) {
            return new WalletInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(balance);
        dest.writeString(integral);
    }
}
