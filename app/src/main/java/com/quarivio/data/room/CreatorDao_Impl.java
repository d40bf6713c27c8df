/*
 * Persists and loads creator profiles in the creators table through Room, with every DAO operation
 * written as a Kotlin suspend function that CoroutinesRoom runs and resumes through the trailing
 * Continuation. The constructor builds an insert-or-replace adapter and a shared delete statement
 * once, and all later writes reuse them against the same RoomDatabase, each inside its own
 * transaction. Reads take a pooled query per call, resolve the sixteen column positions by name,
 * and copy each row field by field into a CreatorEntity, whose constructor takes the values in
 * table column order. id and title are read and written without a null branch, while the other
 * fourteen text columns carry null as SQL NULL.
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
 * Room DAO for the creators table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CreatorDao_Impl implements CreatorDao {
  // Database shared by the insertion adapter, the delete statement and every query below.
  private final RoomDatabase __db;

  // Adapter that compiles the insert once and binds one CreatorEntity per row it writes.
  private final EntityInsertionAdapter<CreatorEntity> __insertionAdapterOfCreatorEntity;

  // Shared compiled delete; every use must pair acquire with release.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // The adapter and delete statement are created here once and kept for the object's lifetime, so
  // every call on this instance shares them.
  public CreatorDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The column list fixes placeholder order: position 1 is id, 2 is title, 3 is tagline, and so
    // on up to 16 for podcastUrl, and bind must fill them in exactly that order. Because of INSERT
    // OR REPLACE, writing a creator that clashes on a unique constraint with a stored row replaces
    // the stored row, so the same call serves as an update.
    this.__insertionAdapterOfCreatorEntity = new EntityInsertionAdapter<CreatorEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `creators` (`id`,`title`,`tagline`,`email`,`thumbnailUrl`,`marketingUrl`,`iconImageUrl`,`actionText`,`description`,`instagramUrl`,`facebookUrl`,`twitterUrl`,`youtubeUrl`,`soundcloudUrl`,`websiteUrl`,`podcastUrl`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CreatorEntity entity) {
        // id and title are bound directly, with no null branch.
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getTitle());
        // Each of the fourteen optional text columns, positions 3 through 16, follows the same
        // pattern: a null getter result is stored as SQL NULL, anything else as text. For example,
        // a creator with only tagline and websiteUrl set binds text at 3 and 15 and NULL at the
        // other twelve optional positions.
        if (entity.getTagline() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTagline());
        }
        if (entity.getEmail() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getEmail());
        }
        if (entity.getThumbnailUrl() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getThumbnailUrl());
        }
        if (entity.getMarketingUrl() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getMarketingUrl());
        }
        if (entity.getIconImageUrl() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getIconImageUrl());
        }
        // Adding or reordering a column means changing the INSERT column list, these bind indexes
        // and both read methods together, since each relies on the same position or name.
        if (entity.getActionText() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getActionText());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getDescription());
        }
        if (entity.getInstagramUrl() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getInstagramUrl());
        }
        if (entity.getFacebookUrl() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getFacebookUrl());
        }
        if (entity.getTwitterUrl() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getTwitterUrl());
        }
        if (entity.getYoutubeUrl() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getYoutubeUrl());
        }
        if (entity.getSoundcloudUrl() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getSoundcloudUrl());
        }
        if (entity.getWebsiteUrl() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getWebsiteUrl());
        }
        if (entity.getPodcastUrl() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getPodcastUrl());
        }
      }
    };
    // A DELETE compiled once and reused; acquiring it before use and releasing it after lets one
    // statement serve every delete call.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM creators WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  @Nullable
  public Object insertOrUpdate(final List<CreatorEntity> entities, final Continuation<? super Unit> $completion) {
    // The true flag runs the callable under a transaction context; the Object returned is either
    // the finished Unit or the coroutine suspension marker.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // One transaction covers the whole list, so a failure on any creator rolls back every row
        // of that call. For a list of five where the fourth throws, none of the five are stored.
        // An empty list commits without changes.
        __db.beginTransaction();
        try {
          __insertionAdapterOfCreatorEntity.insert(entities);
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
        // Binding happens before the transaction opens; an id with no matching row deletes nothing
        // and reports no error.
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
          // The outer finally hands the statement back even if the delete or the commit throws, so
          // the next delete can acquire it.
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  @Nullable
  public Object get(final int id, final Continuation<? super CreatorEntity> $completion) {
    final String _sql = "SELECT * FROM creators WHERE id = ?";
    // The one-argument query comes from a pool and is bound here on the calling thread before the
    // work is scheduled; the cancellation signal lets coroutine cancellation interrupt the running
    // query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Reads pass false for the transaction flag, so no transaction is opened around the query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CreatorEntity>() {
      @Override
      @Nullable
      public CreatorEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // All sixteen positions are resolved by name before any row is read, so reading does not
          // depend on the table's physical column order; a missing column throws.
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
          final CreatorEntity _result;
          // Only the first row is mapped; no match yields null, which is why this callable is
          // marked nullable.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpTitle;
            // title is read with getString directly, unlike the optional columns that follow.
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpTagline;
            // Each optional column checks isNull first, so an SQL NULL maps explicitly to a null
            // field.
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
            // Constructor arguments follow the table column order, matching the insert; swapping
            // two String arguments would still compile yet put values in the wrong fields.
            _result = new CreatorEntity(_tmpId,_tmpTitle,_tmpTagline,_tmpEmail,_tmpThumbnailUrl,_tmpMarketingUrl,_tmpIconImageUrl,_tmpActionText,_tmpDescription,_tmpInstagramUrl,_tmpFacebookUrl,_tmpTwitterUrl,_tmpYoutubeUrl,_tmpSoundcloudUrl,_tmpWebsiteUrl,_tmpPodcastUrl);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the pooled query happen on every path, including when
          // a column lookup throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  @Nullable
  public Object getAll(final Continuation<? super List<CreatorEntity>> $completion) {
    final String _sql = "SELECT * FROM creators";
    // Zero arguments, since the query has no placeholders; it is still released in the finally
    // below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CreatorEntity>>() {
      @Override
      @NonNull
      public List<CreatorEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
          // Sized to the row count up front; an empty table returns an empty, non-null list, and
          // rows appear in the order the cursor yields them.
          final List<CreatorEntity> _result = new ArrayList<CreatorEntity>(_cursor.getCount());
          // moveToNext starts before the first row, so the loop visits each row once; two stored
          // creators produce a list of two.
          while (_cursor.moveToNext()) {
            final CreatorEntity _item;
            final int _tmpId;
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
            // Same constructor order as the single-row read; a change to the entity's fields must
            // be made in both places.
            _item = new CreatorEntity(_tmpId,_tmpTitle,_tmpTagline,_tmpEmail,_tmpThumbnailUrl,_tmpMarketingUrl,_tmpIconImageUrl,_tmpActionText,_tmpDescription,_tmpInstagramUrl,_tmpFacebookUrl,_tmpTwitterUrl,_tmpYoutubeUrl,_tmpSoundcloudUrl,_tmpWebsiteUrl,_tmpPodcastUrl);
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
