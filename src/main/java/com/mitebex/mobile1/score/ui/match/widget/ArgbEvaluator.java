/*
 * Interpolates between two packed ARGB colour integers, one channel at a time, for Android
 * property animators, through one shared stateless instance.
 */
package com.mitebex.mobile1.score.ui.match.widget;

import android.animation.TypeEvaluator;

public class ArgbEvaluator implements TypeEvaluator {
   private static final ArgbEvaluator INSTANCE = new ArgbEvaluator();

   public static ArgbEvaluator getInstance() {
      return INSTANCE;
   }

   @Override
   public Object evaluate(float fraction, Object startValue, Object endValue) {
      int startColor = (Integer)startValue;
      int startA = startColor >> 24 & 255;
      int startR = startColor >> 16 & 255;
      int startG = startColor >> 8 & 255;
      int startB = startColor & 255;
      int endColor = (Integer)endValue;
      // Each channel becomes start + (int)((end - start) * fraction) and is shifted back into
      // place; red 0 to 255 at fraction 0.5 gives 127.
      return startB + (int)(((float)(endColor & 255) - (float)startB) * fraction) | (startA + (int)((float)((endColor >> 24 & 255) - startA) * fraction) << 24 | startR + (int)((float)((endColor >> 16 & 255) - startR) * fraction) << 16 | startG + (int)((float)((endColor >> 8 & 255) - startG) * fraction) << 8);
   }
}
