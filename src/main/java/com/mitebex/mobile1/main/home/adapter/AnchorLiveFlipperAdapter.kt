/*
 * Binds hot-match items to a banner of cards, each showing one anchor's avatar, the two team names
 * and the league name. For each item, onBindView picks one anchor from the item's anchor list by
 * its count index. It stores that anchor back on the item and makes the avatar open that anchor's
 * live room. Team names longer than five characters are shortened and written back onto the item.
 */
package com.mitebex.mobile1.main.home.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.mitebex.mobile1.anchor.Anchor
import com.mitebex.mobile1.anchor.AnchorHotInfoItem
import com.mitebex.mobile1.common.utils.ImgLoadUtil
import com.mitebex.mobile1.common.widget.STCircleImageView
import com.mitebex.mobile1.launcher.LiveLauncher
import com.mitebex.mobile1.launcher.entity.LiveParams
import com.mitebex.mobile1.main.R
import com.youth.banner.adapter.BannerAdapter

import rxhttp.wrapper.utils.LogUtil

class AnchorLiveFlipperAdapter(datas: List<AnchorHotInfoItem?>) :
    BannerAdapter<AnchorHotInfoItem?, AnchorLiveFlipperAdapter.BannerViewHolder>(
        datas
    ) {
    override fun onCreateHolder(group: ViewGroup?, viewType: Int): BannerViewHolder {
        val view: View =
            LayoutInflater.from(group?.getContext()).inflate(R.layout.s_g, group, false)
        return BannerViewHolder(view)
    }

    override fun onBindView(
        holder: BannerViewHolder?,
        item: AnchorHotInfoItem?,
        position: Int,
        size: Int
    ) {
        // With no holder or no item there is nothing to bind.
        if (holder == null || item == null) return

        val anchorList: List<Anchor>? = item.anchorList

        if (anchorList != null) {
            if (!anchorList.isEmpty()) {
                // The count index wraps round the list: with countIndex 7 and 3 anchors, 7 % 3 =
                // 1. A negative countIndex gives a negative remainder, for example -4 % 3 = -1,
                // which the check below sets to 0.
                var index = (item.getCountIndex() % anchorList.size).toInt()
                if (index < 0) {
                    index = 0
                }
                if (index > anchorList.size - 1) {
                    index = anchorList.size - 1
                }
                LogUtil.log(
                    "======onBindView===index=" + index
                            + "==countIndex=" + item.getCountIndex()
                            + "==size=" + anchorList.size + "==postion=" + position
                )

                ImgLoadUtil.loadImageWithDefault(
                    holder.photo.context,
                    (anchorList.get(index)).headImageUrl,
                    holder.photo
                )
               // Records on the item which anchor this bind is showing.
               item.currentAnchor=  anchorList.get(index)

                // The handler captures this bind's index, so a tap opens the anchor shown at bind
                // time.
                holder.photo.setOnClickListener(View.OnClickListener { view: View? ->
                    val params = LiveParams()
                    params.anchorId = anchorList.get(index).getAnchorId().toString()
                    // Brings an existing activity to the front instead of stacking a new one.
                    params.flag = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT

                    LiveLauncher.launch(
                        view!!.getContext(),
                        params
                    )
                })
            } else {
                // A null anchor list skips this block, so the photo and click handler keep
                // whatever an earlier bind set.
                holder.photo.setImageResource(R.drawable.e_xg)
            }
        }

        var hostTeamName: String? = item.hostTeamName
        // "Manchester" becomes "Manch..."; because the result is written back, a later bind
        // shortens it to the same text again.
        if (hostTeamName != null && hostTeamName.length > 5) {
            hostTeamName = hostTeamName.substring(0, 5) + "..."
            item.hostTeamName =hostTeamName
        }

        var guestTeamName: String? = item.guestTeamName
        if (guestTeamName != null && guestTeamName.length > 5) {
            guestTeamName = guestTeamName.substring(0, 5) + "..."
            item.guestTeamName=guestTeamName

        }

        holder.content.setText(item.hostTeamName + " vs " + item.guestTeamName)

        // Concatenating with "" turns a null leagueName into the text "null".
        var leagueName = "" + item.leagueName
        if (leagueName.length > 5) {
            leagueName = leagueName.substring(0, 5) + "..."
            holder.teamName.text = leagueName
        } else {
            holder.teamName.setText(leagueName)
        }
    }

    /**
     * Looks up the card's views once per inflated view, so later binds reuse them.
     */
    class BannerViewHolder(convertView: View) :
        RecyclerView.ViewHolder(convertView) {
        val teamName: TextView = convertView.findViewById<TextView>(R.id.tv_team_name)
        val photo: STCircleImageView = convertView.findViewById(R.id.iv_photo)
        val content: TextView = convertView.findViewById<TextView>(R.id.tv_content)
        private val container: RelativeLayout =
            convertView.findViewById<RelativeLayout>(R.id.rl_container)
    }
}
