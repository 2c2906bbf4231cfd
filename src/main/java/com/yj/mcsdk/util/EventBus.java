package com.yj.mcsdk.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * SDK 内的消息总线：按 key 投递，回调在主线程，订阅绑定在其所有者上
 */
public class EventBus {
    private static final EventBus INSTANCE = new EventBus();
    private final List<Sub> subs = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public abstract static class DataCallback<T> {
        public abstract void onData(T data);
    }

    public class Sub {
        private final String key;
        private final Class<?> type;
        private final DataCallback callback;
        private Object owner;

        Sub(String key, Class<?> type, DataCallback callback) {
            this.key = key;
            this.type = type;
            this.callback = callback;
        }

        /** Ties the subscription to its owner: unregister(owner) ends it, as does the owner screen's end. */
        public Sub bindTo(Object owner) {
            this.owner = owner;
            return this;
        }
    }

    public static EventBus getInstance() {
        return INSTANCE;
    }

    /** Subscribes to the events of key whose values are of the type of typeSample (itself a class, or a value of it). */
    public synchronized Sub subscribe(String key, Object typeSample, DataCallback callback) {
        Sub sub = new Sub(key, typeSample instanceof Class ? (Class<?>) typeSample : typeSample.getClass(), callback);
        subs.add(sub);
        return sub;
    }

    /** Delivers value to the subscribers of key on the main thread. */
    public void post(final String key, final Object value) {
        main.post(new Runnable() {
            @Override
            public void run() {
                List<Sub> targets = new ArrayList<>();
                synchronized (EventBus.this) {
                    for (Sub sub : new ArrayList<>(subs)) {
                        if (sub.owner instanceof Activity && ((Activity) sub.owner).isDestroyed()) {
                            subs.remove(sub);
                        } else if (sub.key.equals(key) && (value == null || sub.type.isInstance(value))) {
                            targets.add(sub);
                        }
                    }
                }
                for (Sub sub : targets) {
                    sub.callback.onData(value);
                }
            }
        });
    }

    public synchronized void unregister(Object owner) {
        for (Sub sub : new ArrayList<>(subs)) {
            if (sub.owner == owner) subs.remove(sub);
        }
    }
}
