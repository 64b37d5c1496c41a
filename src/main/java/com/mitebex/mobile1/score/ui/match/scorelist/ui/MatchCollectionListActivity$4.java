package com.mitebex.mobile1.score.ui.match.scorelist.ui;

/**
 * Shows message as a short toast; activity and message must be set before run.
 */
class MatchCollectionListActivity$4 implements Runnable {
    String message;
    MatchCollectionListActivity activity;

    @Override
    public void run() {
        activity.showToastMsgShort(message);
    }

}
