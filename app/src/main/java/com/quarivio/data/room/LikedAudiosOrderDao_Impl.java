/*
 * Keeps the ordering table for liked audio items, where each row pairs an id with an integer
 * position. insert writes a whole list in one transaction, delete removes one id and clearAll
 * empties the table. All three run through Room's coroutine executor in a transaction. getMaxOrder
 * returns the highest position, or null when the table is empty, so a caller can number new
 * entries after it. Both delete statements are compiled once per instance and shared across calls,
 * each acquired and released around a single use.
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

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for the liked_audios order table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LikedAudiosOrderDao_Impl implements LikedAudiosOrderDao {
  // The database every statement and transaction here runs on.
  private final RoomDatabase __db;

  // Builds the insert once and binds it again for each list element.
  private final EntityInsertionAdapter<LikedAudiosOrder> __insertionAdapterOfLikedAudiosOrder;

  // Shared single-row delete keyed by id at position 1.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Shared statement that wipes the whole table.
  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  public LikedAudiosOrderDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLikedAudiosOrder = new EntityInsertionAdapter<LikedAudiosOrder>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // On a unique-key collision the existing row is replaced rather than the insert failing.
        return "INSERT OR REPLACE INTO `liked_audios` (`id`,`order`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LikedAudiosOrder entity) {
        // Values are bound in the order of the column list: id first, then order.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getOrder());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from liked_audios where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from liked_audios";
        return _query;
      }
    };
  }

  @Override
  @Nullable
  public Object insert(final List<LikedAudiosOrder> entities, final Continuation<? super Unit> $completion) {
    // The true flag has Room run the callable in a transaction off the calling thread.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Writes each list element in turn inside the one transaction; an empty list writes
          // nothing and still commits.
          __insertionAdapterOfLikedAudiosOrder.insert(entities);
          // Reached only if every element was written; if any element throws, this is skipped and
          // endTransaction rolls back the whole batch.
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
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        // Binding happens before the try, so the statement is already bound when the transaction
        // starts; a missing id simply deletes zero rows.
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
          // Hands the shared statement back even if the delete or commit fails.
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  @Nullable
  public Object clearAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Acquired before the transaction and released in the outer finally, so a failed delete
        // cannot keep it held.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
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
          __preparedStmtOfClearAll.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  @Nullable
  public Object getMaxOrder(final Continuation<? super Integer> $completion) {
    // max() over an empty table still returns one row holding NULL; for stored orders 1, 4 and 9
    // the result is 9.
    final String _sql = "select max(`order`) from liked_audios";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal lets a cancelled coroutine stop the query mid-run.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            // Keeps an empty table distinct from a stored order of 0, which getInt alone could not
            // do.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Returns the pooled query only after the cursor is closed.
          _statement.release();
        }
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Both columns are integers, so no type converters are required.
    return Collections.emptyList();
  }
}
