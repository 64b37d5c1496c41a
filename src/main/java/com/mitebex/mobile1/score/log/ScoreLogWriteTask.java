/*
 * Runnable that writes one object as JSON to score.log; set dataType and data before it runs.
 */
package com.mitebex.mobile1.score.log;

import android.text.TextUtils;

import com.mitebex.mobile1.common.utils.AppendFile;

class ScoreLogWriteTask implements Runnable {
    String dataType;
    Object data;

    @Override
    public void run() {
        String json = ScoreLogUtils.toJsonWithType(dataType, data);
        // Unsupported types and failed serialization give an empty string, which is not written.
        if (!TextUtils.isEmpty(json)) {
            AppendFile.appendToNamedFile("score.log", "", json);
        }
    }
}
