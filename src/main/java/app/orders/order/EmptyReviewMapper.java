package app.orders.order;

import g0.d0.c.l;

import ru.pelvonor.farmakopeika.domain.models.response.ReviewResponse;

// Turns a failed review request into an empty review response
public final class EmptyReviewMapper<T, R> implements d.c.u.e {
    /**
     * Has no fields, so one shared instance serves every request.
     */
    public static final EmptyReviewMapper INSTANCE = new EmptyReviewMapper<>();

    @Override
    public Object a(Object o) {
        l.e((Throwable) o, "it");
        // The review in this response is what OrderLoadedConsumer later reads through getReview.
        return new ReviewResponse(null, 1, null);
    }
}
