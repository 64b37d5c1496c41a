/*
 * Media session callback that turns the play and pause commands into one onPlayingChanged(boolean)
 * hook for subclasses, and calls it after the base class has handled each command. Seek, skip,
 * prepare and stop only log after deferring to the base class. Custom actions, media-id plays and
 * search plays only defer to the base class.
 */
package com.mitebex.mobile1.common.callback;

import android.os.Bundle;
import android.support.v4.media.session.MediaSessionCompat;
import android.util.Log;

public abstract class MediaSessionCallback extends MediaSessionCompat.Callback {
    public abstract void onPlayingChanged(boolean playing);

    @Override
    public void onCustomAction(String action, Bundle extras) {
        super.onCustomAction(action, extras);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reports false only after the base handling, so a subclass sees a pause as playing having
        // stopped.
        onPlayingChanged(false);
    }

    @Override
    public void onPlay() {
        super.onPlay();
        onPlayingChanged(true);
    }

    @Override
    public void onPlayFromMediaId(String mediaId, Bundle extras) {
        super.onPlayFromMediaId(mediaId, extras);
    }

    @Override
    public void onPlayFromSearch(String query, Bundle extras) {
        super.onPlayFromSearch(query, extras);
    }

    @Override
    public void onPrepare() {
        super.onPrepare();
        // Logs at error level with a tag taken from getClass, so the tag is the runtime subclass
        // name, not MediaSessionCallback.
        Log.e(getClass().getSimpleName(), "onPrepare");

    }

    @Override
    public void onSeekTo(long pos) {
        super.onSeekTo(pos);
        Log.e(getClass().getSimpleName(), "onSeekTo");
    }

    @Override
    public void onSkipToNext() {
        super.onSkipToNext();
        Log.e(getClass().getSimpleName(), "onSkipToNext");

    }

    @Override
    public void onSkipToPrevious() {
        super.onSkipToPrevious();
        Log.e(getClass().getSimpleName(), "onSkipToPrevious");

    }

    @Override
    public void onStop() {
        super.onStop();
        Log.e(getClass().getSimpleName(), "onStop");
    }
}
