/*
 * Bottom share panel that shows a list of InfoShareBean items in a five-column grid.
 * buildShareItems decides which items appear and onShareItemClick handles a tapped type. Both are
 * protected, so subclasses can add entries or take over types, while the base class handles
 * copying a link and the system share. Any item tap, handled or not, closes the dialog.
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.mitebex.mobile1.baselib.R;
import com.mitebex.mobile1.common.sharesdk.system.SystemShareManager;
import com.player.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部分享面板（与短视频分享面板同一布局）：复制链接、系统分享。选一项后关闭。
 */
public class InfoShareDialog extends Dialog {

    /**
     * 复制链接。
     */
    protected static final int TYPE_COPY_LINK = 10;

    /**
     * 系统分享面板。
     */
    protected static final int TYPE_SYSTEM = 11;

    /**
     * The context the dialog was created with; it is used for the grid, the clipboard and the
     * system share.
     */
    protected final Context context;

    /**
     * May be null; in that case every item tap only closes the dialog.
     */
    protected final ShareSdkParamBean paramBean;

    public InfoShareDialog(Activity context, ShareSdkParamBean paramBean) {
        this(context, paramBean, R.style.common_dialog);
    }

    protected InfoShareDialog(Context context, ShareSdkParamBean paramBean, int style) {
        super(context, style);
        this.context = context;
        this.paramBean = paramBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.h_0);
        Window window = getWindow();
        // Bottom gravity plus full width makes the dialog a sheet across the screen; the
        // transparent background lets the layout's own background show through.
        if (window != null) {
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.gravity = Gravity.BOTTOM;
            wl.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(wl);
            window.setBackgroundDrawableResource(R.color.transparent);
        }
        RecyclerView recycler = findViewById(R.id.rv_share_item_info);
        // Five columns, so the subclass's full list of five items fits in one row.
        recycler.setLayoutManager(new GridLayoutManager(context, 5));
        TopicDetialShareAdapter adapter = new TopicDetialShareAdapter(buildShareItems());
        recycler.setAdapter(adapter);
        // The type is read from the tapped bean, not from its position, so items inserted by a
        // subclass do not shift the handling.
        adapter.setOnItemClickListener((a, view, position) -> {
            Object item = a.getItem(position);
            if (item instanceof InfoShareBean) {
                onShareItemClick(((InfoShareBean) item).getType(), view);
            }
            // Dismissed after the handler runs, whatever the item's type.
            dismiss();
        });
        View cancel = findViewById(R.id.tv_cancel_info_share);
        // The cancel view is optional in the layout and is wired only when it is present.
        if (cancel != null) {
            cancel.setOnClickListener(v -> dismiss());
        }
    }

    protected List<InfoShareBean> buildShareItems() {
        List<InfoShareBean> items = new ArrayList<>();
        items.add(item(TYPE_COPY_LINK, BaseCommonConstant.SHARE_ITEM_COPY_LINK));
        items.add(item(TYPE_SYSTEM, "更多"));
        return items;
    }

    protected InfoShareBean item(int type, String name) {
        InfoShareBean bean = new InfoShareBean();
        bean.setType(type);
        bean.setName(name);
        return bean;
    }

    protected void onShareItemClick(int type, View view) {
        if (paramBean == null) {
            return;
        }
        if (type == TYPE_COPY_LINK) {
            // Picks the first non-empty value of copy text, short URL, then full link; e.g. an
            // empty copy text with a short URL copies the short URL. The full link is used even
            // when it is empty.
            String link = !TextUtils.isEmpty(paramBean.getCopyText()) ? paramBean.getCopyText()
                    : !TextUtils.isEmpty(paramBean.getShortUrl()) ? paramBean.getShortUrl() : paramBean.getLink();
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setPrimaryClip(ClipData.newPlainText("Label", link));
            ToastUtils.show(BaseCommonConstant.COPY_SUCCESS);
        } else if (type == TYPE_SYSTEM) {
            // Hands the whole parameter bean to the system share manager.
            SystemShareManager.getInstance().share(context, paramBean);
        }
    }
}
