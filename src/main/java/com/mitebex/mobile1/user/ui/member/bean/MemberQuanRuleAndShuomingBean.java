/*
 * Carries one privilege's name, description and per-level values between screens. It implements
 * both Serializable and Parcelable, and so does the nested LevelToValueListBean, so the whole
 * object can travel either way. The Parcel constructor reads the fields in exactly the order
 * writeToParcel writes them: name, description, then the typed list. The two CREATOR fields
 * rebuild the outer object and each list element from a Parcel.
 */
package com.mitebex.mobile1.user.ui.member.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * 一项会员权益的规则与说明：名称、说明、各等级的取值（随 Intent/Bundle 传递，故可序列化也可打包）
 */
public class MemberQuanRuleAndShuomingBean implements Serializable, Parcelable {

    private String privilegeName;
    private String privilegeDesc;
    private List<LevelToValueListBean> levelToValueList;

    /**
     * Public no-argument constructor kept next to the Parcel constructor, so an empty instance can
     * be created without a Parcel.
     */
    public MemberQuanRuleAndShuomingBean() {
    }

    /**
     * The read order must mirror writeToParcel; both leading fields are strings, so swapping them
     * would silently exchange name and description without any error.
     */
    protected MemberQuanRuleAndShuomingBean(Parcel in) {
        privilegeName = in.readString();
        privilegeDesc = in.readString();
        // Uses the nested CREATOR for each element; a list written as null comes back as null
        // rather than empty.
        levelToValueList = in.createTypedArrayList(LevelToValueListBean.CREATOR);
    }

    /**
     * Android's Parcelable unmarshalling looks up a public static final field named CREATOR, so
     * renaming it breaks reading the object from an Intent or Bundle.
     */
    public static final Creator<MemberQuanRuleAndShuomingBean> CREATOR = new Creator<MemberQuanRuleAndShuomingBean>() {
        @Override
        public MemberQuanRuleAndShuomingBean createFromParcel(Parcel in) {
            return new MemberQuanRuleAndShuomingBean(in);
        }

        @Override
        public MemberQuanRuleAndShuomingBean[] newArray(int size) {
            return new MemberQuanRuleAndShuomingBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(privilegeName);
        dest.writeString(privilegeDesc);
        // Each element is written through its own writeToParcel, which matches the element CREATOR
        // used when reading.
        dest.writeTypedList(levelToValueList);
    }

    public String getPrivilegeName() {
        return privilegeName;
    }

    public String getPrivilegeDesc() {
        return privilegeDesc;
    }

    public List<LevelToValueListBean> getLevelToValueList() {
        return levelToValueList;
    }

    /** 某一等级的取值 */
    public static class LevelToValueListBean implements Serializable, Parcelable {

        private String value;

        public LevelToValueListBean() {
        }

        /**
         * Reads back the single string that writeToParcel writes.
         */
        protected LevelToValueListBean(Parcel in) {
            value = in.readString();
        }

        /**
         * Used by the outer class's createTypedArrayList to rebuild each list element.
         */
        public static final Creator<LevelToValueListBean> CREATOR = new Creator<LevelToValueListBean>() {
            @Override
            public LevelToValueListBean createFromParcel(Parcel in) {
                return new LevelToValueListBean(in);
            }

            @Override
            public LevelToValueListBean[] newArray(int size) {
                return new LevelToValueListBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(value);
        }

        public String getValue() {
            return value;
        }
    }
}
