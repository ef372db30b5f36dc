/*
 * Creates a PromotionInfoFragment for Cicerone navigation and passes it the promotion list as a
 * parcelable array under the "promo" argument key.
 */
package app.navigation2

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import ru.pelvonor.farmakopeika.domain.models.Promotion
import ru.pelvonor.farmakopeika.ui.main.search.good.PromotionInfoFragment
import com.github.terrakok.cicerone.androidx.Creator

class PromotionInfoFactory(
    val promotions: List<Promotion>,
) : Creator<FragmentFactory, Fragment> {

    /**
     * The supplied FragmentFactory is not used, and each call returns a new fragment with its own
     * Bundle.
     */
    override fun create(it: FragmentFactory): Fragment {
        val frag = PromotionInfoFragment()
        val bundle = Bundle()
        bundle.putParcelableArray("promo", promotions.toTypedArray())
        frag.arguments = bundle
        return frag
    }
}
