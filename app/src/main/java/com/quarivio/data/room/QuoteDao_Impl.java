/*
 * Reads and writes quotes in the `quotes` table through Room, running each method via
 * `CoroutinesRoom.execute` and delivering its result through the supplied `Continuation`.
 * `insertOrUpdate` feeds a list into an upsertion adapter made of an INSERT and an UPDATE built
 * once in the constructor. `get` loads one quote by id, and `getRandom` samples up to a given
 * number of quotes. Both readers map rows to `QuoteEntity` with the same column lookups and the
 * same integer-to-boolean conversion.
 */
package com.quarivio.data.room;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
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

@SuppressWarnings({"unchecked", "deprecation"})
public final class QuoteDao_Impl implements QuoteDao {
  private final RoomDatabase db;

  // Pairs the INSERT adapter with the UPDATE adapter. Room first tries the insert, and when it
  // fails on a uniqueness conflict it falls back to the update for that entity.
  private final EntityUpsertionAdapter<QuoteEntity> upsertionAdapterOfQuoteEntity;

  public QuoteDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.upsertionAdapterOfQuoteEntity = new EntityUpsertionAdapter<QuoteEntity>(new EntityInsertionAdapter<QuoteEntity>(__db) {
      @Override
      protected String createQuery() {
        // This is a plain INSERT without OR REPLACE, so a clash on an existing id raises the
        // conflict the upsertion adapter relies on to switch to the UPDATE.
        return "INSERT INTO `quotes` (`id`,`text`,`authorName`,`isLiked`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, QuoteEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getText());
        stmt.bindString(3, value.getAuthorName());
        // SQLite has no boolean type, so `isLiked` is stored as 1 for true and 0 for false. The
        // readers below reverse this with `!= 0`.
        final int _tmp = value.isLiked() ? 1 : 0;
        stmt.bindLong(4, _tmp);
      }
    }, new EntityDeletionOrUpdateAdapter<QuoteEntity>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE `quotes` SET `id` = ?,`text` = ?,`authorName` = ?,`isLiked` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, QuoteEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getText());
        stmt.bindString(3, value.getAuthorName());
        final int _tmp = value.isLiked() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        // The id is bound twice. Position 1 sets the column and position 5 fills the WHERE clause,
        // so the update targets the row with the entity's own id.
        stmt.bindLong(5, value.getId());
      }
    });
  }

  @Override
  public Object insertOrUpdate(final List<QuoteEntity> entities,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The whole list is upserted in one transaction, so a failure part-way through rolls back
        // every quote in the batch.
        db.beginTransaction();
        try {
          upsertionAdapterOfQuoteEntity.upsert(entities);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object get(final int quoteId, Continuation<? super QuoteEntity> $completion) {
    final String _sql = "SELECT * FROM quotes WHERE id == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, quoteId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<QuoteEntity>() {
      @Override
      public QuoteEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Because the query is `SELECT *`, columns are found by name rather than position. A
          // column missing from the result throws here instead of being read silently from the
          // wrong place.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "authorName");
          final int _cursorIndexOfIsLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "isLiked");
          final QuoteEntity _result;
          // Only the first row is mapped. With no matching id, the method returns null.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpText;
            _tmpText = _cursor.getString(_cursorIndexOfText);
            final String _tmpAuthorName;
            _tmpAuthorName = _cursor.getString(_cursorIndexOfAuthorName);
            final boolean _tmpIsLiked;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsLiked);
            _tmpIsLiked = _tmp != 0;
            _result = new QuoteEntity(_tmpId,_tmpText,_tmpAuthorName,_tmpIsLiked);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // The statement is released in finally alongside closing the cursor, so it is freed on
          // both success and failure.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getRandom(final int limit, Continuation<? super List<QuoteEntity>> $completion) {
    // The rows are shuffled and then cut to the limit. With a limit of 3 and 10 stored quotes,
    // three are returned; a limit of 0 yields an empty list. A negative limit removes the cap in
    // SQLite, so every quote is returned.
    final String _sql = "SELECT * FROM quotes ORDER BY RANDOM() LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<QuoteEntity>>() {
      @Override
      public List<QuoteEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "authorName");
          final int _cursorIndexOfIsLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "isLiked");
          // The list is presized from the cursor's row count, which never exceeds the bound limit.
          final List<QuoteEntity> _result = new ArrayList<QuoteEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final QuoteEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpText;
            _tmpText = _cursor.getString(_cursorIndexOfText);
            final String _tmpAuthorName;
            _tmpAuthorName = _cursor.getString(_cursorIndexOfAuthorName);
            final boolean _tmpIsLiked;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsLiked);
            _tmpIsLiked = _tmp != 0;
            _item = new QuoteEntity(_tmpId,_tmpText,_tmpAuthorName,_tmpIsLiked);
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

  // The entity columns map to plain types, so no converters are required.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
