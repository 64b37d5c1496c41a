/*
 * Binds each online Anchor to a list row with a rounded avatar and a nickname. Tapping the row
 * opens that anchor's live room, bringing an existing live activity to the front.
 */
package com.mitebex.mobile1.main.home.adapter

import android.content.Intent
import android.view.View
import android.widget.ImageView

import com.chad.library.adapternew.base.BaseQuickAdapter
import com.chad.library.adapternew.base.viewholder.BaseViewHolder
import com.mitebex.mobile1.anchor.Anchor
import com.mitebex.mobile1.common.utils.CommondUtil
import com.mitebex.mobile1.common.utils.ImgLoadUtil
import com.mitebex.mobile1.launcher.LiveLauncher
import com.mitebex.mobile1.launcher.entity.LiveParams
import com.mitebex.mobile1.main.R

class OnlineAnchorAdapter : BaseQuickAdapter<Anchor, BaseViewHolder>(R.layout.t_l) {
    override fun convert(
        holder: BaseViewHolder,
        item: Anchor
    ) {
        val ivHead = holder.getView<ImageView>(R.id.iv_head)
        // 32 dp is converted to pixels for the screen density before it is used as the corner
        // radius.
        val cornerRadius = CommondUtil.dpToPxInt(32)
        ImgLoadUtil.loadRoundedImage(
            context,
            item.headImageUrl,
            ivHead,
            R.drawable.e_xg,
            cornerRadius,
            false
        )
        holder.setText(R.id.tv_name, item.nickname)
        // Each bind replaces the row's click listener, so a recycled row opens the anchor it
        // currently shows.
        holder.itemView.setOnClickListener { v: View? ->
            val params = LiveParams()
            params.anchorId = item.anchorId.toString()
            params.flag = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            LiveLauncher.launch(
                context,
                params
            )
        }
    }
}
