package app.cache.dao;

import android.database.Cursor;

import androidx.lifecycle.viewmodel.R$id;

import app.navigation2.AddressUpserter;

import io.reactivex.Single;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import r0.v.k;
import r0.v.n;
import r0.v.p;

import ru.pelvonor.farmakopeika.data.cashe.models.AddressDb;

/**
 * DAO over the address table. Reads map columns by name, so the SELECT * column order does not
 * matter. Writes bind by position and must follow the column lists in the SQL.
 */
public final class AddressDaoImpl implements AddressDao {
    public final k __db;
    public final r0.v.g<AddressDb> __insertionAdapterOfAddressDb;
    public final p __preparedStmtOfUpdateAddress;

    public AddressDaoImpl(k database) {
        this.__db = database;
        this.__insertionAdapterOfAddressDb = new r0.v.g<AddressDb>(database) {
            @Override
            public String c() {
                // INSERT OR REPLACE deletes any row that clashes on a unique or primary key, then
                // writes this one. nullif turns an id of 0 into NULL, so id 0 is never stored as a
                // literal 0.
                return "INSERT OR REPLACE INTO `address` (`city`,`street`,`flat`,`porch`,`floor`,`comment`,`latitude`,`longitude`,`building`,`id`) VALUES (?,?,?,?,?,?,?,?,?,nullif(?, 0))";
            }

            @Override
            public void e(r0.x.a.f statement, AddressDb addressDb) {
                String string = addressDb.city;
                if (string == null) {
                    statement.Q(1);
                } else {
                    statement.b(1, string);
                }
                String string2 = addressDb.street;
                if (string2 == null) {
                    statement.Q(2);
                } else {
                    statement.b(2, string2);
                }
                String string3 = addressDb.flat;
                if (string3 == null) {
                    statement.Q(3);
                } else {
                    statement.b(3, string3);
                }
                String string4 = addressDb.porch;
                if (string4 == null) {
                    statement.Q(4);
                } else {
                    statement.b(4, string4);
                }
                String string5 = addressDb.floor;
                if (string5 == null) {
                    statement.Q(5);
                } else {
                    statement.b(5, string5);
                }
                String string6 = addressDb.comment;
                if (string6 == null) {
                    statement.Q(6);
                } else {
                    statement.b(6, string6);
                }
                Double d = addressDb.latitude;
                if (d == null) {
                    statement.Q(7);
                } else {
                    statement.q(7, d);
                }
                Double d2 = addressDb.longitude;
                if (d2 == null) {
                    statement.Q(8);
                } else {
                    statement.q(8, d2);
                }
                String string7 = addressDb.building;
                if (string7 == null) {
                    statement.Q(9);
                } else {
                    statement.b(9, string7);
                }
                // id is bound without a null check; a value of 0 is the one nullif maps to NULL.
                statement.A(10, (long)addressDb.id);
            }
        };
        this.__preparedStmtOfUpdateAddress = new p(database) {
            @Override
            public String c() {
                // street through building take parameters 1 to 8 in SET order. city is parameter 9
                // because the WHERE clause comes last. Every row with that city is updated, not
                // just one.
                return "UPDATE address SET street = ?, flat = ?, porch = ?, floor = ?, comment = ?, latitude = ? , longitude = ? , building = ? WHERE city = ?";
            }
        };
        new AtomicBoolean(false);
    }

    @Override
    public void insert(AddressDb addressDb) {
        // f() sits in finally, so it runs even if upsertAddress throws. p() is reached only when
        // the upsert returns normally.
        this.__db.c();
        try {
            AddressUpserter.upsertAddress(this, addressDb);
            this.__db.p();
        } finally {
            this.__db.f();
        }
    }

    public void insertNow(AddressDb addressDb) {
        // Uses the same c()/p()/f() bracket as insert, but writes through the insertion adapter
        // directly, after calling __db.b().
        this.__db.b();
        this.__db.c();
        try {
            this.__insertionAdapterOfAddressDb.g(addressDb);
            this.__db.p();
        } finally {
            this.__db.f();
        }
    }

    public void updateAddress(String cityAddress, String street, String flat, String porch, String floor, String comment, Double latitude, Double longitude, String building) {
        this.__db.b();
        r0.x.a.f statement = this.__preparedStmtOfUpdateAddress.a();
        if (street == null) {
            statement.Q(1);
        } else {
            statement.b(1, street);
        }
        if (flat == null) {
            statement.Q(2);
        } else {
            statement.b(2, flat);
        }
        if (porch == null) {
            statement.Q(3);
        } else {
            statement.b(3, porch);
        }
        if (floor == null) {
            statement.Q(4);
        } else {
            statement.b(4, floor);
        }
        if (comment == null) {
            statement.Q(5);
        } else {
            statement.b(5, comment);
        }
        if (latitude == null) {
            statement.Q(6);
        } else {
            statement.q(6, latitude);
        }
        if (longitude == null) {
            statement.Q(7);
        } else {
            statement.q(7, longitude);
        }
        if (building == null) {
            statement.Q(8);
        } else {
            statement.b(8, building);
        }
        if (cityAddress == null) {
            statement.Q(9);
        } else {
            statement.b(9, cityAddress);
        }
        this.__db.c();
        try {
            statement.j();
            this.__db.p();
        } catch (Throwable th) {
            this.__db.f();
            this.__preparedStmtOfUpdateAddress.d(statement);
            throw th;
        }
        this.__db.f();
        p p0 = this.__preparedStmtOfUpdateAddress;
        if (statement == p0.c) {
            p0.a_4.set(false);
        }
    }

    @Override
    public Single<AddressDb> getByCity(String cityAddress) {
        // The query is built once per getByCity call, and every run of the returned callable
        // reuses it.
        final r0.v.m query = r0.v.m.h("SELECT * FROM address WHERE city = ? ", 1);
        query.b(1, cityAddress);
        return n.a(new Callable<AddressDb>() {
            @Override
            public void finalize() {
                query.k();
            }

            @Override
            public AddressDb call() throws Exception {
                AddressDb addressDb = null;
                Cursor cursor = r0.v.r.b.b(AddressDaoImpl.this.__db, query, false, null);
                try {
                    int cityIndex = R$id.o(cursor, "city");
                    int streetIndex = R$id.o(cursor, "street");
                    int flatIndex = R$id.o(cursor, "flat");
                    int porchIndex = R$id.o(cursor, "porch");
                    int floorIndex = R$id.o(cursor, "floor");
                    int commentIndex = R$id.o(cursor, "comment");
                    int latitudeIndex = R$id.o(cursor, "latitude");
                    int longitudeIndex = R$id.o(cursor, "longitude");
                    int buildingIndex = R$id.o(cursor, "building");
                    int idIndex = R$id.o(cursor, "id");
                    // Only the first matching row is read; further rows with the same city are
                    // ignored.
                    if (cursor.moveToFirst()) {
                        String city = cursor.isNull(cityIndex) ? null : cursor.getString(cityIndex);
                        String street = cursor.isNull(streetIndex) ? null : cursor.getString(streetIndex);
                        String flat = cursor.isNull(flatIndex) ? null : cursor.getString(flatIndex);
                        String porch = cursor.isNull(porchIndex) ? null : cursor.getString(porchIndex);
                        String floor = cursor.isNull(floorIndex) ? null : cursor.getString(floorIndex);
                        String comment = cursor.isNull(commentIndex) ? null : cursor.getString(commentIndex);
                        Double latitude = cursor.isNull(latitudeIndex) ? null : Double.valueOf(cursor.getDouble(latitudeIndex));
                        Double longitude = cursor.isNull(longitudeIndex) ? null : Double.valueOf(cursor.getDouble(longitudeIndex));
                        String building = cursor.isNull(buildingIndex) ? null : cursor.getString(buildingIndex);
                        // id has no isNull check, unlike the nullable columns above.
                        int id = cursor.getInt(idIndex);
                        addressDb = new AddressDb(city, street, flat, porch, floor, comment, latitude, longitude, building, id);
                    }
                    // When no row matches, the call fails with r0.v.e carrying the SQL text from
                    // query.b instead of returning null.
                    if (addressDb == null) {
                        throw new r0.v.e("Query returned empty result set: " + query.b);
                    }
                } finally {
                    cursor.close();
                }
                return addressDb;
            }
        });
    }

    /**
     * Same lookup as getByCity, but run directly. Returns null when no row matches instead of
     * throwing, and calls k() in finally on every call.
     */
    public AddressDb getByCitySync(String cityAddress) {
        r0.v.m query = r0.v.m.h("SELECT * FROM address WHERE city = ? ", 1);
        query.b(1, cityAddress);
        this.__db.b();
        AddressDb addressDb = null;
        Cursor cursor = r0.v.r.b.b(this.__db, query, false, null);
        try {
            int cityIndex = R$id.o(cursor, "city");
            int streetIndex = R$id.o(cursor, "street");
            int flatIndex = R$id.o(cursor, "flat");
            int porchIndex = R$id.o(cursor, "porch");
            int floorIndex = R$id.o(cursor, "floor");
            int commentIndex = R$id.o(cursor, "comment");
            int latitudeIndex = R$id.o(cursor, "latitude");
            int longitudeIndex = R$id.o(cursor, "longitude");
            int buildingIndex = R$id.o(cursor, "building");
            int idIndex = R$id.o(cursor, "id");
            if (cursor.moveToFirst()) {
                String city = cursor.isNull(cityIndex) ? null : cursor.getString(cityIndex);
                String street = cursor.isNull(streetIndex) ? null : cursor.getString(streetIndex);
                String flat = cursor.isNull(flatIndex) ? null : cursor.getString(flatIndex);
                String porch = cursor.isNull(porchIndex) ? null : cursor.getString(porchIndex);
                String floor = cursor.isNull(floorIndex) ? null : cursor.getString(floorIndex);
                String comment = cursor.isNull(commentIndex) ? null : cursor.getString(commentIndex);
                Double latitude = cursor.isNull(latitudeIndex) ? null : Double.valueOf(cursor.getDouble(latitudeIndex));
                Double longitude = cursor.isNull(longitudeIndex) ? null : Double.valueOf(cursor.getDouble(longitudeIndex));
                String building = cursor.isNull(buildingIndex) ? null : cursor.getString(buildingIndex);
                int id = cursor.getInt(idIndex);
                addressDb = new AddressDb(city, street, flat, porch, floor, comment, latitude, longitude, building, id);
            }
        } finally {
            cursor.close();
            query.k();
        }
        return addressDb;
    }
}
