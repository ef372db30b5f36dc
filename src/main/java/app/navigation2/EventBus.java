/*
 * Process-wide publish/subscribe channel held in one static PublishSubject: postEvent pushes any
 * non-null object into it, and observeEvents returns a stream narrowed to one type. Subscribers
 * see only events posted after they subscribe; nothing is buffered or replayed.
 */
package app.navigation2;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import kotlin.jvm.internal.Intrinsics;

public final class EventBus {
    public static final EventBus INSTANCE = new EventBus();
    public static final PublishSubject<Object> subject;

    static {
        PublishSubject<Object> observable = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(observable, "PublishSubject.create<Any>()");
        subject = observable;
    }

    // Emits only the posted events that are instances of the given type
    public final <T> Observable<T> observeEvents(Class<T> eventType) {
        Intrinsics.checkNotNullParameter(eventType, "eventType");
        PublishSubject<Object> publisher = subject;
        // ofType lets through instances of the class and its subclasses, cast to that type; events
        // of other types are skipped for this subscriber.
        Observable<T> events = publisher.ofType(eventType);
        Intrinsics.checkNotNullExpressionValue(events, "publisher.ofType(eventType)");
        return events;
    }

    public final void postEvent(Object event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // The subject delivers to the subscribers present at this moment, on the posting thread;
        // if none are subscribed, the event is dropped.
        subject.onNext(event);
    }

}
