/*
 * Creates a DescriptionFragment for Cicerone screen navigation and hands it the name and the
 * description list through its arguments Bundle.
 */
package app.navigation2

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import ru.pelvonor.farmakopeika.domain.models.Description
import ru.pelvonor.farmakopeika.ui.main.search.good.DescriptionFragment
import com.github.terrakok.cicerone.androidx.Creator

class DescriptionFragmentFactory(val name: String, val descriptions: List<Description>) : Creator<FragmentFactory, Fragment> {
    override fun create(it: FragmentFactory): Fragment {
        val frag = DescriptionFragment()
        val bundle = Bundle()
        bundle.putString("name", name)
        // Bundle stores parcelable collections as arrays, so the list is converted to an array
        // before it is stored under "description".
        bundle.putParcelableArray("description", descriptions.toTypedArray())
        frag.arguments = bundle
        return frag
    }
}
