/*
 * Stores and reads rows of playlist_audio_recommendation, which pairs a playlist id with a
 * recommended audio id, and maps the joined audios rows into AudioEntity objects. Each of its
 * three suspending methods passes a Callable to CoroutinesRoom.execute, and the Continuation
 * resumes when that Callable finishes. Inserts reuse an adapter and the delete reuses a statement,
 * both built once in the constructor over the shared RoomDatabase, while the read acquires a
 * pooled query per call. Each Callable runs its work in a transaction that is marked successful
 * only at the end, so an exception undoes it.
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

import com.quarivio.domain.model.DownloadStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for the playlist_audio_recommendation link table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PlaylistAudioRecommendationDao_Impl implements PlaylistAudioRecommendationDao {
  // Database used by the adapter, the delete statement and the query; each call opens its own
  // transaction on it.
  private final RoomDatabase __db;

  // Writes one row per PlaylistAudioRecommendation with a single compiled insert statement that is
  // reused for every row.
  private final EntityInsertionAdapter<PlaylistAudioRecommendation> __insertionAdapterOfPlaylistAudioRecommendation;

  // Deletes every recommendation of one playlist; its only placeholder takes the playlist id.
  private final SharedSQLiteStatement __preparedStmtOfClear;

  // Only wires the adapter and the statement to the database; the SQL is compiled lazily on first
  // acquire, so no query runs here.
  public PlaylistAudioRecommendationDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlaylistAudioRecommendation = new EntityInsertionAdapter<PlaylistAudioRecommendation>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE means inserting a pair that collides with a stored key replaces that row
        // instead of throwing, so writing the same recommendations twice does not fail.
        return "INSERT OR REPLACE INTO `playlist_audio_recommendation` (`playlistId`,`audioId`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PlaylistAudioRecommendation entity) {
        // Placeholders are 1-based in column-list order: 1 is playlistId and 2 is audioId, each
        // bound as a long.
        statement.bindLong(1, entity.getPlaylistId());
        statement.bindLong(2, entity.getAudioId());
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM playlist_audio_recommendation WHERE playlistId=?";
        return _query;
      }
    };
  }

  @Override
  @Nullable
  public Object insertOrUpdate(final List<PlaylistAudioRecommendation> entities, final Continuation<? super Unit> $completion) {
    // The true flag runs the Callable in Room's transaction context.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // All entities go in one transaction: if any row throws, endTransaction without
        // setTransactionSuccessful rolls back the rows already written from this list. An empty
        // list commits nothing.
        __db.beginTransaction();
        try {
          __insertionAdapterOfPlaylistAudioRecommendation.insert(entities);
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
  public Object clear(final int playlistId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The shared statement is handed out here and returned by the release in the outer
        // finally, even when the delete or transaction throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, playlistId);
        try {
          __db.beginTransaction();
          try {
            // The deleted-row count is ignored, so clearing a playlist with no recommendations
            // does nothing and raises no error.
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
  public Object getAudios(final int playlistId, final Continuation<? super List<AudioEntity>> $completion) {
    // There is no ORDER BY, so the row order is whatever SQLite yields and carries no ranking.
    // Only the columns of audios are selected, so the cursor holds AudioEntity columns.
    final String _sql = "SELECT a.* FROM playlist_audio_recommendation pa LEFT JOIN audios a ON pa.audioId = a.id WHERE pa.playlistId=?";
    // Pooled query with one argument slot, released back to the pool in the finally after the
    // cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, playlistId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The read runs inside a transaction, and the list is returned only once that transaction is
    // marked successful.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<AudioEntity>>() {
      @Override
      @NonNull
      public List<AudioEntity> call() throws Exception {
        __db.beginTransaction();
        try {
          // false means the cursor is not copied into memory first, so rows are read directly
          // while the transaction is open.
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // Each column position is resolved once, before the loop; a missing column throws
            // IllegalArgumentException and aborts the read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfAudioUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "audioUrl");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
            final int _cursorIndexOfCreatorTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorTitle");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
            final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "likeCount");
            final int _cursorIndexOfPlayCount = CursorUtil.getColumnIndexOrThrow(_cursor, "playCount");
            final int _cursorIndexOfExplicit = CursorUtil.getColumnIndexOrThrow(_cursor, "explicit");
            final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
            final int _cursorIndexOfCreatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorId");
            final int _cursorIndexOfCreatorProfilePicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorProfilePicUrl");
            final int _cursorIndexOfPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "premium");
            final int _cursorIndexOfLikedByMe = CursorUtil.getColumnIndexOrThrow(_cursor, "likedByMe");
            final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStatus");
            final int _cursorIndexOfRecent = CursorUtil.getColumnIndexOrThrow(_cursor, "recent");
            final int _cursorIndexOfPopular = CursorUtil.getColumnIndexOrThrow(_cursor, "popular");
            final int _cursorIndexOfPlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "played");
            final int _cursorIndexOfRecommended = CursorUtil.getColumnIndexOrThrow(_cursor, "recommended");
            final int _cursorIndexOfRecommendedForCommute = CursorUtil.getColumnIndexOrThrow(_cursor, "recommendedForCommute");
            // Sized to the row count, so the list does not regrow during the loop.
            final List<AudioEntity> _result = new ArrayList<AudioEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final AudioEntity _item;
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              final String _tmpAudioUrl;
              _tmpAudioUrl = _cursor.getString(_cursorIndexOfAudioUrl);
              final String _tmpImageUrl;
              if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                _tmpImageUrl = null;
              } else {
                _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
              }
              final String _tmpCreatorTitle;
              _tmpCreatorTitle = _cursor.getString(_cursorIndexOfCreatorTitle);
              final long _tmpDuration;
              _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
              final int _tmpScore;
              _tmpScore = _cursor.getInt(_cursorIndexOfScore);
              final int _tmpLikeCount;
              _tmpLikeCount = _cursor.getInt(_cursorIndexOfLikeCount);
              final int _tmpPlayCount;
              _tmpPlayCount = _cursor.getInt(_cursorIndexOfPlayCount);
              final boolean _tmpExplicit;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfExplicit);
              // Integer flags become booleans: 0 is false and any other value is true, e.g. 1
              // gives true.
              _tmpExplicit = _tmp != 0;
              final boolean _tmpIsNew;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsNew);
              _tmpIsNew = _tmp_1 != 0;
              final int _tmpCreatorId;
              _tmpCreatorId = _cursor.getInt(_cursorIndexOfCreatorId);
              final String _tmpCreatorProfilePicUrl;
              if (_cursor.isNull(_cursorIndexOfCreatorProfilePicUrl)) {
                _tmpCreatorProfilePicUrl = null;
              } else {
                _tmpCreatorProfilePicUrl = _cursor.getString(_cursorIndexOfCreatorProfilePicUrl);
              }
              final boolean _tmpPremium;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfPremium);
              _tmpPremium = _tmp_2 != 0;
              final boolean _tmpLikedByMe;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfLikedByMe);
              _tmpLikedByMe = _tmp_3 != 0;
              final DownloadStatus _tmpDownloadStatus;
              // NULL stays null. Any stored name other than the two known ones makes
              // __DownloadStatus_stringToEnum throw, which fails the read and rolls back its
              // transaction.
              if (_cursor.isNull(_cursorIndexOfDownloadStatus)) {
                _tmpDownloadStatus = null;
              } else {
                final String _tmp_4;
                _tmp_4 = _cursor.getString(_cursorIndexOfDownloadStatus);
                _tmpDownloadStatus = __DownloadStatus_stringToEnum(_tmp_4);
              }
              final int _tmpRecent;
              _tmpRecent = _cursor.getInt(_cursorIndexOfRecent);
              final int _tmpPopular;
              _tmpPopular = _cursor.getInt(_cursorIndexOfPopular);
              final int _tmpPlayed;
              _tmpPlayed = _cursor.getInt(_cursorIndexOfPlayed);
              final int _tmpRecommended;
              _tmpRecommended = _cursor.getInt(_cursorIndexOfRecommended);
              final int _tmpRecommendedForCommute;
              _tmpRecommendedForCommute = _cursor.getInt(_cursorIndexOfRecommendedForCommute);
              // Arguments are positional and must match the order of the AudioEntity constructor's
              // parameters.
              _item = new AudioEntity(_tmpId,_tmpTitle,_tmpAudioUrl,_tmpImageUrl,_tmpCreatorTitle,_tmpDuration,_tmpScore,_tmpLikeCount,_tmpPlayCount,_tmpExplicit,_tmpIsNew,_tmpCreatorId,_tmpCreatorProfilePicUrl,_tmpPremium,_tmpLikedByMe,_tmpDownloadStatus,_tmpRecent,_tmpPopular,_tmpPlayed,_tmpRecommended,_tmpRecommendedForCommute);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor closes and the query is released before endTransaction in the outer
            // finally, on both success and failure.
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Exact, case-sensitive match from the stored name back to DownloadStatus. Only "Downloading"
  // and "Downloaded" map; any other string throws.
  private DownloadStatus __DownloadStatus_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "Downloading": return DownloadStatus.Downloading;
      case "Downloaded": return DownloadStatus.Downloaded;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed here, so the list is empty.
    return Collections.emptyList();
  }
}
