/*
 * Wraps an optional Review for passing through an Android Parcel. It writes an int presence flag
 * followed by the review's own data.
 */
package ru.pelvonor.farmakopeika.domain.models.request

import android.os.Parcel
import android.os.Parcelable
import ru.pelvonor.farmakopeika.domain.models.Review
import ru.pelvonor.farmakopeika.domain.models.creatorOf

data class ReviewRequest(
    val review: Review? = null
) : Parcelable {
    class Creator : Parcelable.Creator<ReviewRequest> {
        override fun createFromParcel(parcel: Parcel): ReviewRequest {
            // Builds the Review from the Creator that creatorOf(Review::class.java) returns; a
            // flag of 0 gives a null review.
            val review = if (parcel.readInt() != 0) creatorOf(Review::class.java).createFromParcel(parcel ) else null
            return ReviewRequest(review)
        }

        override fun newArray(size: Int): Array<ReviewRequest?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Exposed as a static field so the Parcelable framework can find CREATOR.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ReviewRequest> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Presence flag precedes the optional review
        if (review != null) {
            parcel.writeInt(1)
            review.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }
}
