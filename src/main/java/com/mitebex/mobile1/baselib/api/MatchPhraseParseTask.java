/*
 * Parses a match event JSON string off the UI thread into MatchPhraseBean items and hands the
 * sorted list to the callback on the UI thread. Each element of the "events" array is mapped with
 * Gson, then its occur time is formatted, its score split and its status name turned into a period
 * number. An event that throws is logged and skipped. A failure reading the root returns what was
 * parsed so far, unsorted. type picks both the time format and the sort order.
 */
package com.mitebex.mobile1.baselib.api;

import android.util.Log;

import com.google.gson.Gson;
import com.mitebex.mobile1.baselib.api.data.MatchPhraseBean;
import com.mitebex.mobile1.baselib.api.data.MatchPhraseEventBean;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.rxjava.task.RxAsyncTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

class MatchPhraseParseTask
        extends RxAsyncTask<String, List<MatchPhraseBean>>
{
    final ScopeCallback callback;
    /**
     * With 2, time is shown as mm:ss; with any other value, whole minutes only. With 1, the sort
     * keeps parse order.
     */
    final int type;

    MatchPhraseParseTask(MatchHttpApi api, String json, ScopeCallback callback, int type)
    {
        super(json);
        this.callback = callback;
        this.type = type;
    }

    // Type 1 keeps the parsed order; otherwise later periods first, then by occur time
    private static int comparePhrases(int type, MatchPhraseBean first, MatchPhraseBean second)
    {
        // For example, a second-half event (period 6) sorts before a first-half one (period 5).
        // Within period 6, occurTime 120 comes before 300. A finished event (101) sorts ahead of
        // all others, and an unknown status (0) sorts last.
        if (type != 1)
        {
            if (first.getPeriod() > second.getPeriod()) {
                return -1;
            }
            if (first.getPeriod() < second.getPeriod()) {
                return 1;
            }
            if (first.getOccurTime() > second.getOccurTime()) {
                return 1;
            }
            if (first.getOccurTime() < second.getOccurTime()) {
                return -1;
            }
        }
        return 0;
    }

    @Override
    public List<MatchPhraseBean> doInThread(String json)
    {
        ArrayList<MatchPhraseBean> phrases = new ArrayList<>();
        int i;
        JSONObject root;
        MatchPhraseEventBean event;
        MatchPhraseBean phrase;
        int seconds;
        int minutes;
        try
        {
            // A malformed root or a missing "events" array throws to the outer catch, which
            // returns the list unsorted.
            root = new JSONObject(json);
            i = 0;
            for (;;)
            {
                if (i >= root.getJSONArray("events").length()) {
                    break;
                }
                try
                {
                    // Each event is re-serialised and parsed with a new Gson instance. Any
                    // exception from here to the end of the block skips only this event.
                    event = new Gson().fromJson(root.getJSONArray("events").get(i).toString(), MatchPhraseEventBean.class);
                    phrase = new MatchPhraseBean();
                    phrase.setId((int)event.eventId);
                    seconds = event.occurTime;
                    // For example, an occurTime of 754 gives 12 minutes and 34 seconds. That
                    // becomes "12:34" for type 2 and "12" otherwise. An occurTime of 65 becomes
                    // "01:05" or "1".
                    minutes = seconds / 60;
                    seconds -= minutes * 60;
                    if (type == 2)
                    {
                        StringBuilder timeBuilder = new StringBuilder();
                        StringBuilder minuteBuilder;
                        // Minutes are padded but not capped, so 6000 seconds becomes "100:00".
                        if (minutes < 10)
                        {
                            minuteBuilder = new StringBuilder();
                            minuteBuilder.append("0");
                            minuteBuilder.append(minutes);
                        }
                        else
                        {
                            minuteBuilder = new StringBuilder();
                            minuteBuilder.append("");
                            minuteBuilder.append(minutes);
                        }
                        StringBuilder prefixBuilder = timeBuilder.append(minuteBuilder.toString()).append(":");
                        StringBuilder secondBuilder;
                        if (seconds < 10)
                        {
                            secondBuilder = new StringBuilder();
                            secondBuilder.append("0");
                            secondBuilder.append(seconds);
                        }
                        else
                        {
                            secondBuilder = new StringBuilder();
                            secondBuilder.append("");
                            secondBuilder.append(seconds);
                        }
                        phrase.setTime(prefixBuilder.append(secondBuilder.toString()).toString());
                    }
                    else
                    {
                        phrase.setTime(String.valueOf(minutes));
                    }
                    phrase.setOccurTime(event.occurTime);
                    phrase.setCnText(event.content);
                    phrase.setSection(event.statusName);
                    phrase.setTeam(event.team);
                    // Without scores, the host and guest scores stay unset. "2-1" gives "2" and
                    // "1", and a string with no "-" gives "0" and "0".
                    if (event.scores != null)
                    {
                        String[] scores = event.scores.split("-");
                        if (scores.length > 1)
                        {
                            phrase.setHostScore(scores[0]);
                            phrase.setGuestScore(scores[1]);
                        }
                        else
                        {
                            phrase.setHostScore("0");
                            phrase.setGuestScore("0");
                        }
                    }
                    phrase.setOverTime(event.overTime);
                    phrase.setGoalType(String.valueOf(event.goalType));
                    phrase.setTypeId(String.valueOf(event.typeId));
                    // Events without a status name are skipped
                    if (event.statusName != null)
                    {
                        // Numbered overtime labels are tested before the bare overtime label,
                        // which also maps to 7. Finished maps to 101, and anything unmatched maps
                        // to 0.
                        if (event.statusName.contains("一")) {
                            phrase.setPeriod(1);
                        } else if (event.statusName.contains("二")) {
                            phrase.setPeriod(2);
                        } else if (event.statusName.contains("三")) {
                            phrase.setPeriod(3);
                        } else if (event.statusName.contains("四")) {
                            phrase.setPeriod(4);
                        } else if (event.statusName.contains("上半场")) {
                            phrase.setPeriod(5);
                        } else if (event.statusName.contains("下半场")) {
                            phrase.setPeriod(6);
                        } else if (event.statusName.contains("加时1")) {
                            phrase.setPeriod(7);
                        } else if (event.statusName.contains("加时2")) {
                            phrase.setPeriod(8);
                        } else if (event.statusName.contains("加时3")) {
                            phrase.setPeriod(9);
                        } else if (event.statusName.contains("加时4")) {
                            phrase.setPeriod(10);
                        } else if (event.statusName.contains("加时")) {
                            phrase.setPeriod(7);
                        } else if (event.statusName.contains("完场")) {
                            phrase.setPeriod(101);
                        } else {
                            phrase.setPeriod(0);
                        }
                        phrases.add(phrase);
                    }
                }
                catch (Exception e)
                {
                    Log.d("MatchEventParse", e.getMessage());
                }
                i++;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return phrases;
        }
        // Collections.sort is stable, so type 1, where every comparison returns 0, keeps the parse
        // order, and ties keep theirs under the other types.
        Collections.sort(phrases, (first, second) -> comparePhrases(type, first, second));
        return phrases;
    }

    @Override
    public void doInUIThread(List<MatchPhraseBean> list)
    {
        // Runs on the UI thread with the sorted list, or with the partial list when parsing failed
        // early.
        callback.onSuccess(list);
    }
}
