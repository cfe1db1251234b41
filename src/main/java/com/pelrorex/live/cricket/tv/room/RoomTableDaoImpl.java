/*
 * Implements RoomTableDao with explicit SQLite statements on one RoomDatabase. The constructor
 * prepares an insertion adapter and a shared DELETE statement once; insert and clearAll each wrap
 * their statement in a transaction, and getNotifications runs a pooled query and maps each cursor
 * row back to a RoomTable. Every call blocks its thread; NotificationLoader calls getNotifications
 * from a Runnable and posts the rows to the main looper.
 */
package com.pelrorex.live.cricket.tv.room;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RoomTableDaoImpl implements RoomTableDao {
  private final androidx.room.RoomDatabase __db;

  // Binds a RoomTable's five fields to the INSERT's placeholders in column order.
  private final EntityInsertionAdapter<RoomTable> __insertionAdapterOfRoomTable;

  // One compiled DELETE reused by every clearAll; acquire and release lend it out.
  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  public RoomTableDaoImpl(androidx.room.RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRoomTable = new EntityInsertionAdapter<RoomTable>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) turns id 0 into NULL so SQLite assigns the id: a RoomTable with the default
        // id 0 in a table that never held rows gets id 1, while an explicit id 7 is kept and
        // aborts if row 7 exists.
        return "INSERT OR ABORT INTO `RoomTable` (`title`,`description`,`image_url`,`url`,`id`) VALUES (?,?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, RoomTable entity) {
        // Nullable columns bind NULL explicitly; placeholder indices start at 1.
        if (entity.getTitle() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getTitle());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getDescription());
        }
        if (entity.getImageUrl() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getImageUrl());
        }
        // url is non-null in RoomTable, so it needs no null check.
        statement.bindString(4, entity.getUrl());
        statement.bindLong(5, entity.getId());
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM RoomTable";
      }
    };
  }

  @Override
  public void insert(final RoomTable notification) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A duplicate id throws here, before setTransactionSuccessful, so endTransaction rolls back
      // and the exception reaches the caller.
      __insertionAdapterOfRoomTable.insert(notification);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Returns the shared statement even if the delete throws.
      __preparedStmtOfClearAll.release(_stmt);
    }
  }

  @Override
  public List<RoomTable> getNotifications() {
    final String _sql = "SELECT * FROM RoomTable ORDER BY id DESC";
    // Zero bind arguments; the pooled query is released in the finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false keeps the cursor uncopied; null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final List<RoomTable> _result = new ArrayList<RoomTable>(_cursor.getCount());
      // Highest id first, so the newest auto-assigned row is element 0; an empty table gives an
      // empty list, not null.
      while (_cursor.moveToNext()) {
        final String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
        final String _tmpDescription = _cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription);
        final String _tmpImageUrl = _cursor.isNull(_cursorIndexOfImageUrl) ? null : _cursor.getString(_cursorIndexOfImageUrl);
        final String _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final int _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.add(new RoomTable(_tmpTitle, _tmpDescription, _tmpImageUrl, _tmpUrl, _tmpId));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
