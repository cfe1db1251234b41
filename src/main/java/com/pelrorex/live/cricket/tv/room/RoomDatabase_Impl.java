/*
 * Room database implementation for a single table, RoomTable, and its DAO. createOpenHelper builds
 * a version 1 RoomOpenHelper whose delegate creates the tables and validates an existing schema
 * against the expected columns. On open, the delegate stores the database and starts invalidation
 * tracking before it notifies callbacks. clearAllTables empties RoomTable, and
 * createInvalidationTracker watches that table. notificationDao lazily creates one
 * RoomTableDaoImpl per database instance under a lock.
 */
package com.pelrorex.live.cricket.tv.room;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RoomDatabase_Impl extends RoomDatabase {
  // volatile is needed by the double-checked locking in notificationDao. Without it, a thread could
  // see the reference before the constructor's writes.
  public volatile RoomTableDaoImpl tableDao;

  @Override
  protected final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 given to the delegate is the schema version that this code creates and validates.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public final void createAllTables(SupportSQLiteDatabase _db) {
        // This schema must match the column set built in onValidateSchema. For example, only url and
        // id are passed true there, matching their NOT NULL here. Any difference makes its check fail.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RoomTable` (`title` TEXT, `description` TEXT, `image_url` TEXT, `url` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row with id 42, so running this again overwrites the
        // row instead of duplicating it. The hash written here equals the first hash string passed
        // to RoomOpenHelper below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f186f9d1ef442e4aba3ef04af8e1253c')");
      }

      @Override
      public final void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `RoomTable`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(mCallbacks.get(_i));
          }
        }
      }

      @Override
      public final void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(mCallbacks.get(_i));
          }
        }
      }

      @Override
      public final void onOpen(SupportSQLiteDatabase _db) {
        RoomDatabase_Impl.this.mDatabase = _db;
        RoomDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // Every listener receives the database after it has been stored and passed to
            // internalInitInvalidationTracker.
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public final void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Clears full-text search sync triggers through DBUtil before any migration runs;
      // onPostMigrate has nothing to restore.
      @Override
      public final void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Builds the expected TableInfo with empty foreign key and index sets, reads the actual one
      // from the database, and compares them. On a mismatch it returns a failed result whose
      // message shows both. For example, a stored table whose url column allowed nulls would
      // differ from the true passed for url here.
      @Override
      public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsRoomTable = new HashMap<String, TableInfo.Column>(5);
        _columnsRoomTable.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomTable.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomTable.put("image_url", new TableInfo.Column("image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomTable.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // id is the only column with a non-zero fourth argument, position 1 in the primary key,
        // which matches its PRIMARY KEY in createAllTables.
        _columnsRoomTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRoomTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRoomTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRoomTable = new TableInfo("RoomTable", _columnsRoomTable, _foreignKeysRoomTable, _indicesRoomTable);
        final TableInfo _existingRoomTable = TableInfo.read(_db, "RoomTable");
        if (! _infoRoomTable.equals(_existingRoomTable)) {
          return new RoomOpenHelper.ValidationResult(false, "RoomTable(com.pelrorex.live.cricket.tv.room.RoomTable).\n"
                  + " Expected:\n" + _infoRoomTable + "\n"
                  + " Found:\n" + _existingRoomTable);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "f186f9d1ef442e4aba3ef04af8e1253c", "e4429857f91f6f007a119cc69c9b3e93");
    final Context _context = configuration.context;
    final String _name = configuration.name;
    // Only the context is checked; _name is passed on as given.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(_context, _name, _openCallback, false, false);
    // The configured factory decides which concrete SupportSQLiteOpenHelper is returned.
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  // Deletes every RoomTable row inside a transaction. The finally block runs even if the delete
  // throws: it checkpoints the write-ahead log and then vacuums to reclaim space. VACUUM is
  // skipped while a transaction is still open, because SQLite cannot vacuum inside one.
  // assertNotMainThread makes a main-thread call fail before any database work.
  @Override
  public final void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `RoomTable`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected final InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views are involved, so the tracker gets empty maps and observes only
    // RoomTable.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "RoomTable");
  }

  @Override
  protected final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // RoomTableDao is registered with an empty list, meaning it requires no type converters.
    _typeConvertersMap.put(RoomTableDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  // Double-checked locking: the unsynchronized read returns an existing DAO without locking. The
  // second check inside the lock stops two threads that both saw null from each creating an
  // instance.
  @Override
  public final RoomTableDao notificationDao() {
    if (tableDao != null) {
      return tableDao;
    } else {
      synchronized(this) {
        if(tableDao == null) {
          tableDao = new RoomTableDaoImpl(this);
        }
        return tableDao;
      }
    }
  }
}
