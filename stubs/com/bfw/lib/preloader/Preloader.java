// Stand-in for com.bfw.lib.preloader.Preloader (private preloader library, not served): starts
// work ahead of the screen that needs it. preLoad runs the loader on a background thread and
// returns the preload's id; a listener given that id hears the loader's result on the main thread,
// at once if it has already arrived. A listener for an id that is unknown (never started, or
// destroyed) hears a failure, so its caller loads the data itself. destroy drops a preload.
package com.bfw.lib.preloader;

import android.os.Handler;
import android.os.Looper;

import com.bfw.lib.preloader.entity.PreloaderResult;
import com.bfw.lib.preloader.listener.DataListener;
import com.bfw.lib.preloader.listener.DataLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class Preloader {

    private static final AtomicInteger sNextId = new AtomicInteger(1);
    private static final Map<Integer, Entry> sEntries = new ConcurrentHashMap<>();
    private static final ExecutorService sExecutor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "preloader");
        thread.setDaemon(true);
        return thread;
    });
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    /**
     * @return the id of the preload (greater than 0)
     */
    public static <T> int preLoad(DataLoader<T> loader) {
        int id = sNextId.getAndIncrement();
        Entry entry = new Entry();
        sEntries.put(id, entry);
        sExecutor.execute(() -> {
            Object result;
            try {
                result = loader.loadData();
            } catch (RuntimeException e) {
                result = PreloaderResult.failure();
            }
            Object data = result;
            sMainHandler.post(() -> entry.arrive(data));
        });
        return id;
    }

    @SuppressWarnings("unchecked")
    public static <T> void listenData(int id, DataListener<T> listener) {
        Entry entry = sEntries.get(id);
        if (entry == null) {
            sMainHandler.post(() -> listener.onDataArrived((T) PreloaderResult.failure()));
            return;
        }
        sMainHandler.post(() -> entry.listen((DataListener<Object>) listener));
    }

    public static void destroy(int id) {
        sEntries.remove(id);
    }

    /** 一次预加载：结果到达前登记的监听在到达时收到结果 */
    private static final class Entry {
        private boolean arrived;
        private Object data;
        private final List<DataListener<Object>> listeners = new ArrayList<>();

        /** main thread */
        void arrive(Object result) {
            arrived = true;
            data = result;
            for (DataListener<Object> listener : new ArrayList<>(listeners)) {
                listener.onDataArrived(result);
            }
            listeners.clear();
        }

        /** main thread */
        void listen(DataListener<Object> listener) {
            if (arrived) {
                listener.onDataArrived(data);
            } else {
                listeners.add(listener);
            }
        }
    }
}
