package app.navigation2

import android.os.Bundle
import androidx.fragment.app.Fragment
import r0.m.b.u
import ru.pelvonor.farmakopeika.domain.models.Promotion
import ru.pelvonor.farmakopeika.ui.main.search.good.PromotionInfoFragment
import app.navigation.fragment.d_2

class PromotionInfoFactory<A, R>(
    val promotions: List<Promotion>,
) : d_2<u, Fragment> {

    override fun a(it: u): Fragment {
        val frag = PromotionInfoFragment()
        val bundle = Bundle()
        // The array snapshots the list at call time, so later changes to the list don't reach the
        // fragment.
        bundle.putParcelableArray("promo", promotions.toTypedArray())
        frag.arguments = bundle
        return frag
    }
}
