/*
 * A process-wide singleton that polls the chat-room conversation list every five seconds while any
 * observer is registered. It caches the latest non-empty result in latestData and pushes it to
 * each registered LiveDataWrap. Creating the instance triggers one immediate fetch. Registering an
 * observer starts the timer and delivers cached data at once. Each observer is unregistered on its
 * owner's ON_DESTROY, and removing the last one disposes the timer. adaptRecyclerViewList flattens
 * the grouped result into header and child rows.
 */
package com.mitebex.mobile1.material.model.vm;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import capture.utils.SchedulersUtils;

import com.mitebex.mobile1.common.callback.ApiCallback;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;
import com.mitebex.mobile1.material.model.api.MaterialApi;
import com.mitebex.mobile1.material.model.entity.TopicChatConversation;
import com.mitebex.mobile1.material.model.entity.TopicChatConversationWrap;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

public class TopicChatConversationManager {
    private static TopicChatConversationManager instance;
    private Disposable disposable;
    /**
     * A copy-on-write list lets disPatchData iterate on the polling thread while observers are
     * added or removed from other threads.
     */
    private CopyOnWriteArrayList<LiveDataWrap<List<TopicChatConversationWrap>>> observerList = new CopyOnWriteArrayList<>();
    /**
     * Dispatch passes this same list object to observers, and the next successful fetch clears and
     * refills it.
     */
    private ArrayList<TopicChatConversationWrap> latestData = new ArrayList<>();
    private MaterialApi materialApi = new MaterialApi();

    private String LOG_TAG = "TopicChatConversationManager";

    private TopicChatConversationManager() {
    }

    /**
     * An invalid result sends code Integer.MIN_VALUE with a fixed message to every observer. A
     * valid result posts the cached list.
     */
    private void disPatchData(boolean ifDataValid) {
        if (observerList != null && observerList.size() > 0) {
            for (LiveDataWrap<List<TopicChatConversationWrap>> observer : observerList) {
                if (ifDataValid) {
                    observer.postData(latestData);
                } else {
                    observer.setError(Integer.MIN_VALUE, "\u6682\u65e0\u6570\u636e");
                }
            }
        }
    }

    private void getDataList() {
        materialApi.getChatRoomConversationList(new ApiCallback<List<TopicChatConversationWrap>>() {
            @Override
            public void onFailed(int errorCode, String errorMsg) {
                disPatchData(false);
            }

            @Override
            public void onSuccess(List<TopicChatConversationWrap> list) {
                // A null or empty result neither updates the cache nor notifies anyone, so
                // observers keep their previous data. Only onFailed produces an error.
                if (list != null && list.size() > 0) {
                    latestData.clear();
                    latestData.addAll(list);
                    disPatchData(true);
                }
            }
        });
    }

    /**
     * The first call creates the instance and starts one immediate fetch. Later calls return the
     * same instance without fetching.
     */
    public static TopicChatConversationManager getInstance() {
        if (instance == null) {
            synchronized (TopicChatConversationManager.class) {
                if (instance == null) {
                    instance = new TopicChatConversationManager();
                    instance.getDataList();
                }
            }
        }
        return instance;
    }

    private void startInterval() {
        // Allows only one live timer, but restarts it once the previous one has been disposed.
        if (disposable == null || disposable.isDisposed()) {

            // The first tick comes after 5 seconds, then one every 5 seconds, on the IO scheduler.
            // Because the error consumer is empty, an error ends the stream silently, and the
            // disposed state lets the next registration restart it.
            disposable = Observable.interval(5, 5, TimeUnit.SECONDS)
                    .subscribeOn(SchedulersUtils.io())
                    .observeOn(SchedulersUtils.io())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            getDataList();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {

                        }
                    });
        }
    }

    /**
     * For example, a wrap named G with rooms [r1, r2] becomes [header G of view type 1, r1, r2].
     * originData and each chatRooms list must be non-null, because iterating or calling addAll on
     * null throws.
     */
    public List<TopicChatConversation> adaptRecyclerViewList(List<TopicChatConversationWrap> originData) {
        List<TopicChatConversation> list = new ArrayList<>();
        for (TopicChatConversationWrap wrap : originData) {
            TopicChatConversation foldParent = new TopicChatConversation();
            foldParent.name = wrap.name;
            foldParent.id = wrap.id;
            foldParent.setItemViewType(1);
            list.add(foldParent);
            list.addAll(wrap.chatRooms);
        }
        return list;
    }

    /**
     * The field stays non-null after dispose, but startInterval treats a disposed timer as
     * restartable.
     */
    public void closeInterval() {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    public Observable<String> goChatRoom(TopicChatConversation data) {
        return materialApi.checkTopicChatRoomStatus(data);
    }

    /**
     * Registering the same observer twice adds it twice, so it receives each dispatch twice.
     * Cached data is delivered at once through setValue instead of waiting for the next poll.
     */
    public void registerDataObserver(LifecycleOwner owner, LiveDataWrap<List<TopicChatConversationWrap>> observer) {
        if (observer != null) {
            observerList.add(observer);
            startInterval();
        }
        if (latestData != null && latestData.size() > 0) {
            LiveDataResult<List<TopicChatConversationWrap>> liveDataResult = new LiveDataResult<>();
            liveDataResult.setData(latestData);
            observer.setValue(liveDataResult);
        }
        // Ties unregistration to the owner's destruction, so callers need not unregister by hand.
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                unRegisterDataObserver(observer);
            }
        });
    }

    public void unRegisterDataObserver(LiveDataWrap<List<TopicChatConversationWrap>> observer) {
        if (observer != null) {
            // remove takes out one occurrence. When no observers remain, polling stops until the
            // next registration.
            observerList.remove(observer);
            if (observerList.size() == 0) {
                closeInterval();
            }
        }
    }
}
