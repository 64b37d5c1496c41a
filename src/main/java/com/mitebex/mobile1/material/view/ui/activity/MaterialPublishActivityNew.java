/*
 * Collects and submits a new content item. initVM reads the params, falling back to an empty
 * MaterialPublishParams. initData asks the view model for the chosen matches' info and the publish
 * rule at once. The matchInfoData observer fills the matches list and adds one text row per match;
 * publish() builds the request from that list plus the title, the reason and the price selector.
 * The publishResponse observer closes the loader and, on success, posts the publish event, opens
 * the success page and closes this one.
 */
package com.mitebex.mobile1.material.view.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mitebex.mobile1.baselib.data.UserInfo;
import com.mitebex.mobile1.common.base.SystemBarActivity;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.common.utils.DisplayUtil;
import com.mitebex.mobile1.material.model.entity.MatchInfoBean;
import com.mitebex.mobile1.material.model.entity.MaterialPublishMatch;
import com.mitebex.mobile1.material.model.entity.MaterialPublishMatchViewModel;
import com.mitebex.mobile1.material.model.entity.MaterialPublishParams;
import com.mitebex.mobile1.material.model.entity.MaterialPublishReqBody;
import com.mitebex.mobile1.material.model.entity.MaterialPublishReqMatch;
import com.mitebex.mobile1.material.model.entity.MaterialPublishSuccessEvent;
import com.mitebex.mobile1.material.model.vm.MaterialPublishPresenterVM;
import com.mitebex.mobile1.material.view.widget.MaterialPriceSelectorView;
import com.player.util.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 发布有料：所选比赛（至多两场，由选赛页或比赛页带来）的信息、标题、推荐理由与定价（发布规则给出价格上限），
 * 发布成功后发 KEY_MATERIAL_PUBLISH_SUCCESS 并打开发布成功页。参数为 extra "params"（MaterialPublishParams）。
 */
public class MaterialPublishActivityNew extends SystemBarActivity {

    private MaterialPublishPresenterVM viewModel;
    /**
     * Never null after initVM, because a fresh object stands in when the extra is missing.
     */
    private MaterialPublishParams params;
    /**
     * Holds only the matches from the last match-info reply; both the rows and the request body
     * are built from it.
     */
    private final List<MaterialPublishMatchViewModel> matches = new ArrayList<>();
    private LinearLayout matchLayout;
    private EditText titleInput;
    private EditText reasonInput;
    private MaterialPriceSelectorView priceSelector;
    private TextView publishButton;

    public static void start(Fragment fragment, MaterialPublishParams params) {
        // Does nothing when the fragment has no context, for example when it is not attached.
        if (fragment.getContext() == null) {
            return;
        }
        Intent intent = new Intent(fragment.getContext(), MaterialPublishActivityNew.class);
        intent.putExtra("params", params);
        fragment.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public View viewBindRootView() {
        int pad = DisplayUtil.dpToPx(16f);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setFitsSystemWindows(true);
        TextView back = new TextView(this);
        back.setText("返回");
        back.setPadding(pad, pad / 2, pad, pad / 2);
        back.setOnClickListener(v -> finish());
        page.addView(back);
        ScrollView scroll = new ScrollView(this);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(pad, 0, pad, pad);
        matchLayout = new LinearLayout(this);
        matchLayout.setOrientation(LinearLayout.VERTICAL);
        content.addView(matchLayout);
        titleInput = new EditText(this);
        titleInput.setHint("标题");
        content.addView(titleInput);
        reasonInput = new EditText(this);
        reasonInput.setHint("推荐理由");
        reasonInput.setMinLines(3);
        content.addView(reasonInput);
        priceSelector = new MaterialPriceSelectorView(this);
        content.addView(priceSelector);
        publishButton = new TextView(this);
        publishButton.setText("发布");
        publishButton.setGravity(Gravity.CENTER);
        publishButton.setPadding(pad, pad / 2, pad, pad / 2);
        content.addView(publishButton);
        scroll.addView(content);
        page.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return page;
    }

    @Override
    protected void initVM() {
        viewModel = getViewModel(MaterialPublishPresenterVM.class);
        Serializable extra = getIntent().getSerializableExtra("params");
        // A missing or wrong-typed extra gives a fresh params object, so later calls need no null
        // check.
        params = extra instanceof MaterialPublishParams ? (MaterialPublishParams) extra : new MaterialPublishParams();
    }

    @Override
    protected void initData() {
        // A null match list sends an empty id list, and the request is still made.
        List<String> ids = new ArrayList<>();
        if (params.getMatchList() != null) {
            for (MaterialPublishMatch match : params.getMatchList()) {
                ids.add(match.getMatchId());
            }
        }
        // Both requests go out together and their replies may arrive in either order, since each
        // has its own observer.
        viewModel.getMatchInfo(ids);
        viewModel.getPublishRule();
    }

    @Override
    protected void bindEvent() {
        viewModel.matchInfoData.observe(this, result -> {
            // Clearing first means a failed or empty reply leaves no matches, so publish() then
            // stops at "请选择比赛".
            matches.clear();
            matchLayout.removeAllViews();
            if (result == null || !result.isSuccessed() || result.getData() == null) {
                return;
            }
            matches.addAll(result.getData());
            for (MaterialPublishMatchViewModel match : matches) {
                MatchInfoBean info = match.getMatch();
                TextView row = new TextView(this);
                // One line per match, for example "L  A vs B"; a null name prints as "null"
                // through string concatenation.
                row.setText(info.getLeagueName() + "  " + info.getHostTeamName() + " vs " + info.getGuestTeamName());
                matchLayout.addView(row);
            }
        });
        viewModel.publishRuleResponse.observe(this, result -> {
            if (result != null && result.isSuccessed() && result.getData() != null) {
                // If the rule request fails, the selector keeps whatever state it already had.
                priceSelector.setPublishRule(result.getData());
            }
        });
        viewModel.publishResponse.observe(this, result -> {
            // Closes the loader that publish() showed, for every reply.
            hideDialogLoading();
            if (result == null) {
                return;
            }
            if (!result.isSuccessed()) {
                // On failure the page and its inputs stay, so the user can change them and publish
                // again.
                ToastUtils.show(result.getErrorMsg());
                return;
            }
            // The event is posted before the success page opens, so listeners refresh while this
            // activity finishes.
            LiveEventBus.get("KEY_MATERIAL_PUBLISH_SUCCESS", MaterialPublishSuccessEvent.class)
                    .post(new MaterialPublishSuccessEvent());
            // isFromMatchSelect is passed to the success page unchanged.
            PubSuccessActivity.start(this, result.getData(), params.isFromMatchSelect());
            finish();
        });
        publishButton.setOnClickListener(v -> publish());
    }

    /**
     * Checks run in order, first at least one match and then a title that isn't blank after
     * trimming; the reason may be empty.
     */
    private void publish() {
        if (matches.isEmpty()) {
            ToastUtils.show("请选择比赛");
            return;
        }
        String title = titleInput.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ToastUtils.show("请输入标题");
            return;
        }
        MaterialPublishReqBody body = new MaterialPublishReqBody();
        UserInfo user = LoginManager.getUserInfo();
        // With no logged-in user, the body is sent without a user id or author name.
        if (user != null) {
            body.setUserId(String.valueOf(user.getUid()));
            body.setAuthorName(user.getNickName());
        }
        body.setTitle(title);
        body.setReason(reasonInput.getText().toString().trim());
        // Price and pay type are taken from the selector as they stand.
        body.setPrice(priceSelector.getPrice());
        body.setPayType(priceSelector.getPayType());
        List<MaterialPublishReqMatch> list = new ArrayList<>();
        for (MaterialPublishMatchViewModel match : matches) {
            MatchInfoBean info = match.getMatch();
            MaterialPublishReqMatch reqMatch = new MaterialPublishReqMatch();
            reqMatch.setMatchId(info.getMatchId());
            // The match's sportType is sent as sportId, and its status as matchStatus.
            reqMatch.setSportId(info.getSportType());
            reqMatch.setLeagueId(info.getLeagueId());
            reqMatch.setLeagueName(info.getLeagueName());
            reqMatch.setHostTeamName(info.getHostTeamName());
            reqMatch.setGuestTeamName(info.getGuestTeamName());
            reqMatch.setMatchTime(info.getMatchTime());
            reqMatch.setMatchStatus(info.getStatus());
            reqMatch.setLabels(info.getLabels());
            // The play type comes from the wrapper view model, not from the match info.
            reqMatch.setPlayType(match.getPlayType());
            list.add(reqMatch);
        }
        body.setMatchList(list);
        // The loader stays up until publishResponse delivers a reply.
        showDialogLoading();
        viewModel.postPublish(body);
    }
}
