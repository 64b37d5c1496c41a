/*
 * Lays out two children, the content and a bottom panel: collapsed, the panel shows only its top
 * panelHeight strip, and dragging that strip raises the panel over the content. onMeasure fixes
 * slideRange, and computePanelTop turns slideOffset (0 to 1) into the panel's top, which onLayout
 * and the ViewDragHelper callbacks both use. A down on the handle strip goes to ViewDragHelper; a
 * down on the dimmed content is consumed and may fire fadeOnClickListener. DragHelperCallback
 * updates slideOffset while dragging or settling, notifies PanelSlideListeners and sets EXPANDED
 * or COLLAPSED when motion stops, and setPanelState animates the same way through
 * smoothSlideViewTo and computeScroll. drawChild dims the content in step with slideOffset, and
 * draw adds a gradient shadow above the panel.
 */
package com.mitebex.mobile1.main.widget.viewdrag;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 底部上拉面板。两个子 View：第一个是内容，第二个是面板。
 * 收起时面板只露出顶部 panelHeight 高（内容区高度 = 总高 - panelHeight），
 * 拖动面板顶部这一条可把它拉起盖在内容上，展开时露出整个面板。
 * 面板上方画 shadowHeight 高的阴影；面板拉起时内容被逐渐压暗，点压暗处回调 fadeOnClickListener。
 */
public class SlidingUpPanelLayout extends ViewGroup {

    /**
     * DRAGGING covers both a finger drag and an animated settle; setPanelState ignores it, so only
     * the internal code sets it.
     */
    public enum PanelState {
        EXPANDED,
        COLLAPSED,
        DRAGGING
    }

    /**
     * Listeners are called on every panel position change and every state change, in the order
     * they were added.
     */
    public interface PanelSlideListener {

        /**
         * @param slideOffset 0 收起 ～ 1 展开
         */
        void onPanelSlide(View panel, float slideOffset);

        /**
         * Called only on a real change, because setPanelStateInternal returns early when the state
         * is unchanged.
         */
        void onPanelStateChanged(View panel, PanelState previousState, PanelState newState);
    }

    /** 展开时内容上的遮罩颜色 */
    private static final int FADE_COLOR = 0x99000000;

    /**
     * Moves the panel for both finger drags and animated settles; its callbacks are in
     * DragHelperCallback.
     */
    private final ViewDragHelper dragHelper;

    /**
     * Copy-on-write, so a listener added during a callback does not break the loop that is
     * running.
     */
    private final List<PanelSlideListener> slideListeners = new CopyOnWriteArrayList<>();

    /**
     * Reused on every frame; its color is reset each time in drawChild.
     */
    private final Paint fadePaint = new Paint();

    /**
     * BOTTOM_TOP puts the first color at the bottom, next to the panel's top edge, fading out
     * upward over shadowHeight.
     */
    private final GradientDrawable shadowDrawable;

    /**
     * Largest finger movement between down and up that still counts as a tap on the dimmed
     * content.
     */
    private final int touchSlop;

    /**
     * Also sets the height of the drag handle strip and how much height is taken from the content
     * while the panel is visible.
     */
    private int panelHeight;

    private int shadowHeight;

    /**
     * A value set before the first layout decides where onLayout first places the panel.
     */
    private PanelState panelState = PanelState.COLLAPSED;

    /** 0 收起 ～ 1 展开 */
    private float slideOffset;

    /** 面板可滑动的距离 = 面板高 - panelHeight */
    private int slideRange;

    /**
     * While true, setPanelState jumps instead of animating, and onLayout takes slideOffset from
     * panelState. It is set again on attach and detach, so a reattached view is laid out from its
     * state.
     */
    private boolean firstLayout = true;

    private OnClickListener fadeOnClickListener;

    /**
     * The down position is kept so the up can tell a tap from a drag.
     */
    private float downX;

    private float downY;

    /** 按下点在压暗的内容上（之后若是点击则回调 fadeOnClickListener） */
    private boolean downOnFade;

    public SlidingUpPanelLayout(Context context) {
        this(context, null);
    }

    public SlidingUpPanelLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Without this a ViewGroup with no background may skip draw(), and the shadow would never
        // be painted.
        setWillNotDraw(false);
        shadowDrawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
                new int[]{0x26000000, 0x00000000});
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // A sensitivity below 1 enlarges the helper's touch slop, so a finger must move further
        // before the panel is captured.
        dragHelper = ViewDragHelper.create(this, 0.5f, new DragHelperCallback());
        // 400 dp per second converted to px. Slower flings reach onViewReleased as zero velocity,
        // so the halfway rule decides.
        dragHelper.setMinVelocity(400 * getResources().getDisplayMetrics().density);
    }

    public int getPanelHeight() {
        return panelHeight;
    }

    /**
     * 收起时露出的面板高度（px）。
     */
    public void setPanelHeight(int panelHeight) {
        // Skips the relayout when nothing changed; a change remeasures the content height and
        // slideRange.
        if (this.panelHeight == panelHeight) {
            return;
        }
        this.panelHeight = panelHeight;
        requestLayout();
    }

    public int getShadowHeight() {
        return shadowHeight;
    }

    public void setShadowHeight(int shadowHeight) {
        // Only repaints, because the shadow does not affect layout.
        this.shadowHeight = shadowHeight;
        invalidate();
    }

    public PanelState getPanelState() {
        return panelState;
    }

    /**
     * 展开或收起面板（已布局过且面板可见时带滑动动画）。DRAGGING 不能直接设置。
     */
    public void setPanelState(PanelState state) {
        if (state == null || state == PanelState.DRAGGING) {
            return;
        }
        // abort finishes the running settle at its end point, so the new target starts from a
        // resting panel.
        if (dragHelper.getViewDragState() == ViewDragHelper.STATE_SETTLING) {
            dragHelper.abort();
        }
        View panel = getPanel();
        // Before the first layout, or with no panel that can slide, the offset is only recorded
        // and the next layout places the panel.
        if (firstLayout || panel == null || panel.getVisibility() == GONE || slideRange <= 0) {
            slideOffset = state == PanelState.EXPANDED ? 1f : 0f;
            setPanelStateInternal(state);
            requestLayout();
            return;
        }
        if (state == panelState) {
            return;
        }
        float target = state == PanelState.EXPANDED ? 1f : 0f;
        // Returns true when the panel has to move: computeScroll then steps the animation and the
        // callbacks set the final state. False means the panel is already at the target top.
        if (dragHelper.smoothSlideViewTo(panel, panel.getLeft(), computePanelTop(target))) {
            setPanelStateInternal(PanelState.DRAGGING);
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            slideOffset = target;
            setPanelStateInternal(state);
        }
    }

    /**
     * 点压暗的内容区时的回调（常用来收起面板）。
     */
    public void setFadeOnClickListener(OnClickListener listener) {
        this.fadeOnClickListener = listener;
    }

    public void addPanelSlideListener(PanelSlideListener listener) {
        slideListeners.add(listener);
    }

    /**
     * Every change to panelState goes through here, so listeners hear each change once.
     */
    private void setPanelStateInternal(PanelState state) {
        if (panelState == state) {
            return;
        }
        PanelState previous = panelState;
        panelState = state;
        for (PanelSlideListener listener : slideListeners) {
            listener.onPanelStateChanged(getPanel(), previous, state);
        }
    }

    @Nullable
    private View getContent() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Nullable
    private View getPanel() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    /**
     * Example: height 1000, no bottom padding, panelHeight 100, slideRange 500. Offset 0 gives top
     * 900, showing only the handle strip, and offset 1 gives top 400.
     */
    private int computePanelTop(float offset) {
        return getHeight() - getPaddingBottom() - panelHeight - (int) (offset * slideRange);
    }

    /**
     * The inverse of computePanelTop. With the numbers above, top 650 gives (900 - 650) / 500 =
     * 0.5. A range of zero returns 0, which avoids dividing by zero.
     */
    private float computeSlideOffset(int top) {
        if (slideRange <= 0) {
            return 0f;
        }
        int collapsedTop = computePanelTop(0f);
        return (float) (collapsedTop - top) / slideRange;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        firstLayout = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        firstLayout = true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The spec sizes are used whatever the mode, so the layout takes all the space its parent
        // offers.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int innerWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int innerHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        View panel = getPanel();
        boolean panelShown = panel != null && panel.getVisibility() != GONE;
        View content = getContent();
        if (content != null && content.getVisibility() != GONE) {
            // The content stops panelHeight above the bottom, so the collapsed strip does not
            // cover it. With the panel gone, the content gets the full height.
            int contentHeight = Math.max(0, innerHeight - (panelShown ? panelHeight : 0));
            content.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY));
        }
        if (panelShown) {
            LayoutParams lp = panel.getLayoutParams();
            int heightSpec;
            // WRAP_CONTENT lets the panel grow up to the inner height and MATCH_PARENT fills it. A
            // fixed height is capped at the inner height, so the panel never exceeds the layout.
            if (lp.height == LayoutParams.WRAP_CONTENT) {
                heightSpec = MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.AT_MOST);
            } else if (lp.height == LayoutParams.MATCH_PARENT) {
                heightSpec = MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY);
            } else {
                heightSpec = MeasureSpec.makeMeasureSpec(Math.min(lp.height, innerHeight), MeasureSpec.EXACTLY);
            }
            panel.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY), heightSpec);
            // A panel no taller than panelHeight gets range 0, and tryCaptureView then refuses to
            // drag it.
            slideRange = Math.max(0, panel.getMeasuredHeight() - panelHeight);
        } else {
            slideRange = 0;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Later layouts keep the current offset, so a relayout in the middle of a drag does not
        // move the panel back.
        if (firstLayout) {
            slideOffset = panelState == PanelState.EXPANDED ? 1f : 0f;
        }
        int left = getPaddingLeft();
        View content = getContent();
        if (content != null && content.getVisibility() != GONE) {
            content.layout(left, getPaddingTop(), left + content.getMeasuredWidth(),
                    getPaddingTop() + content.getMeasuredHeight());
        }
        View panel = getPanel();
        if (panel != null && panel.getVisibility() != GONE) {
            // The panel is laid out after the content and is drawn over it.
            int top = computePanelTop(slideOffset);
            panel.layout(left, top, left + panel.getMeasuredWidth(), top + panel.getMeasuredHeight());
        }
        firstLayout = false;
    }

    /**
     * The handle strip spans the panel's width, from its top down panelHeight px. It is at least 1
     * px tall, so the test is not empty when panelHeight is 0.
     */
    private boolean isOverPanelHandle(float x, float y) {
        View panel = getPanel();
        if (panel == null || panel.getVisibility() == GONE) {
            return false;
        }
        // 面板顶部 panelHeight 高的一条是拖动把手
        return x >= panel.getLeft() && x < panel.getRight()
                && y >= panel.getTop() && y < panel.getTop() + Math.max(panelHeight, 1);
    }

    /**
     * The dimmed area is anything above the panel's top once the panel is raised at all.
     */
    private boolean isOverFade(float x, float y) {
        View panel = getPanel();
        return slideOffset > 0f && panel != null && panel.getVisibility() != GONE && y < panel.getTop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            return false;
        }
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            // Kept for onTouchEvent, which receives the rest of the gesture once this method
            // intercepts.
            downOnFade = isOverFade(downX, downY);
            // Intercepting the down keeps the content's children from seeing the gesture;
            // onTouchEvent then decides whether it was a tap.
            if (downOnFade) {
                // 面板拉起时压暗的内容不再接收触摸
                return true;
            }
            if (!isOverPanelHandle(downX, downY)) {
                // Resets the helper; touches outside the handle belong to the children.
                dragHelper.cancel();
                return false;
            }
        } else if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            // The gesture is over: clear the helper's tracking and leave the event to the
            // children.
            dragHelper.cancel();
            return false;
        }
        // On a handle down and the moves that follow, the helper intercepts once movement passes
        // its slop and tryCaptureView accepts. Until then, taps still reach the panel's children.
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            return super.onTouchEvent(ev);
        }
        int action = ev.getActionMasked();
        // A gesture that began on the dimmed content is consumed whole. It counts as a click only
        // if the up is within touchSlop of the down and still over the dimmed area.
        if (downOnFade) {
            if (action == MotionEvent.ACTION_UP) {
                downOnFade = false;
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                // Squared distances avoid a square root: with touchSlop 8, a move of 5 by 5 gives
                // 50 < 64, which counts as a tap.
                if (dx * dx + dy * dy < touchSlop * touchSlop && isOverFade(ev.getX(), ev.getY())) {
                    playSoundEffect(android.view.SoundEffectConstants.CLICK);
                    if (fadeOnClickListener != null) {
                        fadeOnClickListener.onClick(this);
                    }
                }
            } else if (action == MotionEvent.ACTION_CANCEL) {
                downOnFade = false;
            }
            return true;
        }
        // Returning false on a down outside the handle gives up the gesture, so this view gets
        // none of its later events.
        if (action == MotionEvent.ACTION_DOWN && !isOverPanelHandle(ev.getX(), ev.getY())) {
            return false;
        }
        // The helper captures the panel and moves it through DragHelperCallback.
        dragHelper.processTouchEvent(ev);
        return true;
    }

    @Override
    public void computeScroll() {
        // Advances the settle started by setPanelState or onViewReleased one frame at a time until
        // it ends.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // The child is drawn first, so the dim covers the content and the panel, drawn later,
        // stays clear.
        boolean result = super.drawChild(canvas, child, drawingTime);
        View panel = getPanel();
        if (child == getContent() && panel != null && panel.getVisibility() != GONE && slideOffset > 0f) {
            // 面板拉起多少，内容就压暗多少
            int alpha = (int) (((FADE_COLOR >>> 24) & 0xff) * slideOffset);
            fadePaint.setColor((alpha << 24) | (FADE_COLOR & 0xffffff));
            // The dim stops at the panel's top, because below it the panel covers the content.
            canvas.drawRect(child.getLeft(), child.getTop(), child.getRight(),
                    Math.min(child.getBottom(), panel.getTop()), fadePaint);
        }
        return result;
    }

    @Override
    public void draw(Canvas canvas) {
        // Drawn after the children, so the shadow lies over the content just above the panel.
        super.draw(canvas);
        View panel = getPanel();
        if (shadowHeight > 0 && panel != null && panel.getVisibility() != GONE) {
            shadowDrawable.setBounds(panel.getLeft(), panel.getTop() - shadowHeight, panel.getRight(), panel.getTop());
            shadowDrawable.draw(canvas);
        }
    }

    private class DragHelperCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            // Only the panel is captured, and only when it has room to slide.
            return child == getPanel() && slideRange > 0;
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            int expandedTop = computePanelTop(1f);
            int collapsedTop = computePanelTop(0f);
            // Keeps the top between the expanded and collapsed positions. With the earlier
            // numbers, 300 becomes 400 and 950 becomes 900.
            return Math.min(Math.max(top, expandedTop), collapsedTop);
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            // The panel never moves sideways.
            return child.getLeft();
        }

        @Override
        public int getViewVerticalDragRange(@NonNull View child) {
            // A non-zero range lets the helper treat vertical movement as a drag of the panel.
            return slideRange;
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            // Runs for both finger moves and settle frames, so listeners and the dim follow both.
            slideOffset = computeSlideOffset(top);
            for (PanelSlideListener listener : slideListeners) {
                listener.onPanelSlide(changedView, slideOffset);
            }
            invalidate();
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            float target;
            // Upward velocity (negative y) expands and downward velocity collapses. With zero
            // velocity the nearer end wins, and exactly 0.5 goes to expanded.
            if (yvel < 0) {
                target = 1f;
            } else if (yvel > 0) {
                target = 0f;
            } else {
                target = slideOffset >= 0.5f ? 1f : 0f;
            }
            dragHelper.settleCapturedViewAt(releasedChild.getLeft(), computePanelTop(target));
            invalidate();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (state == ViewDragHelper.STATE_IDLE) {
                View panel = getPanel();
                if (panel != null) {
                    slideOffset = computeSlideOffset(panel.getTop());
                }
                // The 0.999 threshold absorbs rounding of the whole-pixel top; any lower offset is
                // treated as collapsed.
                if (slideOffset >= 0.999f) {
                    slideOffset = 1f;
                    setPanelStateInternal(PanelState.EXPANDED);
                } else {
                    slideOffset = 0f;
                    setPanelStateInternal(PanelState.COLLAPSED);
                }
            } else if (state == ViewDragHelper.STATE_DRAGGING) {
                // STATE_SETTLING is not handled, so after a release the state stays DRAGGING until
                // the settle goes idle.
                setPanelStateInternal(PanelState.DRAGGING);
            }
        }
    }
}
