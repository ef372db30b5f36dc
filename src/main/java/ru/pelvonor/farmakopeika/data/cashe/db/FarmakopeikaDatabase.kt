/*
 * Room database class that exposes one DAO accessor for each of four cached data sets: addresses,
 * cities, favorite pharmacies and pharmacy addresses.
 */
package ru.pelvonor.farmakopeika.data.cashe.db

import app.cache.dao.AddressDao
import app.cache.dao.CityDao
import app.cache.dao.FavoritePharmacyDao
import app.cache.dao.PharmacyAddressDao
import androidx.room.RoomDatabase

abstract class FarmakopeikaDatabase: RoomDatabase() {

    abstract fun addressDao(): AddressDao
    abstract fun cityDao(): CityDao
    abstract fun favoritePharmacyDao(): FavoritePharmacyDao
    abstract fun pharmacyAddressDao(): PharmacyAddressDao

}
