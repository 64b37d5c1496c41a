/*
 * Shows one game's ban/pick as two rows of hero icons, host above and away below, with team names
 * taken from MatchInfo. setMatchInfo must run before setBanPicks, because entries are split
 * between the rows by comparing each team id with the host id. Each setBanPicks call clears and
 * rebuilds both rows.
 */
package com.mitebex.mobile1.match.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mitebex.mobile1.common.data.bean.MatchInfo;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.match.R;
import com.mitebex.mobile1.match.model.dota.DotaBanPick;

import java.util.List;

/**
 * MOBA 一局的 BP：主客队各一行，先列选用的英雄，再列禁用的英雄（禁用的半透明）
 */
public class DotaBanPickLayout extends LinearLayout {

    private final TextView hostNameView;
    private final TextView awayNameView;
    private final LinearLayout hostHeroes;
    private final LinearLayout awayHeroes;
    private MatchInfo matchInfo;

    public DotaBanPickLayout(Context context) {
        this(context, null);
    }

    public DotaBanPickLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Inflating with attachToRoot set to true makes the layout's views children of this
        // LinearLayout, so the findViewById calls below must come after it.
        LayoutInflater.from(context).inflate(R.layout.layout_dota_ban_pick, this, true);
        hostNameView = findViewById(R.id.tv_bp_host_name);
        awayNameView = findViewById(R.id.tv_bp_away_name);
        hostHeroes = findViewById(R.id.ll_bp_host_heroes);
        awayHeroes = findViewById(R.id.ll_bp_away_heroes);
    }

    public void setMatchInfo(MatchInfo matchInfo) {
        this.matchInfo = matchInfo;
        // A null MatchInfo is stored, but the names already shown stay in place.
        if (matchInfo != null) {
            hostNameView.setText(matchInfo.getHostName());
            awayNameView.setText(matchInfo.getAwayName());
        }
    }

    public void setBanPicks(List<DotaBanPick> banPicks) {
        hostHeroes.removeAllViews();
        awayHeroes.removeAllViews();
        // Without MatchInfo no entry can be assigned to a side, so both rows stay empty.
        if (banPicks == null || matchInfo == null) {
            return;
        }
        // 先放选用，再放禁用
        for (int type = 2; type >= 1; type--) {
            for (DotaBanPick banPick : banPicks) {
                // Within each type, entries keep their list order. Entries whose type is neither 1
                // nor 2 are never shown.
                if (banPick.getType() != type) {
                    continue;
                }
                // A null host id, or a team id that differs from it, sends the entry to the away
                // row.
                boolean host = matchInfo.getHostId() != null && matchInfo.getHostId().equals(banPick.getTeamId());
                (host ? hostHeroes : awayHeroes).addView(createHeroView(banPick));
            }
        }
    }

    private ImageView createHeroView(DotaBanPick banPick) {
        ImageView heroView = new ImageView(getContext());
        int size = getResources().getDimensionPixelSize(R.dimen.dp_24);
        LayoutParams params = new LayoutParams(size, size);
        // Example: a size of 72 px gives a 12 px gap after each icon.
        params.rightMargin = size / 6;
        heroView.setLayoutParams(params);
        // Type 1 entries are drawn at 40% alpha and type 2 entries fully opaque.
        heroView.setAlpha(banPick.getType() == 1 ? 0.4f : 1f);
        ImgLoadUtil.loadImage(getContext(), banPick.getHeroLogo(), heroView);
        return heroView;
    }
}
