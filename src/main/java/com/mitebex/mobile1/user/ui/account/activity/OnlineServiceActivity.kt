/*
 * Shows a contact screen that reads two service values from shared preferences and displays only
 * the rows that have a value. The screen closes on certain title bar actions. commonTitleBar is
 * assigned in initView, and bindEvent and getCommonTitleBar dereference it with !!. Both therefore
 * need initView to have run first.
 */
package com.mitebex.mobile1.user.ui.account.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.alibaba.android.arouter.utils.TextUtils
import com.gyf.immersionbar.ImmersionBar
import com.mitebex.mobile1.common.base.SystemBarActivity
import com.mitebex.mobile1.common.utils.AndroidSpUtils
import com.mitebex.mobile1.common.widget.CommonTitleBar
import com.mitebex.mobile1.user.R

class OnlineServiceActivity : SystemBarActivity() {
    private var commonTitleBar: CommonTitleBar? = null

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true, 0.2f)
            .statusBarColor(R.color.white)
            .navigationBarColor(R.color.white)
            .init()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_online_service
    }

    override fun initView() {
        commonTitleBar = findViewById(R.id.commonTitleBar)
        val qqTextView = findViewById<TextView>(R.id.tv_qq)
        val mailTextView = findViewById<TextView>(R.id.tv_email)
        val flQq = findViewById<FrameLayout>(R.id.fl_qq)
        val flMail = findViewById<FrameLayout>(R.id.fl_mail)
        // Both lookups default to an empty string, so a missing preference hides its row.
        val qqService = AndroidSpUtils.getString("SP_QQ_SERVICE", "")
        val emailService = AndroidSpUtils.getString("SP_EMAIL_SERVICE", "")
        flQq.visibility = if (TextUtils.isEmpty(qqService)) View.GONE else View.VISIBLE
        flMail.visibility = if (TextUtils.isEmpty(emailService)) View.GONE else View.VISIBLE
        // When the value is empty, the TextView keeps its layout text, and its row is already
        // GONE.
        qqTextView.text = if (TextUtils.isEmpty(qqService)) qqTextView.text else qqService
        mailTextView.text =
            if (TextUtils.isEmpty(emailService)) mailTextView.text else emailService
    }

    override fun initData() {}
    override fun bindEvent() {
        // The screen finishes on the left button action or action code 1, and ignores all other
        // actions.
        commonTitleBar!!.setListener { v: View?, action: Int, bundle: String? ->
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON || action == 1) {
                finish()
            }
        }
    }

    override fun getCommonTitleBar(): CommonTitleBar {
        return commonTitleBar!!
    }

    companion object {
        /**
         * The activity starts with the caller's context and passes no extras.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, OnlineServiceActivity::class.java))
        }
    }
}
