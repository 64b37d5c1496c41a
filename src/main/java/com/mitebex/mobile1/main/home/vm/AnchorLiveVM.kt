/*
 * View model that loads anchors over HTTP along two paths. load, reached directly or via reload,
 * fetches the anchor list into LoadMoreVM's scopeCallback. loadAnchorLives fetches hot-info items
 * into its own liveData, which getLiveData exposes. Both paths filter by tournamentId, so
 * setTournamentId must be called before either load. sortData orders a list by heat on a worker
 * thread and hands it back on the main thread.
 */
package com.mitebex.mobile1.main.home.vm

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.launcher.ARouter
import com.mitebex.mobile1.anchor.AnchorHotInfo
import com.mitebex.mobile1.anchor.AnchorHotInfoItem
import com.mitebex.mobile1.anchor.AnchorInfo
import com.mitebex.mobile1.common.api.httpapi.LiveHttpApi
import com.mitebex.mobile1.common.callback.ScopeCallback
import com.mitebex.mobile1.common.livedata.LiveDataResult
import com.mitebex.mobile1.common.manager.LoginManager
import com.mitebex.mobile1.common.presenter.LoadMoreVM
import java.util.Collections
import java.util.HashMap
import rxhttp.wrapper.utils.LogUtil

class AnchorLiveVM(application:Application):LoadMoreVM<AnchorInfo>(application) {
    private val httpApi =LiveHttpApi()
    private val liveData = MutableLiveData<LiveDataResult<List<AnchorHotInfoItem>>>()
    private var tournamentId = ""
    /**
     * One result object is reused and posted on every response, so observers receive the same
     * instance each time with its fields overwritten.
     */
    private   val result = LiveDataResult<List<AnchorHotInfoItem>>()
    private val mainHandler = Handler(Looper.getMainLooper())
    fun isLogin(): Boolean {
        return LoginManager.getUserInfo() != null
    }

    fun loadAnchorLives() {
        // Unlike load, this request always passes tournamentId, even when it is empty.
        httpApi.getAnchorHotInfo(tournamentId,object :ScopeCallback<AnchorHotInfo?>(this) {
            override fun onSuccess(data: AnchorHotInfo?) {
                LogUtil.log("======getAnchorLives==onSuccess=====$data")
                result.setSuccessed(true)
                if (data != null&&!data.isEmpty()) {
                    result.setData(data)
                } else {
                    result.setData(ArrayList())
                }
                liveData.postValue(result)
            }

            override fun onFailed(code: Int, error: String?) {
                LogUtil.log("======getAnchorLives==onFailed=====$error")
                // Failure is also flagged as successful, with an empty list, so observers see the
                // same state as a successful empty reply; only the log tells the two apart.
                result.setSuccessed(true)
                result.setData(ArrayList())
                liveData.postValue(result)
            }
        })
    }

    fun getLiveData(): MutableLiveData<LiveDataResult<List<AnchorHotInfoItem>>> {
        return liveData
    }

    fun reload() {
        isReset = true
        load()
    }

    override fun load() {
        val map = HashMap<String, String>()
        // Asks for page 1 with a page size of 1000, so the whole list arrives in one request and
        // later pages are not requested.
        map["pageNum"] = "1"
        map["pageSize"] = "1000"
        // An empty id leaves the key out entirely, so the request is unfiltered rather than
        // filtered by "".
        if (!TextUtils.isEmpty(tournamentId)) {
            map["tournamentId"] = tournamentId
        }
        httpApi.getAnchorList(map, scopeCallback)
    }

    fun setTournamentId(tournamentId: String) {
        this.tournamentId = tournamentId
    }

    fun sortData(
        datas: List<AnchorInfo>,
        callback: (List<AnchorInfo>) -> Unit
    ) {
        // Sorts the given list in place on a new thread; the caller must not read or change it
        // until the callback runs.
        Thread(Runnable {
            // Sorts by anchorHot descending; missing or unparsable values count as 0
            Collections.sort(
                datas,
                Comparator { o1: AnchorInfo?, o2: AnchorInfo? ->
                    var h1 = 0L
                    var h2 = 0L
                    // A null item or empty anchorHot scores 0; for example, "120" against "" gives
                    // 120 against 0.
                    if (TextUtils.isEmpty(o1?.anchorHot) || o1 == null) {
                        h1 = 0L
                    } else {
                        try {
                            // If the text is not a number, toLong throws, the catch swallows it,
                            // and h1 stays 0; so "abc" sorts like an empty value.
                            h1 = o1.anchorHot?.toLong() ?: 0L
                        } catch (ignored: Exception) {
                        }
                    }
                    if (TextUtils.isEmpty(o2?.anchorHot) || o2 == null) {
                        h2 = 0L
                    } else {
                        try {
                            h2 = o2.anchorHot?.toLong() ?: 0L
                        } catch (ignored: Exception) {
                        }
                    }
                    // Reversed operands give descending order: with h1=5 and h2=9 the result is
                    // positive, so o1 is placed after o2.
                    return@Comparator h2.compareTo(h1)
                })
            // Posting to the main looper lets the callback touch views; it receives the same list
            // object, now sorted.
            mainHandler.post { callback.invoke(datas) }
        }).start()
    }

    fun navigateToLogin(context: Context) {
        ARouter.getInstance()
            .build("/USER/LoginRegisterActivity")
            .navigation(context)
    }
}
