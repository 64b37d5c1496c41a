/*
 * Item provider that binds ChatMsgBody rows of view type 1 using the q_qh layout; convert() looks
 * up the row's tvNotify TextView when a holder is given and does nothing for a null holder.
 */
package com.mitebex.mobile1.score.ui.detail.adapter.chat

import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.mitebex.mobile1.baselib.data.live.ChatMsgBody
import com.mitebex.mobile1.score.R

class NotifyProvider: BaseItemProvider<ChatMsgBody, BaseViewHolder>() {
    override fun viewType(): Int{
        return 1 // 通知
    }

    override fun layout(): Int{
        return R.layout.q_qh
    }

    override fun convert(holder: BaseViewHolder?, data: ChatMsgBody, position: Int) {
        holder?.let {
            it.getView<TextView>(R.id.tvNotify)
        }
    }
}
