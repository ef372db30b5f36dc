/*
 * Variant models one pharmacy offer: the pharmacy, its products, availability text and color, cost
 * totals, and an optional split into a first and second order with end dates and per-order info,
 * filled by Gson under the SerializedName keys. It is made Parcelable by hand. writeToParcel emits
 * every field in a fixed order, and Creator.createFromParcel reads them back in that same order.
 * Each nullable object, list or float is preceded by an int flag, 0 for null and 1 otherwise, and
 * lists also carry their size.
 */
package ru.pelvonor.farmakopeika.domain.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Variant(
  var pharmacy: Pharmacy? = null,
  var products: List<Product>? = null,
  @SerializedName("availability_info")
  var availabilityInfo: String? = null,
  @SerializedName(value = "availability_color")
  var availabilityColor: String? = null,
  @SerializedName(value = "total_cost")
  var totalCost: Float? = null,
  @SerializedName(value = "total_info_cost_before")
  var totalInfoCostBefore: Float? = null,
  @SerializedName(value = "total_info_discount")
  var totalInfoDiscount: Float? = null,
  @SerializedName(value = "total_info_cost_after")
  var totalInfoCostAfter: Float? = null,
  var firstOrder: List<Product>? = null,
  var secondOrder: List<Product>? = null,
  @SerializedName("date_first_order_end")
  var firstDate: String? = null,
  @SerializedName("date_end")
  var endDate: String? = null,
  @SerializedName("firstOrder_info")
  var firstOrderInfo: OrderInfo? = null,
  @SerializedName("secondOrder_info")
  var secondOrderInfo: OrderInfo? = null
) : Parcelable {
  companion object {
    /**
     * Sums count and availableQuantity over all products, treating null as 0, and returns true
     * when the two totals match. Example: (available 3, count 3) and (available 2, count 1) give 5
     * vs 4, so false. A null products list gives 0 == 0, so true. Only totals are compared, so (3,
     * 2) and (1, 2) also pass, at 4 == 4.
     */
    fun getStatus(variant: Variant): Boolean {
      var count = 0
      var maxCount = 0
      variant.products?.onEach {
        maxCount += it.availableQuantity ?: 0
        count += it.count ?: 0
      }
      return count == maxCount
    }

    /**
     * JvmField exposes CREATOR as a static field, which is where Android's Parcelable machinery
     * looks for the creator.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<Variant> = Creator()
  }

  class Creator : Parcelable.Creator<Variant> {

    /**
     * Reads must mirror writeToParcel field for field. Reordering or skipping one read shifts
     * every later value.
     */
    override fun createFromParcel(source: Parcel): Variant {
      val pharmacy = when (source.readInt()) {
        0 -> null
        else -> Pharmacy.CREATOR.createFromParcel(source)
      }
      val products = when (source.readInt()) {
        0 -> null
        else -> List(source.readInt()) { Product.CREATOR.createFromParcel(source) }
      }
      // readString handles null itself, matching writeString on the write side, so strings have no
      // presence flag.
      val availabilityInfo = source.readString()
      val availabilityColor = source.readString()
      // Float fields use a flag because a primitive float cannot carry null.
      val totalCost = when (source.readInt()) {
        0 -> null
        else -> source.readFloat()
      }
      val totalInfoCostBefore = when (source.readInt()) {
        0 -> null
        else -> source.readFloat()
      }
      val totalInfoDiscount = when (source.readInt()) {
        0 -> null
        else -> source.readFloat()
      }
      val totalInfoCostAfter = when (source.readInt()) {
        0 -> null
        else -> source.readFloat()
      }
      val firstOrder = when (source.readInt()) {
        0 -> null
        else -> List(source.readInt()) { Product.CREATOR.createFromParcel(source) }
      }
      val secondOrder = when (source.readInt()) {
        0 -> null
        else -> List(source.readInt()) { Product.CREATOR.createFromParcel(source) }
      }
      val firstDate = source.readString()
      val endDate = source.readString()
      val firstOrderInfo = when (source.readInt()) {
        0 -> null
        else -> OrderInfo.CREATOR.createFromParcel(source)
      }
      val secondOrderInfo = when (source.readInt()) {
        0 -> null
        else -> OrderInfo.CREATOR.createFromParcel(source)
      }
      // Arguments are positional and must follow the constructor's parameter order.
      return Variant(
        pharmacy, products, availabilityInfo, availabilityColor, totalCost,
        totalInfoCostBefore, totalInfoDiscount, totalInfoCostAfter, firstOrder,
        secondOrder, firstDate, endDate, firstOrderInfo, secondOrderInfo
      )
    }

    /**
     * Returns an array of nulls for the framework to fill.
     */
    override fun newArray(size: Int): Array<Variant?> {
      return arrayOfNulls(size)
    }
  }

  // Equality and hash cover only pharmacy, products, availability and total cost
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as Variant

    if (pharmacy != other.pharmacy) return false
    if (products != other.products) return false
    if (availabilityInfo != other.availabilityInfo) return false
    if (availabilityColor != other.availabilityColor) return false
    if (totalCost != other.totalCost) return false
    return true
  }

  /**
   * Combines the same five fields that equals compares, in a 31-multiplier chain with null as 0.
   * If one of the two methods changes, the other must change too, or hash-based collections will
   * misbehave.
   */
  override fun hashCode(): Int {
    var result = pharmacy?.hashCode() ?: 0
    result = 31 * result + (products?.hashCode() ?: 0)
    result = 31 * result + (availabilityInfo?.hashCode() ?: 0)
    result = 31 * result + (availabilityColor?.hashCode() ?: 0)
    result = 31 * result + (totalCost?.hashCode() ?: 0)
    return result
  }

  /**
   * Zero declares that the parcel holds no special objects such as file descriptors.
   */
  override fun describeContents(): Int {
    return 0
  }

  /**
   * The write order here is the contract that createFromParcel reads against. Nested Pharmacy,
   * Product and OrderInfo values are written inline through their own writeToParcel.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    with(parcel) {
      when (pharmacy) {
        null -> this?.writeInt(0)
        else -> {
          this?.writeInt(1)
          pharmacy?.writeToParcel(this, 0)
        }
      }
      when (products) {
        null -> this?.writeInt(0)
        else -> {
          this?.writeInt(1)
          // Size precedes the elements so the reader's List(size) knows how many Products to
          // consume.
          this?.writeInt(products?.size!!)
          products?.forEach { it.writeToParcel(this, 0) }
        }
      }
      this?.writeString(availabilityInfo)
      this?.writeString(availabilityColor)
      when (totalCost) {
        null -> this?.writeInt(0)
        else -> {
          this?.writeInt(1)
          // Reached only when totalCost is non-null, after the flag 1 has been written.
          this?.writeFloat(totalCost!!)
        }
      }
      when (totalInfoCostBefore) {
        null -> this?.writeInt(0)
        else -> {
          this?.writeInt(1)
          this?.writeFloat(totalInfoCostBefore!!)
        }
      }
      when (totalInfoDiscount) {
        null -> this?.writeInt(0)
        else -> {
          this?.writeInt(1)
          this?.writeFloat(totalInfoDiscount!!)
        }
      }
      when (totalInfoCostAfter) {
        null -> this?.writeInt(0)
        else -> {
          this?.writeInt(1)
          this?.writeFloat(totalInfoCostAfter!!)
        }
      }
      when (firstOrder) {
        null -> this?.writeInt(0)
        else -> {
          this?.writeInt(1)
          // Same layout as products: flag, size, then elements.
          this?.writeInt(firstOrder?.size!!)
          firstOrder?.forEach { it.writeToParcel(this, 0) }
        }
      }
      when (secondOrder) {
        null -> this?.writeInt(0)
        else -> {
          this?.writeInt(1)
          this?.writeInt(secondOrder?.size!!)
          secondOrder?.forEach { it.writeToParcel(this, 0) }
        }
      }
      // Dates travel as raw strings, in the same slot order the reader expects.
      this?.writeString(firstDate)
      this?.writeString(endDate)
      when (firstOrderInfo) {
        null -> this?.writeInt(0)
        else -> {
          this?.writeInt(1)
          // Flag 1 tells the reader to call OrderInfo.CREATOR next.
          firstOrderInfo?.writeToParcel(this, 0)
        }
      }
      when (secondOrderInfo) {
        null -> this?.writeInt(0)
        else -> {
          this?.writeInt(1)
          // Last field written, matching the last read in createFromParcel.
          secondOrderInfo?.writeToParcel(this, 0)
        }
      }
    }
  }
}
