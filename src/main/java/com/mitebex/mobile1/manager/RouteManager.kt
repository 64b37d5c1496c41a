/*
 * Opens ARouter destinations with an optional bundle and, when possible, an activity request code.
 */
package com.mitebex.mobile1.manager

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter

object RouteManager {

    @JvmStatic
    @JvmOverloads
    fun navigateWithRequestCode(
        context: Context?,
        bundle: Bundle? = null,
        destination: String,
        requestCode: Int = -1
    ) {
        val postcard = ARouter.getInstance().build(destination)
        postcard.with(bundle)

        // A request code is only usable from an Activity, so any other context, or -1, falls back
        // to plain navigation.
        if (requestCode == -1 || context !is Activity) {
            postcard.navigation(context)
        } else {
            postcard.navigation(context, requestCode)
        }
    }

    fun inject(target: Any) {
        ARouter.getInstance().inject(target)
    }
}
