/*
 * An eagerly created singleton that holds two lists of WorldCupBean in memory and stores each one
 * as JSON in SpUtil under its own key. The getters read and parse the stored JSON lazily on their
 * first call, and the setters update memory and storage together. findByLeagueName searches only
 * the in-memory datas list.
 */
package com.mitebex.mobile1.baselib.api;

import android.text.TextUtils;

import com.mitebex.mobile1.baselib.api.data.WorldCupBean;
import com.mitebex.mobile1.common.utils.JsonUtil;
import com.mitebex.mobile1.common.utils.SpUtil;

import java.util.List;

public class WorldCupDataManager {

    private List<WorldCupBean> datas;
    private List<WorldCupBean> materials;

    private static WorldCupDataManager instance = new WorldCupDataManager();

    private WorldCupDataManager() {
    }


    public static WorldCupDataManager getInstance() {
        return instance;
    }

    /**
     * 根据名称查找对象
     */
    public WorldCupBean findByLeagueName(String key) {

        // Does not call getDatas, so it returns null until getDatas or setDatas has filled the
        // list; the first bean whose league name equals the key exactly wins, and each bean needs
        // a non-null league name.
        if (datas != null) {
            for (WorldCupBean worldCupBean : datas) {
                if (worldCupBean.getLeagueName().equals(key)) {
                    return worldCupBean;
                }
            }
        }

        return null;
    }

    public List<WorldCupBean> getMaterials() {

        // Stays null when nothing is stored or parsing fails, so the next call reads storage
        // again.
        if (materials == null) {
            String jsonString = SpUtil.getString("WorldCupDataMaterials");
            try {
                if (!TextUtils.isEmpty(jsonString)) {
                    materials = JsonUtil.parseList(jsonString, WorldCupBean.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
        return materials;
    }

    public List<WorldCupBean> getDatas() {

        // Same lazy load as getMaterials, reading the separate datas key.
        if (datas == null) {
            String jsonString = SpUtil.getString("WorldCupDatas");
            try {
                if (!TextUtils.isEmpty(jsonString)) {
                    datas = JsonUtil.parseList(jsonString, WorldCupBean.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
        return datas;
    }

    public void setMaterials(List<WorldCupBean> worldCupBeanList) {

        // Memory is updated before the write, so if conversion or storage throws, the in-memory
        // list and the stored JSON no longer match.
        this.materials = worldCupBeanList;
        try {
            String json = JsonUtil.toJson(worldCupBeanList);

            SpUtil.putString("WorldCupDataMaterials", json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void setDatas(List<WorldCupBean> worldCupBeanList) {

        // Same memory-then-storage order as setMaterials, under the separate datas key.
        this.datas = worldCupBeanList;
        try {
            String json = JsonUtil.toJson(worldCupBeanList);

            SpUtil.putString("WorldCupDatas", json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
