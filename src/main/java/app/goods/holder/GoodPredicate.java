package app.goods.holder;

import java.util.List;

import g0.d0.b.Function3;
import g0.d0.c.Intrinsics;
import g0.d0.c.Lambda;

import ru.pelvonor.farmakopeika.domain.models.Good;

public final class GoodPredicate extends Lambda implements Function3 {
    public static final GoodPredicate INSTANCE = new GoodPredicate();

    public GoodPredicate() {
        super(3);
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        List<? extends Object> list = (List) obj2;
        ((Number) obj3).intValue();
        Intrinsics.f(list, "<anonymous parameter 1>");
        return Boolean.valueOf(obj instanceof Good);
    }
}
