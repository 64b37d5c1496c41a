/*
 * Keeps the NewLableBean label list in memory, backed by a JSON string stored in SharedPreferences
 * under "NewLableBeans".
 */
package com.mitebex.mobile1.common.api;

import android.text.TextUtils;

import com.mitebex.mobile1.common.api.bean.NewLableBean;
import com.mitebex.mobile1.common.utils.JsonUtil;
import com.mitebex.mobile1.common.utils.SpUtil;

import java.util.List;

public class NewLableDataManager {

    private static NewLableDataManager instance = new NewLableDataManager();

    public static NewLableDataManager getInstance() {
        return instance;
    }

    private NewLableDataManager() {
    }

    private List<NewLableBean> labels;

    public List<NewLableBean> getLabels() {
        // Loads lazily. If nothing is stored or parsing throws, labels stays null and null is
        // returned, so the next call reads storage again.
        if (labels == null) {
            String labelStr = SpUtil.getString("NewLableBeans");
            try {
                if (!TextUtils.isEmpty(labelStr)) {
                    labels = JsonUtil.parseList(labelStr, NewLableBean.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return labels;
    }

    public void setLabels(List<NewLableBean> labels) {
        // Memory is updated before the write, so if serialization fails the new list is still
        // returned by getLabels for the rest of the process.
        this.labels = labels;
        try {
            SpUtil.putString("NewLableBeans", JsonUtil.toJson(labels));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
