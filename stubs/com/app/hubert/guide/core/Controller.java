// Stand-in for NewbieGuide's controller (not served): puts the guide over the activity's window
// (a dimmed layer with the highlights cut out and the pages' own views), goes to the next page on
// a tap and removes itself after the last; counts shows per label in SharedPreferences.
package com.app.hubert.guide.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.app.hubert.guide.model.RelativeGuide;

public class Controller {
    private static final String PREF_NAME = "NewbieGuide";
    private static final int BACKGROUND_COLOR = 0xB2000000;

    private final Builder builder;
    private GuideLayout guideLayout;
    private int pageIndex;

    Controller(Builder builder) {
        this.builder = builder;
    }

    /** 显示第一页；已按规则显示够次数、或没有页面时不显示 */
    public void show() {
        final Activity activity = builder.activity;
        if (activity == null || activity.isFinishing() || builder.guidePages.isEmpty() || guideLayout != null) {
            return;
        }
        SharedPreferences sp = activity.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // Unlike the real library, which throws when the label is missing, this stub counts every
        // guide without a label under one shared key.
        String key = TextUtils.isEmpty(builder.label) ? "" : builder.label;
        int shown = sp.getInt(key, 0);
        if (!builder.alwaysShow && builder.showCounts > 0 && shown >= builder.showCounts) {
            return;
        }
        sp.edit().putInt(key, shown + 1).apply();

        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        guideLayout = new GuideLayout(activity);
        decor.addView(guideLayout, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        pageIndex = 0;
        // 等布局完成再按坐标摆放
        guideLayout.post(() -> {
            if (guideLayout != null) {
                showPage(builder.guidePages.get(pageIndex));
            }
        });
        if (builder.onGuideChangedListener != null) {
            builder.onGuideChangedListener.onShowed(this);
        }
    }

    /** 下一页，没有下一页时移除 */
    public void showNextPage() {
        if (guideLayout == null) {
            return;
        }
        if (pageIndex + 1 < builder.guidePages.size()) {
            pageIndex++;
            showPage(builder.guidePages.get(pageIndex));
        } else {
            remove();
        }
    }

    public void remove() {
        if (guideLayout == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) guideLayout.getParent();
        if (parent != null) {
            parent.removeView(guideLayout);
        }
        guideLayout = null;
        if (builder.onGuideChangedListener != null) {
            builder.onGuideChangedListener.onRemoved(this);
        }
    }

    private void showPage(GuidePage page) {
        guideLayout.removeAllViews();
        guideLayout.page = page;
        int[] origin = new int[2];
        guideLayout.getLocationInWindow(origin);
        LayoutInflater inflater = LayoutInflater.from(guideLayout.getContext());
        for (HighLight highLight : page.getHighLights()) {
            RelativeGuide relativeGuide = highLight.getRelativeGuide();
            if (relativeGuide == null) {
                continue;
            }
            RectF rect = highLight.getRectF(origin);
            View view = inflater.inflate(relativeGuide.getLayoutRes(), guideLayout, false);
            guideLayout.addView(view, relativeParams(rect, relativeGuide));
        }
        if (page.getLayoutRes() != 0) {
            View view = inflater.inflate(page.getLayoutRes(), guideLayout, false);
            guideLayout.addView(view);
            if (page.getOnLayoutInflatedListener() != null) {
                page.getOnLayoutInflatedListener().onLayoutInflated(view, this);
            }
        }
        guideLayout.invalidate();
    }

    private FrameLayout.LayoutParams relativeParams(RectF rect, RelativeGuide guide) {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int padding = guide.getPadding();
        int width = guideLayout.getWidth();
        int height = guideLayout.getHeight();
        switch (guide.getGravity()) {
            case Gravity.TOP:
                lp.gravity = Gravity.BOTTOM | Gravity.START;
                lp.leftMargin = (int) rect.left;
                lp.bottomMargin = (int) (height - rect.top) + padding;
                break;
            case Gravity.LEFT:
            case Gravity.START:
                lp.gravity = Gravity.TOP | Gravity.END;
                lp.topMargin = (int) rect.top;
                lp.rightMargin = (int) (width - rect.left) + padding;
                break;
            case Gravity.RIGHT:
            case Gravity.END:
                lp.gravity = Gravity.TOP | Gravity.START;
                lp.topMargin = (int) rect.top;
                lp.leftMargin = (int) rect.right + padding;
                break;
            case Gravity.BOTTOM:
            default:
                lp.gravity = Gravity.TOP | Gravity.START;
                lp.leftMargin = (int) rect.left;
                lp.topMargin = (int) rect.bottom + padding;
                break;
        }
        return lp;
    }

    /** 引导层：半透明底色，高亮处挖空，点击进入下一页 */
    private final class GuideLayout extends FrameLayout {
        private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        GuidePage page;

        GuideLayout(Context context) {
            super(context);
            setWillNotDraw(false);
            setClickable(true);
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            setOnClickListener(v -> showNextPage());
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int save = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
            canvas.drawColor(BACKGROUND_COLOR);
            if (page != null) {
                int[] origin = new int[2];
                getLocationInWindow(origin);
                for (HighLight highLight : page.getHighLights()) {
                    RectF rect = highLight.getRectF(origin);
                    switch (highLight.getShape()) {
                        case ROUND_RECTANGLE:
                            canvas.drawRoundRect(rect, highLight.getRound(), highLight.getRound(), clearPaint);
                            break;
                        case RECTANGLE:
                        default:
                            canvas.drawRect(rect, clearPaint);
                            break;
                    }
                }
            }
            canvas.restoreToCount(save);
            super.onDraw(canvas);
        }
    }
}
