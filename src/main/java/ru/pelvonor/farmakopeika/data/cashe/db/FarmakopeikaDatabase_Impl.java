package ru.pelvonor.farmakopeika.data.cashe.db;

import android.content.Context;

import app.cache.dao.AddressDao;
import app.cache.dao.AddressDaoImpl;
import app.cache.dao.CityDao;
import app.cache.dao.CityDaoImpl;
import app.cache.dao.FavoritePharmacyDao;
import app.cache.dao.FavoritePharmacyDaoImpl;
import app.cache.dao.PharmacyAddressDao;
import app.cache.dao.PharmacyAddressDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import r0.v.j;
import r0.v.l;

/**
 * Database with four tables: city, address, pharmacy_address and favorite_pharmacy. Each DAO is
 * built on first request and reused after that.
 */
public final class FarmakopeikaDatabase_Impl extends FarmakopeikaDatabase {
    /**
     * Volatile because the accessors read these fields without a lock. A DAO built under the lock
     * is then seen fully constructed by other threads.
     */
    public volatile CityDao cityDao;

    public volatile AddressDao addressDao;

    public volatile PharmacyAddressDao pharmacyAddressDao;

    public volatile FavoritePharmacyDao favoritePharmacyDao;

    @Override
    public r0.x.a.c_2 e(r0.v.c_2 configuration) {
        final l openCallback = new l(configuration, new l.a(11) {
            @Override
            public void b(r0.x.a.b _db) {
                // Drops only the four entity tables. room_master_table stays.
                _db.i("DROP TABLE IF EXISTS `city`");
                _db.i("DROP TABLE IF EXISTS `address`");
                _db.i("DROP TABLE IF EXISTS `pharmacy_address`");
                _db.i("DROP TABLE IF EXISTS `favorite_pharmacy`");
                if (FarmakopeikaDatabase_Impl.this.f != null) {
                    int _size = FarmakopeikaDatabase_Impl.this.f.size();
                    for (int _i = 0; _i < _size; _i++) {
                        // Entries of f are only checked here, and a null entry throws
                        // NullPointerException.
                        Objects.requireNonNull(FarmakopeikaDatabase_Impl.this.f.get(_i));
                    }
                }
            }

            @Override
            public void c(r0.x.a.b _db) {
                if (FarmakopeikaDatabase_Impl.this.f != null) {
                    int _size = FarmakopeikaDatabase_Impl.this.f.size();
                    for (int _i = 0; _i < _size; _i++) {
                        Objects.requireNonNull(FarmakopeikaDatabase_Impl.this.f.get(_i));
                    }
                }
            }

            @Override
            public void d(r0.x.a.b _db) {
                // a_4 is set before m(_db) runs and before each entry of f receives the handle, so
                // both see it already set.
                FarmakopeikaDatabase_Impl.this.a_4 = _db;
                FarmakopeikaDatabase_Impl.this.m(_db);
                if (FarmakopeikaDatabase_Impl.this.f != null) {
                    int _size = FarmakopeikaDatabase_Impl.this.f.size();
                    for (int _i = 0; _i < _size; _i++) {
                        FarmakopeikaDatabase_Impl.this.f.get(_i).a(_db);
                    }
                }
            }

            @Override
            public void a(r0.x.a.b _db) {
                // city is keyed by idNumber, not id, so rows that share an id are allowed. address
                // and pharmacy_address get autoincrement ids. favorite_pharmacy takes its id from
                // the caller.
                _db.i("CREATE TABLE IF NOT EXISTS `city` (`id` INTEGER NOT NULL, `name` TEXT, `idNumber` INTEGER NOT NULL, `code_kladr` TEXT, PRIMARY KEY(`idNumber`))");
                _db.i("CREATE TABLE IF NOT EXISTS `address` (`city` TEXT, `street` TEXT, `flat` TEXT, `porch` TEXT, `floor` TEXT, `comment` TEXT, `latitude` REAL, `longitude` REAL, `building` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                _db.i("CREATE TABLE IF NOT EXISTS `pharmacy_address` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `address` TEXT)");
                _db.i("CREATE TABLE IF NOT EXISTS `favorite_pharmacy` (`id` INTEGER NOT NULL, `city_id` INTEGER, PRIMARY KEY(`id`))");
                // The hash written here must equal the first hash passed to the constructor below.
                // INSERT OR REPLACE on id 42 keeps exactly one row when this runs again.
                _db.i("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.i("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3ba15a140033351e7d6b2088c87c97d0')");
            }

            @Override
            public void e(r0.x.a.b _db) {
            }

            @Override
            public void f(r0.x.a.b _db) {
                r0.v.r.b.a(_db);
            }

            @Override
            public l.b g(r0.x.a.b _db) {
                // Each table's expected columns are compared with those read from _db. The first
                // table that differs returns false with both layouts in the message, and later
                // tables are not checked. These definitions must match the CREATE TABLE statements
                // above, or a database created here fails its own check.
                final HashMap<String, r0.v.r.c_2.a> _columnsCity = new HashMap<>(4);
                _columnsCity.put("id", new r0.v.r.c_2.a("id", "INTEGER", true, 0, null, 1));
                _columnsCity.put("name", new r0.v.r.c_2.a("name", "TEXT", false, 0, null, 1));
                _columnsCity.put("idNumber", new r0.v.r.c_2.a("idNumber", "INTEGER", true, 1, null, 1));
                _columnsCity.put("code_kladr", new r0.v.r.c_2.a("code_kladr", "TEXT", false, 0, null, 1));
                final HashSet<r0.v.r.c_2.b> _foreignKeysCity = new HashSet<>(0);
                final HashSet<r0.v.r.c_2.d_2> _indicesCity = new HashSet<>(0);
                final r0.v.r.c_2 _infoCity = new r0.v.r.c_2("city", _columnsCity, _foreignKeysCity, _indicesCity);
                final r0.v.r.c_2 _existingCity = r0.v.r.c_2.a(_db, "city");
                if (!_infoCity.equals(_existingCity)) {
                    return new l.b(false, "city(ru.pelvonor.farmakopeika.data.cashe.models.CityDb).\n"
                            + " Expected:\n" + _infoCity + "\n"
                            + " Found:\n" + _existingCity);
                }
                final HashMap<String, r0.v.r.c_2.a> _columnsAddress = new HashMap<>(10);
                _columnsAddress.put("city", new r0.v.r.c_2.a("city", "TEXT", false, 0, null, 1));
                _columnsAddress.put("street", new r0.v.r.c_2.a("street", "TEXT", false, 0, null, 1));
                _columnsAddress.put("flat", new r0.v.r.c_2.a("flat", "TEXT", false, 0, null, 1));
                _columnsAddress.put("porch", new r0.v.r.c_2.a("porch", "TEXT", false, 0, null, 1));
                _columnsAddress.put("floor", new r0.v.r.c_2.a("floor", "TEXT", false, 0, null, 1));
                _columnsAddress.put("comment", new r0.v.r.c_2.a("comment", "TEXT", false, 0, null, 1));
                _columnsAddress.put("latitude", new r0.v.r.c_2.a("latitude", "REAL", false, 0, null, 1));
                _columnsAddress.put("longitude", new r0.v.r.c_2.a("longitude", "REAL", false, 0, null, 1));
                _columnsAddress.put("building", new r0.v.r.c_2.a("building", "TEXT", false, 0, null, 1));
                _columnsAddress.put("id", new r0.v.r.c_2.a("id", "INTEGER", true, 1, null, 1));
                final HashSet<r0.v.r.c_2.b> _foreignKeysAddress = new HashSet<>(0);
                final HashSet<r0.v.r.c_2.d_2> _indicesAddress = new HashSet<>(0);
                final r0.v.r.c_2 _infoAddress = new r0.v.r.c_2("address", _columnsAddress, _foreignKeysAddress, _indicesAddress);
                final r0.v.r.c_2 _existingAddress = r0.v.r.c_2.a(_db, "address");
                if (!_infoAddress.equals(_existingAddress)) {
                    return new l.b(false, "address(ru.pelvonor.farmakopeika.data.cashe.models.AddressDb).\n"
                            + " Expected:\n" + _infoAddress + "\n"
                            + " Found:\n" + _existingAddress);
                }
                final HashMap<String, r0.v.r.c_2.a> _columnsPharmacyAddress = new HashMap<>(2);
                _columnsPharmacyAddress.put("id", new r0.v.r.c_2.a("id", "INTEGER", true, 1, null, 1));
                _columnsPharmacyAddress.put("address", new r0.v.r.c_2.a("address", "TEXT", false, 0, null, 1));
                final HashSet<r0.v.r.c_2.b> _foreignKeysPharmacyAddress = new HashSet<>(0);
                final HashSet<r0.v.r.c_2.d_2> _indicesPharmacyAddress = new HashSet<>(0);
                final r0.v.r.c_2 _infoPharmacyAddress = new r0.v.r.c_2("pharmacy_address", _columnsPharmacyAddress, _foreignKeysPharmacyAddress, _indicesPharmacyAddress);
                final r0.v.r.c_2 _existingPharmacyAddress = r0.v.r.c_2.a(_db, "pharmacy_address");
                if (!_infoPharmacyAddress.equals(_existingPharmacyAddress)) {
                    return new l.b(false, "pharmacy_address(ru.pelvonor.farmakopeika.data.cashe.models.PharmacyAddressDB).\n"
                            + " Expected:\n" + _infoPharmacyAddress + "\n"
                            + " Found:\n" + _existingPharmacyAddress);
                }
                final HashMap<String, r0.v.r.c_2.a> _columnsFavoritePharmacy = new HashMap<>(2);
                _columnsFavoritePharmacy.put("id", new r0.v.r.c_2.a("id", "INTEGER", true, 1, null, 1));
                _columnsFavoritePharmacy.put("city_id", new r0.v.r.c_2.a("city_id", "INTEGER", false, 0, null, 1));
                final HashSet<r0.v.r.c_2.b> _foreignKeysFavoritePharmacy = new HashSet<>(0);
                final HashSet<r0.v.r.c_2.d_2> _indicesFavoritePharmacy = new HashSet<>(0);
                final r0.v.r.c_2 _infoFavoritePharmacy = new r0.v.r.c_2("favorite_pharmacy", _columnsFavoritePharmacy, _foreignKeysFavoritePharmacy, _indicesFavoritePharmacy);
                final r0.v.r.c_2 _existingFavoritePharmacy = r0.v.r.c_2.a(_db, "favorite_pharmacy");
                if (!_infoFavoritePharmacy.equals(_existingFavoritePharmacy)) {
                    return new l.b(false, "favorite_pharmacy(ru.pelvonor.farmakopeika.data.cashe.models.FavoritePharmacyDb).\n"
                            + " Expected:\n" + _infoFavoritePharmacy + "\n"
                            + " Found:\n" + _existingFavoritePharmacy);
                }
                // Reached only when all four tables match.
                return new l.b(true, null);
            }
        }, "3ba15a140033351e7d6b2088c87c97d0", "f717e486b9c5b6a1dba7d1574e2dd8dc");
        // Only the context is checked, so a null name is passed on as is.
        final Context _context = configuration.b;
        final String _name = configuration.c;
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final r0.x.a.c_2.b _sqliteConfig = new r0.x.a.c_2.b(_context, _name, openCallback, false);
        return configuration.a.a(_sqliteConfig);
    }

    @Override
    public j d() {
        // There are no shadow tables or views. Only the four named tables are tracked.
        final HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        return new j(this, _shadowTablesMap, _viewTables, "city", "address", "pharmacy_address", "favorite_pharmacy");
    }

    @Override
    public List<r0.v.q.b> g(
            Map<Class<? extends r0.v.q.a>, r0.v.q.a> autoMigrationSpecs) {
        // There are no automatic migrations, so the list and the set below stay empty.
        return Arrays.<r0.v.q.b>asList();
    }

    @Override
    public Set<Class<? extends r0.v.q.a>> h() {
        final HashSet<Class<? extends r0.v.q.a>> _autoMigrationSpecsSet = new HashSet<>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public Map<Class<?>, List<Class<?>>> i() {
        // None of the DAOs needs type converters, so each maps to an empty list.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(CityDao.class, Collections.emptyList());
        _typeConvertersMap.put(AddressDao.class, Collections.emptyList());
        _typeConvertersMap.put(PharmacyAddressDao.class, Collections.emptyList());
        _typeConvertersMap.put(FavoritePharmacyDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public AddressDao addressDao() {
        // The fast path avoids the lock. The re-check inside the lock makes concurrent first calls
        // share one instance.
        if (addressDao != null) {
            return addressDao;
        } else {
            synchronized(this) {
                if(addressDao == null) {
                    addressDao = new AddressDaoImpl(this);
                }
                return addressDao;
            }
        }
    }

    @Override
    public CityDao cityDao() {
        // Same lazy creation as addressDao().
        if (cityDao != null) {
            return cityDao;
        } else {
            synchronized(this) {
                if(cityDao == null) {
                    cityDao = new CityDaoImpl(this);
                }
                return cityDao;
            }
        }
    }

    @Override
    public FavoritePharmacyDao favoritePharmacyDao() {
        // Same lazy creation as addressDao().
        if (favoritePharmacyDao != null) {
            return favoritePharmacyDao;
        } else {
            synchronized(this) {
                if(favoritePharmacyDao == null) {
                    favoritePharmacyDao = new FavoritePharmacyDaoImpl(this);
                }
                return favoritePharmacyDao;
            }
        }
    }

    @Override
    public PharmacyAddressDao pharmacyAddressDao() {
        // Same lazy creation as addressDao().
        if (pharmacyAddressDao != null) {
            return pharmacyAddressDao;
        } else {
            synchronized(this) {
                if(pharmacyAddressDao == null) {
                    pharmacyAddressDao = new PharmacyAddressDaoImpl(this);
                }
                return pharmacyAddressDao;
            }
        }
    }
}
