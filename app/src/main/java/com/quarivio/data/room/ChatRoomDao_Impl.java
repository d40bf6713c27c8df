/*
 * Stores and reads chat-room rows in the chatrooms table through Room, exposing each operation as
 * a Kotlin suspend function whose trailing Continuation lets CoroutinesRoom run the work and
 * resume the caller with the result. Writes go through an insertion adapter or a shared delete
 * statement. Both are built once in the constructor against the same RoomDatabase and reused by
 * every call, and each write runs inside its own transaction. Reads take a pooled query per call,
 * map cursor columns by name into ChatRoomEntity objects, and release the query when done.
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
 * Room DAO for the chatrooms table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ChatRoomDao_Impl implements ChatRoomDao {
  // Database that every operation runs against; the insertion adapter and the shared delete
  // statement are bound to it as well.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ChatRoomEntity> __insertionAdapterOfChatRoomEntity;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public ChatRoomDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The four placeholders are filled by bind in column order: id, peerId, lastMessageId,
    // lastMessageText. With INSERT OR REPLACE, a row that clashes with a stored row on a unique
    // constraint replaces that row instead of making the insert fail.
    this.__insertionAdapterOfChatRoomEntity = new EntityInsertionAdapter<ChatRoomEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `chatrooms` (`id`,`peerId`,`lastMessageId`,`lastMessageText`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ChatRoomEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getPeerId());
        statement.bindLong(3, entity.getLastMessageId());
        // lastMessageText is the only nullable column here, so a null value is stored as SQL NULL
        // rather than passed to bindString.
        if (entity.getLastMessageText() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getLastMessageText());
        }
      }
    };
    // One compiled DELETE is reused across calls; acquire hands it out and release returns it, so
    // each use must pair the two.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM chatrooms WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  @Nullable
  public Object insert(final List<ChatRoomEntity> entities, final Continuation<? super Unit> $completion) {
    // The true flag asks CoroutinesRoom to run the callable in a transaction context. Following
    // the suspend-function convention, the returned Object is either the result or the coroutine
    // suspension marker.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Wrapping the whole list in one transaction makes the batch all-or-nothing. If any row
        // throws, endTransaction runs without setTransactionSuccessful and every row of this call
        // is rolled back. An empty list commits nothing.
        __db.beginTransaction();
        try {
          __insertionAdapterOfChatRoomEntity.insert(entities);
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
        // The id is bound before the transaction begins; deleting an id with no row changes zero
        // rows and raises no error.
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
          // Release sits in the outer finally so the shared statement is returned for reuse even
          // when the transaction or the delete throws.
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  @Nullable
  public Object getChatRoom(final int id, final Continuation<? super ChatRoomEntity> $completion) {
    final String _sql = "SELECT * FROM chatrooms WHERE id = ?";
    // The query is taken from a pool sized for one argument and bound on the calling thread; the
    // cancellation signal lets a cancelled coroutine abort the running query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ChatRoomEntity>() {
      @Override
      @Nullable
      public ChatRoomEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before any row is read; a missing column
          // throws instead of reading the wrong slot.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPeerId = CursorUtil.getColumnIndexOrThrow(_cursor, "peerId");
          final int _cursorIndexOfLastMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageId");
          final int _cursorIndexOfLastMessageText = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageText");
          final ChatRoomEntity _result;
          // Only the first row is used; when no row matches the id, the result is null.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpPeerId;
            _tmpPeerId = _cursor.getInt(_cursorIndexOfPeerId);
            final int _tmpLastMessageId;
            _tmpLastMessageId = _cursor.getInt(_cursorIndexOfLastMessageId);
            final String _tmpLastMessageText;
            if (_cursor.isNull(_cursorIndexOfLastMessageText)) {
              _tmpLastMessageText = null;
            } else {
              _tmpLastMessageText = _cursor.getString(_cursorIndexOfLastMessageText);
            }
            _result = new ChatRoomEntity(_tmpId,_tmpPeerId,_tmpLastMessageId,_tmpLastMessageText);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before the query goes back to its pool, on both the normal and
          // the exception path.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  @Nullable
  public Object getAll(final Continuation<? super List<ChatRoomEntity>> $completion) {
    final String _sql = "SELECT * FROM chatrooms";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ChatRoomEntity>>() {
      @Override
      @NonNull
      public List<ChatRoomEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPeerId = CursorUtil.getColumnIndexOrThrow(_cursor, "peerId");
          final int _cursorIndexOfLastMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageId");
          final int _cursorIndexOfLastMessageText = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageText");
          // Capacity is the row count, so an empty table yields an empty list, never null; three
          // stored rooms give a list of three, built in cursor order.
          final List<ChatRoomEntity> _result = new ArrayList<ChatRoomEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ChatRoomEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpPeerId;
            _tmpPeerId = _cursor.getInt(_cursorIndexOfPeerId);
            final int _tmpLastMessageId;
            _tmpLastMessageId = _cursor.getInt(_cursorIndexOfLastMessageId);
            final String _tmpLastMessageText;
            if (_cursor.isNull(_cursorIndexOfLastMessageText)) {
              _tmpLastMessageText = null;
            } else {
              _tmpLastMessageText = _cursor.getString(_cursorIndexOfLastMessageText);
            }
            _item = new ChatRoomEntity(_tmpId,_tmpPeerId,_tmpLastMessageId,_tmpLastMessageText);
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

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
