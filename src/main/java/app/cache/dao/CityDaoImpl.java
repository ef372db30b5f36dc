package app.cache.dao;

import android.database.Cursor;

import androidx.lifecycle.viewmodel.R$id;

import io.reactivex.Single;

import java.util.concurrent.Callable;

import r0.v.k;
import r0.v.n;

import ru.pelvonor.farmakopeika.data.cashe.models.CityDb;

/**
 * DAO over the city table. On both the write and read side, field parentId maps to column idNumber
 * and field code maps to column code_kladr.
 */
public final class CityDaoImpl implements CityDao {
    public final k __db;
    public final r0.v.g<CityDb> __insertionAdapterOfCityDb;

    public CityDaoImpl(k database) {
        this.__db = database;
        this.__insertionAdapterOfCityDb = new r0.v.g<CityDb>(database) {
            @Override
            public String c() {
                // INSERT OR REPLACE replaces any row clashing on a unique or primary key. Unlike
                // the address and pharmacy_address inserts, id is bound as is, so 0 is stored as
                // 0.
                return "INSERT OR REPLACE INTO `city` (`id`,`name`,`idNumber`,`code_kladr`) VALUES (?,?,?,?)";
            }

            @Override
            public void e(r0.x.a.f statement, CityDb cityDb) {
                statement.A(1, (long)cityDb.id);
                String string = cityDb.name;
                if (string == null) {
                    statement.Q(2);
                } else {
                    statement.b(2, string);
                }
                statement.A(3, (long)cityDb.parentId);
                String string2 = cityDb.code;
                if (string2 == null) {
                    statement.Q(4);
                } else {
                    statement.b(4, string2);
                }
            }
        };
    }

    @Override
    public io.reactivex.Completable insert(final CityDb cityDb) {
        // Nothing touches the database until this callable runs; insert only wraps it in c_2.
        Callable<Void> callable = new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                CityDaoImpl.this.__db.c();
                try {
                    CityDaoImpl.this.__insertionAdapterOfCityDb.g(cityDb);
                    CityDaoImpl.this.__db.p();
                } finally {
                    CityDaoImpl.this.__db.f();
                }
                return null;
            }
        };
        return new d.c.v.e.a.c_2(callable);
    }

    @Override
    public Single<CityDb> getAll() {
        final r0.v.m query = r0.v.m.h("SELECT * FROM city ", 0);
        return n.a(new Callable<CityDb>() {
            @Override
            public void finalize() {
                query.k();
            }

            @Override
            public CityDb call() throws Exception {
                CityDb cityDb = null;
                Cursor cursor = r0.v.r.b.b(CityDaoImpl.this.__db, query, false, null);
                try {
                    int idIndex = R$id.o(cursor, "id");
                    int nameIndex = R$id.o(cursor, "name");
                    int idNumberIndex = R$id.o(cursor, "idNumber");
                    int codeIndex = R$id.o(cursor, "code_kladr");
                    // Only the first row becomes a CityDb, although the query selects the whole
                    // table. An empty table fails the call with r0.v.e rather than returning null.
                    if (cursor.moveToFirst()) {
                        cityDb = new CityDb();
                        cityDb.id = cursor.getInt(idIndex);
                        cityDb.name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                        cityDb.parentId = cursor.getInt(idNumberIndex);
                        cityDb.code = cursor.isNull(codeIndex) ? null : cursor.getString(codeIndex);
                    }
                    if (cityDb == null) {
                        throw new r0.v.e("Query returned empty result set: " + query.b);
                    }
                } finally {
                    cursor.close();
                }
                return cityDb;
            }
        });
    }
}
