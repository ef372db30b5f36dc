package app.orders.order;

import kotlin.jvm.internal.Intrinsics;

import ru.pelvonor.farmakopeika.domain.models.response.ReviewResponse;

// Turns a failed review request into an empty review response
public final class EmptyReviewMapper<T, R> implements io.reactivex.functions.Function {
    /**
     * Has no fields, so one shared instance serves every request.
     */
    public static final EmptyReviewMapper INSTANCE = new EmptyReviewMapper<>();

    @Override
    public Object apply(Object o) {
        Intrinsics.checkNotNullParameter((Throwable) o, "it");
        // The review in this response is what OrderLoadedConsumer later reads through getReview.
        return new ReviewResponse(null);
    }
}
