package com.pelrorex.live.cricket.tv.room;

import android.content.Context;

import androidx.room.g0;
import androidx.room.m;
import androidx.room.t;
import androidx.room.util.e;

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
  // volatile is needed by the double-checked locking in getTableDao. Without it, a thread could
  // see the reference before the constructor's writes.
  public volatile RoomTableDaoImpl tableDao;

  @Override
  public final androidx.sqlite.db.c e(m configuration) {
    // The first string after this callback is the same literal written into room_master_table
    // below. Change both together.
    final g0 _openCallback = new g0(configuration, new g0.a(1) {
      @Override
      public final void a(androidx.sqlite.db.b _db) {
        final androidx.sqlite.db.framework.a _sqliteDB = (androidx.sqlite.db.framework.a) _db;
        // This schema must match the column set built in g. For example, only url and id are
        // passed true there, matching their NOT NULL here. Any difference makes the check at 367
        // fail.
        _sqliteDB.m("CREATE TABLE IF NOT EXISTS `RoomTable` (`title` TEXT, `description` TEXT, `image_url` TEXT, `url` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _sqliteDB.m("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The id is always the same, so INSERT OR REPLACE keeps a single row in room_master_table.
        _sqliteDB.m("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f186f9d1ef442e4aba3ef04af8e1253c')");
      }

      @Override
      public final void b(androidx.sqlite.db.b _db) {
        final androidx.sqlite.db.framework.a _sqliteDB = (androidx.sqlite.db.framework.a) _db;
        // After the drop, each listener entry is only null-checked. A null element throws
        // NullPointerException.
        _sqliteDB.m("DROP TABLE IF EXISTS `RoomTable`");
        if (f_3 != null) {
          for (int _i = 0, _size = f_3.size(); _i < _size; _i++) {
            Objects.requireNonNull(f_3.get(_i));
          }
        }
      }

      @Override
      public final void c() {
        if (f_3 != null) {
          for (int _i = 0, _size = f_3.size(); _i < _size; _i++) {
            Objects.requireNonNull(f_3.get(_i));
          }
        }
      }

      @Override
      public final void d(androidx.sqlite.db.b _db) {
        RoomDatabase_Impl.this.a_5 = _db;
        RoomDatabase_Impl.this.l(_db);
        if (f_3 != null) {
          for (int _i = 0, _size = f_3.size(); _i < _size; _i++) {
            // Every listener receives the database after it has been stored and passed to l.
            f_3.get(_i).a(_db);
          }
        }
      }

      @Override
      public final void e() {
      }

      @Override
      public final void f(androidx.sqlite.db.b _db) {
        androidx.room.util.d.a(_db);
      }

      @Override
      public final g0.b g(androidx.sqlite.db.b _db) {
        final HashMap<String, e.a> _columnsRoomTable = new HashMap<String, e.a>(5);
        _columnsRoomTable.put("title", new e.a("title", "TEXT", false, 0, null, 1));
        _columnsRoomTable.put("description", new e.a("description", "TEXT", false, 0, null, 1));
        _columnsRoomTable.put("image_url", new e.a("image_url", "TEXT", false, 0, null, 1));
        _columnsRoomTable.put("url", new e.a("url", "TEXT", true, 0, null, 1));
        _columnsRoomTable.put("id", new e.a("id", "INTEGER", true, 1, null, 1));
        final HashSet<e.b> _foreignKeysRoomTable = new HashSet<e.b>(0);
        final HashSet<e.d> _indicesRoomTable = new HashSet<e.d>(0);
        final e _infoRoomTable = new e("RoomTable", _columnsRoomTable, _foreignKeysRoomTable, _indicesRoomTable);
        final e _existingRoomTable = e.a(_db, "RoomTable");
        // On a mismatch, the result carries false and a message listing the expected and found
        // table descriptions.
        if (! _infoRoomTable.equals(_existingRoomTable)) {
          return new g0.b(false, "RoomTable(com.pelrorex.live.cricket.tv.room.RoomTable).\n"
                  + " Expected:\n" + _infoRoomTable + "\n"
                  + " Found:\n" + _existingRoomTable);
        }
        return new g0.b(true, null);
      }
    }, "f186f9d1ef442e4aba3ef04af8e1253c", "e4429857f91f6f007a119cc69c9b3e93");
    final Context _context = configuration.b;
    final String _name = configuration.c;
    // A null context is rejected before the SQLite configuration is built.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final androidx.sqlite.db.c.b _sqliteConfig = new androidx.sqlite.db.c.b(_context, _name, _openCallback, false);
    return configuration.a.a(_sqliteConfig);
  }

  @Override
  public final t d() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new t(this, _shadowTablesMap, _viewTables, "RoomTable");
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> h() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(RoomTableDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final Set<Class<? extends androidx.room.migration.a>> g() {
    final HashSet<Class<? extends androidx.room.migration.a>> _autoMigrationSpecsSet = new HashSet<Class<? extends androidx.room.migration.a>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final List f() {
    return Arrays.asList();
  }

  @Override
  public final RoomTableDao getTableDao() {
    // The fast path reads the volatile field without locking. The second check inside the lock
    // stops two threads that both saw null from each creating a DAO.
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
