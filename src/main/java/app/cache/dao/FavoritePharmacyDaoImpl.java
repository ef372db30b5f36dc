/*
 * Implements the favorite-pharmacy operations over one RoomDatabase with three prebuilt
 * statements: an INSERT OR REPLACE adapter, a delete-by-id adapter, and a shared DELETE of the
 * whole table. Every method returns a Completable or Single built with fromCallable, so work
 * starts only on subscription. Each write runs in its own transaction, which rolls back if the
 * statement throws. Rows store the pharmacy id in column id along with a nullable city_id, which
 * getByCityId filters on.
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

import ru.pelvonor.farmakopeika.data.cashe.models.FavoritePharmacyDb;

public final class FavoritePharmacyDaoImpl implements FavoritePharmacyDao {
    public final RoomDatabase __db;
    public final androidx.room.EntityInsertionAdapter<FavoritePharmacyDb> __insertionAdapterOfFavoritePharmacyDb;
    public final androidx.room.EntityDeletionOrUpdateAdapter<FavoritePharmacyDb> __deletionAdapterOfFavoritePharmacyDb;
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public FavoritePharmacyDaoImpl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfFavoritePharmacyDb = new androidx.room.EntityInsertionAdapter<FavoritePharmacyDb>(database) {
            @Override
            public String createQuery() {
                // pharmacyId fills column id. OR REPLACE makes an insert that clashes with an
                // existing row on a unique key replace that row instead of failing.
                return "INSERT OR REPLACE INTO `favorite_pharmacy` (`id`,`city_id`) VALUES (?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, FavoritePharmacyDb favoritePharmacyDb) {
                statement.bindLong(1, (long)favoritePharmacyDb.pharmacyId);
                // A null cityId is stored as NULL, and getByCityId never returns such a row, since
                // city_id = ? cannot match NULL.
                Integer district_id_district_name = favoritePharmacyDb.cityId;
                if (district_id_district_name == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, (long)district_id_district_name.intValue());
                }
            }
        };
        this.__deletionAdapterOfFavoritePharmacyDb = new androidx.room.EntityDeletionOrUpdateAdapter<FavoritePharmacyDb>(database) {
            @Override
            public String createQuery() {
                // Only pharmacyId identifies the row to delete; the cityId on the passed object
                // plays no part.
                return "DELETE FROM `favorite_pharmacy` WHERE `id` = ?";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, FavoritePharmacyDb favoritePharmacyDb) {
                statement.bindLong(1, (long)favoritePharmacyDb.pharmacyId);
            }
        };
        // One compiled statement reused across deleteAll calls; each call must release it after
        // use.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM favorite_pharmacy";
            }
        };
    }

    @Override
    public io.reactivex.Completable delete(final FavoritePharmacyDb favoritePharmacyDb) {
        Callable<Void> callable = new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                FavoritePharmacyDaoImpl.this.__db.beginTransaction();
                try {
                    androidx.room.EntityDeletionOrUpdateAdapter<FavoritePharmacyDb> adapter = FavoritePharmacyDaoImpl.this.__deletionAdapterOfFavoritePharmacyDb;
                    // handle binds pharmacyId and runs the DELETE; a pharmacyId with no matching
                    // row deletes nothing and does not fail.
                    adapter.handle(favoritePharmacyDb);
                    FavoritePharmacyDaoImpl.this.__db.setTransactionSuccessful();
                } finally {
                    FavoritePharmacyDaoImpl.this.__db.endTransaction();
                }
                return null;
            }
        };
        return io.reactivex.Completable.fromCallable(callable);
    }

    @Override
    public io.reactivex.Completable deleteAll() {
        Callable<Void> callable = new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // Acquired outside the transaction, and released on both paths below after the
                // transaction has ended.
                androidx.sqlite.db.SupportSQLiteStatement statement = FavoritePharmacyDaoImpl.this.__preparedStmtOfDeleteAll.acquire();
                FavoritePharmacyDaoImpl.this.__db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    FavoritePharmacyDaoImpl.this.__db.setTransactionSuccessful();
                } catch (Throwable th) {
                    FavoritePharmacyDaoImpl.this.__db.endTransaction();
                    FavoritePharmacyDaoImpl.this.__preparedStmtOfDeleteAll.release(statement);
                    throw th;
                }
                FavoritePharmacyDaoImpl.this.__db.endTransaction();
                SharedSQLiteStatement deleteAllStatement = FavoritePharmacyDaoImpl.this.__preparedStmtOfDeleteAll;
                deleteAllStatement.release(statement);
                return null;
            }
        };
        return io.reactivex.Completable.fromCallable(callable);
    }

    @Override
    public io.reactivex.Completable insert(final FavoritePharmacyDb favoritePharmacyDb) {
        Callable<Void> callable = new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                FavoritePharmacyDaoImpl.this.__db.beginTransaction();
                try {
                    FavoritePharmacyDaoImpl.this.__insertionAdapterOfFavoritePharmacyDb.insert(favoritePharmacyDb);
                    FavoritePharmacyDaoImpl.this.__db.setTransactionSuccessful();
                } finally {
                    FavoritePharmacyDaoImpl.this.__db.endTransaction();
                }
                return null;
            }
        };
        return io.reactivex.Completable.fromCallable(callable);
    }

    @Override
    public io.reactivex.Completable insertAll(final List<FavoritePharmacyDb> list) {
        Callable<Void> callable = new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                FavoritePharmacyDaoImpl.this.__db.beginTransaction();
                try {
                    // The list overload inserts every element in this one transaction, so an
                    // exception partway through leaves none of them stored.
                    FavoritePharmacyDaoImpl.this.__insertionAdapterOfFavoritePharmacyDb.insert(list);
                    FavoritePharmacyDaoImpl.this.__db.setTransactionSuccessful();
                } finally {
                    FavoritePharmacyDaoImpl.this.__db.endTransaction();
                }
                return null;
            }
        };
        return io.reactivex.Completable.fromCallable(callable);
    }

    @Override
    public Single<List<FavoritePharmacyDb>> getByCityId(int cityId) {
        final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM favorite_pharmacy WHERE city_id = ?", 1);
        // The city id is bound now, while the query itself runs only on subscription, once per
        // subscription.
        query.bindLong(1, cityId);
        return Single.fromCallable(new Callable<List<FavoritePharmacyDb>>() {
            @Override
            public void finalize() {
                query.release();
            }

            @Override
            public List<FavoritePharmacyDb> call() throws Exception {
                Cursor cursor = androidx.room.util.DBUtil.query(FavoritePharmacyDaoImpl.this.__db, query, false, null);
                ArrayList arrayList;
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int cityIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "city_id");
                    // Presized to the row count. No matches gives an empty list rather than an
                    // error, unlike the single-row reads in the address and city DAOs.
                    arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int pharmacyId = cursor.getInt(idIndex);
                        // city_id can be NULL in the table, so NULL maps to a null Integer,
                        // although the WHERE filter on a concrete id means matched rows hold a
                        // value.
                        Integer pharmacyCityId = cursor.isNull(cityIdIndex) ? null : Integer.valueOf(cursor.getInt(cityIdIndex));
                        arrayList.add(new FavoritePharmacyDb(pharmacyId, pharmacyCityId));
                    }
                } finally {
                    cursor.close();
                }
                return arrayList;
            }
        });
    }
}
