/*
 * A full-screen dialog that shows registration gifts in three views: a gift list, an overlay for
 * one received gift, and a "not received" panel with a styled hint. Calling show() runs onCreate,
 * which inflates and wires the views. After that, showWithGifts, setGiftData or updateGifts refill
 * the shared gifts list, refreshLayout styles the panel by login state, and loadActivitiesIcon
 * plays a bundled animation. The list's child taps and the register button report back through
 * OnGetBtClickListener. The back button closes the overlay first and dismisses the dialog only
 * when the overlay is not showing.
 */
package com.mitebex.mobile1.main.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitebex.mobile1.baselib.data.live.data.itemdata.LoginGift;
import com.mitebex.mobile1.baselib.web.WebActivity;
import com.mitebex.mobile1.common.api.H5UrlConstant;
import com.mitebex.mobile1.common.baseapp.AppContext;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.main.R;
import com.mitebex.mobile1.main.gift.RegisterListAdapter;
import com.scorenet.sncomponent.loglib.Logan;
import com.scorenet.sncomponent.svgalib.SVGADrawable;
import com.scorenet.sncomponent.svgalib.SVGAImageView;
import com.scorenet.sncomponent.svgalib.SVGAParser;
import com.scorenet.sncomponent.svgalib.SVGAVideoEntity;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 主播端 注册礼包
 */

public class AnchorRegisterGiftDialog extends Dialog implements View.OnClickListener {

    /**
     * The adapter is built from this list, and updateGifts clears and refills this same object
     * instead of replacing it, so the adapter and the item click handler read the same entries.
     */
    private List<LoginGift> gifts = new ArrayList<>();

    private RegisterListAdapter giftAdapter;

    private FrameLayout hasGiftFrame;
    private FrameLayout receiveNotFrame;
    private FrameLayout receiveFrame;
    private RelativeLayout receiveNotLayout;
    private RelativeLayout registerTypeLayout;
    private RecyclerView giftRecycler;

    private ImageView receiveImage;
    private SVGAImageView receiveAnim;
    private SVGAImageView giftAnim;

    private TextView registerHint;
    private TextView registerButton;

    /**
     * Receives the tapped gift from the list, or null when the register button is pressed.
     */
    private OnGetBtClickListener giftClickListener;
    public void setOnGetBtClickListener(OnGetBtClickListener listener){
        giftClickListener = listener;
    }

    private SVGAParser svgaParser;

    public AnchorRegisterGiftDialog(@NonNull Context context) {
        super(context, R.style.common_dialog);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f_l);
        // Any failure during window setup or view wiring is only printed, so the dialog can still
        // appear with some views unwired and later null.
        try {
            setCanceledOnTouchOutside(false);
            Window window = getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Width and height both fill the screen, so the layout covers the whole window.
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews() {
        giftAnim = findViewById(R.id.svg_gift_anim);
        ImageView backBt = (ImageView) findViewById(R.id.iv_activities_back);

        // The parser is initialised with the application context here, and both loadActivitiesIcon
        // and showReceiveGift decode through this stored instance.
        svgaParser = SVGAParser.Companion.getInstance();
        SVGAParser.Companion.getInstance().init(AppContext.getAppContext());

        receiveFrame = findViewById(R.id.frame_receive);
        receiveAnim = (SVGAImageView) findViewById(R.id.svg_receive);
        receiveImage = (ImageView) findViewById(R.id.iv_receive);
        receiveNotLayout = findViewById(R.id.rl_receive_not);
        registerTypeLayout = findViewById(R.id.rl_register_gift_type);
        hasGiftFrame = (FrameLayout) findViewById(R.id.frame_has_gift_list_layout);
        registerButton = (TextView) findViewById(R.id.tv_in_register);

        // The recycler and the info text are looked up inside hasGiftFrame, and the hint views
        // inside receiveNotFrame, so these ids only need to be unique within their own container.
        giftRecycler = (RecyclerView) hasGiftFrame.findViewById(R.id.rv_register_gift);
        giftRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        giftAdapter = new RegisterListAdapter(gifts);
        giftRecycler.setAdapter(giftAdapter);
        TextView giftInfo = (TextView) hasGiftFrame.findViewById(R.id.tv_in_info);

        receiveNotFrame = (FrameLayout) findViewById(R.id.frame_receive_not_layout);
        TextView notReceiveInfo = (TextView) receiveNotFrame.findViewById(R.id.tv_not_receive_info);

        registerHint = (TextView) receiveNotFrame.findViewById(R.id.tv_register_hint);
        LinearLayout backGiftLayout = (LinearLayout) receiveNotFrame.findViewById(R.id.ll_back_register_gift);

        // All six views share this dialog as listener, and onClick tells them apart by view id.
        backBt.setOnClickListener(this);
        backGiftLayout.setOnClickListener(this);
        notReceiveInfo.setOnClickListener(this);
        giftInfo.setOnClickListener(this);
        receiveFrame.setOnClickListener(this);
        registerButton.setOnClickListener(this);

        setupGiftClick();
    }

    /**
     * 加载活动图标动效
     */
    private void loadActivitiesIcon() {
        // svgaParser stays null until initViews has run, so calls made before the dialog is first
        // shown do nothing here.
        if (svgaParser == null) {
            return;
        }
        try {
            svgaParser.decodeFromAssets("svga_activities_icon.svga",
                    new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                            SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                            if (giftAnim == null) {
                                return;
                            }
                            giftAnim.setImageDrawable(drawable);
                            giftAnim.startAnimation();
                        }

                        @Override
                        public void onError() {
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void setupGiftClick() {
        giftAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            // lastClickTime belongs to this one listener instance and changes only when a tap
            // passes the check. With a tap accepted at 1000 ms, a tap at 1500 ms is dropped and
            // one at 1700 ms is accepted, since 1700 − 1000 = 700 ≥ 600.
            private long lastClickTime = 0;

            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, final int position) {
                if (System.currentTimeMillis() - lastClickTime < 600) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                // The time is stored before the id check, so a tap on any other child still starts
                // a new 600 ms window even though it does nothing.
                if(view.getId() == R.id.rl_receive_tab1){
                    if(giftClickListener != null){
                        if(gifts.size() >= position){
                            giftClickListener.onGetBtClick(gifts.get(position));
                        }else {
                            giftClickListener.onGetBtClick(null);
                        }
                    }
                }
            }
        });
    }

    private void setHintText() {

        String xiaodouStr = "小斗：“亲爱的星河赛事用户”\n"
                + "研发人员为了上新活动都快被运营折磨秃头啦！\n"
                + "活动期待值 99.99999999999%\n"
                + "即将呈现，敬请期待！ coming soon\n\n"
                + "小斗在透漏一个 小秘密！\n"
                + "球钻，贵族，喇叭，通通送送送！\n\n"
                + "感谢您的关注与支持！";

        // The spans below use fixed character offsets into the text above, so any change to the
        // wording shifts which characters they style.
        SpannableString spannableString = new SpannableString(xiaodouStr);
        ForegroundColorSpan whiteSpan = new ForegroundColorSpan(Color.parseColor("#ff8500"));

        // The second argument true makes these sizes dp rather than pixels.
        AbsoluteSizeSpan sizeSpan1 = new AbsoluteSizeSpan(13, true);
        AbsoluteSizeSpan sizeSpan2 = new AbsoluteSizeSpan(11, true);
        AbsoluteSizeSpan sizeSpan3 = new AbsoluteSizeSpan(11, true);

        // Characters 96–112 get the orange colour and 13 dp, 113–122 and 0–95 get 11 dp, and
        // anything from 123 on keeps the TextView's own size.
        spannableString.setSpan(whiteSpan,96,113,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(sizeSpan1,96, 113, Spannable.SPAN_INCLUSIVE_EXCLUSIVE );
        spannableString.setSpan(sizeSpan2,113, 123, Spannable.SPAN_INCLUSIVE_EXCLUSIVE );
        spannableString.setSpan(sizeSpan3,0, 96, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        if (registerHint != null) {
            registerHint.setText(spannableString);
        }
    }

    /**
     * Always resets to the gift-list panel. Logged in, it hides the register button and uses
     * background e_po at dp_294 height; logged out, it keeps the button and uses e_ph at dp_334.
     */
    public void refreshLayout(){
        hasGiftFrame.setVisibility(View.VISIBLE);
        receiveNotFrame.setVisibility(View.GONE);
        registerButton.setVisibility(View.VISIBLE);
        // The cast requires registerTypeLayout's parent in the layout to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) registerTypeLayout.getLayoutParams();
        if(LoginManager.isLoggedIn()){
            registerTypeLayout.setBackgroundResource(R.drawable.e_po);
            registerButton.setVisibility(View.GONE);
            layoutParams.height = (int) getContext().getResources().getDimension(R.dimen.dp_294);
        }else {
            registerTypeLayout.setBackgroundResource(R.drawable.e_ph);
            layoutParams.height = (int) getContext().getResources().getDimension(R.dimen.dp_334);
        }
        registerTypeLayout.setLayoutParams(layoutParams);
    }

    /**
     * The list is refilled first so the panel is restyled before the overlay for the single gift
     * is shown on top.
     */
    public void setGiftData(LoginGift gift,List<LoginGift> gifts, String state){
        updateGifts(gifts);
        showReceiveGift(gift,state);
    }

    /**
     * A null gift leaves the overlay as it was. Otherwise the overlay is shown with its three
     * children hidden, and at most one of them is turned back on. equals is called on both the
     * prize type and the state, so neither may be null.
     */
    public void showReceiveGift(LoginGift gift, String receiveState) {
        if (gift == null) {
            return;
        }
        receiveFrame.setVisibility(View.VISIBLE);
        receiveImage.setVisibility(View.GONE);
        receiveAnim.setVisibility(View.GONE);
        receiveNotLayout.setVisibility(View.GONE);

        // Prize type "3" with state "1" shows only the not-received layout and loads no image.
        if (gift.getPrizeType().equals("3") && receiveState.equals("1")) {
            receiveNotLayout.setVisibility(View.VISIBLE);
            return;
        }
        // With an empty image URL the overlay frame is visible but every child stays hidden.
        if (!TextUtils.isEmpty(gift.getAppOpenImg())) {
            String openImgUrl = gift.getAppOpenImg();
            // The suffix test picks the player. For example, "a.svga" is played as an animation,
            // while "a.gif" and "a.png" both go to the image view through the same load call.
            if (openImgUrl.endsWith(".svga") || openImgUrl.endsWith("svg")) {
                try {
                    if (svgaParser == null) {
                        return;
                    }
                    receiveAnim.setVisibility(View.VISIBLE);
                    svgaParser.parse(new URL(openImgUrl),
                            new SVGAParser.ParseCompletion() {
                                @Override
                                public void onComplete(@NonNull SVGAVideoEntity svgaVideoEntity) {
                                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                                    if (receiveAnim == null) {
                                        return;
                                    }
                                    receiveAnim.setImageDrawable(drawable);
                                    receiveAnim.startAnimation();
                                }

                                @Override
                                public void onError() {
                                    // Parse failures are only logged, and receiveAnim stays
                                    // visible without a drawable.
                                    Logan.log("noble register_gift svg play error");
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (openImgUrl.endsWith(".gif")) {
                receiveImage.setVisibility(View.VISIBLE);
                ImgLoadUtil.loadImage(getContext(),openImgUrl,receiveImage);
            }else{
                receiveImage.setVisibility(View.VISIBLE);
                ImgLoadUtil.loadImage(getContext(),openImgUrl,receiveImage);
            }
        }
    }

    /**
     * show() must come first, because the views these calls touch are created in onCreate on the
     * first show. refreshLayout also runs again inside updateGifts.
     */
    public void showWithGifts(List<LoginGift> gifts) {
        show();
        refreshLayout();
        updateGifts(gifts);
    }

    public void showRegisterState(){
        // The null check makes this a no-op before the dialog has been shown. The hint text is
        // rebuilt on every call.
        if(receiveNotFrame != null && hasGiftFrame != null){
            hasGiftFrame.setVisibility(View.GONE);
            receiveNotFrame.setVisibility(View.VISIBLE);
            setHintText();
        }
    }

    /**
     * gifts must be non-null because of addAll. Each call also restyles the panel and decodes the
     * activities animation again.
     */
    public void updateGifts(List<LoginGift> gifts) {
        this.gifts.clear();
        this.gifts.addAll(gifts);
        giftAdapter.notifyDataSetChanged();
        refreshLayout();
        loadActivitiesIcon();
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        int id = v.getId();
        // The two info texts open the same web page, one from each panel.
        if (id == R.id.tv_not_receive_info || id == R.id.tv_in_info) {
            WebActivity.start(getContext(), H5UrlConstant.getLiveCopywritingUrl(), "活动详情",true,-1);
        } else if(id == R.id.tv_in_register){
            if(giftClickListener != null){
                giftClickListener.onGetBtClick(null);
            }
        }else if(id == R.id.iv_activities_back){
            // With the overlay open, the back button only hides it, so a second tap is needed to
            // dismiss the dialog.
            if(receiveFrame.getVisibility() == View.VISIBLE){
                receiveFrame.setVisibility(View.GONE);
            }else{
                dismiss();
            }
        }else if(id == R.id.ll_back_register_gift){
            hasGiftFrame.setVisibility(View.VISIBLE);
            receiveNotFrame.setVisibility(View.GONE);
        }else if(id == R.id.frame_receive){
            receiveFrame.setVisibility(View.GONE);
        }
    }

    public interface OnGetBtClickListener{
        void onGetBtClick(LoginGift gift);
    }
}
