/*
 * Maps VideoTopicEntity objects to and from rows of the video_topics table. Writes use an
 * insertion adapter, an update adapter and two shared delete statements. Reads use pooled one-off
 * queries whose cursors are turned back into entities. Every method hands a Callable to
 * CoroutinesRoom.execute, so callers suspend while Room's executors do the work. Writes pass true
 * for the transaction flag and also open an explicit transaction; reads pass false plus a
 * cancellation signal. The adapters and shared statements are built once in the constructor
 * against the same RoomDatabase and reused by each call.
 */
package com.quarivio.data.room;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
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
 * Room DAO for the video_topics table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class VideoTopicDao_Impl implements VideoTopicDao {
  // Database that every adapter, statement and query in this class is bound to; beginTransaction
  // and endTransaction on it wrap each write.
  private final RoomDatabase __db;

  // Shared by all insertOrUpdate calls; insert with a list binds and runs its statement once per
  // entity.
  private final EntityInsertionAdapter<VideoTopicEntity> __insertionAdapterOfVideoTopicEntity;

  // Used only by update; handle returns the number of changed rows, which update discards.
  private final EntityDeletionOrUpdateAdapter<VideoTopicEntity> __updateAdapterOfVideoTopicEntity;

  // acquire hands out the cached compiled statement, or a fresh one while the cached one is in
  // use, so concurrent deletes never share bound arguments.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public VideoTopicDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVideoTopicEntity = new EntityInsertionAdapter<VideoTopicEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE makes an insert of an existing id remove the old row and write the new one,
        // so insertOrUpdate works as an upsert; placeholders 1 to 4 follow the column order bound
        // below.
        return "INSERT OR REPLACE INTO `video_topics` (`id`,`title`,`videoCount`,`imageUrl`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final VideoTopicEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getTitle());
        statement.bindLong(3, entity.getVideoCount());
        // imageUrl is the only column bound through a null check, since bindString does not accept
        // null.
        if (entity.getImageUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getImageUrl());
        }
      }
    };
    this.__updateAdapterOfVideoTopicEntity = new EntityDeletionOrUpdateAdapter<VideoTopicEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The id is both set and matched: placeholder 5 repeats the entity's id, so the row is
        // found by the entity's own key and that key stays unchanged. OR REPLACE lets the update
        // overwrite a row that would otherwise break a uniqueness rule.
        return "UPDATE OR REPLACE `video_topics` SET `id` = ?,`title` = ?,`videoCount` = ?,`imageUrl` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final VideoTopicEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getTitle());
        statement.bindLong(3, entity.getVideoCount());
        if (entity.getImageUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getImageUrl());
        }
        statement.bindLong(5, entity.getId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM video_topics WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // No WHERE clause, so every topic row is removed.
        final String _query = "DELETE FROM video_topics";
        return _query;
      }
    };
  }

  @Override
  @Nullable
  public Object insertOrUpdate(final List<VideoTopicEntity> entities, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole list is written inside one transaction, so a failure on any entity rolls
          // back the others; an empty list commits without writing anything.
          __insertionAdapterOfVideoTopicEntity.insert(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  @Nullable
  public Object update(final VideoTopicEntity entity, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // An entity whose id has no row changes nothing and raises no error.
          __updateAdapterOfVideoTopicEntity.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  @Nullable
  public Object delete(final int id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The id is bound before the transaction starts; deleting an id with no row affects zero
        // rows without failing.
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
          // Releasing in finally keeps the shared statement reusable even when the delete throws.
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, $completion);
  }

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

  @Override
  @Nullable
  public Object getAllTopics(final Continuation<? super List<VideoTopicEntity>> $completion) {
    final String _sql = "SELECT * FROM video_topics";
    // Pooled query object with zero bind arguments; the finally below releases it after the cursor
    // closes, whether or not reading succeeds.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // If the calling coroutine is cancelled, this signal aborts the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<VideoTopicEntity>>() {
      @Override
      @NonNull
      public List<VideoTopicEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before the loop; a missing column throws
          // instead of reading the wrong one.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfVideoCount = CursorUtil.getColumnIndexOrThrow(_cursor, "videoCount");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          // Sized from the row count; an empty table gives an empty list, never null.
          final List<VideoTopicEntity> _result = new ArrayList<VideoTopicEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final VideoTopicEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final int _tmpVideoCount;
            _tmpVideoCount = _cursor.getInt(_cursorIndexOfVideoCount);
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            _item = new VideoTopicEntity(_tmpId,_tmpTitle,_tmpVideoCount,_tmpImageUrl);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  @Nullable
  public Object get(final int id, final Continuation<? super VideoTopicEntity> $completion) {
    final String _sql = "SELECT * FROM video_topics WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound when get is called, before the callable runs on the executor.
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<VideoTopicEntity>() {
      @Override
      @Nullable
      public VideoTopicEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfVideoCount = CursorUtil.getColumnIndexOrThrow(_cursor, "videoCount");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final VideoTopicEntity _result;
          // Only the first row is read; with no matching row the result is null, which the
          // nullable return type allows.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final int _tmpVideoCount;
            _tmpVideoCount = _cursor.getInt(_cursorIndexOfVideoCount);
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            _result = new VideoTopicEntity(_tmpId,_tmpTitle,_tmpVideoCount,_tmpImageUrl);
          } else {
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

  // Empty because every column maps to an int or a String, which SQLite stores directly without
  // type converters.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
