/*
 * Refreshing only asks the shared skin manager to load its list. Results come back through the
 * manager's skinListLiveData, which the activity observes, not through this class.
 */
package com.mitebex.mobile1.user.ui.account.activity.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.mitebex.mobile1.common.base.BaseViewModel
import com.mitebex.mobile1.common.livedata.LiveDataResult
import com.mitebex.mobile1.skin.SkinInfo
import com.mitebex.mobile1.skin.SkinUpdateManager

/**
 *   皮肤view model
 */
class SkinManagerVm(application: Application): BaseViewModel(application){

    private val skins = MutableLiveData<LiveDataResult<List<SkinInfo>>>()


    /**
     *  刷新皮肤列表
     */
    fun refreshSkins(){
        SkinUpdateManager.getInstance().loadSkinList()
    }
}
