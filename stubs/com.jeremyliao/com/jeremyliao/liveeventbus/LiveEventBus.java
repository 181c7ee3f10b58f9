/* Stand-in for LiveEventBus 1.5+ (com.jeremyliao.liveeventbus, not served), on the served android.arch livedata-core: only the members this app calls, written from its callers. */
package com.jeremyliao.liveeventbus;

import android.arch.lifecycle.GenericLifecycleObserver;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Events by key: LiveEventBus.get(key[, type]).observe(owner, observer) and .post(value).
 * Values are delivered on the main thread to observers that were there when they were posted
 * (an observer does not get the events from before it came). Observers go away when their
 * owner is destroyed; with lifecycleObserverAlwaysActive they also get events while the owner
 * is stopped. With autoClear a key is dropped when its last observer goes.
 */
public final class LiveEventBus {

    private static final Map<String, Observable<Object>> BUS = new HashMap<>();
    private static final Config CONFIG = new Config();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private LiveEventBus() {
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> Observable<T> get(String key, Class<T> type) {
        Observable<Object> observable = BUS.get(key);
        if (observable == null) {
            observable = new Observable<>(key);
            BUS.put(key, observable);
        }
        return (Observable<T>) observable;
    }

    public static Observable<Object> get(String key) {
        return get(key, Object.class);
    }

    public static Config config() {
        return CONFIG;
    }

    private static synchronized void clear(String key, Observable<?> observable) {
        if (BUS.get(key) == observable) {
            BUS.remove(key);
        }
    }

    public static class Config {
        private boolean autoClear = false;
        private boolean lifecycleObserverAlwaysActive = true;

        public Config autoClear(boolean clear) {
            this.autoClear = clear;
            return this;
        }

        public Config lifecycleObserverAlwaysActive(boolean active) {
            this.lifecycleObserverAlwaysActive = active;
            return this;
        }
    }

    /** One posted value with its sequence number, so observers can skip older ones. */
    private static final class Event<T> {
        final int seq;
        final T value;

        Event(int seq, T value) {
            this.seq = seq;
            this.value = value;
        }
    }

    public static class Observable<T> {
        private final String key;
        private final MutableLiveData<Event<T>> liveData = new MutableLiveData<>();
        private int seq = 0;

        Observable(String key) {
            this.key = key;
        }

        /** Delivers the value on the main thread. */
        public void post(final T value) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                liveData.setValue(new Event<>(++seq, value));
            } else {
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        liveData.setValue(new Event<>(++seq, value));
                    }
                });
            }
        }

        public void observe(final LifecycleOwner owner, final Observer<T> observer) {
            if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                return;
            }
            final Observer<Event<T>> wrapper = new Observer<Event<T>>() {
                private final int since = seq;

                @Override
                public void onChanged(Event<T> event) {
                    if (event != null && event.seq > since) {
                        observer.onChanged(event.value);
                    }
                }
            };
            if (CONFIG.lifecycleObserverAlwaysActive) {
                liveData.observeForever(wrapper);
                owner.getLifecycle().addObserver(new GenericLifecycleObserver() {
                    @Override
                    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                        if (event == Lifecycle.Event.ON_DESTROY) {
                            source.getLifecycle().removeObserver(this);
                            removeObserver(wrapper);
                        }
                    }
                });
            } else {
                liveData.observe(owner, wrapper);
                owner.getLifecycle().addObserver(new GenericLifecycleObserver() {
                    @Override
                    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                        if (event == Lifecycle.Event.ON_DESTROY) {
                            source.getLifecycle().removeObserver(this);
                            clearIfUnused();
                        }
                    }
                });
            }
        }

        private void removeObserver(Observer<Event<T>> wrapper) {
            liveData.removeObserver(wrapper);
            clearIfUnused();
        }

        private void clearIfUnused() {
            if (CONFIG.autoClear && !liveData.hasObservers()) {
                clear(key, this);
            }
        }
    }
}
