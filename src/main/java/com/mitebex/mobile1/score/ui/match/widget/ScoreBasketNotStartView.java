/*
 * Row for a basketball game that shows the handicap and total odds. bindDetail hands off to
 * bindOdds, which does nothing unless the global odds switch and match toggle six are both on. It
 * picks odds items through pickOdds and fills either the detailed block (status 1 with viewType 2)
 * or the compact two-line handicap. For the compact lines it asks the BasketBallOdsManager to
 * compare the new text with what it holds, flash changed lines and store the new values. A detach
 * listener, replaced on every bind, resets the compact views through the same manager when the row
 * leaves the window.
 */
package com.mitebex.mobile1.score.ui.match.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.baselib.data.match.MatchOdsBean;
import com.mitebex.mobile1.baselib.data.match.MatchOdsItemBean;
import com.mitebex.mobile1.baselib.data.match.MatchScheduleListItemBean;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.utils.DefaultV;
import com.mitebex.mobile1.config.BaseConfig;
import com.mitebex.mobile1.config.ConfigId;
import com.mitebex.mobile1.config.match.MatchConfig;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.ui.match.scorelist.ui.basketball.BasketBallOdsManager;
import com.mitebex.mobile1.score.utils.YPanTransformation;
import com.scorenet.sncomponent.loglib.Logan;

/**
 * 赛程-篮球列表项：未开赛布局
 */
public class ScoreBasketNotStartView extends ScoreBasketHostStartView {

    /**
     * Kept so that the next bind can remove the listener it added, which leaves at most one of
     * these listeners on the view.
     */
    private OnAttachStateChangeListener oddsDetachListener;

    public ScoreBasketNotStartView(@NonNull Context context) {
        super(context);
    }

    public ScoreBasketNotStartView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScoreBasketNotStartView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //选取赔率值
    private MatchOdsItemBean pickOdds(MatchOdsBean originOdds, int type, int matchStatus) {
        // A null odds container gives null for every type.
        if (originOdds == null) {
            return null;
        }
        //取盘
        if (type == 1) {
            // Type 1 prefers _121, type 2 prefers _128 and type 3 prefers _122. At status 2 only
            // the preferred item is returned, even if it is null; at any other status a missing
            // preferred item falls back to _1, _2 or _3. Any other type returns null.
            if (matchStatus == 2) {
                return originOdds.get_121();
            }
            return originOdds.get_121() != null ? originOdds.get_121() : originOdds.get_1();
        } else if (type == 2) {
            if (matchStatus == 2) {
                return originOdds.get_128();
            }
            return originOdds.get_128() != null ? originOdds.get_128() : originOdds.get_2();
        } else if (type == 3) {
            if (matchStatus == 2) {
                return originOdds.get_122();
            }
            return originOdds.get_122() != null ? originOdds.get_122() : originOdds.get_3();
        }
        return null;
    }

    /**
     * 开赛球队前-处理赔率
     *
     * @param bean       bean
     * @param viewType   viewType
     * @param ods        ods
     */
    private void bindOdds(MatchScheduleListItemBean bean, int viewType, BasketBallOdsManager ods) {
        // Each early return leaves every odds view untouched, so a reused row keeps the text of
        // its previous bind.
        boolean isOn = BaseConfig.isEnabled(ConfigId.oddsSwitch());
        if (!isOn) {
            //总开关关闭不设置
            return;
        }
        if (bean == null) {
            return;
        }
        boolean isToggle6 = MatchConfig.isMatchToggleSix();
        if (!isToggle6) {
            return;
        }

        // Without a supplied manager a new local one is used; apart from this bind, only the
        // detach listener below holds it.
        BasketBallOdsManager odsManager = ods;
        if (odsManager == null) {
            odsManager = new BasketBallOdsManager();
        }
        TextView odsType3Up = findViewById(R.id.odsType3Up);
        TextView odsType3Down = findViewById(R.id.odsType3Down);
        TextView odsType3VauleUp = findViewById(R.id.odsType3ValueUp);
        TextView odsType3VauleDown = findViewById(R.id.odsType3ValueDown);
        TextView odsType1Up = findViewById(R.id.odsType1Up);
        TextView odsType1Down = findViewById(R.id.odsType1Down);
        TextView odsType1VauleUp = findViewById(R.id.odsType1VauleUp);
        TextView odsType1VauleDown = findViewById(R.id.odsType1VauleDown);

        TextView odsType2Up = findViewById(R.id.tvOddUp);
        TextView odsType2Down = findViewById(R.id.tvOddDown);
        BasketBallOdsManager finalOdsManager = odsManager;
        // The previous bind's listener is replaced; on detach it hands the two handicap views to
        // the captured manager for reset.
        removeOnAttachStateChangeListener(oddsDetachListener);
        oddsDetachListener = new OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                Logan.log("0xmatchhPush", "onViewAttachedToWindow");
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                Logan.log("0xmatchhPush", "onViewDetachedFromWindow");
                    if (finalOdsManager != null) {
                        finalOdsManager.resetOddsView(odsType2Up);
                        finalOdsManager.resetOddsView(odsType2Down);
                    }
            }
        };
        addOnAttachStateChangeListener(oddsDetachListener);

        //重置之前复用的赔率
        if (viewType == 2) {
            // Only the detailed views are cleared here; the compact handicap views are overwritten
            // in the final block.
            odsType3Up.setText("");
            odsType3Down.setText("");
            odsType3VauleUp.setText("");
            odsType3VauleDown.setText("");

            odsType1Up.setText("");
            odsType1Down.setText("");
            odsType1VauleUp.setText("");
            odsType1VauleDown.setText("");
        }

        // These two strings are the compact upper and lower lines and also the values the manager
        // compares and stores. They stay empty when there is no handicap item, and that case still
        // reaches the final block for every viewType.
        MatchOdsItemBean ods1 = pickOdds(bean.getOds(), 1, bean.getStatus());//盘口
        String oUpText = "";//用于比较，值变化时闪烁
        String oDownText = "";
        if (ods1 != null) {
            String active = ods1.getActive();
            // An active value of "0" marks a suspended line and puts 封 on both lines, whatever the
            // status or viewType.
            if ("0".equals(active)) {
                //封盘状态
                oUpText = "封";
                oDownText = "封";
            } else if (bean.getStatus() == 2
                    || bean.getStatus() == 3
                    || bean.getStatus() == 4) {
                // For statuses 2 to 4, only viewType 1 gets the compact handicap: a positive value
                // goes on the upper line and any other on the lower, with getOvalue at status 2
                // and ovalue0Slash at statuses 3 and 4. Any other viewType returns before the
                // compact views are touched.
                if (viewType == 1) {
                    //正值显示在上方，否则显示在下方
                    if (YPanTransformation.isPositive(ods1.getOvalue())) {
                        if (bean.getStatus() == 2) {
                            oUpText = ods1.getOvalue();
                        } else {
                            oUpText = ods1.ovalue0Slash;
                        }
                        oDownText = "";
                    } else {
                        if (bean.getStatus() == 2) {
                            oDownText = ods1.getOvalue();
                        } else {
                            oDownText = ods1.ovalue0Slash;
                        }
                    }
                } else {
                    return;
                }
            } else if (bean.getStatus() == 1 && viewType == 2) {
                // Status 1 with viewType 2 fills the detailed block and returns before the
                // compare-and-flash step. This call uses the same arguments as ods1, so it picks
                // the same item.
                MatchOdsItemBean odds1 = pickOdds(bean.getOds(), 1, bean.getStatus());//盘口
                if (odds1 != null) {
                    //正值显示在上方，否则显示在下方
                    if (YPanTransformation.isPositive(odds1.getOvalue())) {
                        // The sign decides which line shows the converted handicap, while both
                        // rate values are set in either case.
                        odsType1Up.setText(YPanTransformation.convert(odds1.getOvalue()));
                        odsType1Down.setText("");
                    } else {
                        odsType1Up.setText("");
                        odsType1Down.setText(YPanTransformation.convert(odds1.getOvalue()));
                    }

                    odsType1VauleUp.setText(odds1.getValueForType1());
                    odsType1VauleDown.setText(odds1.getValueForType2());

                    //大小盘
                    MatchOdsItemBean odds3 = pickOdds(bean.getOds(), 3, bean.getStatus());
                    if (odds3 != null) {
                        odsType3Up.setText("大" + odds3.getOvalue());
                        odsType3Down.setText("小" + odds3.getOvalue());
                        odsType3VauleUp.setText(odds3.getValueForType1());
                        odsType3VauleDown.setText(odds3.getValueForType2());
                    }
                }
                return;
            } else {
                // Any other pair of status and viewType leaves the compact views unchanged.
                return;
            }
        }

        // Both compact views must exist. A suspended line is drawn in black, and anything else
        // uses color_fe9100.
        if (odsType2Up != null && odsType2Down != null) {
            if ("封".equals(oUpText)) {
                odsType2Up.setTextColor(AppUtils.getColor(R.color.black));
            } else {
                odsType2Up.setTextColor(AppUtils.getColor(R.color.color_fe9100));
            }

            if ("封".equals(oDownText)) {
                odsType2Down.setTextColor(AppUtils.getColor(R.color.black));
            } else {
                odsType2Down.setTextColor(AppUtils.getColor(R.color.color_fe9100));
            }

            // The displayed text passes through convert, but the manager compares and stores the
            // raw strings.
            String tmpOupText = YPanTransformation.convert(oUpText);
            String tmpOdownText = YPanTransformation.convert(oDownText);
            odsType2Up.setText(tmpOupText);
            odsType2Down.setText(tmpOdownText);
            // Odds type 1 is compared with "0" as the middle value. rets[0] and rets[2] drive the
            // flashing of the upper and lower lines, and rets[1] is only logged. updateOdds
            // follows with the same arguments, after the comparison has run.
            int[] rets = odsManager.compareOdds(bean.getMatchId(), 1, oUpText, "0", oDownText);
            odsManager.flashOdds(odsType2Up, rets[0]);
            odsManager.flashOdds(odsType2Down, rets[2]);
            Logan.log("0xmatchhPush", "/gName=" + DefaultV.orEmpty(bean.getGuestTeamName()) + "/hName=" + DefaultV.orEmpty(bean.getHostTeamName()) + "/color1=" + rets[0] + "/color2=" + rets[1] + "/color3=" + rets[2]);
            odsManager.updateOdds(bean.getMatchId(), 1, oUpText, "0", oDownText);
        }
    }

    @Override
    int getLayoutId() {
        // The q_jl layout must contain every odds id looked up in bindOdds as well as the ids the
        // base class binds.
        return R.layout.q_jl;
    }

    @Override
    protected void bindDetail(MatchScheduleListItemBean bean, BaseViewHolder holder, int matchSchedulePageType, int viewType, BasketBallOdsManager ods) {
        // This row binds only odds beyond the shared parts.
        bindOdds(bean, viewType, ods);

    }


}
