/*
 * Shows per-map team statistics as a collapsible two-level list inside a header layout.
 * Construction inflates the layout, sets the title and connects a RecyclerView to a node adapter
 * with two providers. Map nodes render as title rows with logo, win rate, use count and recent
 * results. Their child nodes render as content rows with average rounds, pistol and first-five
 * rates and a side-rate bar. setDataList collapses every map node before handing the list to the
 * adapter, and a click on either row type toggles expansion at the clicked position.
 */
package com.mitebex.mobile1.match.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapternew.base.BaseNodeAdapter;
import com.chad.library.adapternew.base.entity.node.BaseNode;
import com.chad.library.adapternew.base.provider.BaseNodeProvider;
import com.chad.library.adapternew.base.viewholder.BaseViewHolder;
import com.mitebex.mobile1.base.utils.TextTinter;
import com.mitebex.mobile1.baselib.data.CompetetionDataBean;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.common.widget.RateProgress;
import com.mitebex.mobile1.match.R;
import com.mitebex.mobile1.utils.DpUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class CompetetionTeamDataMapHeadLayout extends LinearLayout {
    private RecyclerView recyclerView;
    private TextView titleView;
    /**
     * Created once in initRecyclerView and reused by every setDataList call.
     */
    private CompetetionTeamMapAdapter adapter;

    public CompetetionTeamDataMapHeadLayout(Context context) {
        super(context);
        initViews();
    }

    private void initRecyclerView() {
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.adapter = new CompetetionTeamMapAdapter();
        this.recyclerView.setAdapter(this.adapter);
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_team_data_map_head, this, true);
        this.recyclerView = findViewById(R.id.rcy_view);
        this.titleView = findViewById(R.id.tv_title);
        this.titleView.setText("地图数据");
        initRecyclerView();
    }

    public CompetetionTeamDataMapHeadLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.initViews();
    }

    public CompetetionTeamDataMapHeadLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initViews();
    }

    /**
     * Every element must be a MapData, or the cast throws ClassCastException. Collapsing first
     * means each new list starts with only title rows shown. A null or empty list skips the loop
     * and is still passed to setList.
     */
    public void setDataList(List<BaseNode> list) {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                CompetetionDataBean.MapData mapData = (CompetetionDataBean.MapData) list.get(i);
                mapData.setExpanded(false);
            }
        }
        this.adapter.setList(list);
    }

    /**
     * Dispatches rows by view type: getItemType maps each node to 1 or 2, and the provider whose
     * getItemViewType returns that number binds the row.
     */
    public static class CompetetionTeamMapAdapter extends BaseNodeAdapter {

        public CompetetionTeamMapAdapter() {
            addNodeProvider(new TittleProvider());
            addNodeProvider(new ContentProvider());
        }

        static class ContentProvider extends BaseNodeProvider {
            public ContentProvider() {
            }

            @Override
            public int getItemViewType() {
                // Must equal the value getItemType returns for MapDataChild nodes.
                return 2;
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_team_map_content;
            }


            /**
             * Joins two separately tinted strings, used for each line where the label and the
             * value take different colors.
             */
            private SpannableStringBuilder buildColoredText(String part1, int color1, String part2, int color2) {
                SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
                stringBuilder
                        .append(TextTinter.tint(part1, color1))
                        .append(TextTinter.tint(part2, color2));
                return stringBuilder;
            }

            @Override
            public void convert(@NotNull BaseViewHolder baseViewHolder, BaseNode baseNode) {
                // Content rows are bound only for MapDataChild nodes, matching type 2.
                CompetetionDataBean.MapDataChild data = (CompetetionDataBean.MapDataChild) baseNode;


                baseViewHolder.setText(R.id.tv_avg_round, buildColoredText("场均回合:", Color.parseColor("#a9a7bc"), data.pround, Color.parseColor("#222222")));
                baseViewHolder.setText(R.id.tv_r1_gun_rate, buildColoredText("手枪局" + StringChartEncrypt.sl + ":", Color.parseColor("#a9a7bc"), data.pistolWR + "%", Color.parseColor("#222222")));
                baseViewHolder.setText(R.id.tv_win_five_round, buildColoredText("先胜五轮:", Color.parseColor("#a9a7bc"), data.win5Rate + "%", Color.parseColor("#222222")));

                RateProgress rateProgress = baseViewHolder.getView(R.id.rp_rate);
                // When both side rates are zero, the bar is drawn in a single neutral color so it
                // shows no split.
                if (data.ctRate == 0f && data.trate == 0f) {
                    rateProgress.setColors(0xFFF6F7F9, 0xFFF6F7F9);
                } else {
                    rateProgress.setColors(0xFFFAC865, 0xFF4185FF);
                }
                // The zero check also avoids 0 / 0. Otherwise the bar shows ctRate's share of the
                // total: ctRate 60 and trate 40 give 0.6, so setRatePress receives 60.
                float rate = (data.ctRate == 0f && data.trate == 0f) ? 0f : data.ctRate / (data.ctRate + data.trate);
                rateProgress.setRatePress(rate * 100);

                SpannableStringBuilder builder = new SpannableStringBuilder();
                // The tip repeats both raw rates, ctRate first, each followed by a percent sign
                // and separated by a slash.
                builder.append(TextTinter.tint(data.ctRate + "%", Color.parseColor("#4185ff")))
                        .append(TextTinter.tint("/", Color.parseColor("#a9a7bc")))
                        .append(TextTinter.tint(data.trate + "%", Color.parseColor("#fac865")));

                baseViewHolder.setText(R.id.tv_rate_tip, builder);
            }

            @Override
            public void onClick(@NotNull BaseViewHolder baseViewHolder, @NotNull View view, BaseNode baseNode, int i) {
                // Toggles the child rows of the node at adapter position i.
                getAdapter().expandOrCollapse(i);
            }
        }

        /**
         * Any other node type yields -1, which has no registered provider.
         */
        @Override
        protected int getItemType(@NotNull List<? extends BaseNode> list, int i) {
            BaseNode node = list.get(i);
            if (node instanceof CompetetionDataBean.MapData) {
                return 1;
            } else if (node instanceof CompetetionDataBean.MapDataChild) {
                return 2;
            }
            return -1;
        }

        static class TittleProvider extends BaseNodeProvider {
            @Override
            public int getItemViewType() {
                // Must equal the value getItemType returns for MapData nodes.
                return 1;
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_team_map_title;
            }

            // 创建状态标签
            private ImageView createStateIcon(boolean isWin) {
                // One icon is built in code per result. The 5 dp left margin spaces the icons
                // after the title.
                ImageView stateIcon = new ImageView(getContext());
                LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT );
                params.leftMargin = DpUtil.dp2px(5);
                stateIcon.setImageResource(isWin ? R.drawable.ic_recent_win : R.drawable.ic_recent_lose);
                stateIcon.setLayoutParams(params);
                return stateIcon;
            }

            // 填充近期战绩
            private void fillRecentRecords(ViewGroup container, String records) {
                // Rows are recycled, so views added for an earlier item are removed before
                // refilling. An empty records string leaves the container empty.
                container.removeAllViews();

                if (android.text.TextUtils.isEmpty(records) || records.length() <= 0) return;

                container.setBackgroundResource(R.drawable.bg_recent_record);

                // 添加标题

                container.addView(createRecentTitle());

                // 添加状态标签
                if (records.contains(",")) {
                    // Each comma-separated token becomes one icon, in order. A token that parses
                    // to 0 is a win and anything else is a loss, so 0,1,0 gives win, loss, win. A
                    // value with no comma gives a single icon.
                    String[] rdata = records.split(",");
                    for (int i = 0; i < rdata.length; i++) {
                        boolean isWin = StringParser.toInt(rdata[i]) == 0;
                        container.addView(createStateIcon(isWin));
                    }
                } else {
                    boolean isWin = StringParser.toInt(records) == 0;
                    container.addView(createStateIcon(isWin));
                }
            }

            // 生成“近期战绩”标题
            private TextView createRecentTitle() {
                TextView title = new TextView(getContext());
                LayoutParams params = new LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                // The title text is 10 sp.
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                title.setTextColor(Color.parseColor("#bbbbbb"));
                title.setText("近期战绩");
                title.setLayoutParams(params);

                return title;
            }

            @Override
            public void convert(@NotNull BaseViewHolder baseViewHolder, BaseNode baseNode) {
                // Title rows are bound only for MapData nodes, matching type 1.
                CompetetionDataBean.MapData data = (CompetetionDataBean.MapData) baseNode;
                ImageView mapbgView = baseViewHolder.getView(R.id.iv_mag_bg);
                ImgLoadUtil.loadRoundedImage(getContext(), data.mapLogo, mapbgView, 0, 12, false);
                baseViewHolder.setText(R.id.tv_map_wt, "地图" + StringChartEncrypt.sl + "：" + data.adMapWR + "%");
                baseViewHolder.setText(R.id.tv_map_name, data.mapName);
                // %d needs mapUseCount to be an integral type, or String.format throws
                // IllegalFormatConversionException.
                baseViewHolder.setText(R.id.tv_map_use_time, String.format("使用次数：%d", data.mapUseCount));
                ViewGroup playersContainer = baseViewHolder.getView(R.id.ll_recent_record);
                fillRecentRecords(playersContainer, data.recentRecords);
            }

            @Override
            public void onClick(@NotNull BaseViewHolder baseViewHolder, @NotNull View view, BaseNode baseNode, int i) {
                // Tapping the map title expands or collapses its child statistics nodes.
                getAdapter().expandOrCollapse(i);
            }
        }

    }

}
