/*
 * Adds touch vibration to views and produces rate-limited vibrations. `attachShock` walks view
 * trees and passes clickable views and compound buttons to `HookUtil`, while `vibrate` checks the
 * persisted on/off setting and a minimum interval before buzzing.
 */
package com.mitebex.mobile1.manager

import android.content.Context
import android.os.Vibrator
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import com.mitebex.mobile1.common.baseapp.AppContext
import com.mitebex.mobile1.common.utils.AndroidSpUtils
import com.mitebex.mobile1.hook.HookUtil

object VibratorManager {
    private val touchedViewIds = mutableSetOf<Int>()
    /**
     * Resolved once from the application context when the object is first accessed.
     */
    private val vibrator: Vibrator =
        AppContext.getAppContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    /**
     * Loaded from preferences at first access and kept in sync by `setTouchShockEnabled`.
     */
    private var touchShockEnabled: Boolean =
        AndroidSpUtils.getBoolean("KEY_TOUCH_SHOCK", false)

    /**
     * Null entries are skipped, view groups are walked recursively, and any other view is handled
     * alone.
     */
    fun attachShock(vararg views: View?) {
        views.forEach { root ->
            when (root) {
                null -> return@forEach
                is ViewGroup -> bindShockRecursive(root)
                else -> bindShockListener(root)
            }
        }
    }

    private fun bindShockRecursive(view: View?) {
        if (view !is ViewGroup) return
        bindShockListener(view)
        // Each direct child is bound here, and child groups that have children are then walked for
        // their own descendants.
        for (index in 0 until view.childCount) {
            val child = view.getChildAt(index)
            bindShockListener(child)
            if (child is ViewGroup && child.childCount > 0) {
                bindShockRecursive(child)
            }
        }
    }

    private fun bindShockListener(view: View) {
        // A view with click listeners takes the click branch even if it is a `CompoundButton`.
        // Views with neither are left unchanged.
        when {
            view.hasOnClickListeners() -> {
                // Views whose id is in `touchedViewIds` are skipped.
                if (!touchedViewIds.contains(view.id)) {
                    HookUtil.hookClickListener(view)
                }
            }
            view is CompoundButton -> {
                if (!touchedViewIds.contains(view.id)) {
                    HookUtil.hookCheckedChangeListener(view)
                }
            }
        }
    }

    fun setTouchShockEnabled(enabled: Boolean) {
        AndroidSpUtils.putBoolean("KEY_TOUCH_SHOCK", enabled)
        touchShockEnabled = enabled
    }

    fun vibrate() {
        if (!touchShockEnabled) {
            return
        }
        val now = System.currentTimeMillis()
        // Drops calls within 200 ms of the last vibration. For example, calls at 0 and 150 ms give
        // one buzz, and a call at 250 ms buzzes again. Because `lastVibrateTime` starts at 0, the
        // first call always passes this check.
        if (now - lastVibrateTime < MIN_INTERVAL_MS) {
            return
        }
        lastVibrateTime = now
        // Vibrates for 50 ms.
        vibrator.vibrate(VIBRATE_DURATION_MS, null)
    }

    private const val MIN_INTERVAL_MS = 200L
    private var lastVibrateTime = 0L
    private const val VIBRATE_DURATION_MS = 50L
}
