/*
 * Shows member levels as a card carousel that appears endless: getItemCount reports
 * Integer.MAX_VALUE and onBindViewHolder maps each adapter position back onto the bean list with a
 * modulo, so scrolling keeps cycling the same levels. Each card is bound from one GallyBean: the
 * required experience, the distance-to-next text, a reached/current/not-reached title and a
 * disabled progress bar. The level string picks a colour theme, background, badge and progress
 * drawable, and the progress value decides whether the bar shows a thumb. Colours are read through
 * SkinCompatResources with the application context so they follow the active skin.
 */
package com.mitebex.mobile1.user.ui.member.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.skin.support.content.res.SkinCompatResources;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.user.R;
import com.mitebex.mobile1.user.ui.member.bean.GallyBean;

import java.util.List;

/**
 * 会员等级图
 */
public class MemberGllayLoopAdapter extends RecyclerView.Adapter<MemberGllayLoopAdapter.ViewHolder> {
    /**
     * Level beans backing every card; positions wrap around this list, so its size is the length
     * of one cycle.
     */
    private List<GallyBean> gallyBeans;
    private Context context;

    /**
     * The list may be empty; binding then returns early and leaves cards untouched.
     */
    public MemberGllayLoopAdapter(Context context, List<GallyBean> gallyBeans) {
            this.gallyBeans=gallyBeans;
            this.context=context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.q_7i, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Guards the modulo below: with no beans, position % 0 would throw ArithmeticException.
        if (gallyBeans.size() == 0){
            return;
        }
        // Wraps the huge adapter position onto the real list; for example, with 9 beans, position
        // 20 gives 20 % 9 = 2, the third level.
        GallyBean gallyBeanItem = gallyBeans.get(position % gallyBeans.size());
        ImageView ivBg = holder.bgImage;
        ImageView ivLevel = holder.levelImage;
        TextView tvTitle = holder.titleText;
        TextView tvJingyanzhi = holder.experienceText;
        TextView tvNeedScore = holder.needScoreText;
        // The required experience is shown on every card, whatever its level.
        tvJingyanzhi.setText("需到达到"+gallyBeanItem.getNeedValue()+"经验值");
        //获取距离下一级的分数,为0则隐藏，否则显示
        if (gallyBeanItem.getToNextVlue() == 0){
            // INVISIBLE rather than GONE keeps the row's space, so cards with and without a
            // next-level distance keep the same layout.
            tvNeedScore.setVisibility(View.INVISIBLE);
        }else{
            tvNeedScore.setVisibility(View.VISIBLE);
        }
        // The text is replaced only when the bean carries a non-empty string; otherwise the view
        // keeps the text it last displayed.
        if (!TextUtils.isEmpty(gallyBeanItem.getDwonString())){
            tvNeedScore.setText(gallyBeanItem.getDwonString());
        }
        //设置标题状态
        if (gallyBeanItem.isGetThisLevel() == 2){
            // Status 2 shows the reached label, 0 shows the current-level label, and every other
            // value shows the not-reached label.
            tvTitle.setText("已达到");
        }else if (gallyBeanItem.isGetThisLevel() == 0){
            tvTitle.setText("当前等级");
        }else{
            tvTitle.setText("未达到");
        }

        //设置进度条进度
        SeekBar seekBar = holder.seekBar;
        seekBar.setProgress(gallyBeanItem.getCurrentProgress());
        // Disabled so the bar only displays progress and cannot be dragged by the user.
        seekBar.setEnabled(false);
        // Levels share themes in groups: V1 to V3 use the blue colours with one background and
        // progress drawable, V4 to V6 use the dark blue set, and V7, V8 and any unlisted level use
        // the pink set. V0 uses the gray set. Within a group only the badge image differs, and an
        // unlisted level gets a badge of its own.
        switch (gallyBeanItem.getLevel()) {
            case "V1":
                ivBg.setImageResource(R.drawable.h_rl);
                ivLevel.setImageResource(R.drawable.e_tm);
                tvTitle.setTextColor(SkinCompatResources.getColor(AppUtils.getContext(),R.color.mem_lev_blue_title));
                tvJingyanzhi.setTextColor(SkinCompatResources.getColor(AppUtils.getContext(),R.color.mem_lev_blue_jingyanzhi));
                tvNeedScore.setTextColor(SkinCompatResources.getColor(AppUtils.getContext(),R.color.mem_lev_blue_sroce));
                seekBar.setProgressDrawable(AppUtils.getContext().getDrawable(R.drawable.h_lf));


                break;
            case "V2":
                ivBg.setImageResource(R.drawable.h_rl);
                ivLevel.setImageResource(R.drawable.e_t7);
                tvTitle.setTextColor(SkinCompatResources.getColor(AppUtils.getContext(),R.color.mem_lev_blue_title));
                tvJingyanzhi.setTextColor(SkinCompatResources.getColor(AppUtils.getContext(),R.color.mem_lev_blue_jingyanzhi));
                tvNeedScore.setTextColor(SkinCompatResources.getColor(AppUtils.getContext(),R.color.mem_lev_blue_sroce));
                seekBar.setProgressDrawable(AppUtils.getContext().getDrawable(R.drawable.h_lf));
                break;
            case "V3":
                ivBg.setImageResource(R.drawable.h_rl);
                ivLevel.setImageResource(R.drawable.e_t4);
                tvTitle.setTextColor(SkinCompatResources.getColor(AppUtils.getContext(),R.color.mem_lev_blue_title));
                tvJingyanzhi.setTextColor(SkinCompatResources.getColor(AppUtils.getContext(),R.color.mem_lev_blue_jingyanzhi));
                tvNeedScore.setTextColor(SkinCompatResources.getColor(AppUtils.getContext(),R.color.mem_lev_blue_sroce));
                seekBar.setProgressDrawable(AppUtils.getContext().getDrawable(R.drawable.h_lf));
                break;
            case "V4":
                ivBg.setImageResource(R.drawable.h_ro);
                ivLevel.setImageResource(R.drawable.e_mc);
                tvTitle.setTextColor(SkinCompatResources.getColor(AppUtils.getContext(),R.color.mem_lev_dark_blue_title));
                tvJingyanzhi.setTextColor(SkinCompatResources.getColor(AppUtils.getContext(),R.color.mem_lev_dark_blue_jingyanzhi));
                tvNeedScore.setTextColor(SkinCompatResources.getColor(AppUtils.getContext(),R.color.mem_lev_dark_blue_sroce));
                seekBar.setProgressDrawable(AppUtils.getContext().getDrawable(R.drawable.h_lw));


                break;
            case "V5":
                ivBg.setImageResource(R.drawable.h_ro);
                ivLevel.setImageResource(R.drawable.e_mx);
                tvTitle.setTextColor(SkinCompatResources.getColor(AppUtils.getContext(),R.color.mem_lev_dark_blue_title));
                tvJingyanzhi.setTextColor(SkinCompatResources.getColor(AppUtils.getContext(),R.color.mem_lev_dark_blue_jingyanzhi));
                tvNeedScore.setTextColor(SkinCompatResources.getColor(AppUtils.getContext(),R.color.mem_lev_dark_blue_sroce));
                seekBar.setProgressDrawable(AppUtils.getContext().getDrawable(R.drawable.h_lw));


                break;
            case "V6":
                ivBg.setImageResource(R.drawable.h_ro);
                ivLevel.setImageResource(R.drawable.e_mb);
                tvTitle.setTextColor(SkinCompatResources.getColor(AppUtils.getContext(),R.color.mem_lev_dark_blue_title));
                tvJingyanzhi.setTextColor(SkinCompatResources.getColor(AppUtils.getContext(),R.color.mem_lev_dark_blue_jingyanzhi));
                tvNeedScore.setTextColor(SkinCompatResources.getColor(AppUtils.getContext(),R.color.mem_lev_dark_blue_sroce));
                seekBar.setProgressDrawable(AppUtils.getContext().getDrawable(R.drawable.h_lw));
                break;
            case "V7":
                ivBg.setImageResource(R.drawable.h_ry);
                ivLevel.setImageResource(R.drawable.e_m5);
                tvTitle.setTextColor(SkinCompatResources.getColor(AppUtils.getContext(),R.color.mem_lev_pink_title));
                tvJingyanzhi.setTextColor(SkinCompatResources.getColor(AppUtils.getContext(),R.color.mem_lev_pink_jingyanzhi));
                tvNeedScore.setTextColor(SkinCompatResources.getColor(AppUtils.getContext(),R.color.mem_lev_pink_sroce));
                seekBar.setProgressDrawable(AppUtils.getContext().getDrawable(R.drawable.h_l0));

                break;
            case "V8":
                ivBg.setImageResource(R.drawable.h_ry);
                ivLevel.setImageResource(R.drawable.e_md);
                tvTitle.setTextColor(SkinCompatResources.getColor(AppUtils.getContext(),R.color.mem_lev_pink_title));
                tvJingyanzhi.setTextColor(SkinCompatResources.getColor(AppUtils.getContext(),R.color.mem_lev_pink_jingyanzhi));
                tvNeedScore.setTextColor(SkinCompatResources.getColor(AppUtils.getContext(),R.color.mem_lev_pink_sroce));
                seekBar.setProgressDrawable(AppUtils.getContext().getDrawable(R.drawable.h_l0));


                break;
            case "V0":
                ivBg.setImageResource(R.drawable.h_rs);
                ivLevel.setImageResource(R.drawable.e_tt);
                tvTitle.setTextColor(SkinCompatResources.getColor(AppUtils.getContext(),R.color.mem_lev_gray_title));
                tvJingyanzhi.setTextColor(SkinCompatResources.getColor(AppUtils.getContext(),R.color.mem_lev_gray_jingyanzhi));
                tvNeedScore.setTextColor(SkinCompatResources.getColor(AppUtils.getContext(),R.color.mem_lev_gray_sroce));
                seekBar.setProgressDrawable(AppUtils.getContext().getDrawable(R.drawable.h_li));
                break;
            default:
                ivBg.setImageResource(R.drawable.h_ry);
                ivLevel.setImageResource(R.drawable.e_mr);
                tvTitle.setTextColor(SkinCompatResources.getColor(AppUtils.getContext(),R.color.mem_lev_pink_title));
                tvJingyanzhi.setTextColor(SkinCompatResources.getColor(AppUtils.getContext(),R.color.mem_lev_pink_jingyanzhi));
                tvNeedScore.setTextColor(SkinCompatResources.getColor(AppUtils.getContext(),R.color.mem_lev_pink_sroce));
                seekBar.setProgressDrawable(AppUtils.getContext().getDrawable(R.drawable.h_l0));
                break;
        }
        //进度为0或100时不显示滑块
        if (gallyBeanItem.getCurrentProgress() == 100 || gallyBeanItem.getCurrentProgress() == 0){
            // At the two ends of the bar, 0 and 100, the thumb is removed. Any value in between,
            // such as 45, sets the thumb drawable again, which a recycled card needs if its thumb
            // was cleared before.
            seekBar.setThumb(null);
        }else{
            seekBar.setThumb(AppUtils.getContext().getDrawable(R.drawable.h_ls));
        }

    }

    @Override
    public int getItemCount() {
        // Reports Integer.MAX_VALUE so the list never reaches an end; the real data size is
        // applied only through the modulo in onBindViewHolder.
        return Integer.MAX_VALUE;
    }

    /**
     * Looks up the six views once per inflated card, so binding does not repeat findViewById.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public final SeekBar seekBar;
        public final ImageView bgImage;
        public final ImageView levelImage;
        public final TextView titleText;
        public final TextView experienceText;
        public final TextView needScoreText;

        public ViewHolder(View view) {
            super(view);
            seekBar = view.findViewById(R.id.mem_seekbar);
            bgImage = view.findViewById(R.id.iv_bg);
            levelImage = view.findViewById(R.id.iv_level);
            titleText = view.findViewById(R.id.item_tv_title);
            experienceText = view.findViewById(R.id.item_tv_jingyanzhi);
            needScoreText = view.findViewById(R.id.item_tv_need_score);

        }
    }
}
