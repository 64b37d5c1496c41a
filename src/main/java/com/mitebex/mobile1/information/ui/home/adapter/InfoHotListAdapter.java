/*
 * Binds a hot-news RecyclerView list in which each InfoNews row is drawn by a special view, an
 * InfoListItemView or an InfoVideoListItemView, chosen in convert from the row's view type. After
 * each bind, applyItemLayout sets the row's outer margins, background drawable, padding and
 * divider from its shadow type and position, and uses negative top margins to pull rows up under
 * the row above. Comment, body, special-face and simple-mode taps all end in the host fragment's
 * openNewsDetail. Like taps pass a login check and then go to an owner-set listener; shares open a
 * share dialog; picture taps open an image preview. The fragment and both listeners are
 * null-checked on each tap, so any that are not set make their taps do nothing.
 */
package com.mitebex.mobile1.information.ui.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dueeeke.videocontroller.component.news.NewsPrepareView;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.common.sharesdk.ShareSdkParamBean;
import com.mitebex.mobile1.common.sharesdk.ShareSdkUtils;
import com.mitebex.mobile1.common.utils.DisplayUtil;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.information.data.InfoNews;
import com.mitebex.mobile1.information.data.InfoNewsImags;
import com.mitebex.mobile1.information.data.InformationItemData;
import com.mitebex.mobile1.information.listener.OnFunctionClickListener;
import com.mitebex.mobile1.information.listener.OnUserInfoViewClickListener;
import com.mitebex.mobile1.information.ui.home.listener.OnMultiClickListener;
import com.mitebex.mobile1.information.ui.home.utils.NavigateToDetailUtil;
import com.mitebex.mobile1.information.ui.home.view.InfoHotListFragment;
import com.mitebex.mobile1.information.ui.home.widget.InfoNoSpecialView;
import com.mitebex.mobile1.information.widget.InfoListItemView;
import com.mitebex.mobile1.information.widget.InfoVideoListItemView;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.ArrayList;
import java.util.List;
import com.mitebex.mobile1.information.ui.personal.view.InformationPersonalActivityNew;

/**
 * Built on the multi-type quick adapter, so the holder's item view type decides which bind path
 * and layout each InfoNews row gets.
 */
public class InfoHotListAdapter extends BaseMultiItemQuickAdapter<InfoNews, BaseViewHolder> {

    /**
     * Receives like taps only from logged-in users, with the adapter, the tapped view and the row
     * position.
     */
    private OnInfoHotItemChildClickListener infoHotItemChildClickListener;

    /**
     * Told the bound position when a video row's player container is tapped.
     */
    private OnPlayItemChildClickListener playItemChildClickListener;
    /**
     * When non-null, receives the thumbnail URL from a play tap in any video row, so every row
     * shares this one target.
     */
    private NewsPrepareView newsPrepareView;

    /**
     * Target of every detail-opening tap; while it is null, comment, body and simple-mode taps
     * have no effect.
     */
    private InfoHotListFragment infoHotListFragment;

    /**
     * Read only when placing the first row: a value of 2 gives it a top margin of -4dp, and any
     * other value gives 4dp.
     */
    private int listType;

    /**
     * Passes a null list to the base adapter, so rows are supplied later through the base class's
     * data methods.
     */
    protected InfoHotListAdapter(){
        super(null);
    }

    /**
     * Builds a list of image URLs and opens the preview at index position, which here is the
     * tapped picture index, not the row. Example: three HD detail pictures and a tap on index 2
     * open the preview on the third URL. With no HD pictures, only type 0 falls back to the single
     * cover image. Types 1 and 2 then open nothing.
     */
    private void navigateToPictureDetail(Context mContext,int type, InfoNews infoNews,int position){
        List<InfoNewsImags>  imags = infoNews.getDetailPictureHds();
        ArrayList<String> urls = new ArrayList<>();
        // A null list and an empty list both count as having no HD pictures.
        if (imags != null && imags.size() != 0){
            for (InfoNewsImags imag : imags) {
                urls.add(imag.getImgUrl());
            }
            // The title, share URL, preview text and id go along with the URLs so the preview
            // screen can share the item.
            NavigateToDetailUtil.toImagePreview(mContext,urls, position,infoNews.getTitle(),
                    infoNews.getWebShareUrl(),infoNews.getPreview(), infoNews.getWebShareUrl(),infoNews.getId(),"1");
        }else{
            // Type 0 comes from view type 2. Example: an item with no HD pictures in a type-3 row
            // ignores the picture tap.
            if (type == 0){
                urls.add(infoNews.getImgUrl());
                NavigateToDetailUtil.toImagePreview(mContext,urls, position ,infoNews.getTitle(),
                        infoNews.getWebShareUrl(),infoNews.getPreview(), infoNews.getWebShareUrl(),infoNews.getId(),"1");
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, InfoNews item, int position) {
        int type = helper.getItemViewType();
        Logan.debug("===z","热门列表中的itemType = "+type);
        // Mapping: 1 and any unknown type bind the special view; 2, 3 and 4 bind the list view
        // with picture type 0, 1 and 2; 5 binds the video view with the user hidden and 6 with the
        // user shown. Margins and background are applied after every branch.
        switch (type) {
            case 1:
                bindSpecialViewClick(helper, item, position);
                break;
            case 2:
                bindInfoItem(0, helper, item, position);
                break;
            case 3:
                bindInfoItem(1, helper, item, position);
                break;
            case 4:
                bindInfoItem(2, helper, item, position);
                break;
            case 5:
                bindInfoVideoItem(1, helper, item, position);
                break;
            case 6:
                bindInfoVideoItem(0, helper, item, position);
                break;
            default:
                bindSpecialViewClick(helper, item, position);
                break;
        }
        // 设置ItemView的边距和背景
        applyItemLayout(helper, item, position);
    }

    /**
     * Only the face tap is wired on the special view, and it opens the news detail for the whole
     * item.
     */
    private void bindSpecialViewClick(BaseViewHolder helper, InfoNews item, int position) {
        InfoNoSpecialView infoView = helper.getView(R.id.infoView);
        infoView.setOnFaceClickListener(() -> onSpecialFaceClick(item, position));
    }

    /**
     * The face index is ignored here; any face opens the same detail screen.
     */
    private void onSpecialFaceClick(InfoNews item, int position) {
        openComment(mContext, item, position);
    }

    /**
     * Forwards the tapped picture index as the preview start index, not the adapter position.
     */
    private void onInfoFaceClick(int type, InfoNews infoNews, int position){
       navigateToPictureDetail(mContext,type, infoNews,position);
    }

    /**
     * Listeners are set again on every bind, replacing those left on a recycled view. Each closure
     * captures this bind's item and position, so a later tap reports the position as it was at
     * bind time.
     */
    private void bindInfoItem(int type, BaseViewHolder helper, InfoNews item, int position) {
        InfoListItemView infoListItemView = helper.getView(R.id.infoView);
        // One converted item is both drawn by setData and read by the user-click listener for the
        // user id.
        InformationItemData itemData = item.toInformationItemData();
        infoListItemView.setUserClickListener(new OnUserInfoViewClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                // The avatar and the name both open the author's personal page for this item's
                // user id, with 0 as the second argument.
                if (id == R.id.iv_user_head_info || id == R.id.tv_name_info) {
                    InformationPersonalActivityNew.start(mContext, itemData.userInfoData.getId(), 0);
                }
            }
        });
        infoListItemView.setOnFunctionClickListener(new OnFunctionClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (R.id.rlComment == id) {
                    openComment(mContext, item, position);
                }
                // Like needs a logged-in user. Without user info, the tap routes to the login
                // screen and returns, so the listener is never told.
                if (R.id.rlLike == id) {
                    // 进入登录页面
                    if (LoginManager.getUserInfo() == null) {
                        // 跳转登录页
                        ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(v.getContext());
                        return;
                    }
                    // Read through the getter at tap time, so a listener set after binding still
                    // gets the taps.
                    if (getOnInfoHotItemChildClickListener() != null) {
                        getOnInfoHotItemChildClickListener().onItemChildLike(InfoHotListAdapter.this, v, position);
                    }
                } else if (R.id.rlShare == id) {
                    // The share dialog needs an Activity; when the view's context is not one, the
                    // tap is silently ignored.
                    if(v.getContext() != null && v.getContext() instanceof Activity) {
                        ShareSdkUtils.shareWithInfoDialog((Activity)v.getContext(), new ShareSdkParamBean( item.getTitle(), item.getWebShareUrl() ,item.getPreview(), item.getImgUrl(), item.getWebShareUrl(),item.getId(),"1"));
                    }
                } else if (R.id.baseLayout == id) {
                    // A body tap opens the same detail screen as a comment tap. Any exception
                    // thrown here is printed and not passed on to the click dispatcher.
                    try {
                        String contentId = item.getId();
                        int mediaType = item.getMediaType();
                        //新闻详情
                        if (infoHotListFragment != null){
                            infoHotListFragment.openNewsDetail(contentId, mediaType, position);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // faceIndex is the index of the tapped picture inside the row, and it becomes the
        // preview's start index.
        infoListItemView.setOnFaceClickListener((faceIndex) -> {
            onInfoFaceClick(type, item, faceIndex);
        });
        infoListItemView.setData(itemData);
    }

    /**
     * Same wiring as list rows, but type only toggles the author block: 0 shows it and 1 hides it.
     * The flag is set on the fresh converted data before setData draws it.
     */
    private void bindInfoVideoItem(int type, BaseViewHolder helper, InfoNews item, int position) {
        InfoVideoListItemView infoListItemView = helper.getView(R.id.infoVideoView);
        InformationItemData itemData = item.toInformationItemData();

        if (type == 0) {
            itemData.showUser = true;
        } else {
            itemData.showUser = false;
        }

        // The avatar or name tap opens the personal page, the same as in list rows.
        infoListItemView.setUserClickListener(new OnUserInfoViewClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.iv_user_head_info || id == R.id.tv_name_info) {
                    InformationPersonalActivityNew.start(mContext, itemData.userInfoData.getId(), 0);
                }
            }
        });
        // Handles comment, like and share like list rows, but has no body-tap branch, so a tap on
        // a video row's base layout opens nothing here.
        infoListItemView.setOnFunctionClickListener(new OnFunctionClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (R.id.rlComment == id) {
                    openComment(mContext, item, position);
                }
                if (R.id.rlLike == id) {
                    // 进入登录页面
                    if (LoginManager.getUserInfo() == null) {
                        // 跳转登录页
                        ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(v.getContext());
                        return;
                    }
                    if (getOnInfoHotItemChildClickListener() != null) {
                        getOnInfoHotItemChildClickListener().onItemChildLike(InfoHotListAdapter.this, v, position);
                    }
                } else if (R.id.rlShare == id) {
                    if(v.getContext() != null && v.getContext() instanceof Activity) {
                        ShareSdkUtils.shareWithInfoDialog((Activity)v.getContext(), new ShareSdkParamBean( item.getTitle(), item.getWebShareUrl() ,item.getPreview(), item.getImgUrl(), item.getWebShareUrl(),item.getId(),"1"));
                    }
                }
            }
        });
        // The prepare view may be missing from the layout. When it is present, a play tap passes
        // its thumbnail URL to the shared prepare view, and a simple-mode tap opens the detail
        // using the tapped view's context.
        if (infoListItemView.getNewsPrepareView() != null) {
            infoListItemView.getNewsPrepareView().setOnClickPlayListener(new NewsPrepareView.OnClickPlayListener() {
                @Override
                public void onClickPlay(ImageView imageView, String url) {
                    if (newsPrepareView != null) {
                        newsPrepareView.setThumbURL(url);
                    }
                }
            });
            infoListItemView.getNewsPrepareView().setOnSimpleModeClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openComment(v.getContext(), item, position);
                }
            });
        }
        // The player container may be missing. When it is present, a tap reports only the bound
        // position to the play listener, which decides how to start playback.
        if (infoListItemView.getPlayerContainer() != null) {
            // item中播放器的点击事件
            infoListItemView.getPlayerContainer().setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View view) {
                    if (playItemChildClickListener != null) {
                        playItemChildClickListener.onPlayItemClick(position);
                    }
                }
            });
        }

        infoListItemView.setData(itemData);

        // 将holder设置到itemView中，便于后续使用
        helper.itemView.setTag(helper);
    }

    /**
     * Runs after every bind. It first chooses the margins from the position and shadow type, then
     * the background and padding, then the divider. Worked cases: in a ten-row list, a middle row
     * of shadow type 1 gets a top margin of -10dp and overlaps the row above by 10dp. Row 0 of
     * shadow type 2 gets 3dp.
     */
    private void applyItemLayout(BaseViewHolder helper, InfoNews item, int position) {
        View itemlayout = helper.itemView;
        // The cast assumes the item view sits directly in a RecyclerView; the same params object
        // is changed and then set back.
        RecyclerView.LayoutParams linearParam = (RecyclerView.LayoutParams) itemlayout.getLayoutParams();

        // The last row gets top 6dp and bottom 2dp, or top 0 for shadow type 3. Example: with ten
        // rows this applies to position 9.
        if (position == getItemCount() - 1) {
            linearParam.setMargins(DisplayUtil.dipToPx(1), DisplayUtil.dipToPx(6), DisplayUtil.dipToPx(1), DisplayUtil.dpToPx(2));
            if (item.getShadowType() == 3) {//占位阴影
                linearParam.setMargins(DisplayUtil.dipToPx(1), DisplayUtil.dipToPx(0), DisplayUtil.dipToPx(1), DisplayUtil.dpToPx(2));
            }
        } else {
            // For rows that are not last, shadow types 1 and "other" share the 4dp (or -4dp)
            // first-row top and the -10dp middle top. Types 2 and 3 use 3dp for the first row and
            // 0 for the others.
            if (item.getShadowType() == 1) {
                if (position == 0) {
                    //当前item是第一个的话
                    linearParam.setMargins(DisplayUtil.dipToPx(1), 2 == listType ? DisplayUtil.dipToPx(-4) : DisplayUtil.dpToPx(4), DisplayUtil.dipToPx(1), 0);
                } else {
                    //中间
                    linearParam.setMargins(DisplayUtil.dipToPx(1), DisplayUtil.dipToPx(-10), DisplayUtil.dipToPx(1), 0);
                }
            } else if (item.getShadowType() == 2) {
                if (position == 0) {
                    //当前item是第一个的话
                    linearParam.setMargins(DisplayUtil.dipToPx(1), DisplayUtil.dipToPx(3), DisplayUtil.dipToPx(1), 0);
                } else {
                    //中间
                    linearParam.setMargins(DisplayUtil.dipToPx(1), DisplayUtil.dipToPx(0), DisplayUtil.dipToPx(1), 0);
                }
            } else if (item.getShadowType() == 3) {
                //占位阴影
                if (position == 0) {
                    linearParam.setMargins(DisplayUtil.dipToPx(1), DisplayUtil.dipToPx(3), DisplayUtil.dipToPx(1), DisplayUtil.dpToPx(0));
                } else {
                    linearParam.setMargins(DisplayUtil.dipToPx(1), DisplayUtil.dipToPx(0), DisplayUtil.dipToPx(1), -DisplayUtil.dpToPx(0));
                }
            } else {
                if (position == 0) {
                    //当前item是第一个的话
                    linearParam.setMargins(DisplayUtil.dipToPx(1), 2 == listType ? DisplayUtil.dipToPx(-4) : DisplayUtil.dpToPx(4), DisplayUtil.dipToPx(1), -DisplayUtil.dpToPx(0));
                } else {
                    //中间
                    linearParam.setMargins(DisplayUtil.dipToPx(1), DisplayUtil.dipToPx(-10), DisplayUtil.dipToPx(1), -DisplayUtil.dpToPx(0));
                }
            }
        }

        // List rows hold infoView and video rows hold infoVideoView. If neither is found, only the
        // margins change and the background and padding stay as before.
        View convertView = helper.getView(R.id.infoView);
        if (convertView == null) {
            convertView = helper.getView(R.id.infoVideoView);
        }
        int shadowtype = item.getShadowType();
        if (convertView != null) {
            // Shadow type 1 gets 10dp side padding and 8dp top padding, with no bottom padding.
            if (shadowtype == 1) {
                convertView.setBackgroundResource(R.drawable.q_sx);
                convertView.setPadding(DisplayUtil.dipToPx(10),
                        DisplayUtil.dipToPx(8),
                        DisplayUtil.dipToPx(10),
                        0);
            } else if (shadowtype == 2) {
                // Shadow type 2 gets side padding only, so its content runs to both the top and
                // the bottom edge.
                convertView.setBackgroundResource(R.drawable.q_wy);
                convertView.setPadding(DisplayUtil.dipToPx(10),
                        0,
                        DisplayUtil.dipToPx(10),
                        0);
            } else if (shadowtype == 3) {
                //占位阴影
                convertView.setBackgroundResource(R.drawable.q_ws);
                // Shadow type 3 has no top padding and 16dp of bottom padding.
                convertView.setPadding(DisplayUtil.dipToPx(10),
                        0,
                        DisplayUtil.dipToPx(10),
                        DisplayUtil.dipToPx(16));
            } else {//无阴影
                // Every other shadow type gets 5dp top and 16dp bottom padding. This branch also
                // sets its margins again, using the first-row and middle-row values.
                convertView.setBackgroundResource(R.drawable.q_ww);
                convertView.setPadding(DisplayUtil.dipToPx(10),
                        DisplayUtil.dipToPx(5),
                        DisplayUtil.dipToPx(10),
                        DisplayUtil.dipToPx(16));
                //首个
                if (position == 0) {
                    //当前item是第一个的话
                    linearParam.setMargins(DisplayUtil.dipToPx(1), 2 == listType ? DisplayUtil.dipToPx(-4) : DisplayUtil.dpToPx(4), DisplayUtil.dipToPx(1), -DisplayUtil.dpToPx(0));
                } else {
                    //中间
                    linearParam.setMargins(DisplayUtil.dipToPx(1), DisplayUtil.dipToPx(-10), DisplayUtil.dipToPx(1), -DisplayUtil.dpToPx(0));
                }
            }
        }
        // Setting the params back makes the view lay out again with the new margins.
        itemlayout.setLayoutParams(linearParam);

        // The divider is shown only for shadow types 1 and 2; it is gone for type 3 and every
        // other type.
        View line = helper.getView(R.id.line);
        if (line != null) {
            if (shadowtype == 1 || shadowtype == 2) {
                line.setVisibility(View.VISIBLE);
            } else {
                line.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Implemented by the owner to act on a like after the adapter has checked the login.
     */
    public interface OnInfoHotItemChildClickListener{
        void onItemChildLike(BaseQuickAdapter adapter, View view, int position);
    }

    public void setOnInfoHotItemChildClickListener(OnInfoHotItemChildClickListener onInfoHotItemChildClickListener) {
        this.infoHotItemChildClickListener = onInfoHotItemChildClickListener;
    }

    public void setOnPlayItemChildClickListener(OnPlayItemChildClickListener onPlayItemChildClickListener) {
        this.playItemChildClickListener = onPlayItemChildClickListener;
    }

    public void setFragment(InfoHotListFragment fragment) {
        this.infoHotListFragment = fragment;
    }

    /**
     * Implemented by the owner to start or toggle playback for a tapped video row.
     */
    public interface OnPlayItemChildClickListener {
        void onPlayItemClick(int position);
    }

    /**
     * Used by both click handlers so the listener is read at tap time rather than at bind time.
     */
    public OnInfoHotItemChildClickListener getOnInfoHotItemChildClickListener() {
        return infoHotItemChildClickListener;
    }

    /**
     * Used for comment, special-face and simple-mode taps. It opens the news detail through the
     * host fragment with the item id, media type and position, and does nothing when no fragment
     * is set.
     */
    private void openComment(Context context, InfoNews item, int position) {
        String contentId = item.getId();
        int mediaType = item.getMediaType();
        //新闻详情
        if (infoHotListFragment != null){
            infoHotListFragment.openNewsDetail(contentId, mediaType, position);
        }
    }
}
