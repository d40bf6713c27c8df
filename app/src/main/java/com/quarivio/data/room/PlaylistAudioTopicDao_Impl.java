/*
 * Stores and reads the links between audio topics and playlists in the `audio_topic_playlists`
 * table on top of Room. The write methods (`insert`, `clear`) and the read method (`getPlaylists`)
 * each run their SQL through `CoroutinesRoom.execute`. The result comes back through the supplied
 * `Continuation` rather than blocking the caller. `getPlaylists` joins the link table to
 * `playlists` and builds `PlaylistEntity` objects from the joined rows. All three methods share
 * the `RoomDatabase` passed to the constructor, and the two prepared statements are built once
 * there and reused on every call.
 */
package com.quarivio.data.room;

import android.database.Cursor;
import android.os.CancellationSignal;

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
public final class PlaylistAudioTopicDao_Impl implements PlaylistAudioTopicDao {
  private final RoomDatabase db;

  // Built once per DAO. Each call to `insert` reuses its INSERT statement for every link in the
  // list.
  private final EntityInsertionAdapter<PlaylistAudioTopicLink> insertionAdapterOfPlaylistAudioTopicLink;

  private final SharedSQLiteStatement preparedStmtOfClear;

  public PlaylistAudioTopicDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapterOfPlaylistAudioTopicLink = new EntityInsertionAdapter<PlaylistAudioTopicLink>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE means a new link that clashes with an existing row's unique key replaces that
        // row instead of aborting the batch.
        return "INSERT OR REPLACE INTO `audio_topic_playlists` (`playlistId`,`audioTopicId`,`order`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, PlaylistAudioTopicLink value) {
        // Bind positions 1 to 3 follow the column order of the INSERT above, so reordering either
        // side requires reordering both.
        stmt.bindLong(1, value.getPlaylistId());
        stmt.bindLong(2, value.getAudioTopicId());
        stmt.bindLong(3, value.getOrder());
      }
    };
    this.preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every link for one topic. Rows in `playlists` are left untouched.
        final String _query = "DELETE FROM audio_topic_playlists WHERE audioTopicId == ?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final List<PlaylistAudioTopicLink> links,
      Continuation<? super Unit> $completion) {
    // The `true` flag asks Room to run this callable inside a transaction.
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // One explicit transaction around the whole list makes the batch all-or-nothing. If any
        // insert throws, `setTransactionSuccessful` is skipped and `endTransaction` rolls back.
        db.beginTransaction();
        try {
          insertionAdapterOfPlaylistAudioTopicLink.insert(links);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object clear(final int audioTopicId, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired before binding and released in the outer finally, so it
        // returns to the pool even when the delete throws.
        final SupportSQLiteStatement _stmt = preparedStmtOfClear.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, audioTopicId);
        try {
          db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            db.endTransaction();
          }
        } finally {
          preparedStmtOfClear.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getPlaylists(final int audioTopicId,
      Continuation<? super List<PlaylistEntity>> $completion) {
    // The outer SELECT lists the playlist columns in a fixed order, and the loop below reads them
    // by position 0 to 12 rather than by name. Adding, removing or reordering a column here means
    // changing those reads too.
    final String _sql = "SELECT `id`, `title`, `score`, `imageUrl`, `description`, `subscribedCount`, `creatorId`, `badgeCount`, `premium`, `followedByMe`, `creatorUserId`, `audioCount`, `recommended` FROM (\n        SELECT * FROM playlists JOIN audio_topic_playlists\n        ON playlists.id == playlistId\n        WHERE audioTopicId == ?\n        ORDER BY `order`\n        )";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, audioTopicId);
    // The signal lets Room cancel the running query when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The `false` flag means this read runs outside a transaction.
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<PlaylistEntity>>() {
      @Override
      public List<PlaylistEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // The list is presized to the cursor's row count. It stays empty when the topic has no
          // links.
          final List<PlaylistEntity> _result = new ArrayList<PlaylistEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(0);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(1);
            final int _tmpScore;
            _tmpScore = _cursor.getInt(2);
            final String _tmpImageUrl;
            if (_cursor.isNull(3)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(3);
            }
            final String _tmpDescription;
            if (_cursor.isNull(4)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(4);
            }
            final int _tmpSubscribedCount;
            _tmpSubscribedCount = _cursor.getInt(5);
            final Integer _tmpCreatorId;
            if (_cursor.isNull(6)) {
              _tmpCreatorId = null;
            } else {
              _tmpCreatorId = _cursor.getInt(6);
            }
            final int _tmpBadgeCount;
            _tmpBadgeCount = _cursor.getInt(7);
            final boolean _tmpPremium;
            final int _tmp;
            _tmp = _cursor.getInt(8);
            // The flag is stored as an integer, so any nonzero value maps to true: 1 gives true
            // and 0 gives false.
            _tmpPremium = _tmp != 0;
            final Boolean _tmpFollowedByMe;
            final Integer _tmp_1;
            // Unlike `premium`, this flag is nullable. A NULL column stays null instead of
            // becoming false, so "unknown" is kept apart from "not followed".
            if (_cursor.isNull(9)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(9);
            }
            if (_tmp_1 == null) {
              _tmpFollowedByMe = null;
            } else {
              _tmpFollowedByMe = _tmp_1 != 0;
            }
            final String _tmpCreatorUserId;
            if (_cursor.isNull(10)) {
              _tmpCreatorUserId = null;
            } else {
              _tmpCreatorUserId = _cursor.getString(10);
            }
            final int _tmpAudioCount;
            _tmpAudioCount = _cursor.getInt(11);
            final int _tmpRecommended;
            _tmpRecommended = _cursor.getInt(12);
            _result.add(new PlaylistEntity(_tmpId,_tmpTitle,_tmpScore,_tmpImageUrl,_tmpDescription,_tmpSubscribedCount,_tmpCreatorId,_tmpBadgeCount,_tmpPremium,_tmpFollowedByMe,_tmpCreatorUserId,_tmpAudioCount,_tmpRecommended));
          }
          return _result;
        } finally {
          // The cursor is closed and the query statement released in finally, so both happen even
          // when building an entity throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // The DAO needs no type converters, so the list is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
