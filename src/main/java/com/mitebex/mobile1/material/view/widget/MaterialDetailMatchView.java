/*
 * Renders one match on a material detail page: a header of round, league and match time, team
 * logos and names, a score or VS icon, a status label, and a row of three odds cells. bindMatch
 * fills the header, teams, score and status from a MaterialDetailMatch, stores it in match, then
 * passes its odds object to bindOdds. bindOdds rebuilds the odds row and marks the author's pick
 * and the result. initViews inflates the layout once from the constructor and captures the middle
 * cell's inflated visibility, background and text colours so every rebind can restore them. The
 * match link opens the match page only after a match has been bound.
 */
package com.mitebex.mobile1.material.view.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mitebex.mobile1.baselib.constant.RouterIntent;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.common.utils.TimeUtil;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.material.model.entity.MaterialDetailAuthorOdd;
import com.mitebex.mobile1.material.model.entity.MaterialDetailMatch;
import com.mitebex.mobile1.material.model.entity.MaterialDetailOdd;

public class MaterialDetailMatchView extends LinearLayout {

    /**
     * The last bound match, which stays null until bindMatch gets a non-null one. The click
     * listener and bindOdds both read it.
     */
    private MaterialDetailMatch match;

    private TextView hintView;
    private ImageView leftLogo;
    private TextView leftName;
    private ImageView rightLogo;
    private TextView rightName;
    private ImageView vsIcon;
    private TextView scoreView;
    private TextView statusView;

    private LinearLayout oddsLayout;

    private TextView jcView;
    private TextView odd1View;
    private ImageView odd1Icon;
    private TextView odd2View;
    private ImageView odd2Icon;
    private TextView odd3View;
    private ImageView odd3Icon;

    private RelativeLayout odd02Layout;

    /**
     * Visibility of the middle cell container as inflated. It is put back on every bind for any
     * sport other than "2".
     */
    private int odd02Visibility;
    /**
     * Background and text colours of the middle odds text as inflated. bindOdds swaps in a
     * disabled look for some play types and restores these otherwise, so a reused view does not
     * keep the disabled look.
     */
    private Drawable odd2Background;
    private ColorStateList odd2TextColors;

    public MaterialDetailMatchView(Context context) {
        this(context, null);
    }

    public MaterialDetailMatchView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All three constructors end here, so the layout is inflated and the children are looked up
     * once per instance.
     */
    public MaterialDetailMatchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_material_detail_match, this, true);

        hintView = findViewById(R.id.tv_material_match_hint);
        leftLogo = findViewById(R.id.iv_logo_left);
        TextPaint textPaint;
        leftName = findViewById(R.id.tv_name_left);
        // Team names are drawn with the paint's fake bold flag rather than a bold typeface.
        textPaint = leftName.getPaint();
        textPaint.setFakeBoldText(true);
        rightLogo = findViewById(R.id.iv_logo_right);
        rightName = findViewById(R.id.tv_name_right);
        textPaint = rightName.getPaint();
        textPaint.setFakeBoldText(true);
        vsIcon = findViewById(R.id.iv_vs);
        scoreView = findViewById(R.id.tv_score);
        statusView = findViewById(R.id.tv_status);

        oddsLayout = findViewById(R.id.ll_ods_layout);
        odd02Layout = findViewById(R.id.rl_odd_02);
        odd02Visibility = odd02Layout.getVisibility();

        jcView = findViewById(R.id.tv_jc);
        odd1View = findViewById(R.id.tv_odd_1);
        odd1Icon = findViewById(R.id.iv_odd_1);
        odd2View = findViewById(R.id.tv_odd_2);
        odd2Background = odd2View.getBackground();
        odd2TextColors = odd2View.getTextColors();
        odd2Icon = findViewById(R.id.iv_odd_2);
        odd3View = findViewById(R.id.tv_odd_3);
        odd3Icon = findViewById(R.id.iv_odd_3);

        // Before any bind a tap does nothing. After a bind, the sport and match ids are parsed to
        // ints and the match page is opened with the tab label passed as it stands.
        findViewById(R.id.layout_see_match).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (match != null) {
                    int sportId = StringParser.toInt(match.getSportId());
                    int matchId = StringParser.toInt(match.getMatchId());
                    RouterIntent.openMatchPageWithTab(getContext(), matchId, sportId,
                            "有料");
                }
            }
        });
    }

    /**
     * A null match returns at once and leaves whatever was bound before on screen. newScore and
     * isSoldMaterial are only passed on to bindOdds.
     */
    public void bindMatch(MaterialDetailMatch match, String newScore, boolean isSoldMaterial) {
        if (match == null) {
            return;
        }

        this.match = match;

        // Joins round, league and time with " | ", adding a separator only when the builder
        // already holds text. For example, an empty round, league "A" and time T give "A | T".
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String hint = match.getJcRound();
        if (!TextUtils.isEmpty(hint)) {
            builder.append(hint);
        }

        String league = match.getLeagueName();
        if (!TextUtils.isEmpty(league)) {
            if (!TextUtils.isEmpty(builder)) {
                builder.append(" | ");
            }
            builder.append(league);
        }

        // Match time is parsed as a long and formatted as MM-dd HH:mm. An empty result is left out
        // of the header.
        String time = TimeUtil.formatTime((StringParser.toLong(match.getMatchTime())), "MM-dd " +
                "HH:mm");
        if (!TextUtils.isEmpty(time)) {
            if (!TextUtils.isEmpty(builder)) {
                builder.append(" | ");
            }
            builder.append(time);
        }

        hintView.setText(builder);

        ImgLoadUtil.loadImageWithMipmapPlaceholder(getContext(), match.getHostTeamLogo(), leftLogo);
        ImgLoadUtil.loadImageWithMipmapPlaceholder(getContext(), match.getGuestTeamLogo(),
                rightLogo);

        leftName.setText(match.getHostTeamName());
        rightName.setText(match.getGuestTeamName());

        // Only statuses "2" and "3" can show a score, and when both scores are empty the VS icon
        // stays. Otherwise both scores are parsed and shown host first, so host "2" and guest "1"
        // give "2-1". INVISIBLE rather than GONE keeps the hidden view's space.
        String status = match.getMatchStatus();
        if ("2".equals(status) || "3".equals(status)) {
            String guestScore = match.getGuestTeamScore();
            String hostScore = match.getHostTeamScore();
            if (TextUtils.isEmpty(guestScore) && TextUtils.isEmpty(hostScore)) {
                vsIcon.setVisibility(VISIBLE);
                scoreView.setVisibility(INVISIBLE);
            } else {
                vsIcon.setVisibility(INVISIBLE);
                scoreView.setVisibility(VISIBLE);
                hostScore = StringParser.toInt(hostScore) + "-" + StringParser.toInt(guestScore);
                scoreView.setText(hostScore);
            }
        } else {
            vsIcon.setVisibility(VISIBLE);
            scoreView.setVisibility(INVISIBLE);
        }

        // The colour is reset first because the half branch changes it and the view may be
        // rebound.
        statusView.setTextColor(0xffcccccc);
        String statusDesc = match.getMatchStatusDesc();
        // A non-empty status description wins over the code, and it gets colour 0xff67b6ff only
        // when it equals the match_status_half string. Without a description, codes "1" to "5" map
        // to fixed strings, and any other code leaves the previous text in place.
        if (!TextUtils.isEmpty(statusDesc)) {
            statusView.setText(statusDesc);
            if (AppUtils.getString(R.string.match_status_half).equals(statusDesc)) {
                statusView.setTextColor(0xff67b6ff);
            }
        } else {
            if ("1".equals(status)) {
                statusView.setText(AppUtils.getString(R.string.match_status_start));
            } else if ("2".equals(status)) {
                statusView.setText(AppUtils.getString(R.string.match_status_half));
                statusView.setTextColor(0xff67b6ff);
            } else if ("3".equals(status)) {
                statusView.setText(AppUtils.getString(R.string.match_status_going));
            } else if ("4".equals(status)) {
                statusView.setText(AppUtils.getString(R.string.match_status_ended));
            } else if ("5".equals(status)) {
                statusView.setText(AppUtils.getString(R.string.match_status_cancel));
            }
        }

        bindOdds(newScore, isSoldMaterial, match.getMatchOds());
    }

    /**
     * When there is no match or ods is null, the row is hidden with INVISIBLE and the method
     * returns, so the row keeps its space.
     */
    private void bindOdds(String newScore, boolean isSoldMaterial,
                          MaterialDetailOdd ods) {
        if (match == null || ods == null) {
            oddsLayout.setVisibility(INVISIBLE);
            return;
        }

        oddsLayout.setVisibility(VISIBLE);

        String defaultOdd = ods.getPlayType();
        String leftOdd = ods.getWin();
        String middleOdd = ods.getDraw();
        String rightOdd = ods.getLose();

        // Play types "5" and "2" share the three-way win/draw/lose prefixes. Type "1" and all
        // other types get two-sided prefixes and no prefix on the middle value.
        boolean letBall = "5".equals(defaultOdd);
        boolean isAddTime = "2".equals(defaultOdd);
        boolean isNormal = "1".equals(defaultOdd);

        // The jc label is shown only for play type "5" and carries the odds' hp value. Otherwise
        // it is cleared, so old text cannot carry into a later bind.
        jcView.setVisibility(letBall ? VISIBLE : GONE);
        if (letBall && match.getMatchOds() != null && !TextUtils.isEmpty(match.getMatchOds()
                .getHp())) {
            jcView.setText(match.getMatchOds().getHp());
        } else {
            jcView.setText("");
        }

        if (isAddTime || letBall) {
            leftOdd = AppUtils.getString(R.string.odd_win) + leftOdd;
            middleOdd = AppUtils.getString(R.string.odd_draw) + middleOdd;
            rightOdd = AppUtils.getString(R.string.odd_lose) + rightOdd;
        } else {
            if (isNormal) {
                leftOdd = AppUtils.getString(R.string.odd_prefix_normal_win) + leftOdd;
                middleOdd = "" + middleOdd;
                rightOdd = AppUtils.getString(R.string.odd_prefix_normal_lose) + rightOdd;
            } else {
                leftOdd = AppUtils.getString(R.string.odd_prefix_other_win) + leftOdd;
                middleOdd = "" + middleOdd;
                rightOdd = AppUtils.getString(R.string.odd_prefix_other_lose) + rightOdd;
            }
        }

        odd1View.setText(leftOdd);
        odd2View.setText(middleOdd);
        odd3View.setText(rightOdd);

        // Selection and the hit/miss icons are cleared before any marking, so a rebind with a
        // different author pick starts from a blank row.
        odd1View.setSelected(false);
        odd2View.setSelected(false);
        odd3View.setSelected(false);

        odd1Icon.setBackgroundColor(getResources().getColor(R.color.transparent));
        odd2Icon.setBackgroundColor(getResources().getColor(R.color.transparent));
        odd3Icon.setBackgroundColor(getResources().getColor(R.color.transparent));

        // Outside types "2" and "5" the middle cell gets the disabled background and 0xff999999
        // text. Inside them the captured originals come back.
        if (!isAddTime && !letBall) {
            odd2View.setBackgroundResource(R.drawable.bg_odd_disabled);
            odd2View.setTextColor(0xff999999);
        } else {
            odd2View.setBackground(odd2Background);
            odd2View.setTextColor(odd2TextColors);
        }

        // Only sport "2" toggles the middle cell's container by play type. For other sports its
        // initial visibility is restored.
        String sportId = match.getSportId();
        if ("2".equals(sportId)) {
            odd02Layout.setVisibility(isAddTime || letBall ? GONE : VISIBLE);
        } else {
            odd02Layout.setVisibility(odd02Visibility);
        }

        // Without author odds nothing is selected or marked. matchEnd is true only when newScore
        // parses to a positive number, and the marks then depend on isSoldMaterial and matchEnd.
        MaterialDetailAuthorOdd authorOds = match.getAuthorOds();
        if (authorOds != null) {
            String matchResult = authorOds.getResult();
            String authorProResult = authorOds.getProphecyResult();
            boolean matchEnd = StringParser.toInt(newScore) > 0;

            if (isSoldMaterial && matchEnd) {
                String authorResult = authorOds.getPtResult();
                // For types "2" and "5", ptResult selects a cell only if ods is non-empty, and
                // bothPtResult only if bothOds is non-empty. As a result, two cells can end up
                // selected.
                if (isAddTime || letBall) {
                    String authorBothResult = authorOds.getBothPtResult();
                    String authorOdds = authorOds.getOds();
                    String authorBothOdds = authorOds.getBothOds();
                    boolean hasAddTime = !TextUtils.isEmpty(authorOdds);
                    boolean hasNoTime = !TextUtils.isEmpty(authorBothOdds);
                    if (hasAddTime) {
                        if (AppUtils.getString(R.string.odd_win).equals(authorResult)) {
                            odd1View.setSelected(true);
                        } else if (AppUtils.getString(R.string.odd_draw).equals(authorResult)) {
                            odd2View.setSelected(true);
                        } else if (AppUtils.getString(R.string.odd_lose).equals(authorResult)) {
                            odd3View.setSelected(true);
                        }
                    }

                    if (hasNoTime) {
                        if (AppUtils.getString(R.string.odd_win).equals(authorBothResult)) {
                            odd1View.setSelected(true);
                        } else if (AppUtils.getString(R.string.odd_draw).equals(authorBothResult)) {
                            odd2View.setSelected(true);
                        } else if (AppUtils.getString(R.string.odd_lose).equals(authorBothResult)) {
                            odd3View.setSelected(true);
                        }
                    }

                    // The result counts as a hit if it equals either author result; the cell for
                    // the result then gets ic_odd_hit, otherwise ic_odd_miss. For example, result
                    // odd_draw with ptResult odd_win and bothPtResult odd_draw selects cells 1 and
                    // 2 and marks cell 2 as hit.
                    boolean matchHit = TextUtils.equals(matchResult, authorResult) ||
                            TextUtils.equals(matchResult, authorBothResult);
                    if (matchHit) {
                        if (AppUtils.getString(R.string.odd_win).equals(matchResult)) {
                            odd1Icon.setBackgroundResource(R.drawable.ic_odd_hit);
                        } else if (AppUtils.getString(R.string.odd_draw).equals(matchResult)) {
                            odd2Icon.setBackgroundResource(R.drawable.ic_odd_hit);
                        } else if (AppUtils.getString(R.string.odd_lose).equals(matchResult)) {
                            odd3Icon.setBackgroundResource(R.drawable.ic_odd_hit);
                        }
                    } else {
                        if (AppUtils.getString(R.string.odd_win).equals(matchResult)) {
                            odd1Icon.setBackgroundResource(R.drawable.ic_odd_miss);
                        } else if (AppUtils.getString(R.string.odd_draw).equals(matchResult)) {
                            odd2Icon.setBackgroundResource(R.drawable.ic_odd_miss);
                        } else if (AppUtils.getString(R.string.odd_lose).equals(matchResult)) {
                            odd3Icon.setBackgroundResource(R.drawable.ic_odd_miss);
                        }
                    }
                } else {
                    // Other play types consider only win and lose, so a ptResult equal to odd_draw
                    // selects nothing.
                    if (AppUtils.getString(R.string.odd_win).equals(authorResult)) {
                        odd1View.setSelected(true);
                    } else if (AppUtils.getString(R.string.odd_lose).equals(authorResult)) {
                        odd3View.setSelected(true);
                    }

                    // Here hit or miss comes from prophecyResult instead of a string comparison.
                    // "1" or "2" gives the hit icon and "3" or "4" the miss icon, on the cell
                    // matching the result; any other value leaves all icons transparent.
                    if ("1".equals(authorProResult) || "2".equals(authorProResult)) {
                        if (AppUtils.getString(R.string.odd_win).equals(matchResult)) {
                            odd1Icon.setBackgroundResource(R.drawable.ic_odd_hit);
                        } else if (AppUtils.getString(R.string.odd_lose).equals(matchResult)) {
                            odd3Icon.setBackgroundResource(R.drawable.ic_odd_hit);
                        }
                    } else if ("3".equals(authorProResult) || "4".equals(authorProResult)) {
                        if (AppUtils.getString(R.string.odd_win).equals(matchResult)) {
                            odd1Icon.setBackgroundResource(R.drawable.ic_odd_miss);
                        } else if (AppUtils.getString(R.string.odd_lose).equals(matchResult)) {
                            odd3Icon.setBackgroundResource(R.drawable.ic_odd_miss);
                        }
                    }

                    odd2View.setBackgroundResource(R.drawable.bg_odd_disabled);
                    odd2View.setTextColor(0xff999999);
                }
            } else if (isSoldMaterial) {
                String authorResult = authorOds.getPtResult();
                String authorBothResult = authorOds.getBothPtResult();
                if (isAddTime || letBall) {
                    if (!TextUtils.isEmpty(authorResult)) {
                        if (AppUtils.getString(R.string.odd_win).equals(authorResult)) {
                            odd1View.setSelected(true);
                        } else if (AppUtils.getString(R.string.odd_draw).equals(authorResult)) {
                            odd2View.setSelected(true);
                        } else if (AppUtils.getString(R.string.odd_lose).equals(authorResult)) {
                            odd3View.setSelected(true);
                        }
                    }

                    if (!TextUtils.isEmpty(authorBothResult)) {
                        if (AppUtils.getString(R.string.odd_win).equals(authorBothResult)) {
                            odd1View.setSelected(true);
                        } else if (AppUtils.getString(R.string.odd_draw).equals(authorBothResult)) {
                            odd2View.setSelected(true);
                        } else if (AppUtils.getString(R.string.odd_lose).equals(authorBothResult)) {
                            odd3View.setSelected(true);
                        }
                    }
                } else {
                    // For other play types only bothPtResult is read here, and ptResult is
                    // ignored.
                    if (!TextUtils.isEmpty(authorBothResult)) {
                        if (AppUtils.getString(R.string.odd_win).equals(authorBothResult)) {
                            odd1View.setSelected(true);
                        } else if (AppUtils.getString(R.string.odd_lose).equals(authorBothResult)) {
                            odd3View.setSelected(true);
                        }

                        odd2View.setBackgroundResource(R.drawable.bg_odd_disabled);
                        odd2View.setTextColor(0xff999999);
                    }
                }
            }
        }
    }
}
