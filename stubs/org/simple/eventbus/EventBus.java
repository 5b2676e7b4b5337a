// Stand-in for AndroidEventBus (not served here): only the members this app calls.
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Delivers posted objects to the @Subscriber methods of registered objects whose tag matches and
 * whose parameter type accepts the object (its class, a superclass or an interface). Subscribers
 * are held weakly, as the library does. Sticky events are kept until removed and are handed to
 * each object that calls registerSticky.
 */
public class EventBus {

    static final String DEFAULT_TAG = "default_tag";
    private static final String TAG = "EventBus";
    private static final EventBus DEFAULT = new EventBus();

    private final List<Subscription> subscriptions = new ArrayList<>();
    private final List<StickyEvent> stickyEvents = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public void register(Object subscriber) {
        if (subscriber == null) {
            return;
        }
        synchronized (subscriptions) {
            for (Class<?> c = subscriber.getClass(); c != null && !isFrameworkClass(c); c = c.getSuperclass()) {
                for (Method method : c.getDeclaredMethods()) {
                    Subscriber annotation = method.getAnnotation(Subscriber.class);
                    if (annotation == null || method.getParameterTypes().length != 1) {
                        continue;
                    }
                    if (!isSubscribed(subscriber, method)) {
                        method.setAccessible(true);
                        // Only the tag is taken from the annotation and its mode is dropped, so
                        // dispatch always queues delivery on the main thread. This is unlike
                        // AndroidEventBus, where ThreadMode.POST runs the subscriber on the
                        // posting thread and ThreadMode.ASYNC runs it on a background thread.
                        subscriptions.add(new Subscription(subscriber, method, annotation.tag()));
                    }
                }
            }
        }
    }

    /** Registers, then hands every sticky event that is still kept to the new subscriber. */
    public void registerSticky(Object subscriber) {
        register(subscriber);
        List<StickyEvent> sticky;
        synchronized (stickyEvents) {
            sticky = new ArrayList<>(stickyEvents);
        }
        for (StickyEvent event : sticky) {
            for (Subscription s : matching(event.event, event.tag)) {
                if (s.subscriber.get() == subscriber) {
                    dispatch(s, event.event);
                }
            }
        }
    }

    public void unregister(Object subscriber) {
        synchronized (subscriptions) {
            Iterator<Subscription> it = subscriptions.iterator();
            while (it.hasNext()) {
                Object target = it.next().subscriber.get();
                if (target == null || target == subscriber) {
                    it.remove();
                }
            }
        }
    }

    public void post(Object event) {
        post(event, DEFAULT_TAG);
    }

    public void post(Object event, String tag) {
        if (event == null) {
            return;
        }
        for (Subscription s : matching(event, tag)) {
            dispatch(s, event);
        }
    }

    /** Keeps the event for later registerSticky calls; it is not delivered to current subscribers. */
    public void postSticky(Object event) {
        postSticky(event, DEFAULT_TAG);
    }

    public void postSticky(Object event, String tag) {
        if (event == null) {
            return;
        }
        synchronized (stickyEvents) {
            stickyEvents.add(new StickyEvent(event, tag));
        }
    }

    public void removeStickyEvent(Class<?> eventClass) {
        removeStickyEvent(eventClass, DEFAULT_TAG);
    }

    public void removeStickyEvent(Class<?> eventClass, String tag) {
        synchronized (stickyEvents) {
            Iterator<StickyEvent> it = stickyEvents.iterator();
            while (it.hasNext()) {
                StickyEvent e = it.next();
                if (e.event.getClass().equals(eventClass) && e.tag.equals(tag)) {
                    it.remove();
                }
            }
        }
    }

    private boolean isSubscribed(Object subscriber, Method method) {
        for (Subscription s : subscriptions) {
            if (s.subscriber.get() == subscriber && s.method.getName().equals(method.getName())
                    && s.method.getParameterTypes()[0] == method.getParameterTypes()[0]) {
                return true;
            }
        }
        return false;
    }

    private List<Subscription> matching(Object event, String tag) {
        Set<Class<?>> types = new LinkedHashSet<>();
        for (Class<?> c = event.getClass(); c != null; c = c.getSuperclass()) {
            types.add(c);
            addInterfaces(c, types);
        }
        List<Subscription> result = new ArrayList<>();
        synchronized (subscriptions) {
            Iterator<Subscription> it = subscriptions.iterator();
            while (it.hasNext()) {
                Subscription s = it.next();
                if (s.subscriber.get() == null) {
                    it.remove();
                } else if (s.tag.equals(tag) && types.contains(s.eventType)) {
                    result.add(s);
                }
            }
        }
        return result;
    }

    private static void addInterfaces(Class<?> c, Set<Class<?>> out) {
        for (Class<?> i : c.getInterfaces()) {
            if (out.add(i)) {
                addInterfaces(i, out);
            }
        }
    }

    /**
     * Queued on the main Looper even from the main thread, as the library does for MAIN, so a
     * subscriber runs after the code that posted (or registered) has returned.
     */
    private void dispatch(final Subscription s, final Object event) {
        mainHandler.post(() -> s.invoke(event));
    }

    private static boolean isFrameworkClass(Class<?> c) {
        String name = c.getName();
        return name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.")
                || name.startsWith("androidx.");
    }

    /** Primitive parameters receive their boxed events, e.g. a boolean method gets a posted Boolean. */
    private static Class<?> boxed(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == boolean.class) return Boolean.class;
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == float.class) return Float.class;
        if (type == double.class) return Double.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        return Character.class;
    }

    private static final class Subscription {
        final WeakReference<Object> subscriber;
        final Method method;
        final Class<?> eventType;
        final String tag;

        Subscription(Object subscriber, Method method, String tag) {
            this.subscriber = new WeakReference<>(subscriber);
            this.method = method;
            this.eventType = boxed(method.getParameterTypes()[0]);
            this.tag = tag;
        }

        void invoke(Object event) {
            Object target = subscriber.get();
            if (target == null) {
                return;
            }
            try {
                method.invoke(target, event);
            } catch (InvocationTargetException e) {
                Log.e(TAG, "subscriber " + method + " failed", e.getCause());
            } catch (IllegalAccessException e) {
                Log.e(TAG, "cannot call " + method, e);
            }
        }
    }

    private static final class StickyEvent {
        final Object event;
        final String tag;

        StickyEvent(Object event, String tag) {
            this.event = event;
            this.tag = tag;
        }
    }
}
