/*
 * Implements the address operations over one RoomDatabase. The constructor builds two statements
 * that this instance reuses: an INSERT OR REPLACE adapter that binds all ten columns, and an
 * UPDATE keyed by city. Each write opens a transaction, does its work, marks the transaction
 * successful and ends it, so an exception before the mark rolls the work back. Both lookups run
 * the same SELECT and map the first matching row to an AddressDb. The Single form waits for a
 * subscription and fails when nothing matches; the synchronous form runs at once and returns null
 * instead.
 */
package app.cache.dao;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

import app.navigation2.AddressUpserter;

import io.reactivex.Single;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import ru.pelvonor.farmakopeika.data.cashe.models.AddressDb;

public final class AddressDaoImpl implements AddressDao {
    /**
     * Database that every statement, cursor and transaction in this class runs against.
     */
    public final RoomDatabase __db;
    /**
     * Writes one AddressDb per call; insertNow uses it directly.
     */
    public final androidx.room.EntityInsertionAdapter<AddressDb> __insertionAdapterOfAddressDb;
    /**
     * One compiled UPDATE shared across calls; each use must acquire it and then release it so
     * that the next call can reuse it.
     */
    public final SharedSQLiteStatement __preparedStmtOfUpdateAddress;

    public AddressDaoImpl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfAddressDb = new androidx.room.EntityInsertionAdapter<AddressDb>(database) {
            @Override
            public String createQuery() {
                // nullif passes an id of 0 as NULL rather than 0; for example id 0 is sent as NULL
                // while id 7 is written as 7. With OR REPLACE, a row that clashes on a unique key
                // is replaced instead of making the insert fail.
                return "INSERT OR REPLACE INTO `address` (`city`,`street`,`flat`,`porch`,`floor`,`comment`,`latitude`,`longitude`,`building`,`id`) VALUES (?,?,?,?,?,?,?,?,?,nullif(?, 0))";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, AddressDb addressDb) {
                String string = addressDb.city;
                if (string == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, string);
                }
                String string2 = addressDb.street;
                if (string2 == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, string2);
                }
                String string3 = addressDb.flat;
                if (string3 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, string3);
                }
                String string4 = addressDb.porch;
                if (string4 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, string4);
                }
                String string5 = addressDb.floor;
                if (string5 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, string5);
                }
                String string6 = addressDb.comment;
                if (string6 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, string6);
                }
                Double d = addressDb.latitude;
                if (d == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindDouble(7, d);
                }
                Double d2 = addressDb.longitude;
                if (d2 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindDouble(8, d2);
                }
                String string7 = addressDb.building;
                if (string7 == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, string7);
                }
                // The id goes last to match the nullif(?, 0) at the end of the VALUES list.
                statement.bindLong(10, (long)addressDb.id);
            }
        };
        this.__preparedStmtOfUpdateAddress = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Placeholders 1 to 8 carry the new values and 9 carries the city in the WHERE
                // clause, so every row with that city is changed.
                return "UPDATE address SET street = ?, flat = ?, porch = ?, floor = ?, comment = ?, latitude = ? , longitude = ? , building = ? WHERE city = ?";
            }
        };
        new AtomicBoolean(false);
    }

    @Override
    public void insert(AddressDb addressDb) {
        this.__db.beginTransaction();
        try {
            // AddressUpserter receives this DAO, and anything it writes through this database runs
            // inside the surrounding transaction, so it all commits together or rolls back if it
            // throws before setTransactionSuccessful.
            AddressUpserter.upsertAddress(this, addressDb);
            this.__db.setTransactionSuccessful();
        } finally {
            // endTransaction runs in finally on every path; without the success mark it rolls the
            // transaction back.
            this.__db.endTransaction();
        }
    }

    public void insertNow(AddressDb addressDb) {
        // Uses the same c()/p()/f() bracket as insert, but writes through the insertion adapter
        // directly, after calling __db.assertNotSuspendingTransaction().
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Going through the adapter means the nullif id rule and the OR REPLACE behaviour
            // shown above both apply.
            this.__insertionAdapterOfAddressDb.insert(addressDb);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Overwrites street through building on every row whose city equals cityAddress. A null
     * argument stores NULL rather than keeping the old value, and a city with no rows changes
     * nothing and raises no error.
     */
    public void updateAddress(String cityAddress, String street, String flat, String porch, String floor, String comment, Double latitude, Double longitude, String building) {
        this.__db.assertNotSuspendingTransaction();
        // The statement is acquired before binding and must be released on every path; both the
        // catch block and the normal exit below do so.
        androidx.sqlite.db.SupportSQLiteStatement statement = this.__preparedStmtOfUpdateAddress.acquire();
        if (street == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, street);
        }
        if (flat == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, flat);
        }
        if (porch == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, porch);
        }
        if (floor == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, floor);
        }
        if (comment == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, comment);
        }
        if (latitude == null) {
            statement.bindNull(6);
        } else {
            statement.bindDouble(6, latitude);
        }
        if (longitude == null) {
            statement.bindNull(7);
        } else {
            statement.bindDouble(7, longitude);
        }
        if (building == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, building);
        }
        // The city binds to placeholder 9, the WHERE value. A null city binds NULL, and in SQL
        // city = NULL matches no row, so nothing is updated.
        if (cityAddress == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, cityAddress);
        }
        this.__db.beginTransaction();
        try {
            // The count of affected rows is discarded, so the caller cannot tell whether any row
            // matched.
            statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } catch (Throwable th) {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateAddress.release(statement);
            throw th;
        }
        // On the normal path the release also comes after endTransaction, the same order as the
        // failure path.
        this.__db.endTransaction();
        SharedSQLiteStatement p0 = this.__preparedStmtOfUpdateAddress;
        p0.release(statement);
    }

    @Override
    public Single<AddressDb> getByCity(String cityAddress) {
        // The query is acquired and bound now but only runs when the Single is subscribed, and it
        // runs again on each subscription.
        final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM address WHERE city = ? ", 1);
        query.bindString(1, cityAddress);
        return Single.fromCallable(new Callable<AddressDb>() {
            @Override
            public void finalize() {
                // The pooled query is returned when the callable is finalized, not after each run,
                // so a second subscription can still run it.
                query.release();
            }

            @Override
            public AddressDb call() throws Exception {
                AddressDb addressDb = null;
                // The cursor is closed in finally whether mapping succeeds or throws.
                Cursor cursor = androidx.room.util.DBUtil.query(AddressDaoImpl.this.__db, query, false, null);
                try {
                    // Column indexes are looked up by name, so a missing column throws before any
                    // row is read.
                    int cityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "city");
                    int streetIndex = CursorUtil.getColumnIndexOrThrow(cursor, "street");
                    int flatIndex = CursorUtil.getColumnIndexOrThrow(cursor, "flat");
                    int porchIndex = CursorUtil.getColumnIndexOrThrow(cursor, "porch");
                    int floorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "floor");
                    int commentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comment");
                    int latitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
                    int longitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
                    int buildingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "building");
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    // Only the first row is mapped; if several rows share the city, the rest are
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
                        int id = cursor.getInt(idIndex);
                        addressDb = new AddressDb(city, street, flat, porch, floor, comment, latitude, longitude, building, id);
                    }
                    // When no row matches, the Single fails with EmptyResultSetException, because
                    // an RxJava Single cannot emit null.
                    if (addressDb == null) {
                        throw new androidx.room.EmptyResultSetException("Query returned empty result set: " + query.getSql());
                    }
                } finally {
                    cursor.close();
                }
                return addressDb;
            }
        });
    }

    /**
     * Blocking form of getByCity: it runs on the calling thread and returns null instead of
     * failing when no row matches.
     */
    public AddressDb getByCitySync(String cityAddress) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM address WHERE city = ? ", 1);
        query.bindString(1, cityAddress);
        this.__db.assertNotSuspendingTransaction();
        AddressDb addressDb = null;
        Cursor cursor = androidx.room.util.DBUtil.query(this.__db, query, false, null);
        try {
            int cityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "city");
            int streetIndex = CursorUtil.getColumnIndexOrThrow(cursor, "street");
            int flatIndex = CursorUtil.getColumnIndexOrThrow(cursor, "flat");
            int porchIndex = CursorUtil.getColumnIndexOrThrow(cursor, "porch");
            int floorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "floor");
            int commentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comment");
            int latitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
            int longitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
            int buildingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "building");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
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
            // Unlike getByCity, the query is released right after its only run, since nothing
            // reuses it.
            query.release();
        }
        return addressDb;
    }
}
