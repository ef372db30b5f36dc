/*
 * Models a personal offer with texts, image URLs and optional nested product, creative and
 * promotion objects, filled by Gson from JSON with snake_case keys mapped through SerializedName.
 * It is Parcelable: writeToParcel stores the fields in declaration order and createFromParcel
 * reads them in that same order. The id and each nested object are preceded by an int flag, 1 when
 * present and 0 when null, while the strings rely on Parcel to carry null. A nested object writes
 * its own fields inline right after its flag, so its reader must consume exactly what its writer
 * produced.
 */
package ru.pelvonor.farmakopeika.domain.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PersonalOffer(
    val id: Int? = null,
    val title: String? = null,
    @SerializedName("preview_content")
    val previewContent: String? = null,
    val content: String? = null,
    @SerializedName("preview_image_url")
    val previewImageUrl: String? = null,
    @SerializedName("image_url")
    val imageUrl: String? = null,
    @SerializedName("single_product")
    val singleProduct: Good? = null,
    val creative: Creative? = null,
    val promotion: Promotion? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<PersonalOffer> {
        override fun createFromParcel(parcel: Parcel): PersonalOffer {
            // Argument order here must match the write order below; a mismatch would read a string
            // where an int flag is expected.
            return PersonalOffer(
                id = if (parcel.readInt() != 0) parcel.readInt() else null,
                title = parcel.readString(),
                previewContent = parcel.readString(),
                content = parcel.readString(),
                previewImageUrl = parcel.readString(),
                imageUrl = parcel.readString(),
                singleProduct= if (parcel.readInt() != 0) Good.CREATOR.createFromParcel(parcel) else null,
                creative = if (parcel.readInt() != 0) Creative.CREATOR.createFromParcel(parcel) else null,
                promotion= if (parcel.readInt() != 0) Promotion.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<PersonalOffer?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        id.let {
            if (it != null) {
                parcel.writeInt(1)
                parcel.writeInt(it)
            } else {
                parcel.writeInt(0)
            }
        }
        parcel.writeString(title)
        parcel.writeString(previewContent)
        parcel.writeString(content)
        parcel.writeString(previewImageUrl)
        parcel.writeString(imageUrl)
        // Each nested object takes a 1 and its own fields, or only a 0; with singleProduct null
        // and creative set, the parcel holds 0, then 1 and the creative's data.
        singleProduct.let {
            if (it != null) {
                parcel.writeInt(1)
                it.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
        }
        creative.let {
            if (it != null) {
                parcel.writeInt(1)
                it.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
        }
        promotion.let {
            if (it != null) {
                parcel.writeInt(1)
                it.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
        }
    }
}
