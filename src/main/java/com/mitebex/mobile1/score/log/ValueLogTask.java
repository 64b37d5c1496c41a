/*
 * Runnable that appends the tag, a colon and the value's Gson JSON; set tag and value first.
 */
package com.mitebex.mobile1.score.log;

import com.google.gson.Gson;
import com.mitebex.mobile1.common.utils.AppendFile;

class ValueLogTask implements Runnable {

    String tag;
    Object value;

    @Override
    public void run() {
        String json = new Gson().toJson(value);
        AppendFile.append(tag + ":" + json);
    }
}
