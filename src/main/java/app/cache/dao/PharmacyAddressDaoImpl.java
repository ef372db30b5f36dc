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

import ru.pelvonor.farmakopeika.data.cashe.models.PharmacyAddressDB;

/**
 * DAO over pharmacy_address. Write and delete work sits in callables wrapped in c_2, each
 * bracketed by c() and f().
 */
public final class PharmacyAddressDaoImpl implements PharmacyAddressDao {
    public final k __db;
    public final r0.v.g<PharmacyAddressDB> __insertionAdapterOfPharmacyAddressDB;
    public final p __preparedStmtOfDeleteAll;

    public PharmacyAddressDaoImpl(k database) {
        this.__db = database;
        this.__insertionAdapterOfPharmacyAddressDB = new r0.v.g<PharmacyAddressDB>(database) {
            @Override
            public String c() {
                // id comes first and goes through nullif, so an id of 0 is stored as NULL. INSERT
                // OR REPLACE overwrites any row clashing on a unique or primary key.
                return "INSERT OR REPLACE INTO `pharmacy_address` (`id`,`address`) VALUES (nullif(?, 0),?)";
            }

            @Override
            public void e(r0.x.a.f statement, PharmacyAddressDB pharmacyAddressDB) {
                statement.A(1, (long)pharmacyAddressDB.id);
                String string = pharmacyAddressDB.address;
                if (string == null) {
                    statement.Q(2);
                } else {
                    statement.b(2, string);
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new p(database) {
            @Override
            public String c() {
                return "DELETE FROM pharmacy_address";
            }
        };
    }

    @Override
    public io.reactivex.Completable deleteAll() {
        Callable<Void> callable = new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // Obtained before c() and outside the try, so a failure in a() skips f().
                r0.x.a.f statement = PharmacyAddressDaoImpl.this.__preparedStmtOfDeleteAll.a();
                PharmacyAddressDaoImpl.this.__db.c();
                try {
                    statement.j();
                    PharmacyAddressDaoImpl.this.__db.p();
                } catch (Throwable th) {
                    // f() and d() are called here before the rethrow, in place of a finally. The
                    // success path calls f() below and clears a_4 only for the shared instance c.
                    PharmacyAddressDaoImpl.this.__db.f();
                    PharmacyAddressDaoImpl.this.__preparedStmtOfDeleteAll.d(statement);
                    throw th;
                }
                PharmacyAddressDaoImpl.this.__db.f();
                p deleteAllStatement = PharmacyAddressDaoImpl.this.__preparedStmtOfDeleteAll;
                if (statement == deleteAllStatement.c) {
                    deleteAllStatement.a_4.set(false);
                }
                return null;
            }
        };
        return new d.c.v.e.a.c_2(callable);
    }

    @Override
    public io.reactivex.Completable insertAll(final List<PharmacyAddressDB> list) {
        Callable<Void> callable = new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                PharmacyAddressDaoImpl.this.__db.c();
                try {
                    // p() runs only if f(list) returns normally for the whole list.
                    PharmacyAddressDaoImpl.this.__insertionAdapterOfPharmacyAddressDB.f(list);
                    PharmacyAddressDaoImpl.this.__db.p();
                } finally {
                    PharmacyAddressDaoImpl.this.__db.f();
                }
                return null;
            }
        };
        return new d.c.v.e.a.c_2(callable);
    }

    @Override
    public Single<List<PharmacyAddressDB>> getAll() {
        final r0.v.m query = r0.v.m.h("SELECT * FROM pharmacy_address", 0);
        return n.a(new Callable<List<PharmacyAddressDB>>() {
            @Override
            public void finalize() {
                // k() runs only when the callable is garbage-collected, so the query stays held
                // while the callable is reachable.
                query.k();
            }

            @Override
            public List<PharmacyAddressDB> call() throws Exception {
                Cursor cursor = r0.v.r.b.b(PharmacyAddressDaoImpl.this.__db, query, false, null);
                ArrayList arrayList;
                try {
                    int idIndex = R$id.o(cursor, "id");
                    int addressIndex = R$id.o(cursor, "address");
                    // The list is sized from getCount. With no rows it stays empty and nothing is
                    // thrown.
                    arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // id has no isNull check, unlike address.
                        int id = cursor.getInt(idIndex);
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
