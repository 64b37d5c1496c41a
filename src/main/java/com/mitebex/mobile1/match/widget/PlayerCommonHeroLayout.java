/*
 * Lists a player's most-used weapons for CS, or heroes for any other game type, in a vertical
 * RecyclerView, and hides itself when the list is null or empty. initView inflates the layout and
 * sets the layout manager once. Each bindData call then builds a fresh adapter of the matching
 * kind, attaches it and fills it. The rows shown are at most five entries, plus one extra entry
 * constructed with the argument 0 and inserted in front.
 */
package com.mitebex.mobile1.match.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitebex.mobile1.baselib.data.MatchEnum;
import com.mitebex.mobile1.match.R;
import com.mitebex.mobile1.match.model.PlayerDetailHeroData;
import com.mitebex.mobile1.match.model.PlayerDetailInfoData;
import com.mitebex.mobile1.match.model.PlayerDetailWeaponData;
import com.mitebex.mobile1.match.ui.adapter.PlayerCommonHeroAdapter;
import com.mitebex.mobile1.match.ui.adapter.PlayerCommonWeaponAdapter;

import java.util.ArrayList;
import java.util.List;

// 英雄 || 武器 列表用
public class PlayerCommonHeroLayout extends RelativeLayout {

    private RecyclerView recyclerView;
    private TextView typeText;

    public PlayerCommonHeroLayout(Context context) {
        super(context);
        initView();
    }

    public PlayerCommonHeroLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PlayerCommonHeroLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.a_v, this);
        typeText = findViewById(R.id.tv_common_type);
        recyclerView = findViewById(R.id.rcv_common_hero);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * A new adapter is created and attached on every call, so rows from an earlier bind go away
     * with the old adapter. Only the CS branch sets typeText; the hero branch leaves it as
     * inflated or as last set.
     */
    public void bindData(PlayerDetailInfoData data, int gameType) {
        if (data == null) {
            data = new PlayerDetailInfoData();
        }

        List<PlayerDetailWeaponData> weaponList = null;
        List<PlayerDetailHeroData> heroList = null;

        if (gameType == MatchEnum.CS.code) {
            typeText.setText("常用武器");

            PlayerCommonWeaponAdapter weaponAdapter = new PlayerCommonWeaponAdapter();
            recyclerView.setAdapter(weaponAdapter);

            weaponList = data.weaponList;
            if (weaponList == null || weaponList.isEmpty()) {
                setVisibility(GONE);
            } else {
                setVisibility(VISIBLE);
                // Only the first five weapons are kept. subList is a view of the source list, so
                // the result is copied into a new ArrayList before the insert, which leaves
                // data.weaponList unmodified.
                if (weaponList.size() > 5) {
                    weaponList = weaponList.subList(0, 5);
                }
                weaponList = new ArrayList<>(weaponList);
                // The extra entry at index 0 makes the adapter list one longer than the kept data.
                // For example, 7 weapons give 5 kept plus 1, so 6 rows.
                weaponList.add(0, new PlayerDetailWeaponData(0));

                weaponAdapter.getData().clear();
                weaponAdapter.addData(weaponList);
            }
        } else {
            PlayerCommonHeroAdapter adapter = new PlayerCommonHeroAdapter();
            recyclerView.setAdapter(adapter);

            heroList = data.heroList;
            if (heroList == null || heroList.isEmpty()) {
                setVisibility(GONE);
            } else {
                setVisibility(VISIBLE);
                // Same trimming and copying as the weapon branch, applied to heroList so
                // data.heroList is not modified.
                if (heroList.size() > 5) {
                    heroList = heroList.subList(0, 5);
                }
                heroList = new ArrayList<>(heroList);
                heroList.add(0, new PlayerDetailHeroData(0));

                adapter.getData().clear();
                adapter.addData(heroList);
            }
        }

    }
}
