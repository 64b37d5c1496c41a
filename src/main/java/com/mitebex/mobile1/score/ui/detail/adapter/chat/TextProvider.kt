/*
 * Binds one chat message row in a multi-type RecyclerView list. The convert method picks a role
 * icon, sets the send-status views and the row background, and then builds one
 * SpannableStringBuilder. That builder holds the prefix icons, a clickable nickname and a body
 * chosen by msgType. It goes into the text view with LinkMovementMethod so the ClickableSpan
 * callbacks fire. Clicks, long clicks and retries are passed to listeners set through the setters.
 * For another user's message whose wealth image isn't cached, the prefix is left out and an async
 * load later reports the row position through callback so the host can rebind it.
 */
package com.mitebex.mobile1.score.ui.detail.adapter.chat

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.github.skin.support.content.res.SkinCompatResources
import com.mitebex.mobile1.base.event.ILiveChatClickListener
import com.mitebex.mobile1.base.event.ILiveLongChatClickListener
import com.mitebex.mobile1.base.utils.TextTinter
import com.mitebex.mobile1.baselib.data.live.ChatMsgBody
import com.mitebex.mobile1.baselib.utils.AppUtils
import com.mitebex.mobile1.baselib.utils.DefaultV
import com.mitebex.mobile1.baselib.utils.StringParser
import com.mitebex.mobile1.baselib.utils.Utils
import com.mitebex.mobile1.baselib.utils.ViewUtils
import com.mitebex.mobile1.baselib.utils.utils.ChatImageLoader
import com.mitebex.mobile1.baselib.utils.utils.VipConfigUtils
import com.mitebex.mobile1.common.baserx.OnRxMainListener
import com.mitebex.mobile1.common.manager.LoginManager
import com.mitebex.mobile1.score.R
import com.mitebex.mobile1.skin.SkinUpdateManager
import com.mitebex.mobile1.utils.TextUrlExtractor
import com.scorenet.sncomponent.loglib.Logan

/**
 * activity supplies resources and the icon sizes. currentUserId must be non-null before any bind,
 * because appendUserPrefix unwraps it with !!.
 */
class TextProvider constructor(
    private var activity: Activity, private var currentUserId: String?
) : BaseItemProvider<ChatMsgBody, BaseViewHolder>() {

    /**
     * Both listeners are optional. Every use checks for null first, so an unset listener turns the
     * click into a no-op.
     */
    private var clickListener: ILiveChatClickListener? = null
    private var longClickListener: ILiveLongChatClickListener? = null

    /**
     * Full-width space passed as the text under each TextTinter.imageSpan icon. The plain space
     * after it separates that icon from the next one.
     */
    private val indentSpace = "　"
    private val space = " "
    /**
     * ARGB fallback text color. convert overwrites it on every bind from the night-mode flag
     * before any body text is colored, and resolveContentColor returns it when nothing more
     * specific applies.
     */
    private var defaultTextColor = -0xeeeeef
    
    /**
     * Pixel sizes are read once at construction. getDimension returns a float, and toInt truncates
     * it.
     */
    private var iconSize = activity.resources.getDimension(R.dimen.dp_16).toInt()
    private var smallIconSize = activity.resources.getDimension(R.dimen.dp_22).toInt()
    private var iconHeight = activity.resources.getDimension(R.dimen.dp_24).toInt()
    private var emojiWidth = activity.resources.getDimension(R.dimen.dp_51).toInt()

    private val imageLoader = ChatImageLoader(activity)

    /**
     * Forwards each finished wealth-image load to onWealthImageLoaded, which carries the row
     * position in ItemInfo.
     */
    private val imageCallback = OnRxMainListener<ChatImageLoader.ItemInfo> { data -> onWealthImageLoaded(data) }

    private var retryListener: LiveChatHolder.OnRetryListener? = null

    /**
     * The adapter routes items whose type resolves to 0 to this provider.
     */
    override fun viewType(): Int = 0

    override fun layout(): Int = R.layout.q_qy

    /**
     * Receives the adapter position after an async wealth image loads, so the host can refresh
     * that row.
     */
    private var callback: Utils.Callback<Int>? = null

    fun setCallback(callback: Utils.Callback<Int>) {
        this.callback = callback
    }

    /**
     * helper is unwrapped with !!. A null data still runs the three view lookups but binds
     * nothing.
     */
    override fun convert(helper: BaseViewHolder?, data: ChatMsgBody?, position: Int) {
        val container = helper!!.getView<View>(R.id.container) as ViewGroup
        val tvContent = helper.getView<View>(R.id.tvContent) as ControlClickSpanTextView
        val levelView = helper.getView<View>(R.id.ivLevel) as ImageView?
        data?.let { msg ->
            val text = msg.content
            // Role icon: "1" and "2" each get their own image. Any other value, including null or
            // empty, shows p_j.
            if (msg.userType != null && msg.userType != "") {
                when (msg.userType) {
                    "1" -> {
                        if (levelView != null) {
                            levelView.setImageResource(R.mipmap.p_v)
                        }
                    }
                    "2" -> {
                        if (levelView != null) {
                            levelView.setImageResource(R.mipmap.p_p)
                        }
                    }
                    else -> {
                        if (levelView != null) {
                            levelView.setImageResource(R.mipmap.p_j)
                        }
                    }
                }
            } else {
                if (levelView != null) {
                    levelView.setImageResource(R.mipmap.p_j)
                }
            }

            // The listener is set again on every bind and captures the current msg, so a recycled
            // holder retries the message it now shows.
            helper.setOnClickListener(R.id.ivChatError) { view -> onRetryClick(msg, view) }
            updateSendStatus(msg.status, helper)
            applyBackground(container, msg)

            // uid stays 0 when nobody is logged in. The later compare is done on its text form,
            // "0".
            var uid: Long = 0
            if (LoginManager.getUserInfo() != null) {
                uid = LoginManager.getUserInfo()!!.uid.toLong()
            }

            AppUtils.getColor(R.color.color_333333)
            // Only whether fontColor is null matters here, not its value. When it is set, the
            // user's own messages (userId equal to the logged-in uid as text) get color_FC8E3E and
            // all others get colorPrimary. When it is null, every nickname uses color_4185ff.
            val color = if (msg.fontColor != null) {
                if (msg.userId == uid.toString()) AppUtils.getColor(R.color.color_FC8E3E) else AppUtils.getColor(R.color.colorPrimary)
            } else {
                AppUtils.getColor(R.color.color_4185ff)
            }
            // The nickname plus a colon and two spaces becomes one clickable span with click type
            // 0.
            val baseSpan = msg.nickName.toString() + ":  "
            val span = SpannableStringBuilder()

            // Icons go before the nickname. They may be absent on this bind while the wealth image
            // loads.
            appendUserPrefix(span, msg, position)

            span.append(buildLinkText(baseSpan, color, msg, position))
            // This is set after the nickname span, so only the body colors depend on night mode.
            if (SkinUpdateManager.getInstance().isNightMode()) {
                defaultTextColor = -0x19000001
            } else {
                defaultTextColor = -0xeeeeef
            }

            // The body depends on msgType: 14 and 9/8 are fixed-format gift lines, 0 is a normal
            // chat text that may hold links or an @mention, and every other type shows content in
            // the resolved color.
            when (msg.msgType) {
                14 -> {
                    val msgStr = "通过赠送返奖礼物，获得" + msg.multiple + "倍返奖"
                    span.append(buildText(msgStr, defaultTextColor, msg, position))
                    // The amount uses a fixed ARGB color, so contentColor and night mode don't
                    // change it.
                    span.append(buildText(msg.qzNum + "球钻", -0x27529a, msg, position))
                }
                
                9, 8 -> {
                    val msgStr = "送给主播 "
                    span.append(buildText(msgStr, defaultTextColor, msg, position))
                    // The gift name and count share one fixed-color span. For example, content
                    // "Rose" with count 3 gives "Rose x3".
                    span.append(buildText(msg.content + " x" + msg.count, -0x16f00, msg, position))
                }
                
                0 -> {
                    // isLink "1" routes the text through TextUrlExtractor instead of buildText, so
                    // the body gets no chat click span with clickType 3.
                    if ("1" == msg.isLink) {
                        val linkColor = resolveContentColor(msg)
                        if (!TextUtils.isEmpty(msg.content)) {
                            if (msg.content.contains("&nbsp;")) {
                                // This writes the cleaned text back into the message, so later
                                // binds of the same item see it without "&nbsp;".
                                msg.setContent(msg.content.replace("&nbsp;".toRegex(), ""))
                            }
                        }
                        // linkColor and the fixed color are both passed to TextUrlExtractor, and
                        // each link click goes to openUrl.
                        span.append(TextUrlExtractor.extractLinks(msg.content, linkColor, -0xbe8e1d) 
                            { url -> openUrl(url) })
                    } else {
                        // A non-empty linkUserId marks an @mention.
                        if (msg.linkUserId != null && msg.linkUserId.length > 0) {
                            val atColor = Color.parseColor("#4171e3")
                            // The sender is matched to the logged-in user by nickname, not by uid.
                            // In this branch "&nbsp;" becomes a space rather than being removed.
                            if (LoginManager.getUserInfo() != null && LoginManager.getUserInfo()!!.nickName == msg.nickName) {
                                val atUserName = "@${msg.linkNickName}"
                                val content = msg.content.replace("&nbsp;".toRegex(), " ")
                                span.append(buildLinkText(atUserName, atColor, msg, position))
                                // String.replace removes every literal "@name" from the body,
                                // because the name is shown already as its own clickable span.
                                span.append(buildText(content.replace(atUserName, ""), resolveContentColor(msg), msg, position))
                            } else {
                                val content = msg.content
                                val linkNickName = msg.linkNickName
                                val linkUserId = msg.linkUserId
                                if (linkUserId.length > 0) {
                                    val atUserName = "@$linkNickName"
                                    span.append(buildLinkText(atUserName, atColor, msg, position))
                                    span.append(" ")
                                    // The "@" plus the Regex is string concatenation, so this is a
                                    // literal String.replace of "@name", the same as the branch
                                    // above.
                                    span.append(buildText(content.replace("@" + linkNickName.toRegex(), ""), resolveContentColor(msg), msg, position))
                                } else {
                                    span.append(buildText(msg.content, resolveContentColor(msg), msg, position))
                                }
                            }
                        } else {
                            span.append(buildText(msg.content, resolveContentColor(msg), msg, position))
                        }
                    }
                }
                
                else -> span.append(buildText(text, resolveContentColor(msg), msg, position))
            }
            // The text ends with a plain character that no span covers.
            span.append(" ")

            tvContent.setText(span)
            // Without LinkMovementMethod, touches on the text would never reach the ClickableSpan
            // onClick methods.
            tvContent.movementMethod = LinkMovementMethod.getInstance()
            // The long click is always consumed; see onItemLongClick.
            tvContent.setOnLongClickListener { view -> onItemLongClick(msg, position, tvContent, view) }

        }
    }

    /**
     * The user's own messages get the level icon, the status icon, a badge fixed at level 3 and
     * the special icon, but never noble or wealth icons. Other users get the badge taken from
     * identity, plus noble and wealth icons.
     */
    private fun appendUserPrefix(span: SpannableStringBuilder, data: ChatMsgBody, position: Int) {
        val selfId = currentUserId!!
        val userId = data.userId
        if (isSelfUser(selfId, userId)) {
            span.append(buildLevelIcon(data.experienceLevel))
                .append(buildStatusIcon(data.msgType))
                .append(buildLevelBadge(3))
                .append(buildSpecialIcon(data.msgType))
            return
        }

        // The list holds a single image request for the wealth URL.
        val images = mutableListOf(ChatImageLoader.Image(data.wealthImgUrl, 282, 108))
        val cached = imageLoader.getCachedDrawable(data.wealthImgUrl)
        Logan.log("callback-->callback ,drawable = $cached")
        // An empty URL skips the load and builds the icons at once; buildWealthIcon(null) then
        // adds nothing. A non-empty uncached URL adds no icons at all until the callback triggers
        // a rebind.
        if (cached == null && !TextUtils.isEmpty(data.wealthImgUrl)) {
            // Nothing is appended yet; the load callback asks for this position to be refreshed
            imageLoader.loadImagesAsync(images, ChatImageLoader.ItemInfo(position), imageCallback)
        } else {
            span.append(buildLevelIcon(data.experienceLevel))
                .append(buildStatusIcon(data.msgType))
                .append(buildLevelBadge(StringParser.toInt(data.identity)))
                .append(buildSpecialIcon(data.msgType))
                .append(buildNobleIcon(data, position))
                .append(buildWealthIcon(cached))
        }
    }

    /**
     * Priority order: msgType 13 and 15 get fixed colors, 11 parses colorBarrageBotColor (an
     * unparsable value gives 0), then a noble or wealth user, then a message whose linkNickName
     * equals the logged-in nickname. 0 means transparent.
     */
    private fun applyBackground(container: ViewGroup, data: ChatMsgBody) {
        var color = 0
        if (13 == data.msgType) {
            color = -788481
        } else if (15 == data.msgType) {
            color = -1579009
        } else if (11 == data.msgType) {
            val botColor = data.colorBarrageBotColor
            if (!TextUtils.isEmpty(botColor)) {
                try {
                    color = Color.parseColor(botColor)
                } catch (e: Exception) {
                    e.printStackTrace()
                    color = 0
                }
            }
        } else if (hasNoble(data) || hasWealthImage(data)) {
            color = -1804
        } else if (LoginManager.getUserInfo() != null && LoginManager.getUserInfo()!!.nickName == data.linkNickName) {
            color = -1443107
        }
        container.setBackgroundColor(color)
        // Night mode clears the background, but the sizing below still uses color. A type 13 row
        // at night is transparent yet keeps the taller height and the margins.
        if (SkinUpdateManager.getInstance().isNightMode()) {
            container.setBackgroundColor(SkinCompatResources.getColor(mContext, R.color.transparent))
        }
        if (color != 0) {
            container.minimumHeight = AppUtils.getDimension(R.dimen.dp_33).toInt()
            setVerticalMargin(container, AppUtils.getDimension(R.dimen.dp_2).toInt())
        } else {
            container.minimumHeight = AppUtils.getDimension(R.dimen.dp_28).toInt()
            setVerticalMargin(container, 0)
        }
    }

    /**
     * Only RecyclerView.LayoutParams carry these margins, so other types are left alone. Assigning
     * layoutParams again makes the view apply the change.
     */
    private fun setVerticalMargin(view: View, margin: Int) {
        val layoutParams = view.layoutParams
        if (layoutParams == null || layoutParams !is RecyclerView.LayoutParams) return
        layoutParams.topMargin = margin
        layoutParams.bottomMargin = margin
        view.layoutParams = layoutParams
    }

    /**
     * State 0 shows the progress bar, 2 shows the error icon, and 1 hides the whole status area.
     * Any other value changes nothing, so a recycled holder keeps the views from its previous
     * item.
     */
    private fun updateSendStatus(state: Int, helper: BaseViewHolder?) {
        val statusLayout = helper?.getView<RelativeLayout>(R.id.rlStatus)
        val errorIcon = helper?.getView<ImageView>(R.id.ivChatError)
        val progress = helper?.getView<ProgressBar>(R.id.ivLoading)

        when (state) {
            0 -> {
                statusLayout?.visibility = View.VISIBLE
                errorIcon?.visibility = View.GONE
                progress?.visibility = View.VISIBLE
            }
            1 -> {
                statusLayout?.visibility = View.GONE
                errorIcon?.visibility = View.GONE
                progress?.visibility = View.GONE
            }
            2 -> {
                statusLayout?.visibility = View.VISIBLE
                errorIcon?.visibility = View.VISIBLE
                progress?.visibility = View.GONE
            }
        }
    }

    /**
     * Only msgType 15 gets this icon, sized emojiWidth by smallIconSize.
     */
    private fun buildSpecialIcon(type: Int): SpannableStringBuilder {
        val span = SpannableStringBuilder()
        if (type == 15) {
            val drawable = mContext.resources.getDrawable(R.drawable.q_j0)
            drawable?.let {
                it.setBounds(0, 0, emojiWidth, smallIconSize)
                span.append(TextTinter.imageSpan(indentSpace, it))
                span.append(space)
            }
        }
        return span
    }

    /**
     * Levels 1 to 3 map to badges, and any other level returns an empty builder. The width is
     * twice the height: iconSize 40 px gives 80 by 40.
     */
    private fun buildLevelBadge(level: Int): SpannableStringBuilder {
        var drawableRes = -1
        when (level) {
            1 -> drawableRes = R.drawable.e_xl
            2 -> drawableRes = R.drawable.e_xs
            3 -> drawableRes = R.drawable.e_xo
        }
        val span = SpannableStringBuilder()
        if (drawableRes != -1) {
            val drawable = activity.resources.getDrawable(drawableRes)
            drawable.setBounds(0, 0, (iconSize * 2.0f).toInt(), iconSize)
            span.append(TextTinter.imageSpan(indentSpace, drawable))
            span.append(space)
        }
        return span
    }

    /**
     * Only msgType 17 and 18 show this icon, square at dp_20.
     */
    private fun buildStatusIcon(type: Int): SpannableStringBuilder {
        val span = SpannableStringBuilder()
        if (type == 17 || type == 18) {
            val drawable = mContext.resources.getDrawable(R.drawable.f_5)
            drawable?.let {
                it.setBounds(0, 0, AppUtils.getDimension(R.dimen.dp_20).toInt(), AppUtils.getDimension(R.dimen.dp_20).toInt())
                span.append(TextTinter.imageSpan(indentSpace, it))
                span.append(space)
            }
        }
        return span
    }

    /**
     * Levels 1 to 9 have their own drawables, and any other level, including 0, uses e_mw. The
     * width is smallIconSize × 2.25: 44 px gives 99.
     */
    private fun buildLevelIcon(level: Int): SpannableStringBuilder {
        val drawable = when (level) {
            1 -> mContext.resources.getDrawable(R.drawable.e_m0)
            2 -> mContext.resources.getDrawable(R.drawable.e_m3)
            3 -> mContext.resources.getDrawable(R.drawable.e_ms)
            4 -> mContext.resources.getDrawable(R.drawable.e_ml)
            5 -> mContext.resources.getDrawable(R.drawable.e_mo)
            6 -> mContext.resources.getDrawable(R.drawable.e_my)
            7 -> mContext.resources.getDrawable(R.drawable.e_mh)
            8 -> mContext.resources.getDrawable(R.drawable.e_mg)
            9 -> mContext.resources.getDrawable(R.drawable.e_mq)
            else -> mContext.resources.getDrawable(R.drawable.e_mw)
        }
        val span = SpannableStringBuilder()
        drawable.setBounds(0, 0, (smallIconSize * 2.25f).toInt(), iconHeight)
        span.append(TextTinter.imageSpan(indentSpace, drawable))
        span.append(space)
        return span
    }

    /**
     * The noble icon alone is clickable and reports click type 1. The trailing space sits outside
     * the span. Text drawn under the span gets color 0, which is transparent.
     */
    private fun buildNobleIcon(data: ChatMsgBody, position: Int): SpannableStringBuilder {
        val span = SpannableStringBuilder()
        val level = StringParser.toInt(data.nobleLevel)
        if (level > 0) {
            val resId = VipConfigUtils.getNobleIconRes(level)
            val drawable = AppUtils.getDrawable(resId)
            if (drawable != null) {
                drawable.setBounds(0, 0, smallIconSize, smallIconSize)
                span.append(TextTinter.imageSpan(indentSpace, drawable))
                val end = span.length
                span.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        if (getClickListener() != null) {
                            getClickListener()!!.onChatClick(data, 1, position)
                        }
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = 0
                        ds.isUnderlineText = false
                    }
                }, 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                span.append(space)
            }
        }
        return span
    }

    /**
     * A null drawable yields an empty builder. That is the normal case while the wealth image is
     * not cached.
     */
    private fun buildWealthIcon(drawable: Drawable?): SpannableStringBuilder {
        val span = SpannableStringBuilder()
        drawable?.let {
            it.setBounds(0, 0, (smallIconSize * 2.25f).toInt(), iconHeight)
            span.append(TextTinter.imageSpan(indentSpace, it))
            span.append(space)
        }
        return span
    }

    /**
     * msgType 10 always wins. Next comes a non-empty contentColor other than the two excluded
     * values. The noble/wealth color applies only when contentColor is empty or excluded. An
     * unparsable contentColor falls back to defaultTextColor, not to the noble color.
     */
    private fun resolveContentColor(data: ChatMsgBody): Int {
        val color = defaultTextColor
        val custom = data.contentColor
        if (10 == data.msgType) return -0xc34334
        
        if (!TextUtils.isEmpty(custom) && !"#32343a".equals(custom, ignoreCase = true) && !"#ff32343a".equals(custom, ignoreCase = true)) {
            try {
                return Color.parseColor(custom)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (hasNoble(data) || hasWealthImage(data)) {
            return -0xab1ef
        }
        return color
    }

    /**
     * Clears the selection highlight that LinkMovementMethod leaves on the tapped span.
     */
    private fun clearHighlightColor(view: View) {
        if (view is TextView) {
            view.highlightColor = AppUtils.getContext().resources.getColor(android.R.color.transparent)
        }
    }

    /**
     * An empty selfId never matches, even against an empty userId.
     */
    private fun isSelfUser(selfId: String?, userId: String?): Boolean {
        return !TextUtils.isEmpty(selfId) && selfId == userId
    }

    /**
     * A noble level counts only if VipConfigUtils maps it to a non-zero icon resource.
     */
    private fun hasNoble(data: ChatMsgBody?): Boolean {
        return data != null && !TextUtils.isEmpty(data.nobleLevel) && VipConfigUtils.getNobleIconRes(StringParser.toInt(data.nobleLevel)) != 0
    }

    private fun hasWealthImage(data: ChatMsgBody?): Boolean {
        return data != null && !TextUtils.isEmpty(data.wealthImgUrl)
    }

    fun setOnChatClickListener(clickListener: ILiveChatClickListener?) {
        this.clickListener = clickListener
    }

    fun setOnChatLongClickListener(longClickListener: ILiveLongChatClickListener?) {
        this.longClickListener = longClickListener
    }

    fun setOnRetryListener(retryListener: LiveChatHolder.OnRetryListener?) {
        this.retryListener = retryListener
    }

    fun getClickListener() = clickListener

    fun buildText(text: String, color: Int, data: ChatMsgBody, position: Int): SpannableString {
        return buildClickableText(text, color, data, position, 3)
    }

    fun buildLinkText(text: String, color: Int, data: ChatMsgBody, position: Int): SpannableString {
        return buildClickableText(text, color, data, position, 0)
    }

    /**
     * Each span captures data, clickType and position from its bind. A click reports those values
     * even after the holder is reused, until the text is set again.
     */
    fun buildClickableText(text: String, color: Int, data: ChatMsgBody, position: Int, clickType: Int): SpannableString {
        val safe = DefaultV.orEmpty(text)
        val span = SpannableString(safe)
        // Empty text gets no span. DefaultV.orEmpty supplies the text that is measured here.
        if (span.length > 0) {
            span.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    getClickListener()?.onChatClick(data, clickType, position)
                    clearHighlightColor(widget)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = color
                    ds.isUnderlineText = false
                }
            }, 0, span.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return span
    }

    /**
     * This returns true even with no listener, so the long click never falls through to other
     * handlers.
     */
    private fun onItemLongClick(data: ChatMsgBody, position: Int, tvContent: ControlClickSpanTextView, view: View): Boolean {
        if (longClickListener != null) {
            longClickListener!!.onChatLongClick(data, 0, position)
            clearHighlightColor(tvContent)
        }
        return true
    }

    /**
     * Passes only the stored row position on to the host, and does nothing if no callback is set.
     */
    private fun onWealthImageLoaded(data: ChatImageLoader.ItemInfo) {
        Logan.log("callback-->callback")
        if (callback != null) {
            callback!!.onCall(data.position)
        }
    }

    private fun onRetryClick(data: ChatMsgBody, view: View) {
        if (retryListener != null) {
            retryListener!!.onRetry(data)
        }
    }

    companion object {
        @JvmStatic
        private fun openUrl(url: String) {
            if (!TextUtils.isEmpty(url)) {
                val target = if (url.startsWith("http://") || url.startsWith("https://")) url else "https://$url"
                AppUtils.openBrowser(target)
            }
        }
    }
}
