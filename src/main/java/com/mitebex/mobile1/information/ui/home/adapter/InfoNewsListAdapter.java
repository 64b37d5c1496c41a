/*
 * Binds a mixed news feed in a RecyclerView. It picks a layout for each item type and wires each
 * row's taps to detail navigation, sharing, liking and video playback. The constructor maps item
 * types 1 to 6 to layouts. For every row except MyTempView placeholders, convert reads the item's
 * type, hands it to the plain, image-text or video binder, and then hides the row divider. Detail
 * and comment taps reach the fragment given to setFragment, like taps reach the child-click
 * listener once a user is logged in, and player taps reach the play listener. updateLikeState lets
 * the owner refresh a row after a like changes.
 */
package com.mitebex.mobile1.information.ui.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MyTempView;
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
import com.mitebex.mobile1.information.ui.home.view.BaseInfoListFragment;
import com.mitebex.mobile1.information.ui.home.widget.InfoNoSpecialView;
import com.mitebex.mobile1.information.widget.InfoListItemView;
import com.mitebex.mobile1.information.widget.InfoVideoListItemView;
import com.mitebex.mobile1.rxjava.RxJavaUtils;
import com.mitebex.mobile1.rxjava.task.RxAsyncTask;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.ArrayList;
import java.util.List;
import com.mitebex.mobile1.information.ui.personal.view.InformationPersonalActivityNew;

/**
 * Multi-item adapter where each InfoNews supplies its own type through getItemType; that type
 * selects both the layout registered in the constructor and the binder used in convert.
 */
public class InfoNewsListAdapter extends BaseMultiItemQuickAdapter2<InfoNews, BaseViewHolder> {

    /**
     * 列表类型
     */
    private int listType;
    /**
     * Receives like taps that passed the login check; while null, those taps end after the check.
     */
    private OnInfoNewsListChildClickListener childClickListener;
    /**
     * Shared by all video rows: it holds the prepare view of whichever row's play control was
     * tapped last.
     */
    private NewsPrepareView newsPrepareView = null;
    /**
     * Told the bound row position when a video row's player container is tapped; may be null, and
     * then such taps do nothing.
     */
    private OnPlayItemChildClickListener playItemListener;
    private int itemSpacing;
    /**
     * Target for every detail navigation in this adapter; while null, detail, comment and face
     * taps do nothing.
     */
    private BaseInfoListFragment fragment;

    /**
     * listType is stored as given, while the layouts registered below are the same for every
     * instance.
     */
    public InfoNewsListAdapter(List<InfoNews> data, int listType) {
        super(data);
        this.listType = listType;

        // 添加间隔的宽度
        itemSpacing = DisplayUtil.dipToPx(2.0F);

        // 需要根据 type 选择不同的布局
        addItemType(1, R.layout.q_5v);

        // 图文列表项共用同一布局
        addItemType(2, R.layout.q_5y);
        // Types 2, 3 and 4 share one layout and differ only in the sub-type convert passes to
        // bindInfoListItem: 0, 1 and 2 in that order.
        addItemType(3, R.layout.q_5y);
        addItemType(4, R.layout.q_5y);

        // 视频布局
        addItemType(6, R.layout.q_5t);
        // Types 5 and 6 share the video layout. convert passes 1 for type 5 and 0 for type 6, and
        // that value decides whether the author row shows.
        addItemType(5, R.layout.q_5t);
    }

    /**
     * Call this before detail, comment or face taps can navigate, since every path to
     * openNewsDetail skips a null fragment.
     */
    public void setFragment(BaseInfoListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Builds the image list off the main thread and opens the image preview on the UI thread at
     * the given position. The list holds every high-definition detail picture URL. When there are
     * none, sub-type 0 falls back to the single cover URL and other sub-types get an empty list.
     * Example: an item with three detail pictures yields three URLs whatever the type; one with
     * none yields one URL for type 0 and zero URLs otherwise.
     */
    private void openDetailWithImages(Context context, final int type, final InfoNews news, final int position) {
        RxJavaUtils.execute(new RxAsyncTask<InfoNews, ArrayList<String>>(news) {
            @Override
            public ArrayList<String> doInThread(InfoNews data) {
                List<InfoNewsImags> detailPictureHds = data.getDetailPictureHds();
                ArrayList<String> albumList = new ArrayList<>();
                if (detailPictureHds != null && detailPictureHds.size() != 0) {
                    for (InfoNewsImags imags : detailPictureHds) {
                        String imgUrl = imags.getImgUrl();
                        albumList.add(imgUrl);
                    }
                } else if (type == 0) {
                    albumList.add(data.getImgUrl());
                }
                return albumList;
            }

            @Override
            public void doInUIThread(ArrayList<String> result) {
                String title = news.getTitle();
                String content = news.getPreview();
                String img = news.getWebShareUrl();
                String newsId = news.getId();
                String url = news.getWebShareUrl();
                String mediaType = "1";
                NavigateToDetailUtil.toImagePreview(context, result, position,
                        title, img, content, url, newsId, mediaType);
            }
        });

    }

    /**
     * 绑定无特殊展示的view
     */
    private void bindNoSpecialView(BaseViewHolder helper, InfoNews news, int position) {
        InfoNoSpecialView noSpecialView = helper.getView(R.id.infoView);
        noSpecialView.setDetailData(news);
        // A tap on the face area takes the same route as a comment tap: it opens the detail screen
        // through the fragment.
        noSpecialView.setOnFaceClickListener(() -> openCommentsFromFace(news, position));
    }

    /**
     * @param type 图文列表项的子类型，0 时无图集则使用封面图
     */
    private void bindInfoListItem(final int type, BaseViewHolder helper, final InfoNews news, final int position) {
        InfoListItemView itemView = helper.getView(R.id.infoView);
        // Converted once per bind, and the listeners below capture this object, so a later tap
        // uses the author id from the data bound at that time.
        final InformationItemData infoData = news.toInformationItemData();
        itemView.setUserClickListener(new OnUserInfoViewClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                // Only the avatar and the name open the author's page; any other view id reaching
                // this listener is ignored.
                if (id == R.id.iv_user_head_info || id == R.id.tv_name_info) {
                    InformationPersonalActivityNew.start(mContext, infoData.userInfoData.getId(), 0);
                }
            }
        });

        OnFunctionClickListener listener = new OnFunctionClickListener() {
            @Override
            public void onClick(View v) {
                int selectId = v.getId();
                if (R.id.rlComment == selectId) {
                    openComments(mContext, news, position);
                }
                // A null user info counts as logged out: the tap routes to the login screen and
                // returns, so the child-click listener only ever sees likes from logged-in users.
                if (R.id.rlLike == selectId) {
                    // 点赞，判断当前用户是否登陆,未登陆则跳转到登录界面
                    if (LoginManager.getUserInfo() == null) {
                        ARouter.getInstance()
                                .build("/USER/LoginRegisterActivity")
                                .navigation(v.getContext());
                        return;
                    }
                    if (getChildClickListener() != null) {
                        getChildClickListener().onChildClick(InfoNewsListAdapter.this, v, position);
                    }
                } else
                if (R.id.rlShare == selectId) {
                    // The share dialog needs an Activity to host it, so a view whose context is
                    // not an Activity shares nothing.
                    if (v.getContext() == null || !(v.getContext() instanceof Activity)) {
                        return;
                    }

                    // The web share URL is passed twice, in the second and fifth places, and the
                    // media type is fixed at "1".
                    ShareSdkParamBean sdkParam = new ShareSdkParamBean(news.getTitle(),
                            news.getWebShareUrl(), news.getPreview(),
                            news.getImgUrl(), news.getWebShareUrl(),
                            news.getId(), "1");
                    ShareSdkUtils.shareWithInfoDialog((Activity) v.getContext(), sdkParam);
                } else
                if (R.id.baseLayout == selectId) {
                    // 查看详情
                    try {
                        // Any exception while reading the item or opening the detail is caught and
                        // printed, so a failed body tap leaves the list as it was.
                        String newsId = news.getId();
                        int mediaType = news.getMediaType();
                        if (fragment != null) {
                            fragment.openNewsDetail(newsId, mediaType, position);
                        }
                    }   catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        itemView.setOnFunctionClickListener(listener);
        // The value the face view reports is passed to openDetailWithImages as the preview's
        // position, together with this row's sub-type.
        itemView.setOnFaceClickListener(imgSize -> openDetailFromFace(type, news, imgSize));

        itemView.setData(infoData);
    }

    /**
     * 绑定视频的数据，type 0：显示用户信息，其他：不显示用户信息
     */
    private void bindVideoListItem(int type, BaseViewHolder helper, final InfoNews news, final int position) {
        InfoVideoListItemView infoVideoListItemView = helper.getView(R.id.infoVideoView);
        final InformationItemData infoData = news.toInformationItemData();
        // Sub-type 0 (item type 6) shows the author row; any other value (item type 5) hides it.
        if (type == 0) {
            // 显示用户信息
            infoData.showUser = true;
        } else {
            // 不显示用户信息
            infoData.showUser = false;
        }
        infoVideoListItemView.setUserClickListener(new OnUserInfoViewClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.iv_user_head_info || id == R.id.tv_name_info) {
                    InformationPersonalActivityNew.start(mContext, infoData.userInfoData.getId(), 0);
                }
            }
        });
        // Same comment, like and share handling as the image-text rows, but with no baseLayout
        // branch, so a body tap on a video row does not open the detail through this listener.
        OnFunctionClickListener listener = new OnFunctionClickListener() {
            @Override
            public void onClick(View v) {
                int selectId = v.getId();
                if (R.id.rlComment == selectId) {
                    openComments(mContext, news, position);
                }
                if (R.id.rlLike == selectId) {
                    // 点赞，判断当前用户是否登陆,抛出去
                    // 未登陆则跳转到登录界面
                    if (LoginManager.getUserInfo() == null) {
                        ARouter.getInstance()
                                .build("/USER/LoginRegisterActivity")
                                .navigation(v.getContext());
                        return;
                    }
                    if (getChildClickListener() != null) {
                        getChildClickListener().onChildClick(InfoNewsListAdapter.this, v, position);
                    }
                } else
                if (R.id.rlShare == selectId) {
                    if (v.getContext() == null || !(v.getContext() instanceof Activity)) {
                        return;
                    }

                    ShareSdkParamBean sdkParam = new ShareSdkParamBean(news.getTitle(),
                            news.getWebShareUrl(), news.getPreview(),
                            news.getImgUrl(), news.getWebShareUrl(),
                            news.getId(), "1");
                    ShareSdkUtils.shareWithInfoDialog((Activity) v.getContext(), sdkParam);
                }
            }
        };
        infoVideoListItemView.setOnFunctionClickListener(listener);

        // The prepare view may be absent, and then neither the play tap nor the simple-mode tap is
        // wired here.
        if (infoVideoListItemView.getNewsPrepareView() != null) {
            // Each play tap stores this row's prepare view in the shared field, replacing any
            // earlier row, and then sets the tapped URL as its thumbnail.
            infoVideoListItemView.getNewsPrepareView().setOnClickPlayListener(new NewsPrepareView.OnClickPlayListener() {
                @Override
                public void onClickPlay(ImageView imageView, String url) {
                    // 更新封面地址
                    newsPrepareView = infoVideoListItemView.getNewsPrepareView();
                    if (newsPrepareView != null) {
                        newsPrepareView.setThumbURL(url);
                    }
                }
            });

            // 设置界面点击，进入详情
            infoVideoListItemView.getNewsPrepareView().setOnSimpleModeClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In simple mode, tapping the prepare view opens the detail screen through
                    // openComments.
                    openComments(v.getContext(), news, position);
                }
            });
        }

        if (infoVideoListItemView.getPlayerContainer() != null) {
            // The play listener gets the position captured when the row was bound, not one looked
            // up at tap time.
            infoVideoListItemView.getPlayerContainer().setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    if (playItemListener != null) {
                        playItemListener.onPlay(position);
                    }
                }
            });
        }

        infoVideoListItemView.setData(infoData);

        // Storing the holder as the row's tag lets code that only has the row view get back to its
        // holder.
        helper.itemView.setTag(helper);
    }

    /**
     * 按新闻数据更新列表项的点赞 ui
     *
     * @param newView 列表项的 View
     */
    public void updateLikeState(View newView, InfoNews infoNews) {
        // Either view may be missing from the row, and each is only updated when found. The
        // selected state mirrors isLike, and the count is written as a plain number, so a count of
        // 0 shows as "0".
        ImageView imageView = (ImageView) newView.findViewById(R.id.ivLike);
        TextView textView = (TextView) newView.findViewById(R.id.tvLike);
        if (imageView != null) {
            imageView.setSelected(infoNews.isLike());
        }
        if (textView != null) {
            textView.setText(String.valueOf(infoNews.getLikeCount()));
            textView.setSelected(infoNews.isLike());
        }
    }

    public void setOnInfoNewsListItemChildClickListener(OnInfoNewsListChildClickListener listener) {
        childClickListener = listener;
    }

    public void setOnPlayItemChildClickListener(OnPlayItemChildClickListener listener) {
        playItemListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, InfoNews news, int position) {
        // Rows whose item view is a MyTempView return unbound, and their divider is left untouched
        // as well.
        if (helper.itemView instanceof MyTempView) {
            return;
        }

        // 根据类型的不同，需要绑定不同的 view
        int itemType = news.getItemType();
        Logan.log("===z", "热门列表中的itemType = " + itemType);
        // A type outside 1 to 6 falls through to the default branch and is bound as a plain row.
        switch (itemType) {
            case 1: {
                // 绑定 无特殊画面 view
                bindNoSpecialView(helper, news, position);
                break;
            }
            case 2: {
                bindInfoListItem(0, helper, news, position);
                break;
            }
            case 3: {
                bindInfoListItem(1, helper, news, position);
                break;
            }
            case 4: {
                bindInfoListItem(2, helper, news, position);
                break;
            }
            case 5: {
                bindVideoListItem(1, helper, news, position);
                break;
            }
            case 6: {
                bindVideoListItem(0, helper, news, position);
                break;
            }
            default: {
                bindNoSpecialView(helper, news, position);
                break;
            }
        }

        // Every row that gets bound, whatever its type, has its divider hidden whenever the layout
        // contains one.
        hideDivider(helper, news, position);
    }

    private void hideDivider(BaseViewHolder helper, InfoNews infoNews, int position) {
        View itemView = helper.itemView;

        View line = helper.getView(R.id.line);

        if (line != null) {
            line.setVisibility(View.GONE);
        }
    }

    //打开评论
    private void openComments(Context context, InfoNews news, int position) {
        // Opens the detail screen for this item's id and media type at the given position, going
        // only through the fragment; nothing happens while no fragment is set.
        String newsId = news.getId();
        int mediaType = news.getMediaType();
        if (fragment != null) {
            fragment.openNewsDetail(newsId, mediaType, position);
        }
    }

    private void openCommentsFromFace(InfoNews news, int position) {
        openComments(mContext, news, position);
    }

    private void openDetailFromFace(int type, InfoNews news, int position) {
        openDetailWithImages(mContext, type, news, position);
    }

    /**
     * Callback for like taps that passed the login check; it receives this adapter, the tapped
     * view and the row position.
     */
    public interface OnInfoNewsListChildClickListener {
        void onChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public OnInfoNewsListChildClickListener getChildClickListener() {
        return childClickListener;
    }

    /**
     * Callback for taps on a video row's player container; it receives the position captured at
     * bind time.
     */
    public interface OnPlayItemChildClickListener {
        void onPlay(int pos);
    }
}
