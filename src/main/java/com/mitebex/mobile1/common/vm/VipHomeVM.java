/*
 * Backs a VIP screen whose two fetch methods both call LiveHttpApi.getVipConfig and publish to two
 * LiveData fields, one for the user's status and one for the rank list. fetchVipList sorts the
 * returned ranks, fills each item's display text and icon through the apply helpers, then also
 * refreshes user status from the same response. publishUserVipInfo merges param's anchor fields
 * with the response into one reused UserVipInfo.
 */
package com.mitebex.mobile1.common.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.mitebex.mobile1.baselib.R;
import com.mitebex.mobile1.baselib.data.live.UserVipInfo;
import com.mitebex.mobile1.baselib.data.live.data.entity.VipConfig;
import com.mitebex.mobile1.baselib.data.live.data.entity.VipData;
import com.mitebex.mobile1.baselib.data.live.data.entity.VipHomeParam;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.common.api.httpapi.LiveHttpApi;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.livedata.LiveDataResult;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class VipHomeVM extends BaseViewModel {

    private LiveHttpApi httpApi;
    /**
     * 贵族参数
     */
    private VipHomeParam param;
    /**
     * 用户贵族信息
     */
    private UserVipInfo userVipInfo;
    /**
     * Each publish wraps the same userVipInfo instance, so observers receive one object that is
     * mutated in place between updates.
     */
    public MutableLiveData<LiveDataResult<UserVipInfo>> vipInfoResult;
    public MutableLiveData<LiveDataResult<List<VipData>>> vipListResult;
    /**
     * Orders VipData by the integer parsed from getSorted, largest first; with sorted values 5 and
     * 2, the item with 5 is placed ahead.
     */
    private Comparator sortComparator;

    public VipHomeVM(@NonNull Application application) {
        super(application);

        httpApi = new LiveHttpApi();
        param = new VipHomeParam();
        userVipInfo = new UserVipInfo();
        vipInfoResult = new MutableLiveData<>();
        vipListResult = new MutableLiveData<>();
        sortComparator = new Comparator<VipData>() {
            @Override
            public int compare(VipData m1, VipData m2) {
                int w1 = StringParser.toInt(m1.getSorted());
                int w2 = StringParser.toInt(m2.getSorted());

                //降序排列，大的在前面
                if (w1 - w2 > 0) {
                    return -1;
                } else if (w1 - w2 < 0) {
                    return 1;
                } else {
                    return 0;
                }
            }
        };
    }

    /**
     * The value must not be null, because publishUserVipInfo reads param on every call without a
     * check.
     */
    public void setParam(VipHomeParam param) {
        this.param = param;
    }

    /**
     * @see #fetchVipList()
     * @see #fetchVipInfo()
     * @param d 对象
     */
    public void publishUserVipInfo(VipConfig d) {
        // Anchor name, id and chat id are copied from param on every call, even when d is null, in
        // which case the earlier amounts and rank fields stay.
        if (userVipInfo == null) {
            userVipInfo = new UserVipInfo();
        }

        //目标主播信息
        userVipInfo.setAnchorName(param.getAnchorName());
        userVipInfo.setAnchorId(param.getAnchorId());
        userVipInfo.setChatId(param.getChatId());

        //金额信息
        if (d != null) {
            userVipInfo.setBalance(d.getBalance());
            userVipInfo.setUnTopUpBalance(d.getUnTopUpBalance());
            userVipInfo.setTopUpBalance(d.getTopUpBalance());

            //贵族身份信息
            UserVipInfo v = d.getNobility();
            if (v != null) {
                userVipInfo.setVip(true);
                userVipInfo.setBadgeUrl(v.getBadgeUrl());
                userVipInfo.setExpireDate(v.getExpireDate());
                userVipInfo.setName(v.getName());
                userVipInfo.setSorted(v.getSorted());
            } else {
                // Without a nobility entry the rank fields are reset to a fresh UserVipInfo's
                // values, so rank data from an earlier response does not linger.
                UserVipInfo empty = new UserVipInfo();
                userVipInfo.setVip(false);
                userVipInfo.setBadgeUrl(empty.getBadgeUrl());
                userVipInfo.setExpireDate(empty.getExpireDate());
                userVipInfo.setName(empty.getName());
                userVipInfo.setSorted(empty.getSorted());
            }
        }

        LiveDataResult<UserVipInfo> result = new LiveDataResult<>();
        result.setData(userVipInfo);
        // setValue is LiveData's main-thread setter, so this method has to run on the main thread.
        vipInfoResult.setValue(result);
    }

    public VipHomeParam getParam() {
        return param;
    }

    public UserVipInfo getUserVipInfo() {
        return userVipInfo;
    }

    /**
     * Only five exact rank names get an icon; any other name returns early and leaves picResId as
     * it was.
     */
    private void applyPicResId(VipData d) {
        int picResId;
        String name = d.getName();

        if ("皇帝".equals(name)) {
            picResId = R.drawable.e_b5;
        } else if ("公爵".equals(name)) {
            picResId = R.drawable.e_bx;
        } else if ("侯爵".equals(name)) {
            picResId = R.drawable.e_bw;
        } else if ("子爵".equals(name)) {
            picResId = R.drawable.e_by;
        } else if ("骑士".equals(name)){
            picResId = R.drawable.e_bi;
        } else {
            return;
        }

        d.setPicResId(picResId);
    }

    /**
     * The first two names checked share one second line and the other three share another; an
     * unknown name keeps its existing mount.
     */
    private void applyMount(VipData d) {
        StringBuilder builder = new StringBuilder();
        String name = d.getName();

        if ("皇帝".equals(name)) {
            builder.append("豪气元龙，君临天下");
            builder.append("\n");
            builder.append("高级入场特效");
        } else if ("公爵".equals(name)) {
            builder.append("麒麟异兽，踏云而来");
            builder.append("\n");
            builder.append("高级入场特效");
        } else if ("侯爵".equals(name)) {
            builder.append("烈焰白虎，神威如狱");
            builder.append("\n");
            builder.append("公屏入场通知");
        } else if ("子爵".equals(name)) {
            builder.append("獠牙飞豹，震嚎八方");
            builder.append("\n");
            builder.append("公屏入场通知");
        } else if ("骑士".equals(name)){
            builder.append("炙热火马，赫赫威名");
            builder.append("\n");
            builder.append("公屏入场通知");
        } else {
            return;
        }

        d.setMount(builder.toString());
    }

    /**
     * Overwrites discount with display text derived from its own parsed value, so it must run once
     * per item to read the raw number.
     */
    private void applyDiscount(VipData d) {
        float discount = StringParser.toFloat(d.getDiscount());

        StringBuilder builder = new StringBuilder();
        if (discount > 0) {
            // Scaled by ten and rounded half-up to one decimal: a raw value of 0.8 becomes 8.0 in
            // the text.
            float amount = discount * 10;
            BigDecimal b = new BigDecimal(amount);
            float f = b.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();// 保留1位小数

            builder.append("惊喜礼遇");
            builder.append("\n");
            builder.append("续费");
            builder.append(f);
            builder.append("折");
        }
        // A parsed discount of zero or less leaves the field as an empty string.
        d.setDiscount(builder.toString());
    }

    private void applyNoble(VipData d) {
        StringBuilder builder = new StringBuilder();
        builder.append("专属身份");
        builder.append("\n");
        builder.append(d.getName());
        builder.append("勋章");

        d.setNoble(builder.toString());
    }

    private void applyTalk(VipData d) {
        // The bubble level is the same sorted value the list is ordered by; validCount is appended
        // as given.
        int levelTalk = StringParser.toInt(d.getSorted());

        String validCount = d.getValidCount();

        StringBuilder builder = new StringBuilder();
        builder.append("尊享");
        builder.append(levelTalk);
        builder.append("级气泡");
        builder.append(validCount);
        builder.append("个");
        builder.append("\n");
        builder.append("解锁");
        // A level above 1 shows a range ending at that level, so sorted 3 yields 1 to 3; otherwise
        // only level 1 appears.
        if (levelTalk > 1) {
            builder.append("1～");
            builder.append(levelTalk);
            builder.append("级粉丝弹幕");
        } else {
            builder.append("1级粉丝弹幕");
        }

        d.setTalk(builder.toString());
    }

    private void applySeat(VipData d) {
        StringBuilder builder = new StringBuilder();
        builder.append("上座直播间贵宾席");
        builder.append("\n");
        builder.append("彰显高贵");

        d.setSeat(builder.toString());
    }

    /**
     * 启动广播文案
     * @param d 数据
     */
    private void applyBroadcastText(VipData d) {
        StringBuilder builder = new StringBuilder();
        String name = d.getName();

        // Only one rank name gets the platform-wide wording; every other name, unknown ones
        // included, gets the room wording.
        if ("皇帝".equals(name)) {
            builder.append("开通续费时");
            builder.append("\n");
            builder.append("全平台广播");
        } else {
            builder.append("开通续费时");
            builder.append("\n");
            builder.append("房间广播");
        }

        d.setBroadCast(builder.toString());
    }

    /**
     * 是否开启喇叭功能
     * @param d 数据
     */
    private void applyHorn(VipData d) {
        // Set explicitly for every item, so a horn flag already true on a non-matching item is
        // turned off.
        String name = d.getName();

        if ("皇帝".equals(name)) {
            d.setHorn(true);
        } else {
            d.setHorn(false);
        }
    }

    /**
     * 查询当前用户的贵族身份
     */
    public void fetchVipInfo() {
        // Updates only vipInfoResult; a null body and any failure are ignored, so observers keep
        // the last published state.
        httpApi.getVipConfig(new ScopeCallback<VipConfig>(this) {
            @Override
            public void onSuccess(VipConfig d) {
                if (d != null) {
                    publishUserVipInfo(d);
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
            }
        });
    }

    /**
     *  查询用户贵族列表
     */
    public void fetchVipList() {

        httpApi.getVipConfig(new ScopeCallback<VipConfig>(this) {
            @Override
            public void onSuccess(VipConfig d) {
                if (d != null) {
                    List<VipData> list = d.getList();

                    // A missing or empty list is reported as error -1 on vipListResult, yet user
                    // status is still published below.
                    if (list == null || list.isEmpty()) {
                        onFailed(-1, "暂无数据");
                    } else {
                        //排序
                        Collections.sort(list, sortComparator);

                        // The response list is sorted in place before decoration; applyDiscount
                        // must see the raw discount, and applyTalk reads the sorted field used for
                        // ordering.
                        for (VipData obj : list) {
                            applyPicResId(obj);
                            applyMount(obj);
                            applyDiscount(obj);

                            //勋章
                            applyNoble(obj);
                            //尊享气泡
                            applyTalk(obj);

                            //贵宾席
                            applySeat(obj);
                            //启动广播
                            applyBroadcastText(obj);
                            //喇叭广播
                            applyHorn(obj);
                        }

                        LiveDataResult<List<VipData>> result = new LiveDataResult<>();
                        result.setData(list);
                        vipListResult.setValue(result);
                    }

                    // Runs for both the filled and the empty-list branch, so user status follows
                    // any non-null response.
                    publishUserVipInfo(d);
                } else {
                    onFailed(-1, "暂无数据");
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                // Reached from request failures and from the two no-data branches above, which
                // pass -1.
                LiveDataResult<List<VipData>> result = new LiveDataResult<>();
                result.setError(errCode, errMsg);
                vipListResult.setValue(result);
            }
        });
    }
}
