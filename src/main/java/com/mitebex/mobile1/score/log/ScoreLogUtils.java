/*
 * Turns score-related objects into JSON and appends text to log files away from the calling
 * thread. Every async append goes to one shared executor, so writes happen one at a time in the
 * order they were submitted. logPushMessage builds a per-room line and hands it to
 * appendToNamedFileAsync.
 */
package com.mitebex.mobile1.score.log;

import com.google.gson.Gson;
import com.mitebex.mobile1.common.im.entity.FootballScore;
import com.mitebex.mobile1.common.im.entity.PsScore;
import com.mitebex.mobile1.common.im.entity.PsStatus;
import com.mitebex.mobile1.common.utils.AppendFile;
import com.mitebex.mobile1.score.data.MatchIndex;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ScoreLogUtils {
    private static ThreadPoolExecutor executor;


    static {
        // The pool has one thread and an unbounded queue, so tasks are never rejected for capacity
        // and run strictly first in, first out.
        executor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
    }

    /**
     * Returns "" for null, for an unlisted type, or when serialization throws, so callers can test
     * the result for emptiness.
     */
    public static String toJsonWithType(String type, Object data) {
        String json = "";
        try {
            if (data instanceof PsScore) {
                PsScore score = (PsScore) data;
                // This changes the caller's object, and dataType stays set after the call returns.
                score.dataType = type;
                json = new Gson().toJson(score);
            } else if (data instanceof FootballScore) {
                FootballScore football = (FootballScore) data;
                football.dataType = type;
                json = new Gson().toJson(football);
            } else if (data instanceof MatchIndex) {
                // MatchIndex is serialized as is, and the type argument is ignored.
                MatchIndex matchIndex = (MatchIndex) data;
                json = new Gson().toJson(matchIndex);
            } else if (data instanceof PsStatus) {
                PsStatus status = (PsStatus) data;
                status.dataType = type;
                json = new Gson().toJson(status);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }


    public static void appendToFileAsync(final String filepath, final String content) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                AppendFile.appendToNamedFile(filepath, "", content);
            }
        });
    }

    public static void appendToNamedFileAsync(final String filename, final String filepath, final String content) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                AppendFile.appendToNamedFile(filename, filepath, content);
            }
        });
    }

    /**
     * 收到的比分推送按房间记到 logs/push/&lt;roomId&gt;.log（AppendFile 关闭时不写）。
     */
    public static void logPushMessage(String roomId, String serverId, String json) {
        // For example, roomId "12" and serverId "a" append "serverId:a,json:..." to 12.log under
        // push.
        appendToNamedFileAsync(roomId + ".log", "push", "serverId:" + serverId + ",json:" + json);
    }
}
