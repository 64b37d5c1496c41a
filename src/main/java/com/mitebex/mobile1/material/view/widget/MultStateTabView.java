/*
 * A RelativeLayout that shows one prediction's three options in one of four cells pre-inflated by
 * initCells. setDetailData picks the cell from the play type ("2" versus "1" or "3") and from
 * whether the prophecy result is "6" or "0". Each cell has an MtlViewHolder that caches its
 * subviews. The private helpers work on that holder: they mark the actual result, bind the odds
 * text, show the outcome badge, and colour the predicted option as a hit, a miss or a plain
 * selection. setDetailData only ever makes cells visible; initCells is the only place that hides
 * them.
 */
package com.mitebex.mobile1.material.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.material.model.entity.MultStateTabBean;
import com.mitebex.mobile1.material.model.entity.ProphecyOdsVOBean;
import com.mitebex.mobile1.material.util.NullJudgeUtil;

import org.jetbrains.annotations.NotNull;

public class MultStateTabView extends RelativeLayout {
    /**
     * Kept for colour lookups through getResources.
     */
    private Context context;
    /**
     * op cells serve play type "2" and yp cells serve types "1" and "3"; the no* variants serve
     * prophecy results "6" and "0".
     */
    private View noYpCell;
    private View noOpCell;
    private View ypCell;
    private View opCell;
    private MultStateTabView.MtlViewHolder noYpHolder;
    private MultStateTabView.MtlViewHolder noOpHolder;
    private MultStateTabView.MtlViewHolder ypHolder;
    private MultStateTabView.MtlViewHolder opHolder;

    /**
     * Delegates with null attributes so that both constructors share initCells.
     */
    public MultStateTabView(Context context) {
        this(context, (AttributeSet)null);
    }

    public MultStateTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.initCells();
    }

    private void initCells() {
        // Clears existing children first, so the layout is never stacked twice inside this view.
        this.removeAllViews();
        View layout = LayoutInflater.from(this.getContext()).inflate(R.layout.view_mult_state_tab, this, false);
        this.addView(layout);
        this.opCell = layout.findViewById(R.id.view_cell_open_op);
        this.ypCell = layout.findViewById(R.id.view_cell_open_yp);
        this.noYpCell = layout.findViewById(R.id.view_cell_open_no_yp);
        this.noOpCell = layout.findViewById(R.id.view_cell_open_no_op);
        // All four cells start hidden until setDetailData picks one.
        this.opCell.setVisibility(GONE);
        this.ypCell.setVisibility(GONE);
        this.noYpCell.setVisibility(GONE);
        this.noOpCell.setVisibility(GONE);
        // Each holder hides its icons and choice markers while it is built.
        this.opHolder = new MultStateTabView.MtlViewHolder(this.opCell);
        this.ypHolder = new MultStateTabView.MtlViewHolder(this.ypCell);
        this.noYpHolder = new MultStateTabView.MtlViewHolder(this.noYpCell);
        this.noOpHolder = new MultStateTabView.MtlViewHolder(this.noOpCell);
    }

    /**
     * Calls equals on result2, so result2 must be non-null; the only caller passes realResult,
     * which it has already checked is non-empty.
     */
    private boolean isSameResult(String result, String result2) {
        return result2.equals(result);
    }

    /**
     * Marks the actual result with its choice icon. When showDrawIcon is false, a draw result
     * makes the draw marker INVISIBLE, which keeps its space. Empty or unknown results change
     * nothing, and icons that are already shown are never hidden here.
     */
    private void showResultIcon(String result, boolean showDrawIcon, MtlViewHolder holder) {
        if (!TextUtils.isEmpty(result)) {
            if ("胜".equals(result)) {
                holder.winChoice.setVisibility(VISIBLE);
            } else if ("平".equals(result)) {
                if (showDrawIcon) {
                    holder.drawChoice.setVisibility(VISIBLE);
                } else {
                    holder.drawChoice.setVisibility(INVISIBLE);
                }
            } else if ("负".equals(result)) {
                holder.loseChoice.setVisibility(VISIBLE);
            }
        }

    }

    /**
     * Sets text and colour on resView, then gives holder the background and makes it visible.
     */
    private void setResultCell(View holder, TextView resView, String result, int bg, int color, MultStateTabView.MtlViewHolder holders) {
        resView.setText(result);
        resView.setTextColor(color);
        holder.setBackgroundResource(bg);
        holder.setVisibility(VISIBLE);
    }

    /**
     * realResult is the actual outcome and yb is the prediction. A "走" result falls back to
     * resetColors. Otherwise the predicted option gets its first icon, the hit background and
     * colour ffa4a4 when the two match, or its second icon, the miss background and colour 1e1e1e
     * when they don't. For example, with yb "胜" and realResult "负", the win option gets winIcon2
     * and bg_option_miss. An empty realResult leaves the cell untouched.
     */
    private void updateResultState(String realResult, String yb, MtlViewHolder holder, boolean showDrawIcon) {
        if (!TextUtils.isEmpty(realResult)) {
            if (realResult.equals("走")) {
                this.resetColors(yb, holder, showDrawIcon);
            } else {
                // Arguments are swapped so that the non-empty realResult is the receiver of
                // equals; a null yb just gives false.
                boolean predictSame = this.isSameResult(yb, realResult);
                if ("胜".equals(yb)) {
                    if (predictSame) {
                        holder.winIcon.setVisibility(VISIBLE);
                        holder.winIcon2.setVisibility(INVISIBLE);
                        holder.winRoot.setBackgroundResource(R.drawable.bg_option_hit);
                        holder.winText.setTextColor(this.context.getResources().getColor(R.color.color_ffa4a4));
                    } else {
                        holder.winIcon2.setVisibility(VISIBLE);
                        holder.winIcon.setVisibility(INVISIBLE);
                        holder.winRoot.setBackgroundResource(R.drawable.bg_option_miss);
                        holder.winText.setTextColor(this.context.getResources().getColor(R.color.color_1e1e1e));
                    }
                } else if ("平".equals(yb)) {
                    // Cells without a draw option skip this branch entirely, even for a draw
                    // prediction.
                    if (showDrawIcon) {
                        if (predictSame) {
                            holder.drawIcon.setVisibility(VISIBLE);
                            holder.drawIcon2.setVisibility(INVISIBLE);
                            holder.drawRoot.setBackgroundResource(R.drawable.bg_option_hit);
                            holder.drawText.setTextColor(this.context.getResources().getColor(R.color.color_ffa4a4));
                        } else {
                            holder.drawIcon2.setVisibility(VISIBLE);
                            holder.drawIcon.setVisibility(INVISIBLE);
                            holder.drawRoot.setBackgroundResource(R.drawable.bg_option_miss);
                            holder.drawText.setTextColor(this.context.getResources().getColor(R.color.color_1e1e1e));
                        }
                    }
                } else if ("负".equals(yb)) {
                    if (predictSame) {
                        holder.loseIcon.setVisibility(VISIBLE);
                        holder.loseIcon2.setVisibility(INVISIBLE);
                        holder.loseRoot.setBackgroundResource(R.drawable.bg_option_hit);
                        holder.loseText.setTextColor(this.context.getResources().getColor(R.color.color_ffa4a4));
                    } else {
                        holder.loseIcon2.setVisibility(VISIBLE);
                        holder.loseIcon.setVisibility(INVISIBLE);
                        holder.loseRoot.setBackgroundResource(R.drawable.bg_option_miss);
                        holder.loseText.setTextColor(this.context.getResources().getColor(R.color.color_1e1e1e));
                    }
                }
            }
        }

    }

    /**
     * Resets every option to the normal background and grey text, then highlights the predicted
     * option with the selected background and colour ff6b00. The draw option is reset only when
     * showDrawIcon is true, but a "平" prediction still highlights it either way. An empty
     * prediction leaves all styles as they were.
     */
    private void resetColors(String yb, MultStateTabView.MtlViewHolder holder, boolean showDrawIcon) {
        if (!TextUtils.isEmpty(yb)) {
            holder.winRoot.setBackgroundResource(R.drawable.bg_option_normal);
            if (showDrawIcon) {
                holder.drawRoot.setBackgroundResource(R.drawable.bg_option_normal);
                holder.drawText.setTextColor(this.context.getResources().getColor(R.color.color_999999));
            }

            holder.loseRoot.setBackgroundResource(R.drawable.bg_option_normal);
            holder.winText.setTextColor(this.context.getResources().getColor(R.color.color_999999));
            holder.loseText.setTextColor(this.context.getResources().getColor(R.color.color_999999));
            if ("胜".equals(yb)) {
                holder.winRoot.setBackgroundResource(R.drawable.bg_option_selected);
                holder.winText.setTextColor(this.context.getResources().getColor(R.color.color_ff6b00));
            } else if ("平".equals(yb)) {
                holder.drawRoot.setBackgroundResource(R.drawable.bg_option_selected);
                holder.drawText.setTextColor(this.context.getResources().getColor(R.color.color_ff6b00));
            } else if ("负".equals(yb)) {
                holder.loseRoot.setBackgroundResource(R.drawable.bg_option_selected);
                holder.loseText.setTextColor(this.context.getResources().getColor(R.color.color_ff6b00));
            }
        }

    }

    private void setOutcomeText(String outcome, MultStateTabView.MtlViewHolder holder) {
        // The badge is hidden first, so any code outside "1" to "5" (including null) leaves it
        // hidden.
        holder.rightCircle.setVisibility(GONE);
        if ("1".equals(outcome)) {
            // Codes 1 and 2 use bg_state_win with fa4e4e, codes 3 and 4 use bg_state_lose with
            // 1e1e1e, and code 5 uses bg_state_push with 559b05.
            this.setResultCell(holder.rightCircle, holder.stateText, "赢", R.drawable.bg_state_win, this.context.getResources().getColor(R.color.color_fa4e4e), holder);
        } else if ("2".equals(outcome)) {
            this.setResultCell(holder.rightCircle, holder.stateText, "赢/半", R.drawable.bg_state_win, this.context.getResources().getColor(R.color.color_fa4e4e), holder);
        } else if ("3".equals(outcome)) {
            this.setResultCell(holder.rightCircle, holder.stateText, "输", R.drawable.bg_state_lose, this.context.getResources().getColor(R.color.color_1e1e1e), holder);
        } else if ("4".equals(outcome)) {
            this.setResultCell(holder.rightCircle, holder.stateText, "输/半", R.drawable.bg_state_lose, this.context.getResources().getColor(R.color.color_1e1e1e), holder);
        } else if ("5".equals(outcome)) {
            this.setResultCell(holder.rightCircle, holder.stateText, "走", R.drawable.bg_state_push, this.context.getResources().getColor(R.color.color_559b05), holder);
        }

    }

    /**
     * Writes the three odds labels by play type. Type "2" prefixes all three values. Types "1" and
     * "3" prefix only the outer two and show the middle value bare. Other or empty types leave the
     * texts as they were, and null values become empty strings through emptyIfNull.
     */
    private void bindProphecyText(@NotNull MultStateTabBean bean, MultStateTabView.MtlViewHolder holder) {
        String pt = "";
        ProphecyOdsVOBean odBean = bean.getProphecyOdsVOBean();
        if (odBean != null) {
            pt = odBean.getPlayType();
        }

        // getPlayType may return null; TextUtils.isEmpty treats null as empty.
        if (!TextUtils.isEmpty(pt)) {
            if ("2".equals(pt)) {
                ProphecyOdsVOBean odBeanX = bean.getProphecyOdsVOBean();
                if (odBeanX != null) {
                    String win = odBeanX.getWin();
                    String draw = odBeanX.getDraw();
                    String lose = odBeanX.getLose();
                    holder.winText.setText("胜 " + NullJudgeUtil.emptyIfNull(win));
                    holder.drawText.setText("平 " + NullJudgeUtil.emptyIfNull(draw));
                    holder.loseText.setText("负 " + NullJudgeUtil.emptyIfNull(lose));
                }
            } else if ("1".equals(pt)) {
                ProphecyOdsVOBean odBeanX = bean.getProphecyOdsVOBean();
                if (odBeanX != null) {
                    String win = odBeanX.getWin();
                    String draw = odBeanX.getDraw();
                    String lose = odBeanX.getLose();
                    holder.winText.setText("主 " + NullJudgeUtil.emptyIfNull(win));
                    holder.drawText.setText(NullJudgeUtil.emptyIfNull(draw));
                    holder.loseText.setText("客 " + NullJudgeUtil.emptyIfNull(lose));
                }
            } else if ("3".equals(pt)) {
                ProphecyOdsVOBean odBeanX = bean.getProphecyOdsVOBean();
                if (odBeanX != null) {
                    String win = odBeanX.getWin();
                    // For type "3" the middle label shows getHp instead of getDraw.
                    String draw = odBeanX.getHp();
                    String lose = odBeanX.getLose();
                    holder.winText.setText("大 " + NullJudgeUtil.emptyIfNull(win));
                    holder.drawText.setText(NullJudgeUtil.emptyIfNull(draw));
                    holder.loseText.setText("小 " + NullJudgeUtil.emptyIfNull(lose));
                }
            }
        }

    }

    /**
     * Reads the prophecy result code, the actual result and the predicted result (getPtResult),
     * then shows and fills exactly one cell, or none when the play type is unknown.
     */
    public void setDetailData(@NotNull MultStateTabBean bean) {
        String repResult = bean.getProphecyResult();
        String result = bean.getResult();
        String jc = bean.getPtResult();
        String pt = "";
        ProphecyOdsVOBean odBean = bean.getProphecyOdsVOBean();
        // pt falls back to "" so that the equals calls below cannot throw; an empty type matches
        // no branch and shows nothing.
        if (odBean != null && odBean.getPlayType() != null) {
            pt = odBean.getPlayType();
        }

        // Any code other than "6" or "0", including null, takes the full path with result icons,
        // the badge and hit/miss colouring. For example, code "1" with play type "2" shows opCell
        // with a bg_state_win badge. "6" and "0" show a no* cell that only highlights the
        // prediction.
        if (!"6".equals(repResult) && !"0".equals(repResult)) {
            if (pt.equals("2")) {
                this.opCell.setVisibility(VISIBLE);
                this.showResultIcon(result, true, this.opHolder);
                this.bindProphecyText(bean, this.opHolder);
                this.setOutcomeText(repResult, this.opHolder);
                // The prediction jc is passed as yb and the actual result as realResult.
                this.updateResultState(result, jc, this.opHolder, true);
            } else if (pt.equals("1") || pt.equals("3")) {
                this.ypCell.setVisibility(VISIBLE);
                this.showResultIcon(result, false, this.ypHolder);
                this.bindProphecyText(bean, this.ypHolder);
                this.setOutcomeText(repResult, this.ypHolder);
                this.updateResultState(result, jc, this.ypHolder, false);
            }
        } else if (pt.equals("2")) {
            this.noOpCell.setVisibility(VISIBLE);
            this.bindProphecyText(bean, this.noOpHolder);
            this.resetColors(jc, this.noOpHolder, true);
        } else if (pt.equals("1") || pt.equals("3")) {
            this.noYpCell.setVisibility(VISIBLE);
            this.bindProphecyText(bean, this.noYpHolder);
            this.resetColors(jc, this.noYpHolder, false);
        }

    }



    /**
     * Caches one cell's subviews by id. Every id looked up here must exist in each cell layout,
     * because the visibility calls below would fail on a missing view. stateText and rightCircle
     * keep their layout defaults until setOutcomeText runs.
     */
    public static class MtlViewHolder {
        View root;
        TextView stateText;
        RelativeLayout winRoot;
        RelativeLayout drawRoot;
        RelativeLayout loseRoot;
        TextView winText;
        TextView drawText;
        TextView loseText;
        ImageView winIcon;
        ImageView winIcon2;
        ImageView drawIcon;
        ImageView drawIcon2;
        ImageView loseIcon;
        ImageView loseIcon2;
        ImageView winChoice;
        ImageView loseChoice;
        ImageView drawChoice;
        View rightCircle;

        public MtlViewHolder(View rootView) {
            this.root = rootView;
            this.winRoot = rootView.findViewById(R.id.rl_win_root_view);
            this.drawRoot = rootView.findViewById(R.id.rl_draw_root_view);
            this.loseRoot = rootView.findViewById(R.id.rl_lose_root_view);
            this.winText = rootView.findViewById(R.id.tv_win);
            this.winIcon = rootView.findViewById(R.id.iv_win);
            this.winIcon2 = rootView.findViewById(R.id.iv_win2);
            this.winChoice = rootView.findViewById(R.id.iv_win_choice);
            this.winIcon.setVisibility(INVISIBLE);
            this.winIcon2.setVisibility(INVISIBLE);
            this.winChoice.setVisibility(INVISIBLE);
            this.drawIcon = rootView.findViewById(R.id.iv_draw);
            this.drawIcon2 = rootView.findViewById(R.id.iv_draw2);
            this.drawText = rootView.findViewById(R.id.tv_draw);
            this.drawChoice = rootView.findViewById(R.id.iv_draw_choice);
            this.drawChoice.setVisibility(INVISIBLE);
            this.drawIcon.setVisibility(INVISIBLE);
            this.drawIcon2.setVisibility(INVISIBLE);
            this.loseText = rootView.findViewById(R.id.tv_lose);
            this.loseIcon = rootView.findViewById(R.id.iv_lose);
            this.loseIcon2 = rootView.findViewById(R.id.iv_lose2);
            this.loseChoice = rootView.findViewById(R.id.iv_lose_choice);
            this.loseIcon.setVisibility(INVISIBLE);
            this.loseIcon2.setVisibility(INVISIBLE);
            this.loseChoice.setVisibility(INVISIBLE);
            this.rightCircle = rootView.findViewById(R.id.rl_right_cir_state);
            this.stateText = rootView.findViewById(R.id.tv_state);
        }
    }
}
