/*
 * Unlike LiveEventBus, which is built on LiveData and delivers only to owners that are at least
 * started, these observers hear every post from registration until the owner is destroyed, even
 * while it is stopped.
 */
package com.jeremyliao.liveeventbus;

import android.arch.lifecycle.GenericLifecycleObserver;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the LiveEventBus library (not served by any registry): named channels that deliver
 * each posted value on the main thread to the observers registered at that time. An observer is
 * dropped when its lifecycle owner is destroyed.
 */
public final class LiveEventBus {
    private static final LiveEventBus INSTANCE = new LiveEventBus();
    private final Map<String, Observable<Object>> channels = new HashMap<>();

    public static LiveEventBus get() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> Observable<T> with(String key, Class<T> type) {
        Observable<Object> channel = channels.get(key);
        if (channel == null) {
            channel = new Observable<>();
            channels.put(key, channel);
        }
        return (Observable<T>) channel;
    }

    public Observable<Object> with(String key) {
        return with(key, Object.class);
    }

    public static final class Observable<T> {
        private final CopyOnWriteArrayList<Observer<T>> observers = new CopyOnWriteArrayList<>();
        private final Handler mainHandler = new Handler(Looper.getMainLooper());

        public void post(T value) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                for (Observer<T> observer : observers) {
                    observer.onChanged(value);
                }
            } else {
                mainHandler.post(() -> post(value));
            }
        }

        public void observe(LifecycleOwner owner, Observer<T> observer) {
            if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                return;
            }
            observers.add(observer);
            owner.getLifecycle().addObserver((GenericLifecycleObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    observers.remove(observer);
                }
            });
        }

        public void removeObserver(Observer<T> observer) {
            observers.remove(observer);
        }
    }
}
