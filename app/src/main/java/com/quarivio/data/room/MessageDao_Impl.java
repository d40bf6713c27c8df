/*
 * Stores and reads chat messages grouped by chatroom. insert writes a batch in one transaction and
 * replaces any row that collides with a stored one on a unique key. getMessages returns one
 * chatroom's messages in ascending timestamp order, and getLastMessage returns only the newest
 * one. Each message is mapped field by field to the six table columns, with the sender flag stored
 * as 0 or 1 and createdAt stored in the timestamp column. Reads run outside a transaction and can
 * be cancelled by cancelling the calling coroutine.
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
 * Room DAO for the messages table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MessageDao_Impl implements MessageDao {
  // The database that all message reads and writes go through.
  private final RoomDatabase __db;

  // Builds the six-column insert once and reuses it for every message in a batch.
  private final EntityInsertionAdapter<MessageEntity> __insertionAdapterOfMessageEntity;

  public MessageDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMessageEntity = new EntityInsertionAdapter<MessageEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The column list fixes the bind positions 1 to 6 that bind() fills below.
        return "INSERT OR REPLACE INTO `messages` (`messageId`,`chatroomId`,`clientNonce`,`isMine`,`text`,`timestamp`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MessageEntity entity) {
        statement.bindLong(1, entity.getMessageId());
        statement.bindLong(2, entity.getChatroomId());
        // clientNonce may be absent, so a null is stored as SQL NULL and read back as null.
        if (entity.getClientNonce() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getClientNonce());
        }
        // SQLite has no boolean type, so true is stored as 1 and false as 0.
        final int _tmp = entity.isMine() ? 1 : 0;
        statement.bindLong(4, _tmp);
        // Unlike clientNonce, text has no null branch, so every message passed in needs non-null
        // text.
        statement.bindString(5, entity.getText());
        // createdAt is written to the column named timestamp, which both queries sort on.
        statement.bindLong(6, entity.getCreatedAt());
      }
    };
  }

  @Override
  @Nullable
  public Object insert(final List<MessageEntity> entities, final Continuation<? super Unit> $completion) {
    // The true flag makes Room wrap the batch in a transaction on its executor.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfMessageEntity.insert(entities);
          // Reached only once every message has been written; if any message throws,
          // endTransaction discards the whole batch.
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
  public Object getMessages(final int chatroomId, final Continuation<? super List<MessageEntity>> $completion) {
    // Ascending timestamp puts the oldest message first; the order among messages that share a
    // timestamp is not fixed.
    final String _sql = "select * from messages where chatroomId = ? order by timestamp";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binds chatroomId to the single placeholder that acquire reserved with argument count 1.
    _statement.bindLong(_argIndex, chatroomId);
    // Cancelling the coroutine through this signal aborts the query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<MessageEntity>>() {
      @Override
      @NonNull
      public List<MessageEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name once, before the loop; a missing column throws instead
          // of reading the wrong field.
          final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
          final int _cursorIndexOfChatroomId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatroomId");
          final int _cursorIndexOfClientNonce = CursorUtil.getColumnIndexOrThrow(_cursor, "clientNonce");
          final int _cursorIndexOfIsMine = CursorUtil.getColumnIndexOrThrow(_cursor, "isMine");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          // Sized from the row count; a chatroom with no messages yields an empty list, never
          // null.
          final List<MessageEntity> _result = new ArrayList<MessageEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MessageEntity _item;
            final int _tmpMessageId;
            _tmpMessageId = _cursor.getInt(_cursorIndexOfMessageId);
            final int _tmpChatroomId;
            _tmpChatroomId = _cursor.getInt(_cursorIndexOfChatroomId);
            final String _tmpClientNonce;
            if (_cursor.isNull(_cursorIndexOfClientNonce)) {
              _tmpClientNonce = null;
            } else {
              _tmpClientNonce = _cursor.getString(_cursorIndexOfClientNonce);
            }
            final boolean _tmpIsMine;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsMine);
            // Any nonzero stored value reads as true, so 1 becomes true and 0 becomes false.
            _tmpIsMine = _tmp != 0;
            final String _tmpText;
            _tmpText = _cursor.getString(_cursorIndexOfText);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            // Constructor arguments follow the entity's own field order, which differs from none
            // of the column order here but must be kept in step with it.
            _item = new MessageEntity(_tmpMessageId,_tmpChatroomId,_tmpClientNonce,_tmpIsMine,_tmpText,_tmpCreatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Returns the pooled query only after the cursor is closed, on every path.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  @Nullable
  public Object getLastMessage(final int chatroomId, final Continuation<? super MessageEntity> $completion) {
    // Sorting by timestamp descending and taking one row gives the newest message; for timestamps
    // 100, 250 and 180 it returns the one at 250.
    final String _sql = "select * from messages where chatroomId = ? order by timestamp desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, chatroomId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<MessageEntity>() {
      @Override
      @Nullable
      public MessageEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
          final int _cursorIndexOfChatroomId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatroomId");
          final int _cursorIndexOfClientNonce = CursorUtil.getColumnIndexOrThrow(_cursor, "clientNonce");
          final int _cursorIndexOfIsMine = CursorUtil.getColumnIndexOrThrow(_cursor, "isMine");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final MessageEntity _result;
          // A chatroom with no messages returns no row, and the result is null.
          if (_cursor.moveToFirst()) {
            final int _tmpMessageId;
            _tmpMessageId = _cursor.getInt(_cursorIndexOfMessageId);
            final int _tmpChatroomId;
            _tmpChatroomId = _cursor.getInt(_cursorIndexOfChatroomId);
            final String _tmpClientNonce;
            if (_cursor.isNull(_cursorIndexOfClientNonce)) {
              _tmpClientNonce = null;
            } else {
              _tmpClientNonce = _cursor.getString(_cursorIndexOfClientNonce);
            }
            final boolean _tmpIsMine;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsMine);
            // Stored 0 maps to false, and any other value maps to true.
            _tmpIsMine = _tmp != 0;
            final String _tmpText;
            _tmpText = _cursor.getString(_cursorIndexOfText);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            _result = new MessageEntity(_tmpMessageId,_tmpChatroomId,_tmpClientNonce,_tmpIsMine,_tmpText,_tmpCreatedAt);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Returns the query to its pool after the cursor closes, even when mapping throws.
          _statement.release();
        }
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Every column maps to an int, long, boolean or String, so no type converters are registered.
    return Collections.emptyList();
  }
}
