/*
 * Holds one lazily created LiveData for esports league tab data and a mutable name map shared
 * across the process.
 */
package com.mitebex.mobile1.score.utils

import androidx.lifecycle.MutableLiveData
import com.mitebex.mobile1.common.api.bean.ScoreLeagueTabBean

object EsportsTabUtil {
    // 直接使用lazy初始化
    val eSportsLiveData: MutableLiveData<ScoreLeagueTabBean> by lazy { MutableLiveData() }

    val tabNames = HashMap<String, String>()
}
