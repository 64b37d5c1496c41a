/*
 * Tracks the last odds values seen for each match and turns each new push into up to three color
 * codes for the changed cells. compareOdds reads the stored tag, updateOdds then overwrites it, so
 * compareOdds must run first for the same push. flashOdds applies a color to a TextView and
 * schedules a return to 0xFFFE9100, keeping the pending Runnable in the view's tag so that
 * resetOddsView can cancel it.
 */
package com.mitebex.mobile1.score.ui.match.scorelist.ui.basketball;

import android.widget.TextView;

import com.mitebex.mobile1.baselib.data.match.MatchOdsTag;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.HashMap;
import java.util.Map;

public class BasketBallOdsManager {

    /**
     * Last stored values for each match, keyed by the match id as a string; updateOdds adds
     * entries and nothing here removes them.
     */
    private Map<String, MatchOdsTag> tags;

    public BasketBallOdsManager() {
        tags = new HashMap<>();
    }

    /**
     * Returns one color per value slot, with 0 meaning no change. A stored tag with the same odd
     * type must exist, otherwise all three slots stay 0.
     */
    public int[] compareOdds(int matchId, int otype,String vt2,String vt,String vt3) {
        int[] colors = new int[3];
        colors[0] = 0;
        colors[1] = 0;
        colors[2] = 0;
        MatchOdsTag tag = tags.get("" + matchId);
        if (tag != null && tag.getOddType() == otype) {
            if (otype == 1) {
                double v0 = StringParser.toDouble(tag.getValue(), Double.MIN_VALUE);
                double v1 = StringParser.toDouble(vt, Double.MIN_VALUE);
                if (v0 != Double.MIN_VALUE && v1 != Double.MIN_VALUE) {
                    if (v0 != v1) {
                        double s = v0 - v1;
                        colors[1] = s > 0.0 ? -892575 : 253143124;
                        Logan.log("0xmatchhPush2", "v0=" + v0 + "/v1=" + v1);
                    }
                }
            } else if (otype == 2) {
                double v0 = StringParser.toDouble(tag.getValueForType2(), Double.MIN_VALUE);
                double v1 = StringParser.toDouble(vt2, Double.MIN_VALUE);
                if (v0 != Double.MIN_VALUE && v1 != Double.MIN_VALUE) {
                    if (v0 != v1) {
                        // Types 2 and 3 subtract new minus old, the reverse of type 1, so the same
                        // move gets the opposite color. Example: stored 210.5 and new 212.5 give s
                        // = 2.0, so slot 0 gets -892575.
                        double s = v1 - v0;
                        colors[0] = s > 0.0 ? -892575 : 253143124;
                    }
                }

                double vv0 = StringParser.toDouble(tag.getValueForType1(), Double.MIN_VALUE);
                double vv1 = StringParser.toDouble(vt3, Double.MIN_VALUE);
                if (vv0 != Double.MIN_VALUE && vv1 != Double.MIN_VALUE) {
                    if (vv0 != vv1) {
                        double s = vv1 - vv0;
                        colors[2] = s > 0.0 ? -892575 : 253143124;
                    }
                }

                Logan.log("0xmatchhPush2", "v0=" + v0 + "/v1=" + v1+ "/vv0=" + vv0 + "/vv1=" + vv1);
            } else if (otype == 3) {
                double v0 = StringParser.toDouble(tag.getValue(), Double.MIN_VALUE);
                double v1 = StringParser.toDouble(vt, Double.MIN_VALUE);
                if (v0 != Double.MIN_VALUE && v1 != Double.MIN_VALUE) {
                    if (v0 != v1) {
                        double s = v1 - v0;
                        colors[1] = s > 0.0 ? -892575 : 253143124;
                        Logan.log("0xmatchhPush2", "v0=" + v0 + "/v1=" + v1);
                    }
                }
            }

        }
        return colors;
    }

    /**
     * If both methods get the same three strings in the same positions, each string lands in the
     * slot compareOdds later reads it from. The third argument goes to the type-2 slot, the fourth
     * to the plain value and the fifth to the type-1 slot.
     */
    public void updateOdds(int matchId, int otype, String vt, String vt2, String vt3) {
        MatchOdsTag tag = tags.get("" + matchId);
        if (tag == null) {
            tag = new MatchOdsTag();
            tags.put("" + matchId, tag);
        }
        tag.setMatchId("" + matchId);
        tag.setOddType(otype);
        tag.setValueForType2(vt);
        tag.setValueForType1(vt3);
        tag.setValue(vt2);
    }

    /**
     * A newer flash cancels the older pending revert, so the revert cannot cut the new color
     * short.
     */
    public void flashOdds(TextView textView, int color) {
        if (textView != null && color != 0) {
            textView.setTextColor(color);
            Object old = textView.getTag();
            if (old instanceof Runnable) {
                textView.removeCallbacks((Runnable) old);
            }
            Runnable run = new Runnable() {
                @Override
                public void run() {
                    if (textView != null) {
                        textView.setTextColor(0xFFFE9100);
                    }
                }
            };
            textView.postDelayed(run, 5000);
            textView.setTag(run);
        } else if (textView != null && color == 0) {
            // The Runnable stays in the tag after it has run. A zero color therefore resets only a
            // view that has never flashed or that resetOddsView has cleared.
            if (textView.getTag() == null) {
                textView.setTextColor(0xFFFE9100);
            }
        }
    }

    public void resetOddsView(TextView textView) {
        if (textView != null) {
            Object tag = textView.getTag();
            if (tag != null && tag instanceof Runnable) {
                try {
                    textView.removeCallbacks((Runnable) tag);
                    textView.setTag(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            textView.setTextColor(0xFFfe9100);
        }
    }
}
