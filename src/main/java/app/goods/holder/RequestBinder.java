package app.goods.holder;

import android.widget.TextView;

import g0.d0.b.Function0;
import g0.d0.b.Function1;
import g0.d0.c.Intrinsics;
import g0.d0.c.Lambda;
import g0.Unit;

/**
 * Wires one holder: a click handler on tvUserRequest, then the text of both lines through
 * RequestTextBinder.
 */
public final class RequestBinder extends Lambda implements Function1 {
    public final Function0<Unit> onRequestGood;

    public RequestBinder(Function0<Unit> function0) {
        super(1);
        this.onRequestGood = function0;
    }

    @Override
    public Object invoke(Object obj) {
        u0.j.a.f.a goodViewHolder = (u0.j.a.f.a) obj;
        Intrinsics.e(goodViewHolder, "$receiver");
        ((TextView) goodViewHolder.d.findViewById(ru.pelvonor.farmakopeika.R.id.tvUserRequest)).setOnClickListener(new RetryClickListener(this));
        goodViewHolder.a(new RequestTextBinder(goodViewHolder));
        return Unit.INSTANCE;
    }
}
