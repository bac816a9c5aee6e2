// Stands in for com.sunday.common.event.EventBus of the maker's common library (not served): hands
// registration and posting on to the served de.greenrobot EventBus 2.4.0, which calls the
// subscribers' onEvent(...) methods.
package com.sunday.common.event;

public class EventBus {

    private static final EventBus DEFAULT = new EventBus();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    /**
     * The callers register in onActivityCreated, and some never unregister, so a fragment whose view
     * is made again registers again: that second call is let pass.
     */
    public void register(Object subscriber) {
        de.greenrobot.event.EventBus bus = de.greenrobot.event.EventBus.getDefault();
        if (!bus.isRegistered(subscriber)) {
            bus.register(subscriber);
        }
    }

    public void unregister(Object subscriber) {
        de.greenrobot.event.EventBus.getDefault().unregister(subscriber);
    }

    public void post(Object event) {
        de.greenrobot.event.EventBus.getDefault().post(event);
    }
}
