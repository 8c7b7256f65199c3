package com.tencent.game.service;

import io.reactivex.Flowable;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

/**
 * The app's event bus on RxJava 2. post hands an event to every current subscriber of its type;
 * subscribers receive it on the posting thread, and events posted before subscribing are not
 * replayed. Subscribers dispose their subscriptions themselves.
 */
public class RxBus {

    private final FlowableProcessor<Object> mBus = PublishProcessor.create().toSerialized();

    private RxBus() {
    }

    private static class Holder {
        private static final RxBus INSTANCE = new RxBus();
    }

    public static RxBus getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Sends the event to the subscribers of its class (and of its superclasses and interfaces).
     */
    public void post(Object event) {
        mBus.onNext(event);
    }

    /**
     * The events of this type posted from now on.
     */
    public <T> Flowable<T> toFlowable(Class<T> eventType) {
        return mBus.ofType(eventType);
    }

    /**
     * Same stream as toFlowable.
     */
    public <T> Flowable<T> register(Class<T> eventType) {
        return toFlowable(eventType);
    }
}
