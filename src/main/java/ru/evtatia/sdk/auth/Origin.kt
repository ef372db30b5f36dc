/*
 * The request origins, each sent as its @SerializedName text, such as "Wallet".
 */
package ru.evtatia.sdk.auth

import com.google.gson.annotations.SerializedName

internal enum class Origin {
    @SerializedName("Wallet") WALLET,
    @SerializedName("Checkout") CHECKOUT,
    @SerializedName("CorporateBanking") CORPORATE_BANKING
}
