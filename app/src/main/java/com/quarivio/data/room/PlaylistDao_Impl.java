/*
 * Stores playlist rows in SQLite through Room and reads them back as PlaylistEntity objects; each
 * public method wraps its work in a Callable handed to CoroutinesRoom.execute, so it runs as a
 * suspending call. Writes take two shapes: insertion adapters that bind every column of an entity
 * into an INSERT OR REPLACE, and shared compiled statements for single updates and deletes, each
 * run inside its own transaction. Reads look up cursor columns by name and rebuild entities,
 * turning SQLite integers back into booleans and NULL back into null. Recommended ranks live as
 * separate rows in recommendedPlaylists and are joined back onto playlists when read, while the
 * custom and followed lists are joined from their own tables in descending order.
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
 * Room DAO for the playlists table and its recommendedPlaylists order.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PlaylistDao_Impl implements PlaylistDao {
  // Shared by every adapter, statement and query in this class; all transactions and cursors here
  // run against this one database.
  private final RoomDatabase __db;

  // Writes PlaylistEntityUpdate rows into playlists; built once in the constructor and reused by
  // every insertOrUpdate call.
  private final EntityInsertionAdapter<PlaylistEntityUpdate> __insertionAdapterOfPlaylistEntityUpdate;

  // Writes RecommendedPlaylistEntity rows into recommendedPlaylists, carrying the rank into the
  // `order` column.
  private final EntityInsertionAdapter<RecommendedPlaylistEntity> __insertionAdapterOfRecommendedPlaylistEntity;

  // Compiled statement handed out by acquire and returned by release in setAudiosCount's finally
  // block, so the next call can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfSetAudiosCount;

  // Parameterless statement reused by clearRecommended through the same acquire and release
  // pairing.
  private final SharedSQLiteStatement __preparedStmtOfClearRecommended;

  // Single-argument statement reused by delete; the id is rebound on every call, replacing the
  // previous call's value.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Only builds the SQL holders; nothing touches the database until a DAO method runs and an
  // adapter or statement is first acquired.
  public PlaylistDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlaylistEntityUpdate = new EntityInsertionAdapter<PlaylistEntityUpdate>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Twelve placeholders in column order, so bind must fill indexes 1 to 12 in exactly this
        // order. With REPLACE, an existing row with the same id is deleted and inserted again, so
        // a playlists column not listed here, such as recommended, gets its default rather than
        // keeping its old value.
        return "INSERT OR REPLACE INTO `playlists` (`id`,`title`,`score`,`imageUrl`,`description`,`subscribedCount`,`creatorId`,`badgeCount`,`premium`,`followedByMe`,`creatorUserId`,`audioCount`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PlaylistEntityUpdate entity) {
        statement.bindLong(1, entity.getId());
        // Title is bound with no null check, so every entity written here must carry a non-null
        // title.
        statement.bindString(2, entity.getTitle());
        statement.bindLong(3, entity.getScore());
        // Nullable text columns bind SQL NULL when the value is absent, so the column stores NULL
        // rather than a string.
        if (entity.getImageUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getImageUrl());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getDescription());
        }
        statement.bindLong(6, entity.getSubscribedCount());
        // A present creatorId is widened to long; an absent one stays NULL, and the read path
        // turns NULL back into null.
        if (entity.getCreatorId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getCreatorId());
        }
        statement.bindLong(8, entity.getBadgeCount());
        // Premium is stored as 1 or 0; the read methods treat any non-zero value as true.
        final int _tmp = entity.getPremium() ? 1 : 0;
        statement.bindLong(9, _tmp);
        // Keeps three states: null becomes SQL NULL, true becomes 1 and false becomes 0, so an
        // unknown follow state is not saved as false.
        final Integer _tmp_1 = entity.getFollowedByMe() == null ? null : (entity.getFollowedByMe() ? 1 : 0);
        if (_tmp_1 == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp_1);
        }
        if (entity.getCreatorUserId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getCreatorUserId());
        }
        // Last placeholder; adding a column means changing createQuery and this bind together or
        // every later index shifts.
        statement.bindLong(12, entity.getAudioCount());
      }
    };
    this.__insertionAdapterOfRecommendedPlaylistEntity = new EntityInsertionAdapter<RecommendedPlaylistEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Same twelve playlist columns plus `order` as the thirteenth, so each rank row also
        // carries a copy of the playlist fields; REPLACE keeps one row per id.
        return "INSERT OR REPLACE INTO `recommendedPlaylists` (`id`,`title`,`score`,`imageUrl`,`description`,`subscribedCount`,`creatorId`,`badgeCount`,`premium`,`followedByMe`,`creatorUserId`,`audioCount`,`order`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RecommendedPlaylistEntity entity) {
        statement.bindLong(1, entity.getId());
        // Binding mirrors the playlists adapter column by column, with the same null and boolean
        // handling, so the two must change together.
        statement.bindString(2, entity.getTitle());
        statement.bindLong(3, entity.getScore());
        if (entity.getImageUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getImageUrl());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getDescription());
        }
        statement.bindLong(6, entity.getSubscribedCount());
        if (entity.getCreatorId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getCreatorId());
        }
        statement.bindLong(8, entity.getBadgeCount());
        final int _tmp = entity.getPremium() ? 1 : 0;
        statement.bindLong(9, _tmp);
        final Integer _tmp_1 = entity.getFollowedByMe() == null ? null : (entity.getFollowedByMe() ? 1 : 0);
        if (_tmp_1 == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp_1);
        }
        if (entity.getCreatorUserId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getCreatorUserId());
        }
        statement.bindLong(12, entity.getAudioCount());
        // The entity's recommended value fills the `order` column, which getRecommended sorts
        // ascending, so the lowest rank comes first.
        statement.bindLong(13, entity.getRecommended());
      }
    };
    this.__preparedStmtOfSetAudiosCount = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Placeholder 1 is the new count and placeholder 2 is the playlist id; setAudiosCount
        // binds them in that order.
        final String _query = "UPDATE playlists SET audioCount=? WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfClearRecommended = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // No WHERE clause: empties recommendedPlaylists completely while leaving every row in
        // playlists in place.
        final String _query = "DELETE FROM recommendedPlaylists";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes the playlists row with the given id; this statement itself touches no other
        // table.
        final String _query = "DELETE FROM playlists WHERE id=?";
        return _query;
      }
    };
  }

  // Writes the whole list in one transaction, so either every entity lands or, if any insert
  // throws, endTransaction without setTransactionSuccessful rolls all of them back. An empty list
  // opens and commits an empty transaction. Duplicate ids within the list leave the last one's
  // values, because each REPLACE overwrites the row the previous one wrote.
  @Override
  @Nullable
  public Object insertOrUpdate(final List<PlaylistEntityUpdate> entities, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfPlaylistEntityUpdate.insert(entities);
          // Reached only after every insert succeeds; an exception skips it, and the finally block
          // then ends the transaction without committing.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Runs on success and on failure, so the transaction is never left open; it commits only
          // when marked successful above.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Adds or replaces rank rows in one transaction, all or nothing like insertOrUpdate. Rows
  // already in the table whose ids are not in the list stay where they are; removing them is left
  // to clearRecommended.
  @Override
  @Nullable
  public Object insertRecommended(final List<RecommendedPlaylistEntity> entities, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfRecommendedPlaylistEntity.insert(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Example: setAudiosCount(7, 12) binds 12 then 7 and runs UPDATE playlists SET audioCount=12
  // WHERE id=7. An id with no row updates zero rows and raises no error.
  @Override
  @Nullable
  public Object setAudiosCount(final int playlistId, final int count, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // acquire hands out the shared compiled statement; the arguments bound next overwrite
        // whatever the previous call left on it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetAudiosCount.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, count);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, playlistId);
        // The transaction sits inside the release try, so the statement goes back to its holder
        // whether the update commits or throws.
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
          __preparedStmtOfSetAudiosCount.release(_stmt);
        }
      }
    }, $completion);
  }

  // Wipes every rank row with one statement; after it, getRecommended returns an empty list until
  // insertRecommended writes new ranks.
  @Override
  @Nullable
  public Object clearRecommended(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearRecommended.acquire();
        try {
          __db.beginTransaction();
          try {
            // Returns the number of deleted rows, which is ignored; an already empty table is not
            // an error.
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

  // Deleting an id that has no row changes nothing and raises no error. The playlist also drops
  // out of getRecommended, getAllCustomPlaylists and getAllFollowedPlaylists, since each
  // inner-joins onto playlists, even while rows for it stay in the other tables.
  @Override
  @Nullable
  public Object delete(final int id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        // The single placeholder is the id; it is bound before the transaction starts.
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

  // Rebuilds the ranked list by joining rank rows onto current playlists rows, so every field
  // comes from playlists, not from the copies stored in recommendedPlaylists. Unlike the other
  // reads, it passes true to execute and reads its cursor inside an explicit transaction.
  @Override
  @Nullable
  public Object getRecommended(final Continuation<? super List<PlaylistEntity>> $completion) {
    // The inner join drops any rank row whose id has no playlists row. Example: rank rows (id 9,
    // order 1), (id 5, order 2) and (id 4, order 3), with no playlist 4, return the playlists for
    // 9 and 5 in that order.
    final String _sql = "SELECT p.* FROM playlists p INNER JOIN recommendedPlaylists rp ON p.id = rp.id ORDER BY rp.`order`";
    // No bind arguments; the pooled query object is handed back by release in the inner finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // true asks CoroutinesRoom to run the Callable as transactional work, matching the begin and
    // endTransaction calls inside it.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<PlaylistEntity>>() {
      @Override
      @NonNull
      public List<PlaylistEntity> call() throws Exception {
        __db.beginTransaction();
        try {
          // false means the cursor is read in place rather than copied into memory first, so it
          // must be closed before the transaction ends, as the nested finally blocks do.
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // Columns are looked up by name once, before the loop; a missing column throws instead
            // of reading the wrong field, so the select must keep returning every playlists
            // column, recommended included.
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
            // The recommended column comes from playlists; the rank table's `order` column is used
            // only for sorting and is not mapped.
            final int _cursorIndexOfRecommended = CursorUtil.getColumnIndexOrThrow(_cursor, "recommended");
            // Capacity is preset from the row count; zero rows yield an empty list, never null.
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
              // Any non-zero value counts as true, matching the 1 or 0 the adapters write.
              _tmpPremium = _tmp != 0;
              final Boolean _tmpFollowedByMe;
              final Integer _tmp_1;
              if (_cursor.isNull(_cursorIndexOfFollowedByMe)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getInt(_cursorIndexOfFollowedByMe);
              }
              // NULL stays null, so all three states written by the adapters survive the round
              // trip.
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
              // Arguments are positional and must follow PlaylistEntity's constructor order;
              // swapping two same-typed counts would compile and silently mix up fields.
              _item = new PlaylistEntity(_tmpId,_tmpTitle,_tmpScore,_tmpImageUrl,_tmpDescription,_tmpSubscribedCount,_tmpCreatorId,_tmpBadgeCount,_tmpPremium,_tmpFollowedByMe,_tmpCreatorUserId,_tmpAudioCount,_tmpRecommended);
              _result.add(_item);
            }
            // Marked successful only after every row is mapped; an exception while mapping skips
            // this, and the outer finally ends the transaction without committing.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // Cursor and pooled query are released even when mapping throws; the transaction is
            // ended after them by the outer finally.
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Returns null when no row has the given id; only the first matching row is mapped.
  @Override
  @Nullable
  public Object get(final int id, final Continuation<? super PlaylistEntity> $completion) {
    final String _sql = "SELECT * FROM playlists WHERE id=?";
    // One bind argument; the id is bound here before execute, so the Callable only runs the query
    // and maps the row.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false: a single-row read runs without an enclosing transaction, unlike getRecommended.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<PlaylistEntity>() {
      @Override
      @Nullable
      public PlaylistEntity call() throws Exception {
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
          final PlaylistEntity _result;
          // moveToFirst returns false on an empty cursor, which takes the null branch below.
          if (_cursor.moveToFirst()) {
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
            _result = new PlaylistEntity(_tmpId,_tmpTitle,_tmpScore,_tmpImageUrl,_tmpDescription,_tmpSubscribedCount,_tmpCreatorId,_tmpBadgeCount,_tmpPremium,_tmpFollowedByMe,_tmpCreatorUserId,_tmpAudioCount,_tmpRecommended);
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

  // Returns the playlists listed in custom_playlists, highest `order` first, read without a
  // transaction. Any custom entry whose id has no playlists row is dropped by the inner join.
  @Override
  @Nullable
  public Object getAllCustomPlaylists(final Continuation<? super List<PlaylistEntity>> $completion) {
    // Example: custom rows (id 10, order 1), (id 11, order 3) and (id 12, order 2) return the
    // playlists for 11, 12 and 10, in that order.
    final String _sql = "SELECT playlists.* FROM playlists INNER JOIN custom_playlists ON playlists.id = custom_playlists.id ORDER BY custom_playlists.`order` DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<PlaylistEntity>>() {
      @Override
      @NonNull
      public List<PlaylistEntity> call() throws Exception {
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
          // An empty custom table gives an empty list here, never null.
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
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Same mapping as getAllCustomPlaylists, but membership and order come from followed_playlists,
  // highest `order` first, read without a transaction.
  @Override
  @Nullable
  public Object getAllFollowedPlaylists(final Continuation<? super List<PlaylistEntity>> $completion) {
    // Inner join: a followed entry with no matching playlists row is dropped. Example: orders 5
    // and 8 return the order 8 playlist first.
    final String _sql = "SELECT playlists.* FROM playlists INNER JOIN followed_playlists ON playlists.id = followed_playlists.id ORDER BY followed_playlists.`order` DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<PlaylistEntity>>() {
      @Override
      @NonNull
      public List<PlaylistEntity> call() throws Exception {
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
          // Capacity is preset from the row count; no followed playlists give an empty list.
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
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Room asks each DAO which type converters it needs; every column here maps to a plain SQLite
  // type, so the list is empty.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
