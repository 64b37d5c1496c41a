/*
 * Lazily created singleton that drives a media-style notification tied to a MediaSessionCompat for
 * a live stream, with a single play/pause action. init must run first: it stores the context, uses
 * the package name as channel id, builds the session and then the builder that needs the session
 * token. The action button and the session callback both send the stopAction broadcast. The
 * receiver registered by showNotification flips playing, refreshes the session state, reposts the
 * notification and posts the new value on LiveEventBus. setLiveDetail pushes metadata and reposts;
 * calling it before init fails, because the session and builder are still null.
 */
package com.mitebex.mobile1.common.manager;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mitebex.mobile1.baselib.data.live.data.entity.LiveDetailEntityV4;
import com.mitebex.mobile1.common.callback.MediaSessionCallback;
import com.mitebex.mobile1.launcher.entity.LiveParams;
import com.jeremyliao.liveeventbus.LiveEventBus;

public class NatificationManager {
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * built instance.
     */
    private static volatile NatificationManager instance;
    private Context context;
    NotificationManager notificationManager;
    /**
     * Static and replaced by the package name in init, so the builder and the channel always share
     * that id.
     */
    private static String channelId = "NOTIFICATION_CHANNEL_ID";
    /**
     * Fixed id, so each notify replaces the same notification rather than adding another.
     */
    static int notificationId = 100;
    NotificationCompat.Builder notificationBuilder;
    NotificationCompat.Action playAction;

    private MediaSessionCompat mediaSession;
    MediaMetadataCompat.Builder metadataBuilder;
    /**
     * One action string links the button's PendingIntent, the session callback and the receiver
     * filter; receiving it toggles playback rather than only stopping.
     */
    String stopAction = "dq.live.stop.broadcast";
    BroadcastReceiver stopReceiver;

    PlaybackStateCompat.Builder playbackStateBuilder;
    PendingIntent playPendingIntent;

    /**
     * From Android 12 a PendingIntent must declare mutability, so the action intent uses
     * FLAG_IMMUTABLE there and FLAG_UPDATE_CURRENT on older releases.
     */
    int pendingIntentFlags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;

    private LiveDetailEntityV4 liveDetail;
    private boolean playing = false;
    private LiveParams liveParams = null;
    private long playbackActions = PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE;

    public static NatificationManager getInstance() {
        if (instance == null) {
            synchronized (NatificationManager.class) {
                if (instance == null) {
                    instance = new NatificationManager();
                }
            }
        }
        return instance;
    }


    public void init(Context context) {
        this.context = context;
        channelId = context.getPackageName();
        try {
            // The session must exist first, because createNotification puts its token into the
            // MediaStyle.
            setupMediaSession();
            createNotification();
        } catch (ClassNotFoundException e) {
        }

    }

    public LiveParams getLiveParams() {
        return liveParams;
    }

    private void createNotification() throws ClassNotFoundException {
        if (notificationManager == null) {
            notificationManager = context.getSystemService(NotificationManager.class);
        }

        // Channels exist only from Android O; creating one again with the same id on a later init
        // is allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_LOW;//设置为在哪里显示，这里设置不需要声音的都可以显示
            NotificationChannel channel = new NotificationChannel(channelId, "douq", importance);
            channel.setDescription("通知广告"); //渠道描述
            channel.enableLights(false);//不需要闪光
            channel.enableVibration(false);//不需要震动
            channel.setShowBadge(false);//不能显示在桌面图标右上角上
            notificationManager.createNotificationChannel(channel);
        }
        // Kept across init calls unless setupMediaSession nulled it after replacing the session.
        if (notificationBuilder == null) {
            notificationBuilder = new NotificationCompat.Builder(context, channelId)
                    .setSmallIcon(com.mitebex.mobile1.baselib.R.mipmap.ic_launcher_5)
                    .setProgress(0, 0, false)
                    .setStyle(new androidx.media.app.NotificationCompat.MediaStyle().setMediaSession(mediaSession.getSessionToken())
                            .setShowActionsInCompactView(0))
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        }
        Intent intentPlayPause = new Intent();
        intentPlayPause.setAction(stopAction);
        playPendingIntent = PendingIntent.getBroadcast(context, 0, intentPlayPause, pendingIntentFlags);
        Intent intent = new Intent();
        // Loaded by name; a missing class throws ClassNotFoundException, which init swallows.
        intent.setClass(context, Class.forName("com.mitebex.mobile1.main.liveroom.activity.FdtyStreamActivity"));
        //  1.  FLAG_ACTIVITY_SINGLE_TOP 当要启动的Activity 是 当前Activity时，会发生什么
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_MUTABLE);
        notificationBuilder.setContentIntent(pendingIntent);
    }

    public void showNotification() {
        if (notificationManager != null) {
            // cancelAll also removes every other notification this app has posted.
            notificationManager.cancel(notificationId);
            notificationManager.cancelAll();
        }
        // Registered only once. releaseReceiver nulls the field, so a later call registers again.
        if (stopReceiver == null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(stopAction);
            stopReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    //播放、暂停
                    playing = !playing;
                    updatePlaybackState();
                    LiveEventBus.get("KEY_LIVE_NATIFICATION_STATUS", Boolean.class).post(playing);
                }
            };
            // RECEIVER_NOT_EXPORTED, available from API 33, stops other apps from delivering this
            // action to the receiver.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(stopReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(stopReceiver, filter);
            }
        }
    }

    public void cancelNotification() {
        // Resets the state so the next toggle starts from false; the session state and the
        // notification are not refreshed here.
        playing = false;
        if (notificationManager != null) {
            notificationManager.cancel(notificationId);
            notificationManager.cancelAll();
        }

    }

    public void releaseReceiver(){
        // The guard and the nulling keep unregisterReceiver from being called twice on the same
        // receiver, which would throw.
        if(context!=null&&stopReceiver!=null){
            context.unregisterReceiver(stopReceiver);
            stopReceiver = null;
        }
    }

    public void prepareLiveParams(String anchorId) {
        LiveParams liveParams = new LiveParams();
        liveParams.setAnchorId(anchorId);
        liveParams.setFlag(131072);
        this.liveParams = liveParams;
    }

    public void setLiveDetail(LiveDetailEntityV4 liveDetail) {
        this.liveDetail = liveDetail;
        // Metadata first, then playback state, which also rebuilds and posts the notification.
        updateMetadata();
        updatePlaybackState();
    }

    private void setupMediaSession() {
        if (mediaSession != null) {
            // Releasing the previous session on a repeated init keeps only one session alive.
            mediaSession.release();
            // Rebuilt in createNotification so the style carries the new session token.
            notificationBuilder = null;
        }
        mediaSession = new MediaSessionCompat(context, context.getPackageName());

        MediaSessionCallback callback = new MediaSessionCallback() {
            @Override
            public void onPlayingChanged(boolean isPlay) {
                Intent intent = new Intent();
                intent.setAction(stopAction);
                context.sendBroadcast(intent);
            }
        };
        mediaSession.setCallback(callback);
        mediaSession.setActive(true);
    }

    private void updateMetadata() {
        try {
            if (metadataBuilder == null) {
                metadataBuilder = new MediaMetadataCompat.Builder();
            }
            if (liveDetail != null) {
                // Any exception here, such as a null anchor detail, lands in the empty catch, so
                // setMetadata is skipped and the session keeps its earlier metadata.
                metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, liveDetail.getLiveTitle())
                        .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, liveDetail.getAnchorDetail().getNickname())
                        .putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, BitmapFactory.decodeResource(context.getResources(), com.mitebex.mobile1.baselib.R.mipmap.ic_launcher_5));
                // The load finishes asynchronously, after setMetadata below has run. Its bitmap
                // goes into the shared builder and reaches the session on the next updateMetadata
                // call.
                Glide.with(context)
                        .asBitmap()
                        .load(liveDetail.getAnchorDetail().getRoomImg())
                        .placeholder(com.mitebex.mobile1.baselib.R.mipmap.ic_launcher_5)
                        .error(com.mitebex.mobile1.baselib.R.mipmap.ic_launcher_5)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                if (metadataBuilder != null) {
                                    metadataBuilder.putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, resource);
                                }
                            }
                        });
            }

            mediaSession.setMetadata(metadataBuilder.build());
        } catch (Exception e) {

        }
    }

    private void updatePlaybackState() {
        // A fresh builder each time; only the state derived from playing changes between calls.
        playbackStateBuilder = new PlaybackStateCompat.Builder()
                .setActions(playbackActions)
                .setState(playing ? PlaybackStateCompat.STATE_PAUSED : PlaybackStateCompat.STATE_PLAYING, PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, -1.0f);

        mediaSession.setPlaybackState(playbackStateBuilder.build());

        // 构建一个通知
        notificationBuilder.clearActions();
        playAction = new NotificationCompat.Action(playing ? com.mitebex.mobile1.baselib.R.mipmap.e_l : com.mitebex.mobile1.baselib.R.mipmap.e_y, "Play", playPendingIntent);
        notificationBuilder.addAction(playAction);

        // Posting with the fixed id updates the visible notification in place.
        Notification notification = notificationBuilder.build();

        // 发送通知
        notificationManager.notify(notificationId, notification);
    }

}
