/*
 * Holds one lazily created LiveData for other league tab data, shared across the process.
 */
package com.mitebex.mobile1.score.utils

import androidx.lifecycle.MutableLiveData
import com.mitebex.mobile1.common.api.bean.ScoreLeagueTabBean

object OtherTabUtil {
    // 直接使用lazy初始化
    val otherLiveData: MutableLiveData<ScoreLeagueTabBean> by lazy { MutableLiveData() }
}
