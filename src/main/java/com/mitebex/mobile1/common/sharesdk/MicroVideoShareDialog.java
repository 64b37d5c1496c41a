/*
 * Shows a bottom-anchored share panel as a five-column grid of platform items and turns a tap on
 * an item into an action. The constructor keeps the share parameters and the three flags that
 * choose which items appear. onCreate sets up the window, then initViews builds the item list, the
 * adapter and the click listeners in that order. A tap forwards platform items to the caller's
 * OnOtherItemClickLister, copies the short URL or hands off to system sharing, and a short URL can
 * be fetched again when it is not ready.
 */
package com.mitebex.mobile1.common.sharesdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.mitebex.mobile1.baselib.R;
import com.mitebex.mobile1.common.callback.OnUICallback;
import com.mitebex.mobile1.common.sharesdk.system.SystemShareManager;
import com.mitebex.mobile1.information.data.ShareUrlData;
import com.mitebex.mobile1.information.provider.ShareUrlProvider;
import com.player.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能简述: 分享弹窗
 */
public class MicroVideoShareDialog extends Dialog {
    private Context context;
    private TopicDetialShareAdapter adapter;
    private TextView shareCancelView;
    private ShareProvider shareProvider;
    private ShareSdkParamBean paramBean;
    private OnOtherItemClickLister otherItemClickListener;
    /**
     * When true the QQ-named item uses type 9 and its alternate icon; when false it uses type 8.
     */
    private boolean useAltChannel;
    private boolean showWeibo;
    private boolean showWechatItem;
    private View lineView;
    /**
     * Starts true; it turns false while a short-URL request runs or after one failed, and true
     * again once a non-empty short URL is stored on paramBean. Taps on types 1 to 5 are held back
     * while it is false.
     */
    private boolean urlReady = true;

    /**
     * Receives the type of the tapped item (6 to 9) and the item view, so the caller carries out
     * that platform share itself.
     */
    public interface OnOtherItemClickLister {
        void onItemClick(int itemId, View itemView);
    }

    public MicroVideoShareDialog(@NonNull Activity context,
                                 ShareSdkParamBean paramBean,
                                 boolean useAltChannel,
                                 boolean showWeibo,
                                 boolean showWechatItem) {
        super(context, R.style.common_dialog);
        this.context = context;
        this.paramBean = paramBean;
        this.useAltChannel = useAltChannel;
        this.showWeibo = showWeibo;
        this.showWechatItem = showWechatItem;

        // Wraps ShareProvider so that a success still shows the base success toast and then adds
        // one share count for the bean's channel and subtitle; a failure in the counting is only
        // printed.
        this.shareProvider = new ShareProvider(context) {
            @Override
            public void onSuccess() {
                super.onSuccess();
                try {
                    if (paramBean != null) {
                        /**
                         * 分享点击统计
                         */
                        StatisticShareNumManager.getInstance().addShareNum(paramBean.getChannel(), paramBean.getSubtitle());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    public void setOtherItemClickListener(OnOtherItemClickLister listener) {
        this.otherItemClickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.h_0);

        // Window setup and view building share one try block, so an exception here leaves the
        // dialog without items or click listeners and is only printed.
        try {
            //进行一些基本的参数设置
            Window window = getWindow();
            // Anchors the dialog to the bottom edge at full width with a transparent window
            // background and the dialog_bottom window animation.
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.gravity = Gravity.BOTTOM;
            wl.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(wl);
            window.setBackgroundDrawableResource(R.color.transparent);
            window.setWindowAnimations(R.style.dialog_bottom);
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始组件
     */
    private void initViews() {
        RecyclerView shareItemInfoRecycler = findViewById(R.id.rv_share_item_info);
        lineView = findViewById(R.id.line);
        shareCancelView = findViewById(R.id.tv_cancel_info_share);

        // Five columns, so the two or three items built below sit on one row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 5);
        shareItemInfoRecycler.setLayoutManager(gridLayoutManager);

        // Must run after lineView is looked up, because buildShareItems hides it.
        List<InfoShareBean> shareItems = buildShareItems();
        adapter = new TopicDetialShareAdapter(shareItems);
        shareItemInfoRecycler.setAdapter(adapter);
        bindListeners();
    }

    /**
     * Requests a short URL only when the bean has both a channel and a subtitle; otherwise
     * urlReady is left as it was. In the UI callback, a non-empty short URL is written to
     * paramBean and sets urlReady true. A failure or empty answer keeps it false, so the next tap
     * on types 1 to 5 asks again.
     */
    private void fetchShortUrl() {
        if (paramBean != null) {
            String channel = paramBean.getChannel();
            String subtitle = paramBean.getSubtitle();

            if (!TextUtils.isEmpty(channel) && !TextUtils.isEmpty(subtitle)) {
                urlReady = false;
                new ShareUrlProvider().requestShareUrl(channel, subtitle, new OnUICallback<ShareUrlData>() {
                    @Override
                    public void onUISuccess(ShareUrlData data) {
                        urlReady = false;
                        if (data != null) {
                            String shortUrl = data.getShortUrl();
                            if (!TextUtils.isEmpty(shortUrl)) {
                                paramBean.setShortUrl(shortUrl);
                                urlReady = true;
                            }
                        }
                    }

                    @Override
                    public void onUIFailed(int code, String msg) {
                        urlReady = false;
                    }
                });
            }
        }
    }

    private void bindListeners() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            //分享栏item点击
            onItemClick(adapter, view, position);
        });
        shareCancelView.setOnClickListener(v -> {
            //取消点击
            onCancelClick(v);
        });
    }

    /**
     * Builds the items in display order: the timeline item (type 6) always, the copy-link item
     * (type 10) when showWeibo is set, then one QQ-named item of type 9 or 8 chosen by
     * useAltChannel. Example: showWeibo false and useAltChannel true give two items, types 6 and
     * 9.
     */
    private List<InfoShareBean> buildShareItems() {
        List<InfoShareBean> shareItems = new ArrayList<>();

        if (lineView != null) {
            lineView.setVisibility(View.GONE);
        }

        InfoShareBean timlineShareBean = new InfoShareBean();
        timlineShareBean.setType(6);
        timlineShareBean.setName(BaseCommonConstant.SHARE_ITEM_TIMELINE);
        // Only the label of the timeline item depends on showWechatItem; the item itself is always
        // added.
        timlineShareBean.setShowLabel(showWechatItem);
        timlineShareBean.setLabel(BaseCommonConstant.SHARE_ITEM_TIMELINE_LABEL);
        timlineShareBean.setIconRes(R.drawable.c_q);
        shareItems.add(timlineShareBean);

        if (showWeibo) {
            InfoShareBean sinaBean = new InfoShareBean();
            sinaBean.setType(10);
            sinaBean.setName(BaseCommonConstant.SHARE_ITEM_COPY_LINK);
            sinaBean.setIconRes(R.drawable.e_3i);
            shareItems.add(sinaBean);
        }

        if (useAltChannel) {
            InfoShareBean qqBean = new InfoShareBean();
            qqBean.setType(9);
            qqBean.setName(BaseCommonConstant.SHARE_ITEM_QQ);
            qqBean.setIconRes(R.drawable.q_jw);
            shareItems.add(qqBean);
        } else {
            InfoShareBean qqBean = new InfoShareBean();
            qqBean.setType(8);
            qqBean.setName(BaseCommonConstant.SHARE_ITEM_QQ);
            qqBean.setIconRes(R.drawable.e_xx);
            shareItems.add(qqBean);
        }

        return shareItems;
    }

    /**
     * Only taps on an item's root view trigger an action. Apart from the short-URL waiting case,
     * the dialog is dismissed after every tap, including taps on other views and on unknown types.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.ll_share_root_view) {
            Object dataObject = adapter.getItem(position);
            if (dataObject != null && (dataObject instanceof InfoShareBean)) {
                InfoShareBean itemBean = (InfoShareBean) dataObject;
                int itemId = itemBean.getType();

                // 短链接未就绪时重新获取
                if (!urlReady && (itemId == 1 ||
                        itemId == 2 ||
                        itemId == 3 ||
                        itemId == 4 ||
                        itemId == 5)) {
                    // Keeps the dialog open and starts a new short-URL fetch instead of sharing.
                    ToastUtils.show(BaseCommonConstant.SHARE_LINK_LOADING);
                    fetchShortUrl();
                    return;
                }

                switch (itemId) {
                    // Types 6 to 9 are not shared here; without an outside listener the tap only
                    // closes the dialog.
                    case 6:
                    case 7:
                    case 8:
                    case 9: {
                        if (otherItemClickListener != null) {
                            otherItemClickListener.onItemClick(itemId, view);
                        }
                        break;
                    }
                    // Copies paramBean's short URL as plain text; paramBean must be non-null here
                    // or this throws.
                    case 10: {//复制链接
                        //获取剪贴板管理器：
                        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        // 创建普通字符型ClipData
                        ClipData mClipData = ClipData.newPlainText("Label", paramBean.getShortUrl());
                        // 将ClipData内容放到系统剪贴板里。
                        cm.setPrimaryClip(mClipData);
                        ToastUtils.show(BaseCommonConstant.COPY_SUCCESS);
                        break;
                    }
                    case 11: {
                        SystemShareManager.getInstance().share(context, paramBean);
                        break;
                    }
                    default: {
                        break;
                    }
                }
            }
        }
        dismiss();
    }

    private void onCancelClick(View v) {
        dismiss();
    }
}
