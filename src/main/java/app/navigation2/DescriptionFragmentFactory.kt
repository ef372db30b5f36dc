package app.navigation2

import android.os.Bundle
import androidx.fragment.app.Fragment
import r0.m.b.u
import ru.pelvonor.farmakopeika.domain.models.Description
import ru.pelvonor.farmakopeika.ui.main.search.good.DescriptionFragment
import app.navigation.fragment.d_2

class DescriptionFragmentFactory<A, R>(val name: String, val descriptions: List<Description>) : d_2<u, Fragment> {
    override fun a(it: u): Fragment {
        val frag = DescriptionFragment()
        val bundle = Bundle()
        bundle.putString("name", name)
        // An empty list still stores an empty array, so the "description" key is always present,
        // never absent.
        bundle.putParcelableArray("description", descriptions.toTypedArray())
        frag.arguments = bundle
        return frag
    }
}
