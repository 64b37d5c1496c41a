/*
 * Combines each zone's own ConfigId entry with switches read from related config classes. A zone
 * check returns true only when its own entry is enabled and every prerequisite flag in its
 * expression also holds. isZoneEnabled depends on its own entry alone. The three index zones also
 * require IndexConfig.isIndexToggleOne().
 */
package com.mitebex.mobile1.config.zone;

import com.mitebex.mobile1.config.BaseConfig;
import com.mitebex.mobile1.config.ConfigId;
import com.mitebex.mobile1.config.Material.MaterialConfig;
import com.mitebex.mobile1.config.anchor.AnchorConfig;
import com.mitebex.mobile1.config.index.IndexCommunityConfig;
import com.mitebex.mobile1.config.index.IndexConfig;
import com.mitebex.mobile1.config.index.IndexInfoConfig;
import com.mitebex.mobile1.config.index.IndexMicroVideoConfig;

public class ZoneConfig extends BaseConfig {
    /**
     * 是否开启
     */
    public static boolean isZoneEnabled() {
        return isEnabled(ConfigId.zone());
    }

    /**
     * 是否开启主播专区
     */
    public static boolean isAnchorZoneEnabled() {
        return AnchorConfig.isAnchorOptionB() && isEnabled(ConfigId.zoneAnchor());
    }

    /**
     * 社区专区
     */
    public static boolean isIndexCommunityZoneEnabled() {
        // && evaluates left to right. For example, if isIndexToggleOne() is false, the result is
        // false and neither the community toggle nor zoneIndexCommunity is consulted.
        return IndexConfig.isIndexToggleOne() && IndexCommunityConfig.isCommunityToggleOne() && isEnabled(ConfigId.zoneIndexCommunity());
    }

    /**
     * 资讯专区
     */
    public static boolean isIndexInfoZoneEnabled() {
        return IndexConfig.isIndexToggleOne() && IndexInfoConfig.isInfoToggleOne() && isEnabled(ConfigId.zoneIndexInfo());
    }

    /**
     * 微视频专区
     */
    public static boolean isIndexMicroVideoZoneEnabled() {
        return IndexConfig.isIndexToggleOne() && IndexMicroVideoConfig.isMicroVideoEnabled() && isEnabled(ConfigId.zoneIndexMicroVideo());
    }

    /**
     * 素材专区
     */
    public static boolean isMaterialZoneEnabled() {
        return MaterialConfig.isMaterialEnabled() && isEnabled(ConfigId.zoneMaterial());
    }
}
