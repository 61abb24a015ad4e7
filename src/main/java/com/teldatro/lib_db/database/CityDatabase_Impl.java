/*
 * Provides the Room database for a single `city` table. createOpenHelper wires a RoomOpenHelper
 * delegate that creates, drops and validates the table, and hands it to the configured SQLite
 * helper factory. When the database opens, onOpen stores the connection and starts invalidation
 * tracking before any registered callbacks run. The tracker built in createInvalidationTracker
 * watches only `city`. clearAllTables empties that table. cityDao lazily creates one CityDao_Impl,
 * which every caller then shares.
 */
package com.teldatro.lib_db.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.teldatro.lib_db.dao.CityDao;
import com.teldatro.lib_db.dao.CityDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class CityDatabase_Impl extends CityDatabase {
    /**
     * Volatile, so the unlocked null check in cityDao sees either null or a fully constructed DAO.
     */
    private volatile CityDao _cityDao;

    /**
     * Builds the open helper. Two strings follow the delegate, and the first of them is the same
     * one that createAllTables writes into room_master_table.
     */
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version 3, as @Database declares. The database is created with the statements
        // below and checked against the expected schema on open.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
            // Runs only for a database that does not exist yet; the `IF NOT EXISTS` clauses make a
            // repeated run harmless.
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // `id` is the only key and is autoincremented. Every other column, including
                // latitude and longitude, is non-null TEXT. onValidateSchema must describe exactly
                // these columns.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `city` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `code` TEXT NOT NULL, `name` TEXT NOT NULL, `shortName` TEXT NOT NULL, `shortCode` TEXT NOT NULL, `latitude` TEXT NOT NULL, `longitude` TEXT NOT NULL, `pcode` TEXT NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // `INSERT OR REPLACE` keeps a single row. RoomOpenHelper compares the stored
                // string against its own on later opens to detect a schema change.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cffa0b0e27f0a0b1d0b25fc54ed911a8')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Only `city` is dropped. The callbacks are then told of the destructive
                // migration, so they can react to the lost data.
                _db.execSQL("DROP TABLE IF EXISTS `city`");
                // mCallbacks is null when no callbacks were registered, so each loop over it is
                // guarded.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Stores the connection before the invalidation tracker is initialised on it, so
                // both the base class and the tracker use this database. User onOpen callbacks run
                // last and see a ready database.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes any FTS sync triggers before migrations run. onPostMigrate below adds
                // nothing afterwards.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Expected columns, keyed by name, with capacity for the eight columns. The Column
                // arguments are name, type, not-null flag, primary key position and default value.
                // Here `id` is key position 1 and the others are 0, meaning not part of the key.
                final HashMap<String, TableInfo.Column> _columnsCity = new HashMap<String, TableInfo.Column>(8);
                _columnsCity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCity.put("code", new TableInfo.Column("code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCity.put("shortName", new TableInfo.Column("shortName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCity.put("shortCode", new TableInfo.Column("shortCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCity.put("latitude", new TableInfo.Column("latitude", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCity.put("longitude", new TableInfo.Column("longitude", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCity.put("pcode", new TableInfo.Column("pcode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // No foreign keys and no indices are expected, matching the CREATE statement.
                final HashSet<TableInfo.ForeignKey> _foreignKeysCity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCity = new TableInfo("city", _columnsCity, _foreignKeysCity, _indicesCity);
                // Reads the table's actual layout from the open database, so it can be compared
                // field by field with the expected one.
                final TableInfo _existingCity = TableInfo.read(_db, "city");
                // On any difference, the result is a failure whose message lists the expected and
                // found layouts, and RoomOpenHelper reports it as an error instead of opening.
                if (! _infoCity.equals(_existingCity)) {
                    return new RoomOpenHelper.ValidationResult(false, "city(com.teldatro.lib_db.entity.City).\n"
                            + " Expected:\n" + _infoCity + "\n"
                            + " Found:\n" + _existingCity);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "cffa0b0e27f0a0b1d0b25fc54ed911a8", "7f52615667bcc200c6665a228640d350");
        // The database file name comes from the Room configuration, and the callback above
        // receives the create, open and migrate events.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The configured factory creates the actual helper, so the choice of SQLite implementation
        // stays outside this class.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables and no views, so both maps are empty and the tracker observes
        // `city` alone.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "city");
    }

    @Override
    public void clearAllTables() {
        // Throws if called on the main thread, because the delete and VACUUM below block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete runs in a transaction, so the invalidation tracker sees a single
            // committed change.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `city`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs after endTransaction, so the full checkpoint copies the committed delete out of
            // the write-ahead log. Only the side effect matters, so the cursor is closed at once.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction. If the caller still holds an outer one,
            // compaction is skipped.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public CityDao cityDao() {
        // Double-checked creation: the fast path needs no lock, and the second check under the
        // lock stops two threads from each building a DAO.
        if (_cityDao != null) {
            return _cityDao;
        } else {
            synchronized(this) {
                if(_cityDao == null) {
                    _cityDao = new CityDao_Impl(this);
                }
                return _cityDao;
            }
        }
    }
}
