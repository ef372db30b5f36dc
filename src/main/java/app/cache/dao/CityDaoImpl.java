/*
 * Implements the city operations over one RoomDatabase. Inserts go through an INSERT OR REPLACE
 * adapter inside a transaction, and reads map the first row of the city table into a CityDb. Both
 * methods return reactive types built with fromCallable, so no database work happens until
 * subscription, and each subscription runs the work again.
 */
package app.cache.dao;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

import io.reactivex.Single;

import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;

import ru.pelvonor.farmakopeika.data.cashe.models.CityDb;

public final class CityDaoImpl implements CityDao {
    public final RoomDatabase __db;
    public final androidx.room.EntityInsertionAdapter<CityDb> __insertionAdapterOfCityDb;

    public CityDaoImpl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfCityDb = new androidx.room.EntityInsertionAdapter<CityDb>(database) {
            @Override
            public String createQuery() {
                // The columns idNumber and code_kladr hold CityDb.parentId and CityDb.code, as
                // bind below and getAll both show. OR REPLACE replaces a row that clashes on a
                // unique key instead of failing.
                return "INSERT OR REPLACE INTO `city` (`id`,`name`,`idNumber`,`code_kladr`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, CityDb cityDb) {
                // id and parentId are ints and are always bound; only name and code can be stored
                // as NULL.
                statement.bindLong(1, (long)cityDb.id);
                String string = cityDb.name;
                if (string == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, string);
                }
                statement.bindLong(3, (long)cityDb.parentId);
                String string2 = cityDb.code;
                if (string2 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, string2);
                }
            }
        };
    }

    @Override
    public io.reactivex.Completable insert(final CityDb cityDb) {
        Callable<Void> callable = new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // The transaction wraps the single insert so a failure rolls it back. The
                // Completable completes when call returns null and errors if call throws.
                CityDaoImpl.this.__db.beginTransaction();
                try {
                    CityDaoImpl.this.__insertionAdapterOfCityDb.insert(cityDb);
                    CityDaoImpl.this.__db.setTransactionSuccessful();
                } finally {
                    CityDaoImpl.this.__db.endTransaction();
                }
                return null;
            }
        };
        return io.reactivex.Completable.fromCallable(callable);
    }

    @Override
    public Single<CityDb> getAll() {
        // Selects every row, but getAll maps only the first, so it works as a read of one stored
        // city.
        final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM city ", 0);
        return Single.fromCallable(new Callable<CityDb>() {
            @Override
            public void finalize() {
                query.release();
            }

            @Override
            public CityDb call() throws Exception {
                CityDb cityDb = null;
                Cursor cursor = androidx.room.util.DBUtil.query(CityDaoImpl.this.__db, query, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int idNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "idNumber");
                    int codeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "code_kladr");
                    // An empty table leaves cityDb null, and the check below turns that into
                    // EmptyResultSetException, so the Single fails instead of emitting.
                    if (cursor.moveToFirst()) {
                        cityDb = new CityDb();
                        cityDb.id = cursor.getInt(idIndex);
                        cityDb.name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                        // idNumber is read back into parentId, the reverse of the mapping in bind.
                        cityDb.parentId = cursor.getInt(idNumberIndex);
                        cityDb.code = cursor.isNull(codeIndex) ? null : cursor.getString(codeIndex);
                    }
                    if (cityDb == null) {
                        throw new androidx.room.EmptyResultSetException("Query returned empty result set: " + query.getSql());
                    }
                } finally {
                    cursor.close();
                }
                return cityDb;
            }
        });
    }
}
