/*
 * Shows the list of available skins and applies the one the user taps, picking its day or night
 * variant. initData shows the page loader and asks the view model to refresh, and pull-to-refresh
 * does the same. Results arrive through the skin manager's shared skinListLiveData, which
 * bindEvent observes to fill the adapter with day variants only and mark the current theme. A tap
 * moves the selected flag and hands the item to applySkin, which resolves the variant from the
 * manager's mode.
 */
package com.mitebex.mobile1.user.ui.account.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView
import com.mitebex.mobile1.common.base.SystemBarActivity
import com.mitebex.mobile1.common.widget.CommonTitleBar
import com.mitebex.mobile1.skin.SkinInfo
import com.mitebex.mobile1.skin.SkinModeType
import com.mitebex.mobile1.skin.SkinUpdateManager
import com.mitebex.mobile1.user.R
import com.mitebex.mobile1.user.ui.account.activity.vm.SkinManagerVm
import com.mitebex.mobile1.user.ui.account.adapter.SkinListAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class SkinManagerActivity: SystemBarActivity(){
    private var titleBar: CommonTitleBar? = null


    /**
     *  获取皮肤viewmodel
     */
    private val mSkinManagerVm by lazy {
        getViewModel(SkinManagerVm::class.java)
    }
    val adapter: SkinListAdapter by lazy {
        SkinListAdapter()
    }

    companion object{
        fun start(context: Context){
            val starter = Intent(context, SkinManagerActivity::class.java)
            context.startActivity(starter)
        }
    }

    /**
     * In DAY or NIGHT mode the matching finder is used directly, while SYSTEM mode asks the
     * manager whether the system is in night mode. Any other mode yields null, which is still
     * passed to updateSkin.
     */
    private fun applySkin(info: SkinInfo){
        SkinUpdateManager.getInstance().prepareSkinChange()
        val newSkinInfo = when(SkinUpdateManager.getInstance().skinModeType){
            SkinModeType.DAY -> {
                findDaySkin(info)
            }
            SkinModeType.NIGHT -> {
                findNightSkin(info)
            }
            SkinModeType.SYSTEM -> {
                if (SkinUpdateManager.getInstance().isSystemNightMode(context)){
                    findNightSkin(info)
                } else {
                    findDaySkin(info)
                }
            }
            else -> null
        }
        SkinUpdateManager.getInstance().updateSkin(newSkinInfo, true)
    }

    /**
     * 查找夜晚皮肤资源
     */
    private fun findNightSkin(info: SkinInfo): SkinInfo?{
        // Removes the night marker from the tapped name to get a base, then returns the first
        // loaded skin, in list order, whose name contains that base and also contains the marker.
        // Skins with null names are skipped. For example, tapping "A" matches "A黑夜". If the list
        // is not loaded or nothing matches, the manager's default night skin is returned.
        val skins = SkinUpdateManager.getInstance().skinListLiveData.value?.data
        val themeName = info.showName.replace(Regex("黑夜"), "")
        skins?.forEach {skinInfo ->
            skinInfo.showName?.apply {
                if (contains(themeName) && skinInfo.showName!!.contains("黑夜")){
                    return skinInfo
                }
            }
        }
        return SkinUpdateManager.getInstance().defaultNightSkin
    }

    /**
     * 查找白天皮肤资源
     */
    private fun findDaySkin(info: SkinInfo): SkinInfo?{
        // Same search as findNightSkin, but it keeps the first name that contains the base without
        // the night marker, and falls back to the default day skin.
        val skins = SkinUpdateManager.getInstance().skinListLiveData.value?.data
        val themeName = info.showName.replace(Regex("黑夜"), "")
        skins?.forEach {skinInfo ->
            skinInfo.showName?.apply {
                if (contains(themeName) && !skinInfo.showName!!.contains("黑夜")){
                    return skinInfo
                }
            }
        }
        return SkinUpdateManager.getInstance().defaultDaySkin
    }




    @SuppressLint("NotifyDataSetChanged")
    override fun initView() {

        titleBar = findView(R.id.commonTitleBar)
        // Only the left button closes the screen; other title bar actions are ignored.
        titleBar?.setListener{v, action, extra ->
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON){
                finish()
            }
        }



        // The spinner is stopped in the bindEvent observer once the shared list updates.
        findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout).setOnRefreshListener {
            mSkinManagerVm.refreshSkins()
        }
        findViewById<RecyclerView>(R.id.rvSkinManager).apply{
            layoutManager = LinearLayoutManager(this@SkinManagerActivity)
            adapter = this@SkinManagerActivity.adapter
        }

        // Tapping the item that is already selected returns early, so the skin is not applied
        // again. Otherwise every flag is cleared, the tapped item is flagged and applied, and the
        // whole list is redrawn.
        adapter.setOnItemClickListener { adapter, view, position ->
            val now = adapter.data[position]
            if ((now as? SkinInfo)?.selected == true){
                return@setOnItemClickListener
            }

            adapter.data.forEach { item ->
                (item as? SkinInfo)?.selected = false
            }
            (now as? SkinInfo)?.selected = true
           (now as? SkinInfo)?.let {
               applySkin(it)
           }
            adapter.notifyDataSetChanged()
        }
    }
    override fun bindEvent() {
        // Runs for the first load and for every refresh, stopping the refresh spinner and page
        // loader whatever the outcome.
        SkinUpdateManager.getInstance().skinListLiveData.observe(this,{
            findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout).finishRefresh()
            hidePageLoading()
            if (it?.isSuccessed == true){
                val mutableListOf = mutableListOf<SkinInfo>()
                // 夜间皮肤与白天皮肤同名，仅多了"黑夜"字样，列表只展示白天皮肤
                val currentSkinName = if (SkinUpdateManager.getInstance().skinInfo == null){
                    "高贵-典雅蓝"
                }else {
                    // The night marker is removed so the day entry of an applied night skin is
                    // still marked; with no skin applied, a fixed default name is used.
                    SkinUpdateManager.getInstance().skinInfo.showName.replace(Regex("黑夜"), "")
                }
                it.data.forEach { skin ->
                    skin.showName?.apply {
                        // Every skin whose name contains the current name is flagged, night
                        // variants included, but only day variants reach the adapter.
                        skin.selected = this.contains(currentSkinName)
                        if (!skin.showName!!.contains("黑夜")){
                            mutableListOf.add(skin)
                        }

                    }
                }
                adapter.setNewData(mutableListOf)
            } else {
                showPageError(it!!.errorMsg)
            }
        })
    }

    /**
     * titleBar is set in initView, so this must not be called before initView runs.
     */
    override fun getCommonTitleBar(): CommonTitleBar = titleBar!!

    override fun getLayoutId(): Int = R.layout.activity_skin_manager

    override fun getPlaceholderView(): PlaceholderView = findViewById(R.id.placeholder)

    override fun initData() {
        showPageLoading()
        mSkinManagerVm.refreshSkins()
    }
}
