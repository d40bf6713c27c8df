/*
 * Caches video rows in two tables, videos and recommendedVideos, and reads them back through Room.
 * Writes go through one insertion adapter per table or through one of four shared statements:
 * delete by id, clear videos, clear recommended, and reset likes. Each write runs under an
 * explicit transaction, so a failure rolls back. Reads bind any argument into a pooled query, look
 * up columns by name and build VideoEntity objects, including for rows taken from
 * recommendedVideos. Every method suspends through CoroutinesRoom.execute, and each shared
 * statement is released after every use so later calls can reuse it.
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
 * Room DAO for the videos table and the recommendedVideos table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class VideoDao_Impl implements VideoDao {
  // Database behind every adapter, statement and query here, and the source of the transaction
  // calls used by each write.
  private final RoomDatabase __db;

  // Writes VideoEntityUpdate objects into videos. Its column list leaves out recommended, so this
  // path never sets that column.
  private final EntityInsertionAdapter<VideoEntityUpdate> __insertionAdapterOfVideoEntityUpdateAsVideoEntity;

  // Writes recommendedVideos rows with all thirteen columns, recommended included.
  private final EntityInsertionAdapter<RecommendedVideoEntity> __insertionAdapterOfRecommendedVideoEntity;

  // Reusable DELETE of a single videos row, keyed by id.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Reusable DELETE with no WHERE clause, which empties videos.
  private final SharedSQLiteStatement __preparedStmtOfClear;

  // Reusable DELETE that empties recommendedVideos; the videos table is left alone.
  private final SharedSQLiteStatement __preparedStmtOfClearRecommended;

  // Reusable UPDATE that resets the like flag across videos.
  private final SharedSQLiteStatement __preparedStmtOfClearLikes;

  // Ties both adapters and all four statements to the same database. None of them runs SQL until a
  // DAO method uses it.
  public VideoDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVideoEntityUpdateAsVideoEntity = new EntityInsertionAdapter<VideoEntityUpdate>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // On a conflict, REPLACE deletes the old row and inserts a new one. The omitted
        // recommended column therefore takes its column default on replacement rather than keeping
        // the previous value.
        return "INSERT OR REPLACE INTO `videos` (`id`,`title`,`videoUrl`,`thumbnailUrl`,`teaserUrl`,`premium`,`playCount`,`score`,`createdAt`,`likeCount`,`likedByMe`,`description`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final VideoEntityUpdate entity) {
        statement.bindLong(1, entity.getId());
        // title and videoUrl are bound with bindString and no null check, so these fields must be
        // non-null. For the nullable fields below, a null value binds SQL NULL instead.
        statement.bindString(2, entity.getTitle());
        statement.bindString(3, entity.getVideoUrl());
        if (entity.getThumbnailUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getThumbnailUrl());
        }
        if (entity.getTeaserUrl() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getTeaserUrl());
        }
        // Booleans are written as 1 or 0; for example, premium true binds 1. The reads map any
        // nonzero value back to true.
        final int _tmp = entity.getPremium() ? 1 : 0;
        statement.bindLong(6, _tmp);
        statement.bindLong(7, entity.getPlayCount());
        statement.bindLong(8, entity.getScore());
        // createdAt is an int here, widened to the long that bindLong takes.
        statement.bindLong(9, entity.getCreatedAt());
        statement.bindLong(10, entity.getLikeCount());
        final int _tmp_1 = entity.getLikedByMe() ? 1 : 0;
        statement.bindLong(11, _tmp_1);
        if (entity.getDescription() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getDescription());
        }
      }
    };
    this.__insertionAdapterOfRecommendedVideoEntity = new EntityInsertionAdapter<RecommendedVideoEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Binds the same first twelve columns as the videos adapter, plus recommended at index 13.
        return "INSERT OR REPLACE INTO `recommendedVideos` (`id`,`title`,`videoUrl`,`thumbnailUrl`,`teaserUrl`,`premium`,`playCount`,`score`,`createdAt`,`likeCount`,`likedByMe`,`description`,`recommended`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RecommendedVideoEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getTitle());
        statement.bindString(3, entity.getVideoUrl());
        if (entity.getThumbnailUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getThumbnailUrl());
        }
        if (entity.getTeaserUrl() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getTeaserUrl());
        }
        final int _tmp = entity.getPremium() ? 1 : 0;
        statement.bindLong(6, _tmp);
        statement.bindLong(7, entity.getPlayCount());
        statement.bindLong(8, entity.getScore());
        statement.bindLong(9, entity.getCreatedAt());
        statement.bindLong(10, entity.getLikeCount());
        final int _tmp_1 = entity.getLikedByMe() ? 1 : 0;
        statement.bindLong(11, _tmp_1);
        if (entity.getDescription() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getDescription());
        }
        // recommended is bound as a number. The reads load it back into an int field of
        // VideoEntity.
        statement.bindLong(13, entity.getRecommended());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM videos WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM videos";
        return _query;
      }
    };
    this.__preparedStmtOfClearRecommended = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM recommendedVideos";
        return _query;
      }
    };
    this.__preparedStmtOfClearLikes = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Only the videos table is updated. likedByMe values in recommendedVideos stay as they
        // were.
        final String _query = "UPDATE videos SET likedByMe = 0";
        return _query;
      }
    };
  }

  @Override
  @Nullable
  public Object insertOrUpdate(final List<VideoEntityUpdate> entities, final Continuation<? super Unit> $completion) {
    // Passing true runs the block on Room's transaction path, and the caller suspends until it
    // finishes.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The whole list is one transaction. New ids are added and conflicting rows are replaced,
        // and if any row throws, none of this call's rows are kept.
        __db.beginTransaction();
        try {
          __insertionAdapterOfVideoEntityUpdateAsVideoEntity.insert(entities);
          // Without this mark, endTransaction rolls back instead of committing.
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
  public Object insertRecommended(final List<RecommendedVideoEntity> entities, final Continuation<? super Unit> $completion) {
    // Inserts or replaces rows without clearing the table first. Rows with ids absent from the
    // list stay, so replacing the whole recommended set needs clearRecommended first.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Runs under the same single-transaction rule as insertOrUpdate: one failing row rolls
          // back the entire list.
          __insertionAdapterOfRecommendedVideoEntity.insert(entities);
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
        // Paired with the release in the outer finally. Skipping the release would leave the
        // shared statement marked as in use.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        // Binds the id before the transaction opens. An id with no row deletes nothing and still
        // commits.
        _stmt.bindLong(_argIndex, id);
        try {
          __db.beginTransaction();
          try {
            // This statement names only the videos table.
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

  @Override
  @Nullable
  public Object clear(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement has no parameters, so nothing is bound before it runs.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        try {
          __db.beginTransaction();
          try {
            // Removes every row of videos, liked or not.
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
  public Object clearRecommended(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Acquired the same way as the videos clear. Recommended rows still present in videos are
        // not affected.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearRecommended.acquire();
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
          __preparedStmtOfClearRecommended.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  @Nullable
  public Object clearLikes(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // No parameters to bind. The UPDATE touches every row of videos in one transaction.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearLikes.acquire();
        try {
          __db.beginTransaction();
          try {
            // Sets likedByMe to 0 on every videos row, so getAllLiked returns an empty list until
            // rows are liked again.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfClearLikes.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  @Nullable
  public Object get(final int videoId, final Continuation<? super VideoEntity> $completion) {
    // Looks up one video by id. The result is nullable, unlike the list reads.
    final String _sql = "SELECT * FROM videos WHERE id = ?";
    // Pooled query with one argument slot. The finally block returns it to the pool, so nothing
    // may use it once the read completes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, videoId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Passing false runs this read without opening a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<VideoEntity>() {
      @Override
      @Nullable
      public VideoEntity call() throws Exception {
        // Passing false uses the cursor as returned, without copying its rows into memory first.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved by name once. A missing column throws, so a schema
          // change surfaces here.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
          final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
          final int _cursorIndexOfTeaserUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "teaserUrl");
          final int _cursorIndexOfPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "premium");
          final int _cursorIndexOfPlayCount = CursorUtil.getColumnIndexOrThrow(_cursor, "playCount");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "likeCount");
          final int _cursorIndexOfLikedByMe = CursorUtil.getColumnIndexOrThrow(_cursor, "likedByMe");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfRecommended = CursorUtil.getColumnIndexOrThrow(_cursor, "recommended");
          final VideoEntity _result;
          // moveToFirst returns false on an empty result, which gives null. If several rows were
          // returned, only the first would be read.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpVideoUrl;
            _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
            final String _tmpThumbnailUrl;
            if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
              _tmpThumbnailUrl = null;
            } else {
              _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
            }
            final String _tmpTeaserUrl;
            if (_cursor.isNull(_cursorIndexOfTeaserUrl)) {
              _tmpTeaserUrl = null;
            } else {
              _tmpTeaserUrl = _cursor.getString(_cursorIndexOfTeaserUrl);
            }
            final boolean _tmpPremium;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfPremium);
            // 0 gives false, and any nonzero value gives true.
            _tmpPremium = _tmp != 0;
            final int _tmpPlayCount;
            _tmpPlayCount = _cursor.getInt(_cursorIndexOfPlayCount);
            final int _tmpScore;
            _tmpScore = _cursor.getInt(_cursorIndexOfScore);
            final int _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getInt(_cursorIndexOfCreatedAt);
            final int _tmpLikeCount;
            _tmpLikeCount = _cursor.getInt(_cursorIndexOfLikeCount);
            final boolean _tmpLikedByMe;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfLikedByMe);
            _tmpLikedByMe = _tmp_1 != 0;
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final int _tmpRecommended;
            // recommended is read as an int. A videos row stored through insertOrUpdate never had
            // this column set by that adapter.
            _tmpRecommended = _cursor.getInt(_cursorIndexOfRecommended);
            // The constructor arguments follow the column lookups above in the same order; the two
            // must change together.
            _result = new VideoEntity(_tmpId,_tmpTitle,_tmpVideoUrl,_tmpThumbnailUrl,_tmpTeaserUrl,_tmpPremium,_tmpPlayCount,_tmpScore,_tmpCreatedAt,_tmpLikeCount,_tmpLikedByMe,_tmpDescription,_tmpRecommended);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the query released even if mapping throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  @Nullable
  public Object getAllVideos(final Continuation<? super List<VideoEntity>> $completion) {
    // There is no ORDER BY, so the row order is whatever SQLite returns.
    final String _sql = "SELECT * FROM videos";
    // Zero argument slots, so nothing is bound before the query runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<VideoEntity>>() {
      @Override
      @NonNull
      public List<VideoEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
          final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
          final int _cursorIndexOfTeaserUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "teaserUrl");
          final int _cursorIndexOfPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "premium");
          final int _cursorIndexOfPlayCount = CursorUtil.getColumnIndexOrThrow(_cursor, "playCount");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "likeCount");
          final int _cursorIndexOfLikedByMe = CursorUtil.getColumnIndexOrThrow(_cursor, "likedByMe");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfRecommended = CursorUtil.getColumnIndexOrThrow(_cursor, "recommended");
          // getCount presizes the list. An empty table gives an empty list, never null.
          final List<VideoEntity> _result = new ArrayList<VideoEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final VideoEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpTitle;
            // The title and videoUrl columns are read with no null check. The optional columns
            // turn SQL NULL into null.
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpVideoUrl;
            _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
            final String _tmpThumbnailUrl;
            if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
              _tmpThumbnailUrl = null;
            } else {
              _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
            }
            final String _tmpTeaserUrl;
            if (_cursor.isNull(_cursorIndexOfTeaserUrl)) {
              _tmpTeaserUrl = null;
            } else {
              _tmpTeaserUrl = _cursor.getString(_cursorIndexOfTeaserUrl);
            }
            final boolean _tmpPremium;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfPremium);
            // Same integer-to-boolean rule as get: 0 is false, and anything else is true.
            _tmpPremium = _tmp != 0;
            final int _tmpPlayCount;
            _tmpPlayCount = _cursor.getInt(_cursorIndexOfPlayCount);
            final int _tmpScore;
            _tmpScore = _cursor.getInt(_cursorIndexOfScore);
            final int _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getInt(_cursorIndexOfCreatedAt);
            final int _tmpLikeCount;
            _tmpLikeCount = _cursor.getInt(_cursorIndexOfLikeCount);
            final boolean _tmpLikedByMe;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfLikedByMe);
            _tmpLikedByMe = _tmp_1 != 0;
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final int _tmpRecommended;
            _tmpRecommended = _cursor.getInt(_cursorIndexOfRecommended);
            // Builds each VideoEntity with the same column-to-argument order as get.
            _item = new VideoEntity(_tmpId,_tmpTitle,_tmpVideoUrl,_tmpThumbnailUrl,_tmpTeaserUrl,_tmpPremium,_tmpPlayCount,_tmpScore,_tmpCreatedAt,_tmpLikeCount,_tmpLikedByMe,_tmpDescription,_tmpRecommended);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Runs even if mapping throws, so the pooled query is always returned.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  @Nullable
  public Object getAllRecommended(final Continuation<? super List<VideoEntity>> $completion) {
    // Rows from recommendedVideos are read into VideoEntity, because this table carries the same
    // thirteen columns that videos is read with.
    final String _sql = "SELECT * FROM recommendedVideos";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<VideoEntity>>() {
      @Override
      @NonNull
      public List<VideoEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
          final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
          final int _cursorIndexOfTeaserUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "teaserUrl");
          final int _cursorIndexOfPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "premium");
          final int _cursorIndexOfPlayCount = CursorUtil.getColumnIndexOrThrow(_cursor, "playCount");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "likeCount");
          final int _cursorIndexOfLikedByMe = CursorUtil.getColumnIndexOrThrow(_cursor, "likedByMe");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfRecommended = CursorUtil.getColumnIndexOrThrow(_cursor, "recommended");
          // An empty recommendedVideos table, for example right after clearRecommended, gives an
          // empty list.
          final List<VideoEntity> _result = new ArrayList<VideoEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final VideoEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpVideoUrl;
            _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
            final String _tmpThumbnailUrl;
            if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
              _tmpThumbnailUrl = null;
            } else {
              _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
            }
            final String _tmpTeaserUrl;
            if (_cursor.isNull(_cursorIndexOfTeaserUrl)) {
              _tmpTeaserUrl = null;
            } else {
              _tmpTeaserUrl = _cursor.getString(_cursorIndexOfTeaserUrl);
            }
            final boolean _tmpPremium;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfPremium);
            // The premium flag stored as 1 by the recommended adapter reads back as true.
            _tmpPremium = _tmp != 0;
            final int _tmpPlayCount;
            _tmpPlayCount = _cursor.getInt(_cursorIndexOfPlayCount);
            final int _tmpScore;
            _tmpScore = _cursor.getInt(_cursorIndexOfScore);
            final int _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getInt(_cursorIndexOfCreatedAt);
            final int _tmpLikeCount;
            _tmpLikeCount = _cursor.getInt(_cursorIndexOfLikeCount);
            final boolean _tmpLikedByMe;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfLikedByMe);
            _tmpLikedByMe = _tmp_1 != 0;
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final int _tmpRecommended;
            // This is the recommended value bound at index 13 by the recommended adapter.
            _tmpRecommended = _cursor.getInt(_cursorIndexOfRecommended);
            // The mapping matches getAllVideos, so callers cannot tell by type which table a row
            // came from.
            _item = new VideoEntity(_tmpId,_tmpTitle,_tmpVideoUrl,_tmpThumbnailUrl,_tmpTeaserUrl,_tmpPremium,_tmpPlayCount,_tmpScore,_tmpCreatedAt,_tmpLikeCount,_tmpLikedByMe,_tmpDescription,_tmpRecommended);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // The query is released even on failure, as in the other reads.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  @Nullable
  public Object getAllLiked(final Continuation<? super List<VideoEntity>> $completion) {
    // Matches the rows whose likedByMe was written as 1 by the videos adapter. Only the videos
    // table is searched, never recommendedVideos.
    final String _sql = "SELECT * FROM videos WHERE likedByMe = true";
    // Takes no arguments; the filter is fixed in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<VideoEntity>>() {
      @Override
      @NonNull
      public List<VideoEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
          final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
          final int _cursorIndexOfTeaserUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "teaserUrl");
          final int _cursorIndexOfPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "premium");
          final int _cursorIndexOfPlayCount = CursorUtil.getColumnIndexOrThrow(_cursor, "playCount");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "likeCount");
          final int _cursorIndexOfLikedByMe = CursorUtil.getColumnIndexOrThrow(_cursor, "likedByMe");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfRecommended = CursorUtil.getColumnIndexOrThrow(_cursor, "recommended");
          // With no liked rows, for example after clearLikes, this yields an empty list rather
          // than null.
          final List<VideoEntity> _result = new ArrayList<VideoEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final VideoEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpVideoUrl;
            _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
            final String _tmpThumbnailUrl;
            if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
              _tmpThumbnailUrl = null;
            } else {
              _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
            }
            final String _tmpTeaserUrl;
            if (_cursor.isNull(_cursorIndexOfTeaserUrl)) {
              _tmpTeaserUrl = null;
            } else {
              _tmpTeaserUrl = _cursor.getString(_cursorIndexOfTeaserUrl);
            }
            final boolean _tmpPremium;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfPremium);
            _tmpPremium = _tmp != 0;
            final int _tmpPlayCount;
            _tmpPlayCount = _cursor.getInt(_cursorIndexOfPlayCount);
            final int _tmpScore;
            _tmpScore = _cursor.getInt(_cursorIndexOfScore);
            final int _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getInt(_cursorIndexOfCreatedAt);
            final int _tmpLikeCount;
            _tmpLikeCount = _cursor.getInt(_cursorIndexOfLikeCount);
            final boolean _tmpLikedByMe;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfLikedByMe);
            // Every row returned here passed the filter, so this is true for each of them.
            _tmpLikedByMe = _tmp_1 != 0;
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final int _tmpRecommended;
            _tmpRecommended = _cursor.getInt(_cursorIndexOfRecommended);
            // Built with the same argument order as the other reads.
            _item = new VideoEntity(_tmpId,_tmpTitle,_tmpVideoUrl,_tmpThumbnailUrl,_tmpTeaserUrl,_tmpPremium,_tmpPlayCount,_tmpScore,_tmpCreatedAt,_tmpLikeCount,_tmpLikedByMe,_tmpDescription,_tmpRecommended);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Closing and releasing in this order happen even when mapping throws.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Every column read or written here maps directly to an int, boolean or String, so no type
  // converter class is needed.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
