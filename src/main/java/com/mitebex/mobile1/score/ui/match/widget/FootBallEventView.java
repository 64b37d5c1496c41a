/*
 * Shows pushed football match events (corner, yellow, red-yellow, red card and goal) as a panel
 * that slides in on the left or right and slides out again, with optional sound and vibration.
 * bindEvents must run first: it sets the match id, reads the alert preferences, fills the icon map
 * and subscribes to the "eventPhrase" bus. Each matching bean goes through handleEvent, which
 * filters it and builds the text, then showEvent, which fills that side's views and slides the
 * panel in, then playEventSound. A Handler shared by both sides slides each panel out again after
 * five seconds.
 */
package com.mitebex.mobile1.score.ui.match.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.mitebex.mobile1.baselib.api.MatchHttpApi;
import com.mitebex.mobile1.common.im.entity.EventPhraseBean;
import com.mitebex.mobile1.common.utils.SpUtil;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.ui.match.scorelist.ui.anima.AnimationViewUtils;
import com.mitebex.mobile1.score.utils.Constants;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class FootBallEventView extends LinearLayout {
   Button button;
   /**
    * Loaded in bindEvents; when false, corner events are dropped before anything is shown or
    * played.
    */
   boolean cornerWarnEnabled;
   View rootView;
   LinearLayout topEventLayout;
   /**
    * Goal sound key; it is mapped to a raw resource id, where 0 means no sound.
    */
   String voiceType;
   boolean yellowCardWarnEnabled;
   boolean goalVibrationEnabled;
   boolean redCardVibrationEnabled;
   boolean redCardVoiceEnabled;
   /**
    * Bound to the looper of the thread that builds the view; slide-out runnables are posted here,
    * tagged with the panel they belong to.
    */
   Handler handler = new Handler();
   /**
    * Icons keyed by event type id; empty until bindEvents runs, so earlier lookups return null.
    */
   Map<Integer, Drawable> drawableMap = new HashMap();
   /**
    * Events whose match id differs are ignored; stays 0 until bindEvents.
    */
   int matchId = 0;
   private TextView eventNameView;
   private ImageView eventIconView;
   private TextView eventCountView;
   private MatchHttpApi matchHttpApi = new MatchHttpApi();

   public FootBallEventView(Context context) {
      super(context);
      this.initView();
   }

   public FootBallEventView(Context context, @Nullable AttributeSet attrs) {
      super(context, attrs);
      this.initView();
   }

   public FootBallEventView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.initView();
   }

   // team 1 uses the left panel, others the right one; direction 1 slides in, other values slide out
   private void slideEventPanel(int team, int direction) {
      float fromDp;
      float toDp;
      if (team == 1) {
         this.topEventLayout = (LinearLayout)this.rootView.findViewById(R.id.rl_top_event_left);
         if (direction == 1) {
            fromDp = -102.0F;
            toDp = 0.0F;
         } else {
            fromDp = 0.0F;
            toDp = -102.0F;
         }
      } else {
         this.topEventLayout = (LinearLayout)this.rootView.findViewById(R.id.rl_top_event_right);
         if (direction == 1) {
            fromDp = 102.0F;
            toDp = 0.0F;
         } else {
            fromDp = 0.0F;
            toDp = 102.0F;
         }
      }

      // Converts dp to pixels as dp * density + 0.5, so -102 dp at density 3.0 becomes -305.5.
      float density = this.getContext().getResources().getDisplayMetrics().density;
      // Both ends are given, so the panel jumps to the start offset even if an earlier slide is
      // still running.
      ObjectAnimator animator = ObjectAnimator.ofFloat(this.topEventLayout, "translationX", new float[]{fromDp * density + 0.5F, toDp * density + 0.5F});
      AnimatorSet animatorSet = new AnimatorSet();
      animatorSet.setDuration(600L);
      animatorSet.play(animator);
      animatorSet.start();
   }

   private void handleEvent(EventPhraseBean bean) {
      if (bean != null && bean.getMatchId() == this.matchId) {
         int team = bean.getTeam();
         int typeId = bean.getTypeId();
         // Only type ids 30, 18, 21, 22 and 9 get past this check. Anything else is dropped silently.
         if (typeId == 30 || typeId == 18 || typeId == 21 || typeId == 22 || typeId == 9) {
            Logan.log(" 读取到足球推送事件", bean);
            // Null when bindEvents has not filled the map, which leaves the icon view with no
            // background.
            Drawable drawable = this.drawableMap.get(typeId);
            String eventName;
            String eventCount;
            if (typeId == 30) {
               // Removes the fixed label from the content to leave the count text; the warn flag
               // is only checked afterwards, and a false flag skips both display and sound.
               eventCount = bean.getContent().replace("角球", "");
               if (!this.cornerWarnEnabled) {
                  return;
               }

               eventName = "角球";
            } else if (typeId == 18) {
               eventCount = bean.getContent().replace("黄牌，全场", "");
               if (!this.yellowCardWarnEnabled) {
                  return;
               }

               eventName = "黄牌";
            } else if (typeId == 21) {
               eventCount = bean.getContent().replace("黄牌，全场", "");
               // Red-yellow, red card and goal events have no warn flag and are always shown.
               eventName = "红黄牌";
            } else if (typeId == 22) {
               eventCount = bean.getContent().replace("红牌，全场", "");
               eventName = "红牌";
            } else if (typeId == 9) {
               // content2 is read as "home-away", so "2-1" gives a count of 3; with no "-" or with
               // a non-numeric part the parse throws out of this handler.
               String[] scores = bean.getContent2().split("-");
               eventCount = String.valueOf(Long.parseLong(scores[0]) + Long.parseLong(scores[1]));
               eventName = "进球";
            } else {
               eventName = "";
               eventCount = "";
            }

            // The panel is shown before the sound plays; a red card or goal can still be silent,
            // depending on its own flags.
            this.showEvent(team, eventName, eventCount, drawable);
            this.playEventSound(typeId);
         }
      }
   }

   /**
    * Sends a fake corner event for the bound match through the normal path; the team is the
    * current second's parity, 0 or 1, so it shifts between the right and left panels.
    */
   private void simulateGoalClick(View view) {
      EventPhraseBean bean = new EventPhraseBean();
      bean.setMatchId(this.matchId);
      bean.setContent("角球第4球");
      bean.setTeam((int)(new Date().getTime() / 1000L % 2L));
      bean.setTypeId(30);
      this.handleEvent(bean);
   }

   private void onEventPhrase(EventPhraseBean bean) {
      this.handleEvent(bean);
   }

   private void slideOutEventPanel(int team) {
      // Any direction other than 1 slides out, so 2 moves the panel back off-screen.
      this.slideEventPanel(team, 2);
   }

   private void showEvent(int team, String eventName, String eventCount, Drawable drawable) {
      // Team 1 uses the left views; any other value, 0 included, uses the right ones.
      if (team == 1) {
         this.eventNameView = (TextView)this.rootView.findViewById(R.id.txtEventNameLeft);
         this.eventCountView = (TextView)this.rootView.findViewById(R.id.txtEventCountLeft);
         this.eventIconView = (ImageView)this.rootView.findViewById(R.id.imgEventLeft);
      } else {
         this.eventNameView = (TextView)this.rootView.findViewById(R.id.txtEventNameRight);
         this.eventCountView = (TextView)this.rootView.findViewById(R.id.txtEventCountRight);
         this.eventIconView = (ImageView)this.rootView.findViewById(R.id.imgEventRight);
      }

      this.eventNameView.setText(eventName);
      this.eventCountView.setText(eventCount);
      this.eventIconView.setBackground(drawable);
      // This call also points topEventLayout at this side's panel, which the token below depends
      // on, so it must come first.
      this.slideEventPanel(team, 1);
      // Clears pending messages for this side's panel, so a new event restarts that side's
      // 5 second slide-out timer.
      Object panelToken = this.topEventLayout;
      this.handler.removeCallbacksAndMessages(panelToken);
      this.handler.postAtTime(() -> {
         this.slideOutEventPanel(team);
      }, panelToken, SystemClock.uptimeMillis() + 5000L);
   }

   /**
    * Corner, yellow and red-yellow all play the same clip with no further check; red card and goal
    * each check their own voice and vibration flags.
    */
   private void playEventSound(int typeId) {
      if (typeId == 30) {
         AnimationViewUtils.playVoice(R.raw.f_goal_corners);
      } else if (typeId == 18) {
         AnimationViewUtils.playVoice(R.raw.f_goal_corners);
      } else if (typeId == 21) {
         AnimationViewUtils.playVoice(R.raw.f_goal_corners);
      } else if (typeId == 22) {
         if (this.redCardVoiceEnabled) {
            AnimationViewUtils.playVoice(R.raw.f_goal_redcard);
         }

         if (this.redCardVibrationEnabled) {
            AnimationViewUtils.vibrateDevice();
         }
      } else if (typeId == 9) {
         // The configured voice key is resolved to a raw resource; a result of 0 plays nothing.
         int voiceResId = AnimationViewUtils.getVoiceResId(this.voiceType);
         if (voiceResId != 0) {
            AnimationViewUtils.playVoice(voiceResId);
         }

         if (this.goalVibrationEnabled) {
            AnimationViewUtils.vibrateDevice();
         }
      }

   }

   /**
    * Run by every constructor, before any match is bound.
    */
   public void initView() {
      // With attachToRoot true, inflate returns this view itself, so rootView is this layout and
      // both panels are looked up inside it.
      View view = LayoutInflater.from(this.getContext()).inflate(R.layout.view_football_event, this, true);
      this.rootView = view;
      // Puts both event panels above the other inflated children so a sliding panel is drawn on
      // top.
      view.findViewById(R.id.rl_top_event_left).bringToFront();
      this.rootView.findViewById(R.id.rl_top_event_right).bringToFront();
      Button testButton = (Button)view.findViewById(R.id.button);
      this.button = testButton;
      // Clicking this button feeds a fake corner event through the same path as real pushes.
      testButton.setOnClickListener((clickedView) -> {
         this.simulateGoalClick(clickedView);
      });
   }

   /**
    * Must be called before events can show: it sets the match filter, alert flags and icons, then
    * subscribes to the bus tied to the owner's lifecycle.
    */
   public void bindEvents(LifecycleOwner owner, int matchId) {
      this.matchId = matchId;
      String defaultVoiceType = "Voice_Silence";
      this.voiceType = SpUtil.getString("FOOTBALL_GET_SCORE_VOICE_TYPE", defaultVoiceType);
      // Each preference falls back to a default from the score-set constants when it has not been
      // stored.
      Constants.ScoreSetConstant.Companion defaults = Constants.ScoreSetConstant.Companion;
      this.goalVibrationEnabled = SpUtil.getBoolean("FOOTBALL_GOAL_VIBRATION", defaults.getAutoSubmit());
      this.redCardVoiceEnabled = SpUtil.getBoolean("FOOTBALL_RED_VOICE", defaults.getLiveUpdate());
      this.redCardVibrationEnabled = SpUtil.getBoolean("FOOTBALL_RED_VIBRATION", defaults.getShowStats());
      this.cornerWarnEnabled = SpUtil.getBoolean("f_cornerkick_warn", defaults.getVisible());
      this.yellowCardWarnEnabled = SpUtil.getBoolean("f_yellow_card_warn", defaults.getScoreVisible());
      // The keys match the five type ids that handleEvent accepts, so each accepted event has an
      // icon.
      this.drawableMap.put(30, this.getResources().getDrawable(R.mipmap.ic_event_corner));
      this.drawableMap.put(18, this.getResources().getDrawable(R.mipmap.ic_event_yellow_card));
      this.drawableMap.put(21, this.getResources().getDrawable(R.mipmap.ic_event_red_yellow_card));
      this.drawableMap.put(22, this.getResources().getDrawable(R.mipmap.ic_event_red_card));
      this.drawableMap.put(9, this.getResources().getDrawable(R.mipmap.ic_event_goal));
      LiveEventBus.get("eventPhrase", EventPhraseBean.class).observe(owner, (bean) -> {
         this.onEventPhrase(bean);
      });
   }

   /**
    * Only defers to the parent; nothing is drawn here.
    */
   @Override
   protected void onDraw(Canvas canvas) {
      super.onDraw(canvas);
   }

   @Override
   protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
   }
}
