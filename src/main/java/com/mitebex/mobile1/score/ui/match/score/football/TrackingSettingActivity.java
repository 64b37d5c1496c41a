/*
 * Shows every saved DataTrackingBean from DataTrackingProvider as a section with an on/off
 * checkbox, followed by one checkbox per range in its filterList. Each toggle changes that bean or
 * range in place. It then saves the whole filters list back and posts "dataTrcking" on the
 * football setting channel.
 */
package com.mitebex.mobile1.score.ui.match.score.football;

import android.view.View;

import com.mitebex.mobile1.baselib.api.data.DataTrackingBean;
import com.mitebex.mobile1.baselib.api.data.DataTrackingFilterBean;
import com.mitebex.mobile1.common.base.SystemBarActivity;
import com.mitebex.mobile1.score.ui.match.score.SettingRows;
import com.mitebex.mobile1.score.ui.match.scorelist.ui.football.DataTrackingProvider;

import java.util.List;

/**
 * 追踪设置：数据追踪的六类（连续胜、负、大、小、赢、输）各一个开关，下面三个连续场数段（3-4、5-6、7+）；
 * 改动即存回 DataTrackingProvider。
 */
public class TrackingSettingActivity extends SystemBarActivity {

    /**
     * The same objects the checkboxes change; save writes this whole list.
     */
    private List<DataTrackingBean> filters;

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public View viewBindRootView() {
        SettingRows rows = new SettingRows(this, "追踪设置", "key_setting_event_football", 1);
        filters = DataTrackingProvider.INSTANCE.getSaveData();
        // Null saved data builds no sections.
        if (filters != null) {
            for (DataTrackingBean filter : filters) {
                rows.section(filter.filterTitle);
                rows.checkRow("开启", filter.isOpen, (buttonView, isChecked) -> {
                    filter.isOpen = isChecked;
                    save(rows);
                });
                if (filter.filterList != null) {
                    for (DataTrackingFilterBean range : filter.filterList) {
                        // Each listener captures its own range, so a toggle changes only that
                        // entry.
                        rows.checkRow(range.title, range.isSelect, (buttonView, isChecked) -> {
                            range.isSelect = isChecked;
                            save(rows);
                        });
                    }
                }
            }
        }
        return rows.root();
    }

    private void save(SettingRows rows) {
        // Writes every category back, not just the one that changed.
        DataTrackingProvider.INSTANCE.saveData(filters);
        rows.post("dataTrcking");
    }
}
