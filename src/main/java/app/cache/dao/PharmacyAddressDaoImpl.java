/*
 * Implements the pharmacy-address operations over one RoomDatabase, storing each entry as an id
 * and an address string. The constructor builds a batch INSERT OR REPLACE adapter and a shared
 * DELETE of the whole table, and later calls reuse both. Every method wraps its work in
 * fromCallable, so it runs only when the returned Completable or Single is subscribed. Each write
 * runs in its own transaction, which rolls back if the statement throws, so running deleteAll and
 * then insertAll does not make the pair atomic.
 */
package app.cache.dao;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import ru.pelvonor.farmakopeika.data.cashe.models.PharmacyAddressDB;

public final class PharmacyAddressDaoImpl implements PharmacyAddressDao {
    public final RoomDatabase __db;
    public final androidx.room.EntityInsertionAdapter<PharmacyAddressDB> __insertionAdapterOfPharmacyAddressDB;
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public PharmacyAddressDaoImpl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfPharmacyAddressDB = new androidx.room.EntityInsertionAdapter<PharmacyAddressDB>(database) {
            @Override
            public String createQuery() {
                // nullif passes an id of 0 as NULL, so an entry with id 0 is sent as NULL while an
                // id of 12 is written as 12. OR REPLACE replaces a clashing row instead of
                // failing.
                return "INSERT OR REPLACE INTO `pharmacy_address` (`id`,`address`) VALUES (nullif(?, 0),?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, PharmacyAddressDB pharmacyAddressDB) {
                // Placeholder 1 is the argument to nullif; the int id is widened to long.
                statement.bindLong(1, (long)pharmacyAddressDB.id);
                String string = pharmacyAddressDB.address;
                if (string == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, string);
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM pharmacy_address";
            }
        };
    }

    @Override
    public io.reactivex.Completable deleteAll() {
        Callable<Void> callable = new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // Released on both paths after the transaction ends, so the next deleteAll can
                // reuse the compiled statement.
                androidx.sqlite.db.SupportSQLiteStatement statement = PharmacyAddressDaoImpl.this.__preparedStmtOfDeleteAll.acquire();
                PharmacyAddressDaoImpl.this.__db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    PharmacyAddressDaoImpl.this.__db.setTransactionSuccessful();
                } catch (Throwable th) {
                    // On failure the delete rolls back, the statement is freed, and the rethrow
                    // makes the Completable signal the error.
                    PharmacyAddressDaoImpl.this.__db.endTransaction();
                    PharmacyAddressDaoImpl.this.__preparedStmtOfDeleteAll.release(statement);
                    throw th;
                }
                PharmacyAddressDaoImpl.this.__db.endTransaction();
                SharedSQLiteStatement deleteAllStatement = PharmacyAddressDaoImpl.this.__preparedStmtOfDeleteAll;
                deleteAllStatement.release(statement);
                return null;
            }
        };
        return io.reactivex.Completable.fromCallable(callable);
    }

    @Override
    public io.reactivex.Completable insertAll(final List<PharmacyAddressDB> list) {
        Callable<Void> callable = new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                PharmacyAddressDaoImpl.this.__db.beginTransaction();
                try {
                    // All rows go in under one transaction: an exception on any row rolls back the
                    // whole batch.
                    PharmacyAddressDaoImpl.this.__insertionAdapterOfPharmacyAddressDB.insert(list);
                    PharmacyAddressDaoImpl.this.__db.setTransactionSuccessful();
                } finally {
                    PharmacyAddressDaoImpl.this.__db.endTransaction();
                }
                return null;
            }
        };
        return io.reactivex.Completable.fromCallable(callable);
    }

    @Override
    public Single<List<PharmacyAddressDB>> getAll() {
        // The query takes no arguments, so it is complete now and runs each time the Single is
        // subscribed.
        final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM pharmacy_address", 0);
        return Single.fromCallable(new Callable<List<PharmacyAddressDB>>() {
            @Override
            public void finalize() {
                // Released when the callable is finalized rather than after call, so resubscribing
                // can run the same query again.
                query.release();
            }

            @Override
            public List<PharmacyAddressDB> call() throws Exception {
                Cursor cursor = androidx.room.util.DBUtil.query(PharmacyAddressDaoImpl.this.__db, query, false, null);
                ArrayList arrayList;
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int addressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "address");
                    // Sized from the row count; an empty table gives an empty list, not an error.
                    arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int id = cursor.getInt(idIndex);
                        // Only address can be NULL; id is read directly as an int.
                        String string = cursor.isNull(addressIndex) ? null : cursor.getString(addressIndex);
                        arrayList.add(new PharmacyAddressDB(id, string));
                    }
                } finally {
                    cursor.close();
                }
                return arrayList;
            }
        });
    }
}
