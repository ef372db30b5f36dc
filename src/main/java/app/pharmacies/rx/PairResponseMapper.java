package app.pharmacies.rx;

import g0.d0.c.l;

import ru.pelvonor.farmakopeika.domain.models.response.PharmaciesResponse;

public final class PairResponseMapper<T, R> implements d.c.u.e {
    public final g0.k pair;

    public PairResponseMapper(g0.k pair2) {
        this.pair = pair2;
    }

    @Override
    public Object a(Object o) {
        PharmaciesResponse pharmaciesResponse2 = (PharmaciesResponse) o;
        l.e(pharmaciesResponse2, "it");
        // Only b of the captured pair is kept; it goes first, followed by the new response.
        Object second = this.pair.b;
        return new g0.k<>(second, pharmaciesResponse2);
    }
}
