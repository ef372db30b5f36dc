/*
 * Status holds a set of status flags, a name and an id, and is passed between Android components
 * as a Parcelable. writeToParcel and Creator must handle the fields in the same order. Each
 * nullable non-string field is stored as a marker int followed by its value, and only the name is
 * read back directly. The companion turns a list of statuses into id sets split by the final flag.
 */
package ru.pelvonor.farmakopeika.domain.models

import android.os.Parcel
import android.os.Parcelable

data class Status(
    val cancelable: Boolean? = null,
    val cancellable: Boolean? = null,
    val final: Boolean? = null,
    var id: Int? = null,
    val name: String? = null,
) : Parcelable {

    /**
     * Uses cancelable when it is set and falls back to cancellable, so the result is null only
     * when both are null.
     */
    val isActual: Boolean? get() = cancelable ?: cancellable

    /**
     * A null field is written as a single 0, and a set field as 1 followed by its value. For
     * example, cancelable=true gives 1,1 and id=null gives 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        cancelable?.let {
            writeInt(1)
            writeInt(if (it) 1 else 0)
        } ?: writeInt(0)
        cancellable?.let {
            writeInt(1)
            writeInt(if (it) 1 else 0)
        } ?: writeInt(0)
        final?.let {
            writeInt(1)
            writeInt(if (it) 1 else 0)
        } ?: writeInt(0)
        id?.let {
            writeInt(1)
            writeInt(it) // Write the integer value
        } ?: writeInt(0)
        writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Status> {
        override fun createFromParcel(parcel: Parcel): Status {
            // A marker of 0 means no value int follows, which keeps each later read in step with
            // the written layout.
            val cancelable = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            val cancellable = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            val final = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            val id = if (parcel.readInt() != 0) parcel.readInt() else null
            val name = parcel.readString()
            return Status(cancelable, cancellable, final, id, name)
        }

        override fun newArray(size: Int): Array<Status?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Status> = Creator()

        /**
         * Keeps ids from statuses whose final flag is true. Statuses with a null final or a null
         * id are skipped, and duplicate ids collapse in the set.
         */
        fun getFinalIds(statusesList: List<Status>): Set<Int> {
            return statusesList
                .filter { statusDTO ->
                    statusDTO.final == true && statusDTO.id != null
                }
                .map { statusDTO -> statusDTO.id!! }
                .toSet()
        }

        /**
         * Only final == false counts, so a status with a null final lands in neither this set nor
         * the final set.
         */
        fun getActualIds(statusesList: List<Status>): Set<Int> {
            val actualIds = statusesList
                .filter { statusDTO ->
                    statusDTO.final == false && statusDTO.id != null
                }
                .map { statusDTO -> statusDTO.id!! }
            return actualIds.toSet()
        }
    }
}
