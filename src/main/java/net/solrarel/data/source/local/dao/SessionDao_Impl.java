/*
 * Persists and reads rows of the Session table through Room. insertSession writes inside a
 * transaction, and deleteSession empties the table with one shared prepared statement. getSession
 * and getSessionCount wrap their queries in Single.fromCallable, so each query runs only on
 * subscription, and runs again on every new subscription.
 */
package net.solrarel.data.source.local.dao;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import io.reactivex.rxjava3.core.Single;
import java.util.Collections;
import java.util.List;
import net.solrarel.data.model.local.SessionData;

/**
 * The SessionDao implementation in the form Room's compiler generates it.
 */
public final class SessionDao_Impl implements SessionDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SessionData> __insertionAdapterOfSessionData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSession;

  public SessionDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSessionData = new EntityInsertionAdapter<SessionData>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE overwrites the row with a matching id instead of failing on the primary key,
        // so saving the same id twice leaves one row.
        return "INSERT OR REPLACE INTO `Session` (`id`,`sessionModel`,`created_at`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final SessionData entity) {
        // Placeholders are numbered from 1 and follow the column list: id, sessionModel,
        // created_at.
        statement.bindLong(1, entity.getId());
        // sessionModel is the only nullable column, so a null value is bound as SQL NULL.
        if (entity.getSessionModel() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getSessionModel());
        }
        statement.bindLong(3, entity.getCreatedAt());
      }
    };
    this.__preparedStmtOfDeleteSession = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // There is no WHERE clause, so every session row is removed, whatever its id.
        return "DELETE FROM Session";
      }
    };
  }

  @Override
  public void insertSession(final SessionData session) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSessionData.insert(session);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSession() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired once per call and handed back in the outer finally, even
    // when the delete or the transaction throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSession.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteSession.release(_stmt);
    }
  }

  @Override
  public Single<SessionData> getSession() {
    return Single.fromCallable(() -> {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Session LIMIT 1", 0);
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfSessionModel = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionModel");
        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
        // On an empty table the Single fails with IllegalStateException, because a Single cannot
        // emit null; a getSessionCount result of 0 shows this case without an error.
        if (!_cursor.moveToFirst()) {
          throw new IllegalStateException("Query returned empty result set: " + _statement.getSql());
        }
        // A NULL sessionModel column maps to null rather than being read as a string.
        final String _tmpSessionModel = _cursor.isNull(_cursorIndexOfSessionModel) ? null : _cursor.getString(_cursorIndexOfSessionModel);
        return new SessionData(_cursor.getInt(_cursorIndexOfId), _tmpSessionModel, _cursor.getLong(_cursorIndexOfCreatedAt));
      } finally {
        // The cursor and query object are released on every path, including the empty-table throw.
        _cursor.close();
        _statement.release();
      }
    });
  }

  @Override
  public Single<Integer> getSessionCount() {
    return Single.fromCallable(() -> {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM Session", 0);
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // COUNT(*) without GROUP BY yields exactly one row, holding 0 for an empty table, so an
        // empty table does not reach this throw.
        if (!_cursor.moveToFirst()) {
          throw new IllegalStateException("Query returned empty result set: " + _statement.getSql());
        }
        return _cursor.getInt(0);
      } finally {
        _cursor.close();
        _statement.release();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Every bound column is an int, long or string, so the list of required converters is empty.
    return Collections.emptyList();
  }
}
