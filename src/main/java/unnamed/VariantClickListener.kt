/*
 * Handles clicks on a VariantAdapter row at the position captured at construction. Kind 0 passes
 * that variant to variantSelectListener. Kind 1 flips the favorite state of the variant's
 * pharmacy: it recolors the triangle, notifies pharmacyListener, updates isFavorite and
 * selectedPharmacies, and redraws the row. Other kinds throw.
 */
package unnamed

import android.view.View
import app.ui.adapters.VariantAdapter
import ru.pelvonor.farmakopeika.R

class VariantClickListener(val kind: Int, val position: Int, val owner: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val variantAdapter = (owner as VariantAdapter.VariantViewHolder).adapter
                // This indexes variants directly, so a position no longer in the list throws here;
                // kind 1 uses getOrNull instead.
                variantAdapter.variantSelectListener?.onVariantSelected(variantAdapter.variants[position])
            }
            1 -> {
                val variantViewHolder = (owner as VariantAdapter.VariantViewHolder)
                val variant = variantViewHolder.adapter.variants.getOrNull(position)
                if (variant != null) {
                    val pharmacy = variant.pharmacy
                    // A variant without a pharmacy takes this branch: the triangle turns blue and
                    // onFavoriteToggled gets a null id, but nothing is added to
                    // selectedPharmacies.
                    if (pharmacy == null || !pharmacy.isFavorite) {
                        variantViewHolder.binding.triangle.setColor(R.color.colorBlue)
                        variantViewHolder.adapter.pharmacyListener?.onFavoriteToggled(pharmacy?.id)
                        variantViewHolder.adapter.run {
                            val selectedPharmacy = variants[position].pharmacy
                            if (selectedPharmacy != null) {
                                selectedPharmacy.isFavorite = true
                                selectedPharmacies.add(selectedPharmacy)
                            }
                            notifyItemChanged(position)
                        }
                    }
                    else {
                        // This branch resets the triangle to setColor's default and reports the id
                        // through onPharmacySelected.
                        variantViewHolder.binding.triangle.setColor()
                        variantViewHolder.adapter.pharmacyListener?.onPharmacySelected(pharmacy.id)
                        variantViewHolder.adapter.run {
                            variants[position].pharmacy?.isFavorite = false
                            // Removal goes by the pharmacy's equals, against the instance
                            // currently at this position.
                            selectedPharmacies.remove(variants[position].pharmacy)
                            notifyItemChanged(position)

                        }
                    }
                }
                else {
                    // No variant at the position means the click is ignored.
                    return
                }
            }
            else -> throw NullPointerException()
        }
    }
}
