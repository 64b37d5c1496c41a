/*
 * Shows one match event row between the host and guest team logos. bindData passes the match time
 * and event to the inner ScoreListEventView. It then loads the logos from the given URLs or, when
 * both are empty, from a stored static-info lookup by match id. boundMatchId records the latest
 * bound match, so a lookup result that belongs to an earlier bind is discarded.
 */
package com.mitebex.mobile1.score.ui.match.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.github.skin.supportappcompat.widget.SkinCompatLinearLayout;
import com.mitebex.mobile1.baselib.dao.DatabaseManager;
import com.mitebex.mobile1.baselib.data.match.MatchEventBean;
import com.mitebex.mobile1.baselib.entity.MatchStaticInfoEntity;
import com.mitebex.mobile1.baselib.repository.StaticInfoRepository;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.score.R;

public class ScoreListEventLayout extends SkinCompatLinearLayout {
    private ScoreListEventView eventView;
    private ImageView hostLogoView;
    private ImageView awayLogoView;
    private String hostLogoUrl;
    private String guestLogoUrl;
    /**
     * Last match id passed to bindData; compared in the lookup callback to detect that the view
     * has been rebound to another match.
     */
    private long boundMatchId;

    public ScoreListEventLayout(Context context) {
        super(context);
        initView();
    }

    public ScoreListEventLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ScoreListEventLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    private void initView() {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.layout_score_list_event, this);
        hostLogoView = root.findViewById(R.id.hostLogo);
        awayLogoView = root.findViewById(R.id.awayLogo);

        eventView = root.findViewById(R.id.scoreListEventView);
    }


    public void bindData(String hostLogoUrl, String guestLogoUrl, long matchId, long matchTime, MatchEventBean bean) {
        this.hostLogoUrl = hostLogoUrl;
        this.guestLogoUrl = guestLogoUrl;
        this.boundMatchId = matchId;

        eventView.setEventData(matchTime, bean);

        // 未传入队徽时从本地静态信息中查询
        if (TextUtils.isEmpty(hostLogoUrl) && TextUtils.isEmpty(guestLogoUrl)){
            // The lookup runs only when both URLs are empty; if just one is empty, the else branch
            // loads both as given.
            StaticInfoRepository.getMatchStaticInfo(matchId, new DatabaseManager.DatabaseCallback<MatchStaticInfoEntity>() {
                @Override
                public void onSuccess(MatchStaticInfoEntity data) {
                    // Drops null results and results for a match other than the one now bound. For
                    // example, bind 10, rebind 11, then the lookup for 10 returns: nothing from 10
                    // is loaded.
                    if (data != null && boundMatchId == matchId){
                        ScoreListEventLayout.this.hostLogoUrl = data.hostTeamLogo;
                        ScoreListEventLayout.this.guestLogoUrl = data.guestTeamLogo;
                        ImgLoadUtil.loadImage(getContext(), ScoreListEventLayout.this.hostLogoUrl, hostLogoView);
                        ImgLoadUtil.loadImage(getContext(), ScoreListEventLayout.this.guestLogoUrl, awayLogoView);
                    }
                }

                // Errors are ignored, so the logo views keep whatever images they had.
                @Override
                public void onError(Exception e) {

                }
            });
        }else{
            ImgLoadUtil.loadImage(getContext(), this.hostLogoUrl, hostLogoView);
            ImgLoadUtil.loadImage(getContext(), this.guestLogoUrl, awayLogoView);
        }
    }
}
