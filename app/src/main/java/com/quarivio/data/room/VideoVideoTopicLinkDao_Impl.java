/*
 * Stores and reads an ordered link table that ties videos to a video topic, on top of a
 * RoomDatabase passed in by the caller. The constructor prepares two reusable statements, an
 * upserting insert and a per-topic delete, which the suspend methods `insert` and `clear` run on
 * Room's coroutine executor. `getAll` joins the link rows with the `videos` table for one topic
 * and maps each row to a `VideoEntity` in link order. Every public method takes a `Continuation`
 * and returns through `CoroutinesRoom.execute`, so callers suspend until the database work
 * finishes.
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
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VideoVideoTopicLinkDao_Impl implements VideoVideoTopicLinkDao {
  private final RoomDatabase db;

  // Builds and binds the upsert for a whole list of links; reused by every `insert` call.
  private final EntityInsertionAdapter<VideoVideoTopicLink> insertionAdapterOfVideoVideoTopicLink;

  // Shared delete statement, acquired and released per `clear` call so one compiled statement can
  // be reused.
  private final SharedSQLiteStatement preparedStmtOfClear;

  public VideoVideoTopicLinkDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapterOfVideoVideoTopicLink = new EntityInsertionAdapter<VideoVideoTopicLink>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // On a conflict with an existing unique or primary key row, SQLite replaces that row
        // instead of failing, so re-inserting a link updates its `order`.
        return "INSERT OR REPLACE INTO `video_video_topic_link` (`videoTopicId`,`videoId`,`order`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement stmt, VideoVideoTopicLink value) {
        // Bind positions 1 to 3 must follow the column order written in the INSERT text above.
        stmt.bindLong(1, value.getVideoTopicId());
        stmt.bindLong(2, value.getVideoId());
        stmt.bindLong(3, value.getOrder());
      }
    };
    this.preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Deletes only link rows for the given topic; rows in `videos` are left in place.
        final String _query = "DELETE FROM video_video_topic_link WHERE videoTopicId == ?";
        return _query;
      }
    };
  }

  @Override
  @Nullable
  public Object insert(final List<VideoVideoTopicLink> entities,
      Continuation<? super Unit> $completion) {
    // The whole list is written inside one transaction, so if any row fails the earlier rows are
    // rolled back as well.
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          insertionAdapterOfVideoVideoTopicLink.insert(entities);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  @Nullable
  public Object clear(final int topicId, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final Unit _result;
        // The statement is bound before the transaction and released in the outer finally, so it
        // goes back to the shared pool even if the delete throws.
        final SupportSQLiteStatement _stmt = preparedStmtOfClear.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, topicId);
        try {
          db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            _result = Unit.INSTANCE;
          } finally {
            db.endTransaction();
          }
        } finally {
          preparedStmtOfClear.release(_stmt);
        }
        return _result;
      }
    }, $completion);
  }

  @Override
  @Nullable
  public Object getAll(final int topicId, Continuation<? super List<VideoEntity>> $completion) {
    // The inner query joins links to videos for one topic and sorts by `order`. The outer SELECT
    // keeps only the video columns in a fixed order, which the hard-coded cursor indexes below
    // depend on.
    final String _sql = "SELECT `id`, `title`, `videoUrl`, `thumbnailUrl`, `teaserUrl`, `premium`, `playCount`, `score`, `createdAt`, `likeCount`, `likedByMe`, `description`, `recommended` FROM (\n"
            + "        SELECT * FROM videos JOIN video_video_topic_link\n"
            + "        ON videos.id == videoId\n"
            + "        WHERE videoTopicId == ? ORDER BY `order` \n"
            + "        )";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, topicId);
    // The signal lets a cancelled coroutine abort the running query. The `false` argument means no
    // transaction is opened for this read.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<VideoEntity>>() {
      @Override
      @NonNull
      public List<VideoEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Columns are read by their position in the SELECT list
          final int _cursorIndexOfId = 0;
          final int _cursorIndexOfTitle = 1;
          final int _cursorIndexOfVideoUrl = 2;
          final int _cursorIndexOfThumbnailUrl = 3;
          final int _cursorIndexOfTeaserUrl = 4;
          final int _cursorIndexOfPremium = 5;
          final int _cursorIndexOfPlayCount = 6;
          final int _cursorIndexOfScore = 7;
          final int _cursorIndexOfCreatedAt = 8;
          final int _cursorIndexOfLikeCount = 9;
          final int _cursorIndexOfLikedByMe = 10;
          final int _cursorIndexOfDescription = 11;
          final int _cursorIndexOfRecommended = 12;
          // Sized from the row count; a topic with no links yields an empty list, not null.
          final List<VideoEntity> _result = new ArrayList<VideoEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final VideoEntity _item;
            final int _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
            final String _tmpThumbnailUrl;
            // Only the thumbnail, teaser and description columns are checked for NULL; the other
            // columns are read directly with no null check.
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
            // Booleans are stored as integers: 1 becomes true, 0 becomes false, and any other
            // non-zero value also reads as true.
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
            _item = new VideoEntity(_tmpId,_tmpTitle,_tmpVideoUrl,_tmpThumbnailUrl,_tmpTeaserUrl,_tmpPremium,_tmpPlayCount,_tmpScore,_tmpCreatedAt,_tmpLikeCount,_tmpLikedByMe,_tmpDescription,_tmpRecommended);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the query statement happen whether mapping succeeds
          // or throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // The DAO uses no type converters, so this list is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
