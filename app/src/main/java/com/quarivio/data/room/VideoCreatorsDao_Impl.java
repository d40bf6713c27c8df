/*
 * Stores links between creator ids and video ids in the video_creators table, and resolves them to
 * full rows of the creators and videos tables through Room. The three writes (insert, clearVideo,
 * clearCreator) each run their SQL inside an explicit transaction, so a failure leaves the table
 * as it was. The two reads each fill a pooled query with one id, look up columns by name and turn
 * every cursor row into an entity. Every method is a suspending call: it hands a Callable and the
 * caller's continuation to CoroutinesRoom.execute. The compiled statements kept in fields are
 * shared across calls, so each use acquires one and releases it afterwards.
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
 * Room DAO for the video_creators link table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class VideoCreatorsDao_Impl implements VideoCreatorsDao {
  // Database that every statement and query here runs against; the writes also call its
  // beginTransaction, setTransactionSuccessful and endTransaction.
  private final RoomDatabase __db;

  // Compiled insert for link rows. When a row conflicts with an existing row on a uniqueness
  // constraint, the new row replaces the old one instead of throwing.
  private final EntityInsertionAdapter<VideoCreatorLink> __insertionAdapterOfVideoCreatorLink;

  // Reusable DELETE keyed on the video column. Each call acquires it and releases it afterwards;
  // while one caller holds it, acquire hands any other caller a separate statement.
  private final SharedSQLiteStatement __preparedStmtOfClearVideo;

  // Same acquire and release pattern as the video delete, but keyed on the creator column.
  private final SharedSQLiteStatement __preparedStmtOfClearCreator;

  // Ties the adapter and both delete statements to the same database. None of them runs SQL until
  // a DAO method uses it.
  public VideoCreatorsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVideoCreatorLink = new EntityInsertionAdapter<VideoCreatorLink>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // This column order fixes the bind indexes below: index 1 is creator and index 2 is video.
        return "INSERT OR REPLACE INTO `video_creators` (`creator`,`video`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final VideoCreatorLink entity) {
        // Bind indexes start at 1. For example, a link with creator 7 and video 42 binds 7 at
        // index 1 and 42 at index 2.
        statement.bindLong(1, entity.getCreator());
        statement.bindLong(2, entity.getVideo());
      }
    };
    this.__preparedStmtOfClearVideo = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM video_creators WHERE video = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearCreator = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM video_creators WHERE creator = ?";
        return _query;
      }
    };
  }

  @Override
  @Nullable
  public Object insert(final List<VideoCreatorLink> links, final Continuation<? super Unit> $completion) {
    // Passing true runs the block on Room's transaction path, and the caller suspends until it
    // finishes.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The whole list goes in one transaction. If any row throws, endTransaction rolls back
        // every row of this call.
        __db.beginTransaction();
        try {
          __insertionAdapterOfVideoCreatorLink.insert(links);
          // Marking success before endTransaction is what makes it commit. An exception skips this
          // line, so the finally block rolls back.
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
  public Object clearVideo(final int videoId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // This acquire must be paired with the release in the outer finally. Otherwise the shared
        // statement stays marked as in use, and each later call has to compile a fresh one.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearVideo.acquire();
        int _argIndex = 1;
        // The id is bound before the transaction opens. A video id with no link rows deletes zero
        // rows and still commits.
        _stmt.bindLong(_argIndex, videoId);
        try {
          __db.beginTransaction();
          try {
            // Removes every link row for this video. Only video_creators is named in this
            // statement.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfClearVideo.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  @Nullable
  public Object clearCreator(final int creatorId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Works like clearVideo, but binds the creator id, so every link row of that creator is
        // deleted.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearCreator.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, creatorId);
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
          __preparedStmtOfClearCreator.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  @Nullable
  public Object getAllCreators(final int videoId, final Continuation<? super List<CreatorEntity>> $completion) {
    // The subquery collects the creator ids linked to the video, and IN returns each matching
    // creator row at most once. There is no ORDER BY, so the order is up to SQLite. Example: with
    // link rows (creator 3, video 42), (creator 5, video 42) and (creator 9, video 41), asking for
    // video 42 returns creators 3 and 5.
    final String _sql = "SELECT * FROM creators WHERE id IN (SELECT creator FROM video_creators WHERE video = ?)";
    // Pooled query with one argument slot. The finally block below returns it to the pool, so
    // nothing may use it once the read completes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, videoId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Passing false runs this read without opening a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CreatorEntity>>() {
      @Override
      @NonNull
      public List<CreatorEntity> call() throws Exception {
        // Passing false uses the cursor as returned, without first copying its rows into memory.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before the loop. A missing column throws,
          // so a renamed column fails here rather than yielding wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfTagline = CursorUtil.getColumnIndexOrThrow(_cursor, "tagline");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
          final int _cursorIndexOfMarketingUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "marketingUrl");
          final int _cursorIndexOfIconImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconImageUrl");
          final int _cursorIndexOfActionText = CursorUtil.getColumnIndexOrThrow(_cursor, "actionText");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfInstagramUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "instagramUrl");
          final int _cursorIndexOfFacebookUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "facebookUrl");
          final int _cursorIndexOfTwitterUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "twitterUrl");
          final int _cursorIndexOfYoutubeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "youtubeUrl");
          final int _cursorIndexOfSoundcloudUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "soundcloudUrl");
          final int _cursorIndexOfWebsiteUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "websiteUrl");
          final int _cursorIndexOfPodcastUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "podcastUrl");
          // getCount presizes the list. A video with no linked creators gives an empty list, never
          // null.
          final List<CreatorEntity> _result = new ArrayList<CreatorEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CreatorEntity _item;
            final int _tmpId;
            // The id and title columns are read with no null check. Every column from tagline to
            // podcastUrl below maps SQL NULL to a null field.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpTagline;
            if (_cursor.isNull(_cursorIndexOfTagline)) {
              _tmpTagline = null;
            } else {
              _tmpTagline = _cursor.getString(_cursorIndexOfTagline);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final String _tmpThumbnailUrl;
            if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
              _tmpThumbnailUrl = null;
            } else {
              _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
            }
            final String _tmpMarketingUrl;
            if (_cursor.isNull(_cursorIndexOfMarketingUrl)) {
              _tmpMarketingUrl = null;
            } else {
              _tmpMarketingUrl = _cursor.getString(_cursorIndexOfMarketingUrl);
            }
            final String _tmpIconImageUrl;
            if (_cursor.isNull(_cursorIndexOfIconImageUrl)) {
              _tmpIconImageUrl = null;
            } else {
              _tmpIconImageUrl = _cursor.getString(_cursorIndexOfIconImageUrl);
            }
            final String _tmpActionText;
            if (_cursor.isNull(_cursorIndexOfActionText)) {
              _tmpActionText = null;
            } else {
              _tmpActionText = _cursor.getString(_cursorIndexOfActionText);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpInstagramUrl;
            if (_cursor.isNull(_cursorIndexOfInstagramUrl)) {
              _tmpInstagramUrl = null;
            } else {
              _tmpInstagramUrl = _cursor.getString(_cursorIndexOfInstagramUrl);
            }
            final String _tmpFacebookUrl;
            if (_cursor.isNull(_cursorIndexOfFacebookUrl)) {
              _tmpFacebookUrl = null;
            } else {
              _tmpFacebookUrl = _cursor.getString(_cursorIndexOfFacebookUrl);
            }
            final String _tmpTwitterUrl;
            if (_cursor.isNull(_cursorIndexOfTwitterUrl)) {
              _tmpTwitterUrl = null;
            } else {
              _tmpTwitterUrl = _cursor.getString(_cursorIndexOfTwitterUrl);
            }
            final String _tmpYoutubeUrl;
            if (_cursor.isNull(_cursorIndexOfYoutubeUrl)) {
              _tmpYoutubeUrl = null;
            } else {
              _tmpYoutubeUrl = _cursor.getString(_cursorIndexOfYoutubeUrl);
            }
            final String _tmpSoundcloudUrl;
            if (_cursor.isNull(_cursorIndexOfSoundcloudUrl)) {
              _tmpSoundcloudUrl = null;
            } else {
              _tmpSoundcloudUrl = _cursor.getString(_cursorIndexOfSoundcloudUrl);
            }
            final String _tmpWebsiteUrl;
            if (_cursor.isNull(_cursorIndexOfWebsiteUrl)) {
              _tmpWebsiteUrl = null;
            } else {
              _tmpWebsiteUrl = _cursor.getString(_cursorIndexOfWebsiteUrl);
            }
            final String _tmpPodcastUrl;
            if (_cursor.isNull(_cursorIndexOfPodcastUrl)) {
              _tmpPodcastUrl = null;
            } else {
              _tmpPodcastUrl = _cursor.getString(_cursorIndexOfPodcastUrl);
            }
            // The argument order must match the CreatorEntity constructor. A new column needs both
            // an index lookup above and a slot in this call.
            _item = new CreatorEntity(_tmpId,_tmpTitle,_tmpTagline,_tmpEmail,_tmpThumbnailUrl,_tmpMarketingUrl,_tmpIconImageUrl,_tmpActionText,_tmpDescription,_tmpInstagramUrl,_tmpFacebookUrl,_tmpTwitterUrl,_tmpYoutubeUrl,_tmpSoundcloudUrl,_tmpWebsiteUrl,_tmpPodcastUrl);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled query released even when mapping throws. After
          // release, another call may reuse the query object.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  @Nullable
  public Object getAllVideos(final int creatorId, final Continuation<? super List<VideoEntity>> $completion) {
    // This is the reverse lookup of getAllCreators. Example: with link rows (creator 3, video 42)
    // and (creator 3, video 50), creator 3 yields videos 42 and 50 in whatever order SQLite
    // returns them.
    final String _sql = "SELECT * FROM videos WHERE id IN (SELECT video FROM video_creators WHERE creator = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, creatorId);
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
          // A creator with no links gives an empty list.
          final List<VideoEntity> _result = new ArrayList<VideoEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final VideoEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpTitle;
            // The title and videoUrl columns are read with no null check. thumbnailUrl, teaserUrl
            // and description map SQL NULL to null.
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
            // Booleans are stored as integers: 0 gives false, and any other value, such as 1,
            // gives true.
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
            // recommended is kept as an int, not turned into a boolean.
            _tmpRecommended = _cursor.getInt(_cursorIndexOfRecommended);
            // The constructor arguments follow the column lookups above in the same order; the two
            // must change together.
            _item = new VideoEntity(_tmpId,_tmpTitle,_tmpVideoUrl,_tmpThumbnailUrl,_tmpTeaserUrl,_tmpPremium,_tmpPlayCount,_tmpScore,_tmpCreatedAt,_tmpLikeCount,_tmpLikedByMe,_tmpDescription,_tmpRecommended);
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

  // Every column this DAO reads or writes maps directly to an int, boolean or String, so no type
  // converter class is needed.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
