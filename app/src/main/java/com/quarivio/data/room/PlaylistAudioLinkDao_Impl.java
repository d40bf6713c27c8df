/*
 * Reads and writes rows of the playlist_audios table, which links a playlist id to an audio id at
 * a stored position, and maps the joined rows into AudioEntity and PlaylistEntity objects. Each of
 * the five suspending methods passes a Callable to CoroutinesRoom.execute, so the database work
 * runs on Room's executor and the caller resumes through the Continuation. Writes reuse an
 * insertion adapter and two delete statements that the constructor builds once over the shared
 * RoomDatabase. Each read acquires a pooled query per call. Every one of those Callables opens a
 * transaction and marks it successful only after all its work has finished, so an exception undoes
 * that work.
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
 * Room DAO for the playlist_audios link table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PlaylistAudioLinkDao_Impl implements PlaylistAudioLinkDao {
  // Database used by every adapter, statement and query below; each call opens and closes its own
  // transaction on it.
  private final RoomDatabase __db;

  // Writes one row per PlaylistAudioLink, reusing one compiled insert statement for every row
  // rather than compiling per row.
  private final EntityInsertionAdapter<PlaylistAudioLink> __insertionAdapterOfPlaylistAudioLink;

  // Deletes all links of one playlist; its single placeholder is bound on each call.
  private final SharedSQLiteStatement __preparedStmtOfClearPlaylist;

  // Deletes all links of one audio, across every playlist that holds it.
  private final SharedSQLiteStatement __preparedStmtOfClearAudio;

  // Only wires the adapter and the two statements to the database; their SQL is compiled lazily
  // when a statement is first acquired, so constructing this object runs no query.
  public PlaylistAudioLinkDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlaylistAudioLink = new EntityInsertionAdapter<PlaylistAudioLink>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE makes an insert whose key collides with a stored row replace that row instead
        // of failing, so writing an existing link again with a new order overwrites its position.
        return "INSERT OR REPLACE INTO `playlist_audios` (`playlistId`,`audioId`,`order`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PlaylistAudioLink entity) {
        // Placeholders are 1-based and follow the column list in the query: 1 is playlistId, 2 is
        // audioId, 3 is order. Each value is bound as a long.
        statement.bindLong(1, entity.getPlaylistId());
        statement.bindLong(2, entity.getAudioId());
        statement.bindLong(3, entity.getOrder());
      }
    };
    this.__preparedStmtOfClearPlaylist = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM playlist_audios WHERE playlistId=?";
        return _query;
      }
    };
    this.__preparedStmtOfClearAudio = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM playlist_audios WHERE audioId=?";
        return _query;
      }
    };
  }

  @Override
  @Nullable
  public Object insertOrUpdate(final List<PlaylistAudioLink> entity, final Continuation<? super Unit> $completion) {
    // The true flag runs the Callable in Room's transaction context.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The whole list goes in one transaction: if any row throws, endTransaction runs without
        // setTransactionSuccessful and rows already inserted from this list roll back. An empty
        // list commits nothing.
        __db.beginTransaction();
        try {
          __insertionAdapterOfPlaylistAudioLink.insert(entity);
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
  public Object clearPlaylist(final int playlistId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // acquire hands out the shared compiled statement, and the release in the outer finally
        // returns it even when the transaction or the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearPlaylist.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, playlistId);
        try {
          __db.beginTransaction();
          try {
            // The returned count of deleted rows is ignored, so a playlist with no links is a
            // silent no-op.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfClearPlaylist.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  @Nullable
  public Object clearAudio(final int audioId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Same shape as clearPlaylist, but the placeholder holds audioId, so this statement
        // matches rows by the audio column.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAudio.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, audioId);
        try {
          __db.beginTransaction();
          try {
            // Removes the audio from every playlist at once; zero matching rows is not an error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfClearAudio.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  @Nullable
  public Object getAudios(final int playlistId, final Continuation<? super List<AudioEntity>> $completion) {
    // The order column is quoted with backticks because ORDER is an SQL keyword, and results
    // follow each link's stored position. Only the columns of audios are selected, which is why
    // the cursor is read below as AudioEntity columns.
    final String _sql = "SELECT a.* FROM playlist_audios pa LEFT JOIN audios a ON pa.audioId = a.id WHERE pa.playlistId=? ORDER BY pa.`order`";
    // Pooled query with one argument slot. It goes back to the pool through release in the finally
    // below, after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, playlistId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The read also runs inside a transaction, and the list is returned only after the transaction
    // is marked successful.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<AudioEntity>>() {
      @Override
      @NonNull
      public List<AudioEntity> call() throws Exception {
        __db.beginTransaction();
        try {
          // false means the cursor is not copied into memory first, so rows are read straight from
          // the open cursor while the transaction is held.
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // Column positions are looked up by name once, before the loop; a column missing from
            // the result throws IllegalArgumentException and aborts the read.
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
            // Capacity is preset to the row count, so the list never regrows while it fills.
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
              // imageUrl, creatorProfilePicUrl and downloadStatus are the columns checked with
              // isNull before they are read, so SQL NULL becomes Java null for them.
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
              // Booleans are stored as integers: 0 reads as false and any other value as true, so
              // 1 and 2 both give true.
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
              // downloadStatus is stored as the enum's name. NULL stays null, and other text goes
              // through __DownloadStatus_stringToEnum, which throws on an unknown name and so
              // fails the whole read with its transaction rolled back.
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
              // Values are passed by position, so their order must line up with the AudioEntity
              // constructor's parameters.
              _item = new AudioEntity(_tmpId,_tmpTitle,_tmpAudioUrl,_tmpImageUrl,_tmpCreatorTitle,_tmpDuration,_tmpScore,_tmpLikeCount,_tmpPlayCount,_tmpExplicit,_tmpIsNew,_tmpCreatorId,_tmpCreatorProfilePicUrl,_tmpPremium,_tmpLikedByMe,_tmpDownloadStatus,_tmpRecent,_tmpPopular,_tmpPlayed,_tmpRecommended,_tmpRecommendedForCommute);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor is closed and the query released before endTransaction in the outer
            // finally, whether the loop succeeded or threw.
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  @Nullable
  public Object getPlaylists(final int audioId, final Continuation<? super List<PlaylistEntity>> $completion) {
    // Lists the playlists that contain one audio, one PlaylistEntity per link row, sorted by
    // playlist title rather than by link position.
    final String _sql = "SELECT p.* FROM playlist_audios pa LEFT JOIN playlists p ON pa.playlistId=p.id WHERE pa.audioId=? ORDER BY p.title";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, audioId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<PlaylistEntity>>() {
      @Override
      @NonNull
      public List<PlaylistEntity> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfSubscribedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "subscribedCount");
            final int _cursorIndexOfCreatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorId");
            final int _cursorIndexOfBadgeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "badgeCount");
            final int _cursorIndexOfPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "premium");
            final int _cursorIndexOfFollowedByMe = CursorUtil.getColumnIndexOrThrow(_cursor, "followedByMe");
            final int _cursorIndexOfCreatorUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorUserId");
            final int _cursorIndexOfAudioCount = CursorUtil.getColumnIndexOrThrow(_cursor, "audioCount");
            final int _cursorIndexOfRecommended = CursorUtil.getColumnIndexOrThrow(_cursor, "recommended");
            final List<PlaylistEntity> _result = new ArrayList<PlaylistEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final PlaylistEntity _item;
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              final int _tmpScore;
              _tmpScore = _cursor.getInt(_cursorIndexOfScore);
              final String _tmpImageUrl;
              if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                _tmpImageUrl = null;
              } else {
                _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
              }
              final String _tmpDescription;
              if (_cursor.isNull(_cursorIndexOfDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              }
              final int _tmpSubscribedCount;
              _tmpSubscribedCount = _cursor.getInt(_cursorIndexOfSubscribedCount);
              // creatorId is read into an Integer, so SQL NULL stays null instead of becoming 0.
              final Integer _tmpCreatorId;
              if (_cursor.isNull(_cursorIndexOfCreatorId)) {
                _tmpCreatorId = null;
              } else {
                _tmpCreatorId = _cursor.getInt(_cursorIndexOfCreatorId);
              }
              final int _tmpBadgeCount;
              _tmpBadgeCount = _cursor.getInt(_cursorIndexOfBadgeCount);
              final boolean _tmpPremium;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfPremium);
              _tmpPremium = _tmp != 0;
              final Boolean _tmpFollowedByMe;
              final Integer _tmp_1;
              if (_cursor.isNull(_cursorIndexOfFollowedByMe)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getInt(_cursorIndexOfFollowedByMe);
              }
              // followedByMe has three states: NULL stays null, 0 gives false, and any other
              // integer gives true.
              _tmpFollowedByMe = _tmp_1 == null ? null : _tmp_1 != 0;
              final String _tmpCreatorUserId;
              if (_cursor.isNull(_cursorIndexOfCreatorUserId)) {
                _tmpCreatorUserId = null;
              } else {
                _tmpCreatorUserId = _cursor.getString(_cursorIndexOfCreatorUserId);
              }
              final int _tmpAudioCount;
              _tmpAudioCount = _cursor.getInt(_cursorIndexOfAudioCount);
              final int _tmpRecommended;
              _tmpRecommended = _cursor.getInt(_cursorIndexOfRecommended);
              _item = new PlaylistEntity(_tmpId,_tmpTitle,_tmpScore,_tmpImageUrl,_tmpDescription,_tmpSubscribedCount,_tmpCreatorId,_tmpBadgeCount,_tmpPremium,_tmpFollowedByMe,_tmpCreatorUserId,_tmpAudioCount,_tmpRecommended);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Turns a stored enum name back into DownloadStatus by an exact, case-sensitive match. Only the
  // two listed names are accepted, so for example "downloaded" throws IllegalArgumentException.
  private DownloadStatus __DownloadStatus_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "Downloading": return DownloadStatus.Downloading;
      case "Downloaded": return DownloadStatus.Downloaded;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // This DAO needs no type converters, so the list is empty.
    return Collections.emptyList();
  }
}
