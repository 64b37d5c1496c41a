/*
 * Sits between a ChatLayout and its host. It caches text colors, horn entries and a selected
 * barrage, and pushes the colors and the summed horn count into the layout on attach or whenever
 * the data changes. Setters may run before attachChatLayout, and their values are applied when a
 * layout arrives. All layout button clicks go to one OnClickListener. The send and VIP handlers
 * only forward; the others first change the panels and then forward, so the host sees each click
 * after the panel state has changed.
 */
package com.mitebex.mobile1.baselib.utils.utils;

import android.view.View;

import com.mitebex.mobile1.baselib.R;
import com.mitebex.mobile1.baselib.data.live.HornBean;
import com.mitebex.mobile1.baselib.data.match.ChatTxtColor;
import com.mitebex.mobile1.baselib.data.match.LivePackData;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.baselib.widget.chat.ChatLayout;
import com.mitebex.mobile1.common.utils.OnSingleClickListener;

import java.util.ArrayList;
import java.util.List;

public class LiveChatLayoutHelper {

    private ChatLayout chatLayout;
    /**
     * Kept while no layout is attached so attachChatLayout can apply them; setTextColors and
     * setHornList replace these lists and never merge them.
     */
    private List<ChatTxtColor.ColorList> textColors = new ArrayList<>();
    private List<HornBean> hornList = new ArrayList<>();
    /**
     * Set only through setSelectedBarrage and cleared by a text-input click; read by getArticleId
     * and separate from the selection the layout itself tracks.
     */
    private LivePackData selectedBarrage = null;
    private OnClickListener clickListener;

    /**
     * Runs on every attach, replacing each listener on the new layout; chatLayout is non-null
     * here.
     */
    private void bindChatLayoutListeners() {
        chatLayout.setOnSendListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                dispatchClick(v);
            }
        });

        chatLayout.setOnVipListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                dispatchClick(v);
            }
        });

        chatLayout.setOnTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the selection makes getArticleId fall back to the first horn entry.
                setSelectedBarrage(null);
                if (chatLayout != null) {
                    chatLayout.hidePanels();
                }
                dispatchClick(v);
            }
        });

        chatLayout.setOnColorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chatLayout != null) {
                    chatLayout.showColorPanel();
                }
                dispatchClick(v);
            }
        });

        chatLayout.setOnHornClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The horn list panel opens only when horn entries exist, but the click is
                // forwarded either way.
                if (chatLayout != null && hornList != null && !hornList.isEmpty()) {
                    chatLayout.showHornListPanel();
                }
                dispatchClick(v);
            }
        });

        chatLayout.setOnHornShowClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chatLayout != null) {
                    chatLayout.showHornDetail();
                }
                dispatchClick(v);
            }
        });

        chatLayout.setOnBarrageClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chatLayout != null) {
                    chatLayout.showBarragePanel();
                }
                dispatchClick(v);
            }
        });
    }

    /**
     * Clicks are dropped while no listener is set.
     */
    private void dispatchClick(View v) {
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }

    public void showInputPanel() {
        if (chatLayout != null) {
            chatLayout.showInputPanel();
        }
    }

    public void showHornPanel() {
        if (chatLayout != null) {
            chatLayout.showHornPanel();
        }
    }

    /**
     * 获取文章id
     */
    public String getArticleId() {
        // The selected barrage wins over the horn list, and only the first horn entry is
        // consulted; with neither, an empty string is returned.
        if (selectedBarrage != null) {
            return selectedBarrage.getArticleId();
        }
        if (hornList != null && !hornList.isEmpty()) {
            HornBean hornBean = hornList.get(0);
            if (hornBean != null) {
                return hornBean.getArticleId();
            }
        }
        return "";
    }

    /**
     * Sums the count of every non-null horn entry as parsed by StringParser.toLong: counts "3" and
     * "5" give 8, and an empty list gives 0.
     */
    public long getHornTotalCount() {
        if(hornList != null && !hornList.isEmpty()) {
            long countNum = 0;
            int size = hornList.size();
            for(int i = 0;i<size;i++) {
                HornBean hornBean = hornList.get(i);
                if(hornBean != null) {
                    countNum += StringParser.toLong(hornBean.getCount());
                }
            }
            return countNum;
        }
        return 0;
    }

    public String getInputContent() {
        if (chatLayout != null) {
            return chatLayout.getInputContent();
        }
        return "";
    }

    public int getInputType() {
        if (chatLayout != null) {
            return chatLayout.getInputType();
        }
        return 0;
    }

    /**
     * Reads the layout's own selection, not the selectedBarrage field; without a layout a new
     * empty LivePackData is returned instead of null.
     */
    public LivePackData getSelectedBarrage() {
        if (chatLayout != null) {
            return  chatLayout.getSelectBarrage();
        }
        return new LivePackData();
    }

    public String getSelectedChatColor() {
        if (chatLayout != null) {
            return chatLayout.getSelectChatColor();
        }
        // Fallback color used while no layout is attached.
        return "#505B71";
    }

    public void hideAllPanels() {
        if (chatLayout != null) {
            chatLayout.hidePanels();
        }
    }

    /**
     * A null layout is ignored and any previous one stays. The horn count is pushed only for a
     * non-empty list, so a fresh layout keeps its own value until horns arrive.
     */
    public void attachChatLayout(ChatLayout chatLayout) {
        if (chatLayout != null) {
            this.chatLayout = chatLayout;
            if (textColors != null && !textColors.isEmpty()) {
                this.chatLayout.setTextColors(textColors);
            }
            if (hornList != null && !hornList.isEmpty()) {
                this.chatLayout.setHornCount(getHornTotalCount());
            }
            bindChatLayoutListeners();
        }
    }

    public void setTextColors(List<ChatTxtColor.ColorList> colors) {
        // A null or empty list is ignored and the previous colors stay; the new list is stored by
        // reference, not copied.
        if (colors != null && !colors.isEmpty()) {
            if (this.textColors == null) {
                this.textColors = new ArrayList<>();
            }
            this.textColors = colors;
            if (chatLayout != null) {
                chatLayout.setTextColors(textColors);
            }
        }
    }

    public void setHornList(List<HornBean> hornList) {
        // Unlike the colors, an empty list is accepted and pushes a count of 0 to an attached
        // layout; null is ignored.
        if (hornList != null) {
            if (this.hornList == null) {
                this.hornList = new ArrayList<>();
            }
            this.hornList = hornList;
            if (chatLayout != null) {
                chatLayout.setHornCount(getHornTotalCount());
            }
        }
    }

    /**
     * Opens the barrage panel before handing it the barrage; the selectedBarrage field is
     * untouched, and nothing happens without a layout.
     */
    public void selectBarrage(LivePackData barrage) {
        if (chatLayout != null) {
            chatLayout.showBarragePanel();
            chatLayout.setSelectBarrage(barrage);
        }
    }

    public void setSelectedBarrage(LivePackData selectedBarrage) {
        this.selectedBarrage = selectedBarrage;
    }

    /** 收起面板，回到普通文字输入 */
    public void switchToTextInput() {
        if (chatLayout != null) {
            chatLayout.hidePanels();
            chatLayout.showInputPanel();
        }
    }

    public void setClickListener(OnClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * 根据弹幕输入类型切换面板（例如 type == 5 切换喇叭面板，type == 2 切换弹幕面板）
     */
    public void switchPanelByType(int type) {
        if (chatLayout != null) {
            // The views found here are forwarded straight to clickListener rather than clicked, so
            // the layout's own handlers for them do not run; any other type does nothing.
            if (5 == type) {
                chatLayout.hidePanels();
                chatLayout.showHornListPanel();
                View hornView = chatLayout.findViewById(R.id.ivHorn);
                if (hornView != null) {
                    dispatchClick(hornView);
                }
            } else if (2 == type) {
                chatLayout.hidePanels();
                chatLayout.showBarragePanel();
                View barrageView = chatLayout.findViewById(R.id.tvBarrage);
                if (barrageView != null) {
                    dispatchClick(barrageView);
                }
            }
        }
    }

    public interface OnClickListener {
        void onClick(View v);
    }
}
