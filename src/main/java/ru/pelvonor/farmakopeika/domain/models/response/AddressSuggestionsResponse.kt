/*
 * Holds an optional list of address suggestions and parcels it by hand. writeToParcel writes a 1
 * or 0 presence marker, then the count and each item. CREATOR reads the same sequence back in the
 * same order, so any change to one side must be mirrored on the other.
 */
package ru.pelvonor.farmakopeika.domain.models.response

import android.os.Parcel
import android.os.Parcelable
import ru.pelvonor.farmakopeika.domain.models.AddressSuggestion
import ru.pelvonor.farmakopeika.domain.models.creatorOf

data class AddressSuggestionsResponse(
    var suggestions: List<AddressSuggestion>? = null,
) : Parcelable {
    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        // Presence flag, then size and items
        val suggestions = suggestions
        // Copying the property into a local lets the non-null smart cast hold inside this branch.
        if (suggestions != null) {
            parcel.writeInt(1)
            parcel.writeInt(suggestions.size)
            for (suggestion in suggestions) {
                suggestion.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AddressSuggestionsResponse> {
            override fun createFromParcel(source: Parcel): AddressSuggestionsResponse {
                val list: ArrayList<AddressSuggestion>?
                if (source.readInt() != 0) {
                    var size = source.readInt()
                    list = ArrayList(size)
                    // Counts down from the size that was read. For example, a size of 3 reads
                    // three items, and a size of 0 gives an empty list rather than null.
                    while (size != 0) {
                        // Each item is rebuilt by the creator that creatorOf returns for
                        // AddressSuggestion, matching the per-item writes in writeToParcel.
                        list.add(creatorOf(AddressSuggestion::class.java).createFromParcel(source))
                        size--
                    }
                } else {
                    list = null
                }
                return AddressSuggestionsResponse(list)
            }

            override fun newArray(size: Int): Array<AddressSuggestionsResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
