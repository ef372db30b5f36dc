/*
 * Defines the concrete database for four local cache tables (city, address, pharmacy_address,
 * favorite_pharmacy) on the androidx Room runtime. createOpenHelper builds a RoomOpenHelper
 * delegate that creates, drops, validates and opens the schema at version 11, then passes it to
 * the configured SQLite helper factory. When the database opens, onOpen stores it and starts the
 * invalidation tracker that createInvalidationTracker builds over the same four table names. Each
 * DAO accessor lazily creates one shared instance, and clearAllTables empties every table in a
 * single transaction.
 */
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

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

public final class FarmakopeikaDatabase_Impl extends FarmakopeikaDatabase {
    /**
     * Each cached DAO stays null until its accessor first runs; volatile lets the unlocked
     * fast-path read in the accessor see a fully built instance published by another thread.
     */
    public volatile CityDao cityDao;

    public volatile AddressDao addressDao;

    public volatile PharmacyAddressDao pharmacyAddressDao;

    public volatile FavoritePharmacyDao favoritePharmacyDao;

    @Override
    public androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration configuration) {
        // The delegate is built for schema version 11, and the first hash after it must equal the
        // identity hash that createAllTables writes, or RoomOpenHelper treats the stored schema as
        // different from this code.
        final RoomOpenHelper openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(11) {
            @Override
            public void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                // These drops run when the helper discards the existing schema; IF EXISTS keeps a
                // drop from failing on a table that was never created.
                _db.execSQL("DROP TABLE IF EXISTS `city`");
                _db.execSQL("DROP TABLE IF EXISTS `address`");
                _db.execSQL("DROP TABLE IF EXISTS `pharmacy_address`");
                _db.execSQL("DROP TABLE IF EXISTS `favorite_pharmacy`");
                // mCallbacks is null when no callbacks were registered, so every loop over it
                // checks for null first.
                if (FarmakopeikaDatabase_Impl.this.mCallbacks != null) {
                    int _size = FarmakopeikaDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        Objects.requireNonNull(FarmakopeikaDatabase_Impl.this.mCallbacks.get(_i));
                    }
                }
            }

            @Override
            public void onCreate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                if (FarmakopeikaDatabase_Impl.this.mCallbacks != null) {
                    int _size = FarmakopeikaDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        // Forwards creation of a fresh database to each registered callback in
                        // registration order.
                        FarmakopeikaDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                // mDatabase is assigned before the invalidation tracker is initialised and before
                // callbacks run, so anything they trigger sees the open database.
                FarmakopeikaDatabase_Impl.this.mDatabase = _db;
                FarmakopeikaDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (FarmakopeikaDatabase_Impl.this.mCallbacks != null) {
                    int _size = FarmakopeikaDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        FarmakopeikaDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                // city is keyed by idNumber, not id, so two rows may share an id, but inserting a
                // second row with an existing idNumber conflicts.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `city` (`id` INTEGER NOT NULL, `name` TEXT, `idNumber` INTEGER NOT NULL, `code_kladr` TEXT, PRIMARY KEY(`idNumber`))");
                // address ids come from AUTOINCREMENT, so SQLite never reuses an id, even after
                // the row holding it is deleted.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `address` (`city` TEXT, `street` TEXT, `flat` TEXT, `porch` TEXT, `floor` TEXT, `comment` TEXT, `latitude` REAL, `longitude` REAL, `building` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `pharmacy_address` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `address` TEXT)");
                // favorite_pharmacy ids are supplied by the caller rather than generated, and
                // city_id may be null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `favorite_pharmacy` (`id` INTEGER NOT NULL, `city_id` INTEGER, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single identity row under id 42, so rerunning creation
                // overwrites it instead of failing on the key.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3ba15a140033351e7d6b2088c87c97d0')");
            }

            @Override
            public void onPostMigrate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPreMigrate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                // Removes any full-text-search sync triggers before migrations run.
                androidx.room.util.DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                // Each table is checked the same way: build the expected TableInfo, read the
                // actual one with TableInfo.read and compare; the first mismatch returns a failed
                // result naming the expected and found layouts, and later tables are not checked.
                final HashMap<String, androidx.room.util.TableInfo.Column> _columnsCity = new HashMap<>(4);
                // Column arguments are name, SQL type, not-null flag, position in the primary key
                // (0 means not part of it), default value and origin.
                _columnsCity.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 0, null, 1));
                _columnsCity.put("name", new androidx.room.util.TableInfo.Column("name", "TEXT", false, 0, null, 1));
                // Only idNumber has primary key position 1, matching PRIMARY KEY(`idNumber`) in
                // createAllTables; id is NOT NULL but outside the key.
                _columnsCity.put("idNumber", new androidx.room.util.TableInfo.Column("idNumber", "INTEGER", true, 1, null, 1));
                _columnsCity.put("code_kladr", new androidx.room.util.TableInfo.Column("code_kladr", "TEXT", false, 0, null, 1));
                final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysCity = new HashSet<>(0);
                final HashSet<androidx.room.util.TableInfo.Index> _indicesCity = new HashSet<>(0);
                final androidx.room.util.TableInfo _infoCity = new androidx.room.util.TableInfo("city", _columnsCity, _foreignKeysCity, _indicesCity);
                final androidx.room.util.TableInfo _existingCity = androidx.room.util.TableInfo.read(_db, "city");
                // TableInfo equality covers columns, foreign keys and indices, so an extra column
                // or index present in the file also fails validation.
                if (!_infoCity.equals(_existingCity)) {
                    return new RoomOpenHelper.ValidationResult(false, "city(ru.pelvonor.farmakopeika.data.cashe.models.CityDb).\n"
                            + " Expected:\n" + _infoCity + "\n"
                            + " Found:\n" + _existingCity);
                }
                final HashMap<String, androidx.room.util.TableInfo.Column> _columnsAddress = new HashMap<>(10);
                _columnsAddress.put("city", new androidx.room.util.TableInfo.Column("city", "TEXT", false, 0, null, 1));
                _columnsAddress.put("street", new androidx.room.util.TableInfo.Column("street", "TEXT", false, 0, null, 1));
                _columnsAddress.put("flat", new androidx.room.util.TableInfo.Column("flat", "TEXT", false, 0, null, 1));
                _columnsAddress.put("porch", new androidx.room.util.TableInfo.Column("porch", "TEXT", false, 0, null, 1));
                _columnsAddress.put("floor", new androidx.room.util.TableInfo.Column("floor", "TEXT", false, 0, null, 1));
                _columnsAddress.put("comment", new androidx.room.util.TableInfo.Column("comment", "TEXT", false, 0, null, 1));
                _columnsAddress.put("latitude", new androidx.room.util.TableInfo.Column("latitude", "REAL", false, 0, null, 1));
                _columnsAddress.put("longitude", new androidx.room.util.TableInfo.Column("longitude", "REAL", false, 0, null, 1));
                _columnsAddress.put("building", new androidx.room.util.TableInfo.Column("building", "TEXT", false, 0, null, 1));
                _columnsAddress.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysAddress = new HashSet<>(0);
                final HashSet<androidx.room.util.TableInfo.Index> _indicesAddress = new HashSet<>(0);
                final androidx.room.util.TableInfo _infoAddress = new androidx.room.util.TableInfo("address", _columnsAddress, _foreignKeysAddress, _indicesAddress);
                final androidx.room.util.TableInfo _existingAddress = androidx.room.util.TableInfo.read(_db, "address");
                if (!_infoAddress.equals(_existingAddress)) {
                    return new RoomOpenHelper.ValidationResult(false, "address(ru.pelvonor.farmakopeika.data.cashe.models.AddressDb).\n"
                            + " Expected:\n" + _infoAddress + "\n"
                            + " Found:\n" + _existingAddress);
                }
                final HashMap<String, androidx.room.util.TableInfo.Column> _columnsPharmacyAddress = new HashMap<>(2);
                _columnsPharmacyAddress.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsPharmacyAddress.put("address", new androidx.room.util.TableInfo.Column("address", "TEXT", false, 0, null, 1));
                final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysPharmacyAddress = new HashSet<>(0);
                final HashSet<androidx.room.util.TableInfo.Index> _indicesPharmacyAddress = new HashSet<>(0);
                final androidx.room.util.TableInfo _infoPharmacyAddress = new androidx.room.util.TableInfo("pharmacy_address", _columnsPharmacyAddress, _foreignKeysPharmacyAddress, _indicesPharmacyAddress);
                final androidx.room.util.TableInfo _existingPharmacyAddress = androidx.room.util.TableInfo.read(_db, "pharmacy_address");
                if (!_infoPharmacyAddress.equals(_existingPharmacyAddress)) {
                    return new RoomOpenHelper.ValidationResult(false, "pharmacy_address(ru.pelvonor.farmakopeika.data.cashe.models.PharmacyAddressDB).\n"
                            + " Expected:\n" + _infoPharmacyAddress + "\n"
                            + " Found:\n" + _existingPharmacyAddress);
                }
                final HashMap<String, androidx.room.util.TableInfo.Column> _columnsFavoritePharmacy = new HashMap<>(2);
                _columnsFavoritePharmacy.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsFavoritePharmacy.put("city_id", new androidx.room.util.TableInfo.Column("city_id", "INTEGER", false, 0, null, 1));
                final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysFavoritePharmacy = new HashSet<>(0);
                final HashSet<androidx.room.util.TableInfo.Index> _indicesFavoritePharmacy = new HashSet<>(0);
                final androidx.room.util.TableInfo _infoFavoritePharmacy = new androidx.room.util.TableInfo("favorite_pharmacy", _columnsFavoritePharmacy, _foreignKeysFavoritePharmacy, _indicesFavoritePharmacy);
                final androidx.room.util.TableInfo _existingFavoritePharmacy = androidx.room.util.TableInfo.read(_db, "favorite_pharmacy");
                if (!_infoFavoritePharmacy.equals(_existingFavoritePharmacy)) {
                    return new RoomOpenHelper.ValidationResult(false, "favorite_pharmacy(ru.pelvonor.farmakopeika.data.cashe.models.FavoritePharmacyDb).\n"
                            + " Expected:\n" + _infoFavoritePharmacy + "\n"
                            + " Found:\n" + _existingFavoritePharmacy);
                }
                // Reached only when all four tables match their expected layout.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "3ba15a140033351e7d6b2088c87c97d0", "f717e486b9c5b6a1dba7d1574e2dd8dc");
        final Context _context = configuration.context;
        final String _name = configuration.name;
        // A null context throws here, after the delegate has been built but before any helper is
        // created.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The database file name comes from the configuration; a null name gives
        // SupportSQLiteOpenHelper an in-memory database.
        final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(openCallback).build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        // The tracker watches exactly these four tables; with no shadow tables or views declared,
        // both maps stay empty.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "city", "address", "pharmacy_address", "favorite_pharmacy");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, so callers must clear the tables from a
        // background thread.
        super.assertNotMainThread();
        final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All four deletes share one transaction, so either every table is emptied or, on
            // failure, none is.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `city`");
            _db.execSQL("DELETE FROM `address`");
            _db.execSQL("DELETE FROM `pharmacy_address`");
            _db.execSQL("DELETE FROM `favorite_pharmacy`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction sits in finally so a failed delete still ends the transaction, which
            // rolls back because setTransactionSuccessful was never reached.
            super.endTransaction();
            // A full WAL checkpoint writes the deletions into the main database file before VACUUM
            // compacts it.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM is skipped while an outer transaction is still open, because SQLite rejects
            // VACUUM inside a transaction.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps every DAO to an empty list, declaring that none of them needs a type converter.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(CityDao.class, Collections.emptyList());
        _typeConvertersMap.put(AddressDao.class, Collections.emptyList());
        _typeConvertersMap.put(PharmacyAddressDao.class, Collections.emptyList());
        _typeConvertersMap.put(FavoritePharmacyDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    /**
     * Double-checked locking: the unlocked read serves the common case, and the null check
     * repeated under the lock on this means two racing threads create only one AddressDaoImpl.
     */
    @Override
    public AddressDao addressDao() {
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

    /**
     * Uses the same double-checked locking as addressDao, yielding one CityDaoImpl per database.
     */
    @Override
    public CityDao cityDao() {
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

    /**
     * Uses the same double-checked locking, yielding one FavoritePharmacyDaoImpl per database.
     */
    @Override
    public FavoritePharmacyDao favoritePharmacyDao() {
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

    /**
     * Uses the same double-checked locking, yielding one PharmacyAddressDaoImpl per database.
     */
    @Override
    public PharmacyAddressDao pharmacyAddressDao() {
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
