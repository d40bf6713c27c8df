/*
 * Stores and reads audio rows in the audios table of a Room database. Each operation takes a
 * Continuation and runs its work through CoroutinesRoom. The constructor builds every helper once:
 * a full-row insert adapter and a full-row update adapter, shared statements that delete one row
 * by id or zero one rank column on every row, and upsert adapters for partial row types that write
 * the shared columns plus at most one rank column. Reads select rows whose rank column is above
 * zero, ordered by that rank, and rebuild each AudioEntity column by column. A list is rebuilt by
 * zeroing its rank column and then upserting entries with ranks 1, 2, 3 and so on.
 */
package com.quarivio.data.room;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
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
 * Implements AudioDao over a single RoomDatabase. Every field is final and set in the constructor,
 * so one instance serves all calls. Each shared statement hands its compiled statement to one user
 * at a time through acquire and release.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AudioDao_Impl implements AudioDao {
  // Database that every adapter, shared statement and query runs against. The write methods also
  // call its transaction methods directly around each batch.
  private final RoomDatabase __db;

  // Writes complete AudioEntity rows, all 21 columns, with INSERT OR ABORT. Only insert uses it,
  // so a constraint failure there throws instead of replacing or skipping the row.
  private final EntityInsertionAdapter<AudioEntity> __insertionAdapterOfAudioEntity;

  // Rewrites complete rows, matched by id, with UPDATE OR ABORT. Only update uses it, and every
  // column, including downloadStatus and all five rank columns, is overwritten from the entity.
  private final EntityDeletionOrUpdateAdapter<AudioEntity> __updateAdapterOfAudioEntity;

  // Compiled once and reused for every delete call. The single placeholder is rebound with the id
  // each time.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Zeroes the recent rank on every row, which empties what getAllRecent returns until new ranks
  // are written.
  private final SharedSQLiteStatement __preparedStmtOfClearRecent;

  // Zeroes the popular rank on every row, so getAllPopular returns nothing until insertPopular
  // writes positive ranks.
  private final SharedSQLiteStatement __preparedStmtOfClearPopular;

  // Zeroes the played rank on every row, so getAllPlayed returns nothing until insertPlayed writes
  // positive ranks.
  private final SharedSQLiteStatement __preparedStmtOfClearPlayed;

  // Zeroes the recommended rank on every row, so getRecommended returns nothing until
  // insertRecommended writes positive ranks.
  private final SharedSQLiteStatement __preparedStmtOfClearRecommended;

  // Zeroes the recommendedForCommute rank on every row, so getRecommendedForCommute returns
  // nothing until new positive ranks are written.
  private final SharedSQLiteStatement __preparedStmtOfClearRecommendedForCommute;

  // Sets likedByMe to 0 on every row. getAllLiked keeps only rows equal to 1, so its result is
  // empty afterwards.
  private final SharedSQLiteStatement __preparedStmtOfClearLikes;

  // Upserts RecentAudioEntity rows. It writes the 15 shared columns and recent, and leaves
  // downloadStatus and the other four rank columns alone on an existing row.
  private final EntityUpsertionAdapter<RecentAudioEntity> __upsertionAdapterOfRecentAudioEntityAsAudioEntity;

  // Upserts PopularAudioEntity rows through the shared columns plus popular. A row already ranked
  // in another list keeps that rank.
  private final EntityUpsertionAdapter<PopularAudioEntity> __upsertionAdapterOfPopularAudioEntityAsAudioEntity;

  // Upserts PlayedAudioEntity rows through the shared columns plus played. The other rank columns
  // and downloadStatus of an existing row are not written.
  private final EntityUpsertionAdapter<PlayedAudioEntity> __upsertionAdapterOfPlayedAudioEntityAsAudioEntity;

  // Upserts AudioEntityUpdate rows through the 15 shared columns only. It refreshes the stored
  // details of an audio without touching any rank column or downloadStatus.
  private final EntityUpsertionAdapter<AudioEntityUpdate> __upsertionAdapterOfAudioEntityUpdateAsAudioEntity;

  // Upserts RecommendedAudioEntity rows through the shared columns plus recommended. The other
  // ranks and downloadStatus of an existing row are left as stored.
  private final EntityUpsertionAdapter<RecommendedAudioEntity> __upsertionAdapterOfRecommendedAudioEntityAsAudioEntity;

  // Upserts RecommendedForCommuteAudioEntity rows through the shared columns plus
  // recommendedForCommute. The other ranks and downloadStatus of an existing row are left as
  // stored.
  private final EntityUpsertionAdapter<RecommendedForCommuteAudioEntity> __upsertionAdapterOfRecommendedForCommuteAudioEntityAsAudioEntity;

  // Builds every adapter and shared statement against the given database. Only their SQL text and
  // bind code are fixed here; each adapter prepares its statement when it is first used.
  public AudioDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // Full-row insert adapter. Its bind method fills all 21 placeholders from one AudioEntity and
    // runs once per list element.
    this.__insertionAdapterOfAudioEntity = new EntityInsertionAdapter<AudioEntity>(__db) {
      @Override
      protected String createQuery() {
        // The column list and the placeholder positions must stay in step with bind. A column
        // added here needs a bind call at the matching position, or every later value shifts one
        // column.
        return "INSERT OR ABORT INTO `audios` (`id`,`title`,`audioUrl`,`imageUrl`,`creatorTitle`,`duration`,`score`,`likeCount`,`playCount`,`explicit`,`isNew`,`creatorId`,`creatorProfilePicUrl`,`premium`,`likedByMe`,`downloadStatus`,`recent`,`popular`,`played`,`recommended`,`recommendedForCommute`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final AudioEntity entity) {
        // Positions start at 1. The int id is widened to long because SQLite statements bind
        // integers as 64-bit values.
        statement.bindLong(1, entity.getId());
        // title, audioUrl and creatorTitle go straight to bindString with no null branch, so these
        // three are treated as always present.
        statement.bindString(2, entity.getTitle());
        statement.bindString(3, entity.getAudioUrl());
        // imageUrl may be null. A null becomes SQL NULL rather than an empty string, and the
        // readers turn it back into null through isNull.
        if (entity.getImageUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getImageUrl());
        }
        statement.bindString(5, entity.getCreatorTitle());
        statement.bindLong(6, entity.getDuration());
        statement.bindLong(7, entity.getScore());
        statement.bindLong(8, entity.getLikeCount());
        statement.bindLong(9, entity.getPlayCount());
        // Booleans are stored as integers, 1 for true and 0 for false. The readers treat any
        // non-zero value as true.
        final int _tmp = entity.getExplicit() ? 1 : 0;
        statement.bindLong(10, _tmp);
        final int _tmp_1 = entity.isNew() ? 1 : 0;
        statement.bindLong(11, _tmp_1);
        statement.bindLong(12, entity.getCreatorId());
        // creatorProfilePicUrl is the second nullable text column and gets the same null-to-NULL
        // handling as imageUrl.
        if (entity.getCreatorProfilePicUrl() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getCreatorProfilePicUrl());
        }
        final int _tmp_2 = entity.getPremium() ? 1 : 0;
        statement.bindLong(14, _tmp_2);
        final int _tmp_3 = entity.getLikedByMe() ? 1 : 0;
        statement.bindLong(15, _tmp_3);
        // A null downloadStatus is stored as NULL. Any other value is stored as text through
        // __DownloadStatus_enumToString, which throws for values outside its two cases and so
        // aborts the whole insert batch.
        if (entity.getDownloadStatus() == null) {
          statement.bindNull(16);
        } else {
          final String _tmp_4 = __DownloadStatus_enumToString(entity.getDownloadStatus());
          statement.bindString(16, _tmp_4);
        }
        // The five rank columns are written exactly as the entity holds them. A 0 keeps the row
        // out of that list's query, and a positive number sets its place, smallest first.
        statement.bindLong(17, entity.getRecent());
        statement.bindLong(18, entity.getPopular());
        statement.bindLong(19, entity.getPlayed());
        statement.bindLong(20, entity.getRecommended());
        statement.bindLong(21, entity.getRecommendedForCommute());
      }
    };
    // Full-row update adapter. Each entity changes only the row whose id matches, and an entity
    // with no matching row changes nothing.
    this.__updateAdapterOfAudioEntity = new EntityDeletionOrUpdateAdapter<AudioEntity>(__db) {
      @Override
      protected String createQuery() {
        // Every column, id included, appears in SET, and the row is found by the same id in WHERE.
        // The statement has 22 placeholders: 21 values plus the key.
        return "UPDATE OR ABORT `audios` SET `id` = ?,`title` = ?,`audioUrl` = ?,`imageUrl` = ?,`creatorTitle` = ?,`duration` = ?,`score` = ?,`likeCount` = ?,`playCount` = ?,`explicit` = ?,`isNew` = ?,`creatorId` = ?,`creatorProfilePicUrl` = ?,`premium` = ?,`likedByMe` = ?,`downloadStatus` = ?,`recent` = ?,`popular` = ?,`played` = ?,`recommended` = ?,`recommendedForCommute` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final AudioEntity entity) {
        // The same id is bound at position 1 here and at position 22 below, so the id written back
        // is always the id the row was found by.
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getTitle());
        statement.bindString(3, entity.getAudioUrl());
        if (entity.getImageUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getImageUrl());
        }
        statement.bindString(5, entity.getCreatorTitle());
        statement.bindLong(6, entity.getDuration());
        statement.bindLong(7, entity.getScore());
        statement.bindLong(8, entity.getLikeCount());
        statement.bindLong(9, entity.getPlayCount());
        final int _tmp = entity.getExplicit() ? 1 : 0;
        statement.bindLong(10, _tmp);
        final int _tmp_1 = entity.isNew() ? 1 : 0;
        statement.bindLong(11, _tmp_1);
        statement.bindLong(12, entity.getCreatorId());
        if (entity.getCreatorProfilePicUrl() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getCreatorProfilePicUrl());
        }
        final int _tmp_2 = entity.getPremium() ? 1 : 0;
        statement.bindLong(14, _tmp_2);
        final int _tmp_3 = entity.getLikedByMe() ? 1 : 0;
        statement.bindLong(15, _tmp_3);
        // As on insert, a null status clears the stored one, so update can erase a download state
        // that insert or an earlier update recorded.
        if (entity.getDownloadStatus() == null) {
          statement.bindNull(16);
        } else {
          final String _tmp_4 = __DownloadStatus_enumToString(entity.getDownloadStatus());
          statement.bindString(16, _tmp_4);
        }
        // All five ranks are overwritten. Updating a row with an entity whose popular is 0 removes
        // it from getAllPopular even if it was listed before.
        statement.bindLong(17, entity.getRecent());
        statement.bindLong(18, entity.getPopular());
        statement.bindLong(19, entity.getPlayed());
        statement.bindLong(20, entity.getRecommended());
        statement.bindLong(21, entity.getRecommendedForCommute());
        // The 22nd placeholder is the WHERE key. Leaving it out would leave the key unbound, so
        // the statement would match no row.
        statement.bindLong(22, entity.getId());
      }
    };
    // Delete statement. SQLite treats `==` the same as `=`, so only the row with that exact id is
    // removed.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM audios WHERE id == ?";
        return _query;
      }
    };
    // The statement has no WHERE clause, so every row is set to 0 whatever its previous recent
    // rank. Rows stay in the table and keep all their other columns.
    this.__preparedStmtOfClearRecent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE audios SET recent = 0";
        return _query;
      }
    };
    // Same shape for popular. Only this rank column changes, so rows still listed elsewhere remain
    // visible there.
    this.__preparedStmtOfClearPopular = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE audios SET popular = 0";
        return _query;
      }
    };
    // Same shape for played. Clearing it leaves the recent, popular and recommended lists as they
    // are.
    this.__preparedStmtOfClearPlayed = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE audios SET played = 0";
        return _query;
      }
    };
    // Same shape for recommended. recommendedForCommute is a separate column and is not touched
    // here.
    this.__preparedStmtOfClearRecommended = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE audios SET recommended = 0";
        return _query;
      }
    };
    // Same shape for recommendedForCommute. It is independent of the plain recommended column.
    this.__preparedStmtOfClearRecommendedForCommute = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE audios SET recommendedForCommute = 0";
        return _query;
      }
    };
    // Resets the like flag on every row. Any order values kept in liked_audios are not touched by
    // this statement.
    this.__preparedStmtOfClearLikes = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE audios SET likedByMe = 0";
        return _query;
      }
    };
    // Each upsert adapter pairs a plain INSERT with a plain UPDATE. Room's upsert tries the insert
    // for each entity; when it fails on a unique constraint, the paired update runs, matched by
    // id, and other failures are rethrown.
    this.__upsertionAdapterOfRecentAudioEntityAsAudioEntity = new EntityUpsertionAdapter<RecentAudioEntity>(new EntityInsertionAdapter<RecentAudioEntity>(__db) {
      @Override
      protected String createQuery() {
        // Only 16 columns are named. On a new row, downloadStatus and the other four rank columns
        // take their column defaults; on an existing row the update path leaves them untouched.
        // For example, a row with popular 4 written here with recent 2 ends with recent 2 and
        // popular 4.
        return "INSERT INTO `audios` (`id`,`title`,`audioUrl`,`imageUrl`,`creatorTitle`,`duration`,`score`,`likeCount`,`playCount`,`explicit`,`isNew`,`creatorId`,`creatorProfilePicUrl`,`premium`,`likedByMe`,`recent`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final RecentAudioEntity entity) {
        // The first 15 positions bind the shared columns exactly as the full-row adapter does.
        // Only position 16 differs between the rank-specific upsert adapters.
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getTitle());
        statement.bindString(3, entity.getAudioUrl());
        if (entity.getImageUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getImageUrl());
        }
        statement.bindString(5, entity.getCreatorTitle());
        statement.bindLong(6, entity.getDuration());
        statement.bindLong(7, entity.getScore());
        statement.bindLong(8, entity.getLikeCount());
        statement.bindLong(9, entity.getPlayCount());
        final int _tmp = entity.getExplicit() ? 1 : 0;
        statement.bindLong(10, _tmp);
        final int _tmp_1 = entity.isNew() ? 1 : 0;
        statement.bindLong(11, _tmp_1);
        statement.bindLong(12, entity.getCreatorId());
        if (entity.getCreatorProfilePicUrl() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getCreatorProfilePicUrl());
        }
        final int _tmp_2 = entity.getPremium() ? 1 : 0;
        statement.bindLong(14, _tmp_2);
        final int _tmp_3 = entity.getLikedByMe() ? 1 : 0;
        statement.bindLong(15, _tmp_3);
        // The 16th value is the recent rank. Writing 1, 2, 3 across the list gives the order
        // getAllRecent returns.
        statement.bindLong(16, entity.getRecent());
      }
    }, new EntityDeletionOrUpdateAdapter<RecentAudioEntity>(__db) {
      @Override
      protected String createQuery() {
        // The update half sets the same 16 columns, matched by id. Because downloadStatus is not
        // listed, a download state survives a refresh of the recent list.
        return "UPDATE `audios` SET `id` = ?,`title` = ?,`audioUrl` = ?,`imageUrl` = ?,`creatorTitle` = ?,`duration` = ?,`score` = ?,`likeCount` = ?,`playCount` = ?,`explicit` = ?,`isNew` = ?,`creatorId` = ?,`creatorProfilePicUrl` = ?,`premium` = ?,`likedByMe` = ?,`recent` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final RecentAudioEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getTitle());
        statement.bindString(3, entity.getAudioUrl());
        if (entity.getImageUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getImageUrl());
        }
        statement.bindString(5, entity.getCreatorTitle());
        statement.bindLong(6, entity.getDuration());
        statement.bindLong(7, entity.getScore());
        statement.bindLong(8, entity.getLikeCount());
        statement.bindLong(9, entity.getPlayCount());
        final int _tmp = entity.getExplicit() ? 1 : 0;
        statement.bindLong(10, _tmp);
        final int _tmp_1 = entity.isNew() ? 1 : 0;
        statement.bindLong(11, _tmp_1);
        statement.bindLong(12, entity.getCreatorId());
        if (entity.getCreatorProfilePicUrl() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getCreatorProfilePicUrl());
        }
        final int _tmp_2 = entity.getPremium() ? 1 : 0;
        statement.bindLong(14, _tmp_2);
        final int _tmp_3 = entity.getLikedByMe() ? 1 : 0;
        statement.bindLong(15, _tmp_3);
        // The recent rank goes to position 16 here as well, and the id is repeated at 17 for the
        // WHERE clause.
        statement.bindLong(16, entity.getRecent());
        // The 17th placeholder is the WHERE key, equal to the id set at position 1.
        statement.bindLong(17, entity.getId());
      }
    });
    // Popular upsert pair. It has the same structure as the recent pair, with popular as the
    // single rank column.
    this.__upsertionAdapterOfPopularAudioEntityAsAudioEntity = new EntityUpsertionAdapter<PopularAudioEntity>(new EntityInsertionAdapter<PopularAudioEntity>(__db) {
      @Override
      protected String createQuery() {
        // The named columns are the 15 shared ones plus popular. The other four ranks and
        // downloadStatus are omitted, so the same rules hold as for the recent pair.
        return "INSERT INTO `audios` (`id`,`title`,`audioUrl`,`imageUrl`,`creatorTitle`,`duration`,`score`,`likeCount`,`playCount`,`explicit`,`isNew`,`creatorId`,`creatorProfilePicUrl`,`premium`,`likedByMe`,`popular`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final PopularAudioEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getTitle());
        statement.bindString(3, entity.getAudioUrl());
        if (entity.getImageUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getImageUrl());
        }
        statement.bindString(5, entity.getCreatorTitle());
        statement.bindLong(6, entity.getDuration());
        statement.bindLong(7, entity.getScore());
        statement.bindLong(8, entity.getLikeCount());
        statement.bindLong(9, entity.getPlayCount());
        final int _tmp = entity.getExplicit() ? 1 : 0;
        statement.bindLong(10, _tmp);
        final int _tmp_1 = entity.isNew() ? 1 : 0;
        statement.bindLong(11, _tmp_1);
        statement.bindLong(12, entity.getCreatorId());
        if (entity.getCreatorProfilePicUrl() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getCreatorProfilePicUrl());
        }
        final int _tmp_2 = entity.getPremium() ? 1 : 0;
        statement.bindLong(14, _tmp_2);
        final int _tmp_3 = entity.getLikedByMe() ? 1 : 0;
        statement.bindLong(15, _tmp_3);
        // Position 16 carries the popular rank, the value getAllPopular sorts by.
        statement.bindLong(16, entity.getPopular());
      }
    }, new EntityDeletionOrUpdateAdapter<PopularAudioEntity>(__db) {
      @Override
      protected String createQuery() {
        // Matched by id, this update sets popular and the shared columns. A row's recent, played
        // and recommended ranks stay as they were.
        return "UPDATE `audios` SET `id` = ?,`title` = ?,`audioUrl` = ?,`imageUrl` = ?,`creatorTitle` = ?,`duration` = ?,`score` = ?,`likeCount` = ?,`playCount` = ?,`explicit` = ?,`isNew` = ?,`creatorId` = ?,`creatorProfilePicUrl` = ?,`premium` = ?,`likedByMe` = ?,`popular` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final PopularAudioEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getTitle());
        statement.bindString(3, entity.getAudioUrl());
        if (entity.getImageUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getImageUrl());
        }
        statement.bindString(5, entity.getCreatorTitle());
        statement.bindLong(6, entity.getDuration());
        statement.bindLong(7, entity.getScore());
        statement.bindLong(8, entity.getLikeCount());
        statement.bindLong(9, entity.getPlayCount());
        final int _tmp = entity.getExplicit() ? 1 : 0;
        statement.bindLong(10, _tmp);
        final int _tmp_1 = entity.isNew() ? 1 : 0;
        statement.bindLong(11, _tmp_1);
        statement.bindLong(12, entity.getCreatorId());
        if (entity.getCreatorProfilePicUrl() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getCreatorProfilePicUrl());
        }
        final int _tmp_2 = entity.getPremium() ? 1 : 0;
        statement.bindLong(14, _tmp_2);
        final int _tmp_3 = entity.getLikedByMe() ? 1 : 0;
        statement.bindLong(15, _tmp_3);
        statement.bindLong(16, entity.getPopular());
        // Position 17 repeats the id for the WHERE clause.
        statement.bindLong(17, entity.getId());
      }
    });
    // Played upsert pair, with played as the single rank column.
    this.__upsertionAdapterOfPlayedAudioEntityAsAudioEntity = new EntityUpsertionAdapter<PlayedAudioEntity>(new EntityInsertionAdapter<PlayedAudioEntity>(__db) {
      @Override
      protected String createQuery() {
        // The 16th column is played. A new row gets defaults for the columns not named, and an
        // existing row keeps them.
        return "INSERT INTO `audios` (`id`,`title`,`audioUrl`,`imageUrl`,`creatorTitle`,`duration`,`score`,`likeCount`,`playCount`,`explicit`,`isNew`,`creatorId`,`creatorProfilePicUrl`,`premium`,`likedByMe`,`played`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final PlayedAudioEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getTitle());
        statement.bindString(3, entity.getAudioUrl());
        if (entity.getImageUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getImageUrl());
        }
        statement.bindString(5, entity.getCreatorTitle());
        statement.bindLong(6, entity.getDuration());
        statement.bindLong(7, entity.getScore());
        statement.bindLong(8, entity.getLikeCount());
        statement.bindLong(9, entity.getPlayCount());
        final int _tmp = entity.getExplicit() ? 1 : 0;
        statement.bindLong(10, _tmp);
        final int _tmp_1 = entity.isNew() ? 1 : 0;
        statement.bindLong(11, _tmp_1);
        statement.bindLong(12, entity.getCreatorId());
        if (entity.getCreatorProfilePicUrl() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getCreatorProfilePicUrl());
        }
        final int _tmp_2 = entity.getPremium() ? 1 : 0;
        statement.bindLong(14, _tmp_2);
        final int _tmp_3 = entity.getLikedByMe() ? 1 : 0;
        statement.bindLong(15, _tmp_3);
        // Position 16 carries the played rank, the value getAllPlayed orders by in ascending
        // order.
        statement.bindLong(16, entity.getPlayed());
      }
    }, new EntityDeletionOrUpdateAdapter<PlayedAudioEntity>(__db) {
      @Override
      protected String createQuery() {
        // The update sets played and the shared columns by id, leaving downloadStatus and the
        // other ranks in place.
        return "UPDATE `audios` SET `id` = ?,`title` = ?,`audioUrl` = ?,`imageUrl` = ?,`creatorTitle` = ?,`duration` = ?,`score` = ?,`likeCount` = ?,`playCount` = ?,`explicit` = ?,`isNew` = ?,`creatorId` = ?,`creatorProfilePicUrl` = ?,`premium` = ?,`likedByMe` = ?,`played` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final PlayedAudioEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getTitle());
        statement.bindString(3, entity.getAudioUrl());
        if (entity.getImageUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getImageUrl());
        }
        statement.bindString(5, entity.getCreatorTitle());
        statement.bindLong(6, entity.getDuration());
        statement.bindLong(7, entity.getScore());
        statement.bindLong(8, entity.getLikeCount());
        statement.bindLong(9, entity.getPlayCount());
        final int _tmp = entity.getExplicit() ? 1 : 0;
        statement.bindLong(10, _tmp);
        final int _tmp_1 = entity.isNew() ? 1 : 0;
        statement.bindLong(11, _tmp_1);
        statement.bindLong(12, entity.getCreatorId());
        if (entity.getCreatorProfilePicUrl() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getCreatorProfilePicUrl());
        }
        final int _tmp_2 = entity.getPremium() ? 1 : 0;
        statement.bindLong(14, _tmp_2);
        final int _tmp_3 = entity.getLikedByMe() ? 1 : 0;
        statement.bindLong(15, _tmp_3);
        statement.bindLong(16, entity.getPlayed());
        // Position 17 is the WHERE id.
        statement.bindLong(17, entity.getId());
      }
    });
    // Upsert pair for AudioEntityUpdate, which carries no rank at all. Updating through it never
    // moves a row into or out of any list. A brand-new row gets defaults for all five ranks and
    // downloadStatus.
    this.__upsertionAdapterOfAudioEntityUpdateAsAudioEntity = new EntityUpsertionAdapter<AudioEntityUpdate>(new EntityInsertionAdapter<AudioEntityUpdate>(__db) {
      @Override
      protected String createQuery() {
        // 15 columns and 15 placeholders, all of them shared columns. The statement has no rank or
        // status column.
        return "INSERT INTO `audios` (`id`,`title`,`audioUrl`,`imageUrl`,`creatorTitle`,`duration`,`score`,`likeCount`,`playCount`,`explicit`,`isNew`,`creatorId`,`creatorProfilePicUrl`,`premium`,`likedByMe`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final AudioEntityUpdate entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getTitle());
        statement.bindString(3, entity.getAudioUrl());
        if (entity.getImageUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getImageUrl());
        }
        statement.bindString(5, entity.getCreatorTitle());
        statement.bindLong(6, entity.getDuration());
        statement.bindLong(7, entity.getScore());
        statement.bindLong(8, entity.getLikeCount());
        statement.bindLong(9, entity.getPlayCount());
        final int _tmp = entity.getExplicit() ? 1 : 0;
        statement.bindLong(10, _tmp);
        final int _tmp_1 = entity.isNew() ? 1 : 0;
        statement.bindLong(11, _tmp_1);
        statement.bindLong(12, entity.getCreatorId());
        if (entity.getCreatorProfilePicUrl() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getCreatorProfilePicUrl());
        }
        final int _tmp_2 = entity.getPremium() ? 1 : 0;
        statement.bindLong(14, _tmp_2);
        final int _tmp_3 = entity.getLikedByMe() ? 1 : 0;
        // bind stops at position 15 because the statement has only 15 placeholders.
        statement.bindLong(15, _tmp_3);
      }
    }, new EntityDeletionOrUpdateAdapter<AudioEntityUpdate>(__db) {
      @Override
      protected String createQuery() {
        // The update has 16 placeholders: the 15 shared values and then the id in WHERE.
        return "UPDATE `audios` SET `id` = ?,`title` = ?,`audioUrl` = ?,`imageUrl` = ?,`creatorTitle` = ?,`duration` = ?,`score` = ?,`likeCount` = ?,`playCount` = ?,`explicit` = ?,`isNew` = ?,`creatorId` = ?,`creatorProfilePicUrl` = ?,`premium` = ?,`likedByMe` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final AudioEntityUpdate entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getTitle());
        statement.bindString(3, entity.getAudioUrl());
        if (entity.getImageUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getImageUrl());
        }
        statement.bindString(5, entity.getCreatorTitle());
        statement.bindLong(6, entity.getDuration());
        statement.bindLong(7, entity.getScore());
        statement.bindLong(8, entity.getLikeCount());
        statement.bindLong(9, entity.getPlayCount());
        final int _tmp = entity.getExplicit() ? 1 : 0;
        statement.bindLong(10, _tmp);
        final int _tmp_1 = entity.isNew() ? 1 : 0;
        statement.bindLong(11, _tmp_1);
        statement.bindLong(12, entity.getCreatorId());
        if (entity.getCreatorProfilePicUrl() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getCreatorProfilePicUrl());
        }
        final int _tmp_2 = entity.getPremium() ? 1 : 0;
        statement.bindLong(14, _tmp_2);
        final int _tmp_3 = entity.getLikedByMe() ? 1 : 0;
        statement.bindLong(15, _tmp_3);
        // Here the WHERE id is position 16, not 17, because this type writes no rank column.
        statement.bindLong(16, entity.getId());
      }
    });
    // Recommended upsert pair, with recommended as the single rank column.
    this.__upsertionAdapterOfRecommendedAudioEntityAsAudioEntity = new EntityUpsertionAdapter<RecommendedAudioEntity>(new EntityInsertionAdapter<RecommendedAudioEntity>(__db) {
      @Override
      protected String createQuery() {
        // The 16th column is recommended. recommendedForCommute is a separate column and is not
        // named here.
        return "INSERT INTO `audios` (`id`,`title`,`audioUrl`,`imageUrl`,`creatorTitle`,`duration`,`score`,`likeCount`,`playCount`,`explicit`,`isNew`,`creatorId`,`creatorProfilePicUrl`,`premium`,`likedByMe`,`recommended`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final RecommendedAudioEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getTitle());
        statement.bindString(3, entity.getAudioUrl());
        if (entity.getImageUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getImageUrl());
        }
        statement.bindString(5, entity.getCreatorTitle());
        statement.bindLong(6, entity.getDuration());
        statement.bindLong(7, entity.getScore());
        statement.bindLong(8, entity.getLikeCount());
        statement.bindLong(9, entity.getPlayCount());
        final int _tmp = entity.getExplicit() ? 1 : 0;
        statement.bindLong(10, _tmp);
        final int _tmp_1 = entity.isNew() ? 1 : 0;
        statement.bindLong(11, _tmp_1);
        statement.bindLong(12, entity.getCreatorId());
        if (entity.getCreatorProfilePicUrl() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getCreatorProfilePicUrl());
        }
        final int _tmp_2 = entity.getPremium() ? 1 : 0;
        statement.bindLong(14, _tmp_2);
        final int _tmp_3 = entity.getLikedByMe() ? 1 : 0;
        statement.bindLong(15, _tmp_3);
        // Position 16 carries the recommended rank that getRecommended sorts by.
        statement.bindLong(16, entity.getRecommended());
      }
    }, new EntityDeletionOrUpdateAdapter<RecommendedAudioEntity>(__db) {
      @Override
      protected String createQuery() {
        // The update writes recommended and the shared columns by id. The commute ranking and
        // downloadStatus stay as stored.
        return "UPDATE `audios` SET `id` = ?,`title` = ?,`audioUrl` = ?,`imageUrl` = ?,`creatorTitle` = ?,`duration` = ?,`score` = ?,`likeCount` = ?,`playCount` = ?,`explicit` = ?,`isNew` = ?,`creatorId` = ?,`creatorProfilePicUrl` = ?,`premium` = ?,`likedByMe` = ?,`recommended` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final RecommendedAudioEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getTitle());
        statement.bindString(3, entity.getAudioUrl());
        if (entity.getImageUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getImageUrl());
        }
        statement.bindString(5, entity.getCreatorTitle());
        statement.bindLong(6, entity.getDuration());
        statement.bindLong(7, entity.getScore());
        statement.bindLong(8, entity.getLikeCount());
        statement.bindLong(9, entity.getPlayCount());
        final int _tmp = entity.getExplicit() ? 1 : 0;
        statement.bindLong(10, _tmp);
        final int _tmp_1 = entity.isNew() ? 1 : 0;
        statement.bindLong(11, _tmp_1);
        statement.bindLong(12, entity.getCreatorId());
        if (entity.getCreatorProfilePicUrl() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getCreatorProfilePicUrl());
        }
        final int _tmp_2 = entity.getPremium() ? 1 : 0;
        statement.bindLong(14, _tmp_2);
        final int _tmp_3 = entity.getLikedByMe() ? 1 : 0;
        statement.bindLong(15, _tmp_3);
        statement.bindLong(16, entity.getRecommended());
        // Position 17 is the WHERE id.
        statement.bindLong(17, entity.getId());
      }
    });
    // Commute recommendation upsert pair, with recommendedForCommute as the single rank column.
    this.__upsertionAdapterOfRecommendedForCommuteAudioEntityAsAudioEntity = new EntityUpsertionAdapter<RecommendedForCommuteAudioEntity>(new EntityInsertionAdapter<RecommendedForCommuteAudioEntity>(__db) {
      @Override
      protected String createQuery() {
        // The 16th column is recommendedForCommute. Plain recommended is omitted, so the two
        // recommendation lists never overwrite each other.
        return "INSERT INTO `audios` (`id`,`title`,`audioUrl`,`imageUrl`,`creatorTitle`,`duration`,`score`,`likeCount`,`playCount`,`explicit`,`isNew`,`creatorId`,`creatorProfilePicUrl`,`premium`,`likedByMe`,`recommendedForCommute`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final RecommendedForCommuteAudioEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getTitle());
        statement.bindString(3, entity.getAudioUrl());
        if (entity.getImageUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getImageUrl());
        }
        statement.bindString(5, entity.getCreatorTitle());
        statement.bindLong(6, entity.getDuration());
        statement.bindLong(7, entity.getScore());
        statement.bindLong(8, entity.getLikeCount());
        statement.bindLong(9, entity.getPlayCount());
        final int _tmp = entity.getExplicit() ? 1 : 0;
        statement.bindLong(10, _tmp);
        final int _tmp_1 = entity.isNew() ? 1 : 0;
        statement.bindLong(11, _tmp_1);
        statement.bindLong(12, entity.getCreatorId());
        if (entity.getCreatorProfilePicUrl() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getCreatorProfilePicUrl());
        }
        final int _tmp_2 = entity.getPremium() ? 1 : 0;
        statement.bindLong(14, _tmp_2);
        final int _tmp_3 = entity.getLikedByMe() ? 1 : 0;
        statement.bindLong(15, _tmp_3);
        // Position 16 carries the commute rank used by getRecommendedForCommute.
        statement.bindLong(16, entity.getRecommendedForCommute());
      }
    }, new EntityDeletionOrUpdateAdapter<RecommendedForCommuteAudioEntity>(__db) {
      @Override
      protected String createQuery() {
        // The update writes recommendedForCommute and the shared columns by id and leaves the
        // other ranks unchanged.
        return "UPDATE `audios` SET `id` = ?,`title` = ?,`audioUrl` = ?,`imageUrl` = ?,`creatorTitle` = ?,`duration` = ?,`score` = ?,`likeCount` = ?,`playCount` = ?,`explicit` = ?,`isNew` = ?,`creatorId` = ?,`creatorProfilePicUrl` = ?,`premium` = ?,`likedByMe` = ?,`recommendedForCommute` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final RecommendedForCommuteAudioEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getTitle());
        statement.bindString(3, entity.getAudioUrl());
        if (entity.getImageUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getImageUrl());
        }
        statement.bindString(5, entity.getCreatorTitle());
        statement.bindLong(6, entity.getDuration());
        statement.bindLong(7, entity.getScore());
        statement.bindLong(8, entity.getLikeCount());
        statement.bindLong(9, entity.getPlayCount());
        final int _tmp = entity.getExplicit() ? 1 : 0;
        statement.bindLong(10, _tmp);
        final int _tmp_1 = entity.isNew() ? 1 : 0;
        statement.bindLong(11, _tmp_1);
        statement.bindLong(12, entity.getCreatorId());
        if (entity.getCreatorProfilePicUrl() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getCreatorProfilePicUrl());
        }
        final int _tmp_2 = entity.getPremium() ? 1 : 0;
        statement.bindLong(14, _tmp_2);
        final int _tmp_3 = entity.getLikedByMe() ? 1 : 0;
        statement.bindLong(15, _tmp_3);
        statement.bindLong(16, entity.getRecommendedForCommute());
        // Position 17 is the WHERE id.
        statement.bindLong(17, entity.getId());
      }
    });
  }

  // Passing true runs the callable as a write transaction on Room's transaction path. The explicit
  // begin and end make the list one atomic batch: if any element fails, the rows already inserted
  // from it are rolled back. An empty list commits nothing.
  @Override
  public Object insert(final List<AudioEntity> audios, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Binds and runs the INSERT OR ABORT once per element, in list order. A constraint
          // failure throws out of the loop before setTransactionSuccessful runs.
          __insertionAdapterOfAudioEntity.insert(audios);
          // Marks the batch to commit. It must follow the last write; if finally is reached
          // without it, endTransaction rolls back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Runs on success and on failure, so the transaction always ends and the exception still
          // reaches the caller.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Applies a full-row update per element inside one transaction. handleMultiple returns how many
  // rows changed, but the count is discarded, so ids missing from the table pass without error.
  @Override
  public Object update(final List<AudioEntity> audios, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfAudioEntity.handleMultiple(audios);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Removes the row with the given id. An id with no row deletes nothing and raises no error,
  // because the changed-row count is not checked.
  @Override
  public Object delete(final int id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // acquire returns the shared compiled statement, or a new one if it is already in use.
        // Every acquire must be matched by release, which the outer finally does.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        // Position 1 is the only placeholder in the delete statement.
        _stmt.bindLong(_argIndex, id);
        try {
          __db.beginTransaction();
          try {
            // executeUpdateDelete returns the number of deleted rows, 0 or more, and the value is
            // ignored.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Release sits outside the transaction's finally, so the statement is returned even if
          // beginTransaction itself throws.
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, $completion);
  }

  // Zeroes recent on every row in one transaction. It is a separate transaction from a following
  // insertRecent, so a read between the two calls sees an empty recent list.
  @Override
  public Object clearRecent(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // No argument to bind: the statement has no placeholders.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearRecent.acquire();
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
          __preparedStmtOfClearRecent.release(_stmt);
        }
      }
    }, $completion);
  }

  // Zeroes popular on every row. Calling it before insertPopular drops entries missing from the
  // new list, since they keep 0 and are filtered out.
  @Override
  public Object clearPopular(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired and released exactly like the delete statement, minus the bind step.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearPopular.acquire();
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
          __preparedStmtOfClearPopular.release(_stmt);
        }
      }
    }, $completion);
  }

  // Zeroes played on every row. Without it, an insertPlayed of a shorter list would leave earlier
  // rows with their old positive ranks and still listed.
  @Override
  public Object clearPlayed(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearPlayed.acquire();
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
          __preparedStmtOfClearPlayed.release(_stmt);
        }
      }
    }, $completion);
  }

  // Zeroes recommended on every row within one write transaction.
  @Override
  public Object clearRecommended(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearRecommended.acquire();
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
          __preparedStmtOfClearRecommended.release(_stmt);
        }
      }
    }, $completion);
  }

  // Zeroes recommendedForCommute on every row within one write transaction.
  @Override
  public Object clearRecommendedForCommute(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearRecommendedForCommute.acquire();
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
          __preparedStmtOfClearRecommendedForCommute.release(_stmt);
        }
      }
    }, $completion);
  }

  // Sets likedByMe to 0 everywhere, emptying getAllLiked until rows are written with the flag set.
  @Override
  public Object clearLikes(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearLikes.acquire();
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
          __preparedStmtOfClearLikes.release(_stmt);
        }
      }
    }, $completion);
  }

  // Upserts each recent entry inside one transaction, so new and existing ids can be mixed freely.
  // If the list holds the same id twice, the second entry updates the first one's row and the
  // later values win.
  @Override
  public Object insertRecent(final List<RecentAudioEntity> entities,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The upsert adapter handles each element in turn, trying the insert before falling back
          // to the update. A failure that is not a unique-constraint error aborts and rolls back
          // the batch.
          __upsertionAdapterOfRecentAudioEntityAsAudioEntity.upsert(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Upserts popular entries atomically. Shared columns are refreshed and popular is set, while
  // other ranks and downloadStatus are preserved on existing rows.
  @Override
  public Object insertPopular(final List<PopularAudioEntity> entities,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __upsertionAdapterOfPopularAudioEntityAsAudioEntity.upsert(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Upserts played entries atomically with the same preservation rules, using the played column as
  // rank.
  @Override
  public Object insertPlayed(final List<PlayedAudioEntity> entities,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __upsertionAdapterOfPlayedAudioEntityAsAudioEntity.upsert(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Inserts new audios or refreshes the shared columns of existing ones, all in one transaction.
  // No rank or status column is written on the update path.
  @Override
  public Object insertOrUpdate(final List<AudioEntityUpdate> entities,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __upsertionAdapterOfAudioEntityUpdateAsAudioEntity.upsert(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Upserts recommended entries atomically, with recommended as the rank column.
  @Override
  public Object insertRecommended(final List<RecommendedAudioEntity> entities,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __upsertionAdapterOfRecommendedAudioEntityAsAudioEntity.upsert(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Upserts commute recommendations atomically, with recommendedForCommute as the rank column.
  @Override
  public Object insertRecommendedForCommute(
      final List<RecommendedForCommuteAudioEntity> entities,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __upsertionAdapterOfRecommendedForCommuteAudioEntityAsAudioEntity.upsert(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Reads one audio by id, or null if none exists. The query passes false as its transaction flag
  // and supplies a CancellationSignal, so cancelling the coroutine can cancel the running query.
  @Override
  public Object get(final int audioId, final Continuation<? super AudioEntity> $completion) {
    final String _sql = "SELECT * FROM audios where id == ?";
    // Takes a pooled query object sized for one argument. It is released in the finally below once
    // the cursor is done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binds the id at the single placeholder. The int is widened to long for SQLite.
    _statement.bindLong(_argIndex, audioId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<AudioEntity>() {
      @Override
      public AudioEntity call() throws Exception {
        // Runs the query directly on the database without copying the cursor. The statement's
        // bound argument is used as is.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before any row is read. A missing column
          // throws IllegalArgumentException, so the schema and these names must match.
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
          final AudioEntity _result;
          // moveToFirst is false on an empty result, which gives a null result. Only the first row
          // is read even if more matched.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            // The id is read as int although it was bound as long, so it must fit in 32 bits to
            // round-trip.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpAudioUrl;
            _tmpAudioUrl = _cursor.getString(_cursorIndexOfAudioUrl);
            final String _tmpImageUrl;
            // Nullable text columns are checked with isNull first, so a stored NULL comes back as
            // null rather than through getString.
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final String _tmpCreatorTitle;
            // creatorTitle, like title and audioUrl, is read with no null check, matching how it
            // is written.
            _tmpCreatorTitle = _cursor.getString(_cursorIndexOfCreatorTitle);
            final long _tmpDuration;
            // duration is the only numeric field read as long. score and the counts are read as
            // int.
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
            // Any non-zero integer counts as true; a stored 2 reads back as true and 0 as false.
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
            // A NULL status becomes null. Any stored text goes through
            // __DownloadStatus_stringToEnum, which throws on unknown text and fails the whole
            // call.
            if (_cursor.isNull(_cursorIndexOfDownloadStatus)) {
              _tmpDownloadStatus = null;
            } else {
              final String _tmp_4;
              _tmp_4 = _cursor.getString(_cursorIndexOfDownloadStatus);
              _tmpDownloadStatus = __DownloadStatus_stringToEnum(_tmp_4);
            }
            final int _tmpRecent;
            // All five ranks are read back as plain ints so the caller can see each row's position
            // in every list.
            _tmpRecent = _cursor.getInt(_cursorIndexOfRecent);
            final int _tmpPopular;
            _tmpPopular = _cursor.getInt(_cursorIndexOfPopular);
            final int _tmpPlayed;
            _tmpPlayed = _cursor.getInt(_cursorIndexOfPlayed);
            final int _tmpRecommended;
            _tmpRecommended = _cursor.getInt(_cursorIndexOfRecommended);
            final int _tmpRecommendedForCommute;
            _tmpRecommendedForCommute = _cursor.getInt(_cursorIndexOfRecommendedForCommute);
            // The 21 values are passed in the AudioEntity constructor's parameter order, which
            // must match field for field.
            _result = new AudioEntity(_tmpId,_tmpTitle,_tmpAudioUrl,_tmpImageUrl,_tmpCreatorTitle,_tmpDuration,_tmpScore,_tmpLikeCount,_tmpPlayCount,_tmpExplicit,_tmpIsNew,_tmpCreatorId,_tmpCreatorProfilePicUrl,_tmpPremium,_tmpLikedByMe,_tmpDownloadStatus,_tmpRecent,_tmpPopular,_tmpPlayed,_tmpRecommended,_tmpRecommendedForCommute);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closes the cursor and returns the pooled query whether the read succeeds or throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns audios with recent above 0, smallest rank first. For stored ranks 3, 0 and 1, the
  // result is the row ranked 1 and then the row ranked 3, and the row at 0 is left out. Rows with
  // equal ranks come back in no defined order relative to each other.
  @Override
  public Object getAllRecent(final Continuation<? super List<AudioEntity>> $completion) {
    final String _sql = "SELECT * FROM audios WHERE recent > 0 ORDER BY recent";
    // Sized for zero arguments because the filter and order are fixed in the SQL text.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<AudioEntity>>() {
      @Override
      public List<AudioEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
          // The list is presized from the row count. An empty result gives an empty list, never
          // null.
          final List<AudioEntity> _result = new ArrayList<AudioEntity>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row exactly once.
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
            // Each row is rebuilt with the same column mapping as get: booleans from non-zero
            // ints, nullable texts from NULL, and status through the text helper.
            _item = new AudioEntity(_tmpId,_tmpTitle,_tmpAudioUrl,_tmpImageUrl,_tmpCreatorTitle,_tmpDuration,_tmpScore,_tmpLikeCount,_tmpPlayCount,_tmpExplicit,_tmpIsNew,_tmpCreatorId,_tmpCreatorProfilePicUrl,_tmpPremium,_tmpLikedByMe,_tmpDownloadStatus,_tmpRecent,_tmpPopular,_tmpPlayed,_tmpRecommended,_tmpRecommendedForCommute);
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

  // Returns audios with popular above 0, ordered by popular ascending; rows cleared to 0 are
  // excluded.
  @Override
  public Object getAllPopular(final Continuation<? super List<AudioEntity>> $completion) {
    final String _sql = "SELECT * FROM audios WHERE popular > 0 ORDER BY popular";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<AudioEntity>>() {
      @Override
      public List<AudioEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
          // Presized from the cursor's count; an empty table still gives an empty list.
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
            // Same 21-value mapping as in the other readers. An unknown status text in any row
            // aborts the entire list.
            _item = new AudioEntity(_tmpId,_tmpTitle,_tmpAudioUrl,_tmpImageUrl,_tmpCreatorTitle,_tmpDuration,_tmpScore,_tmpLikeCount,_tmpPlayCount,_tmpExplicit,_tmpIsNew,_tmpCreatorId,_tmpCreatorProfilePicUrl,_tmpPremium,_tmpLikedByMe,_tmpDownloadStatus,_tmpRecent,_tmpPopular,_tmpPlayed,_tmpRecommended,_tmpRecommendedForCommute);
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

  // Returns audios with played above 0, ascending by played. Rank 1 comes first.
  @Override
  public Object getAllPlayed(final Continuation<? super List<AudioEntity>> $completion) {
    final String _sql = "SELECT * FROM audios WHERE played > 0 ORDER BY played";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<AudioEntity>>() {
      @Override
      public List<AudioEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
          // Presized list. It is filled in cursor order, which is the SQL ORDER BY order.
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
            // A row appears in this list only through its played rank; its other ranks are read
            // too but do not affect selection.
            _item = new AudioEntity(_tmpId,_tmpTitle,_tmpAudioUrl,_tmpImageUrl,_tmpCreatorTitle,_tmpDuration,_tmpScore,_tmpLikeCount,_tmpPlayCount,_tmpExplicit,_tmpIsNew,_tmpCreatorId,_tmpCreatorProfilePicUrl,_tmpPremium,_tmpLikedByMe,_tmpDownloadStatus,_tmpRecent,_tmpPopular,_tmpPlayed,_tmpRecommended,_tmpRecommendedForCommute);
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

  // Returns audios with recommended above 0, ascending by recommended.
  @Override
  public Object getRecommended(final Continuation<? super List<AudioEntity>> $completion) {
    final String _sql = "SELECT * FROM audios WHERE recommended > 0 ORDER BY recommended";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<AudioEntity>>() {
      @Override
      public List<AudioEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
          // Presized from the count. A cleared recommendation list gives an empty result.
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
            // Mapping identical to the other readers, including the throw on unknown status text.
            _item = new AudioEntity(_tmpId,_tmpTitle,_tmpAudioUrl,_tmpImageUrl,_tmpCreatorTitle,_tmpDuration,_tmpScore,_tmpLikeCount,_tmpPlayCount,_tmpExplicit,_tmpIsNew,_tmpCreatorId,_tmpCreatorProfilePicUrl,_tmpPremium,_tmpLikedByMe,_tmpDownloadStatus,_tmpRecent,_tmpPopular,_tmpPlayed,_tmpRecommended,_tmpRecommendedForCommute);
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

  // Returns audios with recommendedForCommute above 0, ascending by that rank.
  @Override
  public Object getRecommendedForCommute(final Continuation<? super List<AudioEntity>> $completion) {
    final String _sql = "SELECT * FROM audios WHERE recommendedForCommute > 0 ORDER BY recommendedForCommute";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<AudioEntity>>() {
      @Override
      public List<AudioEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
          // Presized list, filled in the query's order.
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
            // Same row mapping as the other readers. The commute rank is read back with the other
            // four.
            _item = new AudioEntity(_tmpId,_tmpTitle,_tmpAudioUrl,_tmpImageUrl,_tmpCreatorTitle,_tmpDuration,_tmpScore,_tmpLikeCount,_tmpPlayCount,_tmpExplicit,_tmpIsNew,_tmpCreatorId,_tmpCreatorProfilePicUrl,_tmpPremium,_tmpLikedByMe,_tmpDownloadStatus,_tmpRecent,_tmpPopular,_tmpPlayed,_tmpRecommended,_tmpRecommendedForCommute);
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

  // Returns liked audios, highest `order` first. The LEFT JOIN keeps a liked audio even if
  // liked_audios has no matching id; its `order` is then NULL, and since SQLite sorts NULL lowest,
  // such rows come last in descending order.
  @Override
  public Object getAllLiked(final Continuation<? super List<AudioEntity>> $completion) {
    // The filter is likedByMe == 1 exactly, while the readers treat any non-zero value as liked. A
    // row stored with 2 would read as liked elsewhere but is excluded here.
    final String _sql = "SELECT * FROM audios LEFT JOIN liked_audios ON \n"
            + "        audios.id == liked_audios.id WHERE likedByMe == 1 \n"
            + "        ORDER BY `order` DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<AudioEntity>>() {
      @Override
      public List<AudioEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
          // Presized from the count of joined rows. If no row has likedByMe equal to 1, the list
          // is empty.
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
            // Only the audios columns are mapped into AudioEntity; the `order` value is used for
            // sorting and not carried into the result.
            _item = new AudioEntity(_tmpId,_tmpTitle,_tmpAudioUrl,_tmpImageUrl,_tmpCreatorTitle,_tmpDuration,_tmpScore,_tmpLikeCount,_tmpPlayCount,_tmpExplicit,_tmpIsNew,_tmpCreatorId,_tmpCreatorProfilePicUrl,_tmpPremium,_tmpLikedByMe,_tmpDownloadStatus,_tmpRecent,_tmpPopular,_tmpPlayed,_tmpRecommended,_tmpRecommendedForCommute);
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

  // Turns a status into the text stored in downloadStatus. Callers check for null before calling,
  // as the NonNull marker requires.
  private String __DownloadStatus_enumToString(@NonNull final DownloadStatus _value) {
    // Each case returns the constant's own name. Stored text and enum names must stay identical
    // for the read side to map them back.
    switch (_value) {
      case Downloading: return "Downloading";
      case Downloaded: return "Downloaded";
      // Any status other than the two handled ones throws IllegalArgumentException, which fails
      // the write that needed it.
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Turns stored text back into a status. The switch on a String is an exact, case-sensitive
  // match, so "downloaded" in lowercase would throw.
  private DownloadStatus __DownloadStatus_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "Downloading": return DownloadStatus.Downloading;
      case "Downloaded": return DownloadStatus.Downloaded;
      // Text that matches neither case throws IllegalArgumentException, which aborts the whole
      // read in progress.
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // Returns an empty list because this DAO uses no type converter classes; the status column is
  // handled by the two private helpers above.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
