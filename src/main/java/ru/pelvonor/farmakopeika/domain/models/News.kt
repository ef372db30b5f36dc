/*
 * Holds one news item as a mutable model that can travel between Android components as a
 * Parcelable. writeToParcel and CREATOR work as a pair: nullable numbers and the nested Creative
 * are preceded by an int flag, 1 for present and 0 for null. The creator must read fields in
 * exactly the order they were written. Equality and hashing use only id, and getDate turns the
 * stored seconds into a localized day, month-name, year string.
 */
package ru.pelvonor.farmakopeika.domain.models

import android.os.Parcel
import android.os.Parcelable
import android.text.format.DateFormat
import timber.log.Timber
import java.util.Calendar
import java.util.Locale

class News(
    var id: Int? = null,
    var title: String? = null,
    @get:JvmName("getDateSeconds") @set:JvmName("setDateSeconds") var date: Long? = null,
    var teaser: String? = null,
    var content: String? = null,
    var image: String? = null,
    var url: String? = null,
    var creative: Creative? = null
) : Parcelable {

    // date is stored in seconds; a missing date is reported as "unknown"
    fun getDate(): String {
        return try {
            val cal = Calendar.getInstance(Locale.getDefault())
            // Converts seconds to milliseconds, e.g. 1500000000 becomes 1500000000000; a null date
            // throws here and is caught below.
            cal.timeInMillis = this.date!! * 1000
            DateFormat.format("dd MMMM yyyy", cal).toString()
        } catch (e: NullPointerException) {
            Timber.e(e)
            "Неизвестно"
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as News

        // Two items that both have a null id compare equal; hashCode maps a null id to 0 to stay
        // consistent with this.
        return id == other.id
    }

    override fun hashCode(): Int {
        return id ?: 0
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(id!!)
        }
        dest.writeString(title)

        if (date == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(date!!)
        }

        dest.writeString(teaser)
        dest.writeString(content)
        dest.writeString(image)
        dest.writeString(url)

        if (creative == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            creative!!.writeToParcel(dest, 0)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<News> = object : Parcelable.Creator<News> {
            // Named arguments are evaluated in the order written, which matches the write order in
            // writeToParcel.
            override fun createFromParcel(`in`: Parcel): News {
                return News(
                    id = if (`in`.readInt() != 0) `in`.readInt() else null,
                    title = `in`.readString(),
                    date = if (`in`.readInt() != 0) `in`.readLong() else null,
                    teaser = `in`.readString(),
                    content = `in`.readString(),
                    image = `in`.readString(),
                    url = `in`.readString(),
                    creative = if (`in`.readInt() != 0) Creative.CREATOR.createFromParcel(`in`) else null
                )
            }

            override fun newArray(size: Int): Array<News?> {
                return arrayOfNulls(size)
            }

        }
    }

}
