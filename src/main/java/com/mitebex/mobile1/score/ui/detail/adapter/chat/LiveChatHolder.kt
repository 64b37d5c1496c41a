package com.mitebex.mobile1.score.ui.detail.adapter.chat

import android.app.Activity
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.MultipleItemRvAdapter
import com.mitebex.mobile1.base.event.ILiveChatClickListener
import com.mitebex.mobile1.base.event.ILiveLongChatClickListener
import com.mitebex.mobile1.baselib.data.live.ChatMsgBody
import java.util.LinkedList

/**
 * 聊天消息接收Adapter
 */
open class LiveChatHolder(data: LinkedList<ChatMsgBody>,
                     activity: Activity,
                     private var roomId: String?
) : MultipleItemRvAdapter<ChatMsgBody, BaseViewHolder>(data) {

    private var activity: Activity = activity

    private var textProvider : TextProvider?=null

    /**
     * Placed after activity and textProvider so both are set before finishInitialize() runs; clickListener and
     * retryListener, declared below, are still null at that point.
     */
    init {
        finishInitialize()
    }

    /**
     * Every message gets 0, whatever its content.
     */
    override fun getViewType(item: ChatMsgBody): Int {
        return 0
    }

    override fun registerItemProvider() {
        mProviderDelegate.registerProvider(NotifyProvider()) //1 通知
        // Built only once, so if registerItemProvider() runs again the same TextProvider is re-added and listeners
        // already set on it are kept.
        if (null == textProvider) {
            textProvider = TextProvider(activity,roomId)
            textProvider?.setCallback{
                // Rebinds only the row at the reported position instead of refreshing the whole
                // list.
                notifyItemChanged(it)
            }
        }
        mProviderDelegate.registerProvider(textProvider!!)
    }

    /**
     * Has effect only after registerItemProvider() has created textProvider; before that the listener is dropped.
     */
    fun setOnLongChatClickListener(listener : ILiveLongChatClickListener){
        textProvider?.setOnChatLongClickListener(listener)
    }

    private var clickListener: ILiveChatClickListener? = null

    open fun setOnChatClickListener(listener: ILiveChatClickListener){
        clickListener = listener
        textProvider?.setOnChatClickListener(listener)
    }

    private var retryListener: OnRetryListener? = null

    interface OnRetryListener {
        fun onRetry(body: ChatMsgBody)
    }

    open fun setMsgOnRetryListener(onRetryListener: OnRetryListener) {
        retryListener = onRetryListener
        textProvider?.setOnRetryListener(onRetryListener)
    }

    fun setOnRetryListener(mListener: OnRetryListener?) {
        retryListener = mListener
        textProvider?.setOnRetryListener(mListener)
    }
}
