package app.cache.dao;

import android.database.Cursor;

import androidx.lifecycle.viewmodel.R$id;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import r0.v.k;
import r0.v.n;
import r0.v.p;

import ru.pelvonor.farmakopeika.data.cashe.models.FavoritePharmacyDb;

/**
 * DAO over favorite_pharmacy. Field pharmacyId maps to column id and cityId to city_id. Each write
 * runs in its own c()/f() bracket, inside a callable wrapped in c_2.
 */
public final class FavoritePharmacyDaoImpl implements FavoritePharmacyDao {
    public final k __db;
    public final r0.v.g<FavoritePharmacyDb> __insertionAdapterOfFavoritePharmacyDb;
    public final r0.v.f<FavoritePharmacyDb> __deletionAdapterOfFavoritePharmacyDb;
    public final p __preparedStmtOfDeleteAll;

    public FavoritePharmacyDaoImpl(k database) {
        this.__db = database;
        this.__insertionAdapterOfFavoritePharmacyDb = new r0.v.g<FavoritePharmacyDb>(database) {
            @Override
            public String c() {
                // INSERT OR REPLACE overwrites a row clashing on a unique or primary key instead
                // of failing. id is bound as is, with no nullif.
                return "INSERT OR REPLACE INTO `favorite_pharmacy` (`id`,`city_id`) VALUES (?,?)";
            }

            @Override
            public void e(r0.x.a.f statement, FavoritePharmacyDb favoritePharmacyDb) {
                statement.A(1, (long)favoritePharmacyDb.pharmacyId);
                Integer district_id_district_name = favoritePharmacyDb.cityId;
                if (district_id_district_name == null) {
                    statement.Q(2);
                } else {
                    statement.A(2, (long)district_id_district_name.intValue());
                }
            }
        };
        this.__deletionAdapterOfFavoritePharmacyDb = new r0.v.f<FavoritePharmacyDb>(database) {
            @Override
            public String c() {
                // Rows are matched on id only, so the city_id of the passed object plays no part.
                return "DELETE FROM `favorite_pharmacy` WHERE `id` = ?";
            }

            @Override
            public void e(r0.x.a.f statement, FavoritePharmacyDb favoritePharmacyDb) {
                statement.A(1, (long)favoritePharmacyDb.pharmacyId);
            }
        };
        this.__preparedStmtOfDeleteAll = new p(database) {
            @Override
            public String c() {
                return "DELETE FROM favorite_pharmacy";
            }
        };
    }

    @Override
    public io.reactivex.Completable delete(final FavoritePharmacyDb favoritePharmacyDb) {
        Callable<Void> callable = new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                FavoritePharmacyDaoImpl.this.__db.c();
                try {
                    r0.v.f<FavoritePharmacyDb> adapter = FavoritePharmacyDaoImpl.this.__deletionAdapterOfFavoritePharmacyDb;
                    // The statement is taken from the adapter on each call. d() hands it back only
                    // on failure; success just clears a_4 when it is the shared instance c.
                    r0.x.a.f statement = adapter.a();
                    try {
                        adapter.e(statement, favoritePharmacyDb);
                        statement.j();
                    } catch (Throwable th) {
                        adapter.d(statement);
                        throw th;
                    }
                    if (statement == adapter.c) {
                        adapter.a_4.set(false);
                    }
                    // p() is reached only after both the delete and the a_4 reset have completed
                    // without throwing.
                    FavoritePharmacyDaoImpl.this.__db.p();
                } finally {
                    FavoritePharmacyDaoImpl.this.__db.f();
                }
                return null;
            }
        };
        return new d.c.v.e.a.c_2(callable);
    }

    @Override
    public io.reactivex.Completable deleteAll() {
        Callable<Void> callable = new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // The statement is obtained before c() and outside the try, so a failure in a()
                // skips f().
                r0.x.a.f statement = FavoritePharmacyDaoImpl.this.__preparedStmtOfDeleteAll.a();
                FavoritePharmacyDaoImpl.this.__db.c();
                try {
                    statement.j();
                    FavoritePharmacyDaoImpl.this.__db.p();
                } catch (Throwable th) {
                    // The catch calls f() and d() itself before rethrowing, because there is no
                    // finally. The success path calls f() below instead.
                    FavoritePharmacyDaoImpl.this.__db.f();
                    FavoritePharmacyDaoImpl.this.__preparedStmtOfDeleteAll.d(statement);
                    throw th;
                }
                FavoritePharmacyDaoImpl.this.__db.f();
                p deleteAllStatement = FavoritePharmacyDaoImpl.this.__preparedStmtOfDeleteAll;
                if (statement == deleteAllStatement.c) {
                    deleteAllStatement.a_4.set(false);
                }
                return null;
            }
        };
        return new d.c.v.e.a.c_2(callable);
    }

    @Override
    public io.reactivex.Completable insert(final FavoritePharmacyDb favoritePharmacyDb) {
        Callable<Void> callable = new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                FavoritePharmacyDaoImpl.this.__db.c();
                try {
                    FavoritePharmacyDaoImpl.this.__insertionAdapterOfFavoritePharmacyDb.g(favoritePharmacyDb);
                    FavoritePharmacyDaoImpl.this.__db.p();
                } finally {
                    FavoritePharmacyDaoImpl.this.__db.f();
                }
                return null;
            }
        };
        return new d.c.v.e.a.c_2(callable);
    }

    @Override
    public io.reactivex.Completable insertAll(final List<FavoritePharmacyDb> list) {
        Callable<Void> callable = new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                FavoritePharmacyDaoImpl.this.__db.c();
                try {
                    // The whole list goes through one bracket, so p() runs only if f(list) returns
                    // normally.
                    FavoritePharmacyDaoImpl.this.__insertionAdapterOfFavoritePharmacyDb.f(list);
                    FavoritePharmacyDaoImpl.this.__db.p();
                } finally {
                    FavoritePharmacyDaoImpl.this.__db.f();
                }
                return null;
            }
        };
        return new d.c.v.e.a.c_2(callable);
    }

    @Override
    public Single<List<FavoritePharmacyDb>> getByCityId(int cityId) {
        // Rows with a NULL city_id never satisfy "city_id = ?". Favorites saved without a city are
        // therefore not returned for any cityId.
        final r0.v.m query = r0.v.m.h("SELECT * FROM favorite_pharmacy WHERE city_id = ?", 1);
        query.A(1, cityId);
        return n.a(new Callable<List<FavoritePharmacyDb>>() {
            @Override
            public void finalize() {
                query.k();
            }

            @Override
            public List<FavoritePharmacyDb> call() throws Exception {
                Cursor cursor = r0.v.r.b.b(FavoritePharmacyDaoImpl.this.__db, query, false, null);
                ArrayList arrayList;
                try {
                    int idIndex = R$id.o(cursor, "id");
                    int cityIdIndex = R$id.o(cursor, "city_id");
                    // The list is sized from getCount up front. With no rows the result is an
                    // empty list, never an exception.
                    arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int pharmacyId = cursor.getInt(idIndex);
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
