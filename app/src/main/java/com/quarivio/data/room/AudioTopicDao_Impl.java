/*
 * Reads and writes rows of the audioTopics table for suspend callers: each public method wraps its
 * SQL in a Callable and passes it to CoroutinesRoom.execute along with the caller's Continuation.
 * Write methods reuse statements compiled once in the constructor, acquiring one before binding
 * and releasing it afterwards, and run inside a database transaction. Read methods build a one-off
 * RoomSQLiteQuery and turn each cursor row into an AudioTopicEntity by looking columns up by name.
 * The boolean onboarding field is stored as 1 or 0 and read back as non-zero, so no type
 * converters are needed.
 */
package com.quarivio.data.room;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for the audioTopics table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AudioTopicDao_Impl implements AudioTopicDao {
  // The database all statements and queries run against; this same instance is passed to the
  // adapter and to every shared statement built in the constructor.
  private final RoomDatabase __db;

  // Turns one AudioTopicEntity into one row; with INSERT OR REPLACE, an entity whose id already
  // exists overwrites that row instead of raising a constraint error.
  private final EntityInsertionAdapter<AudioTopicEntity> __insertionAdapterOfAudioTopicEntity;

  // Shared statements are handed out with acquire and returned with release; a method that skipped
  // release would leave every later caller compiling a fresh copy instead of reusing this one.
  private final SharedSQLiteStatement __preparedStmtOfSetPlaylistCount;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public AudioTopicDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAudioTopicEntity = new EntityInsertionAdapter<AudioTopicEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `audioTopics` (`id`,`title`,`score`,`onboarding`,`playlistCount`,`imageUrl`,`paywallImageUrls`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AudioTopicEntity entity) {
        // Bind indexes follow the column list in the INSERT text: id 1, title 2, score 3,
        // onboarding 4, playlistCount 5, imageUrl 6, paywallImageUrls 7, so adding a column means
        // changing the SQL and these indexes together.
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getTitle());
        statement.bindLong(3, entity.getScore());
        // Booleans are stored as integers: true binds 1 and false binds 0, which getAllTopics and
        // get read back with a non-zero test.
        final int _tmp = entity.getOnboarding() ? 1 : 0;
        statement.bindLong(4, _tmp);
        statement.bindLong(5, entity.getPlaylistCount());
        // The two URL columns are the only nullable ones in the table, so a null value binds SQL
        // NULL; title goes through bindString without a check because its column is NOT NULL.
        if (entity.getImageUrl() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getImageUrl());
        }
        if (entity.getPaywallImageUrls() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getPaywallImageUrls());
        }
      }
    };
    this.__preparedStmtOfSetPlaylistCount = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE audioTopics SET playlistCount = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM audioTopics WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM audioTopics";
        return _query;
      }
    };
  }

  // Inserts the whole list in one transaction: if any row fails, the transaction ends without
  // being marked successful and none of the list is kept; an empty list commits and changes
  // nothing.
  @Override
  @Nullable
  public Object insertOrUpdate(final List<AudioTopicEntity> entities, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfAudioTopicEntity.insert(entities);
          // Reached only after every row was inserted; endTransaction in the finally commits when
          // this ran and rolls back when an insert threw.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Overwrites playlistCount for a single topic; if no row has topicId, the UPDATE touches zero
  // rows and the call still completes normally.
  @Override
  @Nullable
  public Object setPlaylistCount(final int topicId, final int count, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetPlaylistCount.acquire();
        int _argIndex = 1;
        // count goes to index 1 and topicId to index 2 because the SQL puts SET playlistCount = ?
        // before WHERE id = ?; for example, setPlaylistCount(7, 3) runs SET playlistCount = 3
        // WHERE id = 7.
        _stmt.bindLong(_argIndex, count);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, topicId);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Release sits in the outer finally, so the shared statement is returned even when
          // beginning or running the transaction throws.
          __preparedStmtOfSetPlaylistCount.release(_stmt);
        }
      }
    }, $completion);
  }

  // Removes the topic with this id; an id with no row deletes nothing and raises no error.
  @Override
  @Nullable
  public Object delete(final int id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, $completion);
  }

  // Empties the audioTopics table with one statement and leaves every other table untouched.
  @Override
  @Nullable
  public Object clear(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfClear.release(_stmt);
        }
      }
    }, $completion);
  }

  // Returns every row as an AudioTopicEntity in the order the cursor yields them; the SQL has no
  // ORDER BY, so callers that need an order must sort. An empty table gives an empty list, never
  // null.
  @Override
  @Nullable
  public Object getAllTopics(final Continuation<? super List<AudioTopicEntity>> $completion) {
    final String _sql = "SELECT * FROM audioTopics";
    // Acquired with zero arguments because the SQL has no placeholders; it is released in the
    // finally of call(), not here, because the query runs later inside the Callable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal lets CoroutinesRoom abort a running query when the calling coroutine is
    // cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<AudioTopicEntity>>() {
      @Override
      @NonNull
      public List<AudioTopicEntity> call() throws Exception {
        // The cursor is used directly rather than copied, which is why it must be closed in the
        // finally below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so the column order of SELECT * does not matter; a missing
          // column throws before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
          final int _cursorIndexOfOnboarding = CursorUtil.getColumnIndexOrThrow(_cursor, "onboarding");
          final int _cursorIndexOfPlaylistCount = CursorUtil.getColumnIndexOrThrow(_cursor, "playlistCount");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfPaywallImageUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "paywallImageUrls");
          // Sized to the row count up front so the list does not have to grow as rows are added.
          final List<AudioTopicEntity> _result = new ArrayList<AudioTopicEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AudioTopicEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final int _tmpScore;
            _tmpScore = _cursor.getInt(_cursorIndexOfScore);
            final boolean _tmpOnboarding;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfOnboarding);
            // Any non-zero value counts as true: a stored 1 or 2 gives onboarding = true, and only
            // 0 gives false.
            _tmpOnboarding = _tmp != 0;
            final int _tmpPlaylistCount;
            _tmpPlaylistCount = _cursor.getInt(_cursorIndexOfPlaylistCount);
            final String _tmpImageUrl;
            // The null check keeps a SQL NULL as a null field instead of passing the column to
            // getString.
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final String _tmpPaywallImageUrls;
            if (_cursor.isNull(_cursorIndexOfPaywallImageUrls)) {
              _tmpPaywallImageUrls = null;
            } else {
              _tmpPaywallImageUrls = _cursor.getString(_cursorIndexOfPaywallImageUrls);
            }
            // Argument order must match the AudioTopicEntity constructor: id, title, score,
            // onboarding, playlistCount, imageUrl, paywallImageUrls.
            _item = new AudioTopicEntity(_tmpId,_tmpTitle,_tmpScore,_tmpOnboarding,_tmpPlaylistCount,_tmpImageUrl,_tmpPaywallImageUrls);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the query released on every exit path, including when a
          // column lookup throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Looks up one topic by primary key; because id is the primary key, at most one row can match,
  // so only the first cursor row is read.
  @Override
  @Nullable
  public Object get(final int topicId, final Continuation<? super AudioTopicEntity> $completion) {
    final String _sql = "SELECT * FROM audioTopics WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound before the Callable is scheduled, so the query already carries topicId when it runs.
    _statement.bindLong(_argIndex, topicId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<AudioTopicEntity>() {
      @Override
      @Nullable
      public AudioTopicEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
          final int _cursorIndexOfOnboarding = CursorUtil.getColumnIndexOrThrow(_cursor, "onboarding");
          final int _cursorIndexOfPlaylistCount = CursorUtil.getColumnIndexOrThrow(_cursor, "playlistCount");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfPaywallImageUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "paywallImageUrls");
          final AudioTopicEntity _result;
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final int _tmpScore;
            _tmpScore = _cursor.getInt(_cursorIndexOfScore);
            final boolean _tmpOnboarding;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfOnboarding);
            _tmpOnboarding = _tmp != 0;
            final int _tmpPlaylistCount;
            _tmpPlaylistCount = _cursor.getInt(_cursorIndexOfPlaylistCount);
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final String _tmpPaywallImageUrls;
            if (_cursor.isNull(_cursorIndexOfPaywallImageUrls)) {
              _tmpPaywallImageUrls = null;
            } else {
              _tmpPaywallImageUrls = _cursor.getString(_cursorIndexOfPaywallImageUrls);
            }
            _result = new AudioTopicEntity(_tmpId,_tmpTitle,_tmpScore,_tmpOnboarding,_tmpPlaylistCount,_tmpImageUrl,_tmpPaywallImageUrls);
          } else {
            // No matching row makes the suspend call resume with null instead of throwing.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Empty because the only non-trivial mapping, boolean to integer, is done inline in the bind and
  // read code above; CacheDatabase_Impl collects this list for its DAO map.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
