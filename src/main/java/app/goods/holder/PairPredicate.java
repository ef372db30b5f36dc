package app.goods.holder;

import java.util.List;

import g0.Pair;
import g0.d0.b.Function3;
import g0.d0.c.Intrinsics;
import g0.d0.c.Lambda;

public final class PairPredicate extends Lambda implements Function3 {
    public static final PairPredicate INSTANCE = new PairPredicate();

    public PairPredicate() {
        super(3);
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        List<? extends Object> list = (List) obj2;
        ((Number) obj3).intValue();
        Intrinsics.f(list, "<anonymous parameter 1>");
        return Boolean.valueOf(obj instanceof Pair);
    }
}
