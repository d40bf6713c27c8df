/*
 * Defines the whole cache schema of twenty tables and the machinery Room uses to open it.
 * createOpenHelper wires a RoomOpenHelper delegate that creates, drops and validates every table,
 * writes the schema identity hash and forwards open and create events to registered callbacks.
 * createInvalidationTracker lists the same tables so observers are told about writes, and
 * clearAllTables wipes them all. Each DAO getter builds its DAO on first use with this database
 * and returns that instance afterwards. The table names appear in createAllTables, dropAllTables,
 * onValidateSchema, createInvalidationTracker and clearAllTables, so a table change has to be made
 * in all five places.
 */
package com.quarivio.data.room;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's implementation of CacheDatabase: creates and validates one table per entity and hands out
 * one instance of each DAO.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CacheDatabase_Impl extends CacheDatabase {
  // Each DAO field starts null and is set once by its getter; volatile makes that write visible to
  // threads that read the field outside the synchronized block.
  private volatile AudioDao _audioDao;

  private volatile AudioTopicDao _audioTopicDao;

  private volatile CreatorDao _creatorDao;

  private volatile FollowedPlaylistDao _followedPlaylistDao;

  private volatile CustomPlaylistDao _customPlaylistDao;

  private volatile PlaylistDao _playlistDao;

  private volatile LikedVideosOrderDao _likedVideosOrderDao;

  private volatile MessageDao _messageDao;

  private volatile ChatRoomDao _chatRoomDao;

  private volatile PlaylistAudioTopicDao _playlistAudioTopicDao;

  private volatile QuoteDao _quoteDao;

  private volatile VideoDao _videoDao;

  private volatile VideoTopicDao _videoTopicDao;

  private volatile PlaylistAudioLinkDao _playlistAudioLinkDao;

  private volatile PlaylistAudioRecommendationDao _playlistAudioRecommendationDao;

  private volatile LikedAudiosOrderDao _likedAudiosOrderDao;

  private volatile VideoCreatorsDao _videoCreatorsDao;

  private volatile VideoVideoTopicLinkDao _videoVideoTopicLinkDao;

  // Builds the open helper that Room uses for its connections: a RoomOpenHelper callback that
  // knows how to create, drop, validate and migrate the schema, handed to the configured SQLite
  // helper factory under the configured database name.
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The integer given to the delegate is its version number; the two strings after the delegate
    // are the identity hash and the legacy hash that RoomOpenHelper checks against
    // room_master_table when an existing file opens, and the first must equal the hash inserted by
    // createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(94) {
      // Runs on a fresh database and again after dropAllTables during a destructive migration; IF
      // NOT EXISTS keeps a repeated run from failing on tables that are already there.
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // The five flag columns at the end carry DEFAULT 0, so rows written without them read back
        // as 0; onValidateSchema expects the same "0" defaults, so a change here must be made
        // there too.
        db.execSQL("CREATE TABLE IF NOT EXISTS `audios` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `audioUrl` TEXT NOT NULL, `imageUrl` TEXT, `creatorTitle` TEXT NOT NULL, `duration` INTEGER NOT NULL, `score` INTEGER NOT NULL, `likeCount` INTEGER NOT NULL, `playCount` INTEGER NOT NULL, `explicit` INTEGER NOT NULL, `isNew` INTEGER NOT NULL, `creatorId` INTEGER NOT NULL, `creatorProfilePicUrl` TEXT, `premium` INTEGER NOT NULL, `likedByMe` INTEGER NOT NULL, `downloadStatus` TEXT, `recent` INTEGER NOT NULL DEFAULT 0, `popular` INTEGER NOT NULL DEFAULT 0, `played` INTEGER NOT NULL DEFAULT 0, `recommended` INTEGER NOT NULL DEFAULT 0, `recommendedForCommute` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))");
        // The column list and order match the INSERT in AudioTopicDao_Impl; imageUrl and
        // paywallImageUrls are the only nullable columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS `audioTopics` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `score` INTEGER NOT NULL, `onboarding` INTEGER NOT NULL, `playlistCount` INTEGER NOT NULL, `imageUrl` TEXT, `paywallImageUrls` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `creators` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `tagline` TEXT, `email` TEXT, `thumbnailUrl` TEXT, `marketingUrl` TEXT, `iconImageUrl` TEXT, `actionText` TEXT, `description` TEXT, `instagramUrl` TEXT, `facebookUrl` TEXT, `twitterUrl` TEXT, `youtubeUrl` TEXT, `soundcloudUrl` TEXT, `websiteUrl` TEXT, `podcastUrl` TEXT, PRIMARY KEY(`id`))");
        // order is back-quoted because ORDER is an SQL keyword; every query that names this column
        // needs the same quoting.
        db.execSQL("CREATE TABLE IF NOT EXISTS `followed_playlists` (`id` INTEGER NOT NULL, `order` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `custom_playlists` (`id` INTEGER NOT NULL, `order` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // creatorId and followedByMe are nullable integers, unlike the other counters, so readers
        // must handle NULL for them; recommended falls back to 0 when an insert omits it.
        db.execSQL("CREATE TABLE IF NOT EXISTS `playlists` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `score` INTEGER NOT NULL, `imageUrl` TEXT, `description` TEXT, `subscribedCount` INTEGER NOT NULL, `creatorId` INTEGER, `badgeCount` INTEGER NOT NULL, `premium` INTEGER NOT NULL, `followedByMe` INTEGER, `creatorUserId` TEXT, `audioCount` INTEGER NOT NULL, `recommended` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `liked_videos` (`id` INTEGER NOT NULL, `order` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `chatrooms` (`id` INTEGER NOT NULL, `peerId` INTEGER NOT NULL, `lastMessageId` INTEGER NOT NULL, `lastMessageText` TEXT, PRIMARY KEY(`id`))");
        // The key is the pair (messageId, chatroomId), so the same messageId can occur once per
        // chatroom: rows (5, 1) and (5, 2) coexist, while a second (5, 1) conflicts with the
        // first.
        db.execSQL("CREATE TABLE IF NOT EXISTS `messages` (`messageId` INTEGER NOT NULL, `chatroomId` INTEGER NOT NULL, `clientNonce` TEXT, `isMine` INTEGER NOT NULL, `text` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`messageId`, `chatroomId`))");
        // Uniqueness covers only the (playlistId, audioTopicId) pair; order is an ordinary
        // required column, so two links may share an order value.
        db.execSQL("CREATE TABLE IF NOT EXISTS `audio_topic_playlists` (`playlistId` INTEGER NOT NULL, `audioTopicId` INTEGER NOT NULL, `order` INTEGER NOT NULL, PRIMARY KEY(`playlistId`, `audioTopicId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `quotes` (`id` INTEGER NOT NULL, `text` TEXT NOT NULL, `authorName` TEXT NOT NULL, `isLiked` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `videos` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `videoUrl` TEXT NOT NULL, `thumbnailUrl` TEXT, `teaserUrl` TEXT, `premium` INTEGER NOT NULL, `playCount` INTEGER NOT NULL, `score` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `likeCount` INTEGER NOT NULL, `likedByMe` INTEGER NOT NULL, `description` TEXT, `recommended` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `video_topics` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `videoCount` INTEGER NOT NULL, `imageUrl` TEXT, PRIMARY KEY(`id`))");
        // With the key (playlistId, audioId), one audio can belong to many playlists but appears
        // at most once in each.
        db.execSQL("CREATE TABLE IF NOT EXISTS `playlist_audios` (`playlistId` INTEGER NOT NULL, `audioId` INTEGER NOT NULL, `order` INTEGER NOT NULL, PRIMARY KEY(`playlistId`, `audioId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `playlist_audio_recommendation` (`playlistId` INTEGER NOT NULL, `audioId` INTEGER NOT NULL, PRIMARY KEY(`playlistId`, `audioId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `liked_audios` (`id` INTEGER NOT NULL, `order` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // creator is declared first but the key is (video, creator); onValidateSchema mirrors this
        // by giving video key position 1 and creator position 2.
        db.execSQL("CREATE TABLE IF NOT EXISTS `video_creators` (`creator` INTEGER NOT NULL, `video` INTEGER NOT NULL, PRIMARY KEY(`video`, `creator`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `video_video_topic_link` (`videoTopicId` INTEGER NOT NULL, `videoId` INTEGER NOT NULL, `order` INTEGER NOT NULL, PRIMARY KEY(`videoTopicId`, `videoId`))");
        // Has the same columns as videos, but recommended has no DEFAULT here, so an insert that
        // omits it violates the NOT NULL constraint instead of storing 0.
        db.execSQL("CREATE TABLE IF NOT EXISTS `recommendedVideos` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `videoUrl` TEXT NOT NULL, `thumbnailUrl` TEXT, `teaserUrl` TEXT, `premium` INTEGER NOT NULL, `playCount` INTEGER NOT NULL, `score` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `likeCount` INTEGER NOT NULL, `likedByMe` INTEGER NOT NULL, `description` TEXT, `recommended` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Repeats the playlists columns, drops recommended and adds a required order column with
        // no default.
        db.execSQL("CREATE TABLE IF NOT EXISTS `recommendedPlaylists` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `score` INTEGER NOT NULL, `imageUrl` TEXT, `description` TEXT, `subscribedCount` INTEGER NOT NULL, `creatorId` INTEGER, `badgeCount` INTEGER NOT NULL, `premium` INTEGER NOT NULL, `followedByMe` INTEGER, `creatorUserId` TEXT, `audioCount` INTEGER NOT NULL, `order` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // room_master_table holds the schema identity hash that RoomOpenHelper reads on later
        // opens to confirm the file matches this schema.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash written here must equal the first hash string passed to RoomOpenHelper above;
        // INSERT OR REPLACE leaves a single row for the fixed id even if this runs twice.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5f0c2a7d9b41e38c6a2d7f1e0b93c4a8')");
      }

      // Used for destructive migrations: drops the twenty tables createAllTables makes, then tells
      // each registered callback that data was discarded; room_master_table is not dropped here.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Drop order does not matter, because onValidateSchema declares no foreign keys linking
        // these tables.
        db.execSQL("DROP TABLE IF EXISTS `audios`");
        db.execSQL("DROP TABLE IF EXISTS `audioTopics`");
        db.execSQL("DROP TABLE IF EXISTS `creators`");
        db.execSQL("DROP TABLE IF EXISTS `followed_playlists`");
        db.execSQL("DROP TABLE IF EXISTS `custom_playlists`");
        db.execSQL("DROP TABLE IF EXISTS `playlists`");
        db.execSQL("DROP TABLE IF EXISTS `liked_videos`");
        db.execSQL("DROP TABLE IF EXISTS `chatrooms`");
        db.execSQL("DROP TABLE IF EXISTS `messages`");
        db.execSQL("DROP TABLE IF EXISTS `audio_topic_playlists`");
        db.execSQL("DROP TABLE IF EXISTS `quotes`");
        db.execSQL("DROP TABLE IF EXISTS `videos`");
        db.execSQL("DROP TABLE IF EXISTS `video_topics`");
        db.execSQL("DROP TABLE IF EXISTS `playlist_audios`");
        db.execSQL("DROP TABLE IF EXISTS `playlist_audio_recommendation`");
        db.execSQL("DROP TABLE IF EXISTS `liked_audios`");
        db.execSQL("DROP TABLE IF EXISTS `video_creators`");
        db.execSQL("DROP TABLE IF EXISTS `video_video_topic_link`");
        db.execSQL("DROP TABLE IF EXISTS `recommendedVideos`");
        db.execSQL("DROP TABLE IF EXISTS `recommendedPlaylists`");
        // The null check lets the database run with no callback list at all; otherwise every
        // callback hears about the destructive migration after all tables are gone.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Runs once when a new file has just had its tables created, passing the event to every
      // registered callback in list order.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      // Runs on every open: it stores the open handle in mDatabase and starts table-change
      // tracking before any callback sees the database.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // Runs before any migration and removes the sync triggers Room keeps for FTS tables, so a
      // migration does not have to work around them.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Compares each table's expected shape with what TableInfo.read finds in the file, one table
      // at a time in creation order. The first mismatch returns an invalid result whose message
      // names the table, its entity class and both descriptions; a valid result comes back only
      // when all twenty tables match.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // The capacity equals the column count; keys are column names, so each name can appear
        // only once.
        final HashMap<String, TableInfo.Column> _columnsAudios = new HashMap<String, TableInfo.Column>(21);
        // Column arguments are name, SQL type, NOT NULL flag, position in the primary key (0 when
        // outside it) and default value; here id is the only key column, at position 1.
        _columnsAudios.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudios.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudios.put("audioUrl", new TableInfo.Column("audioUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudios.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudios.put("creatorTitle", new TableInfo.Column("creatorTitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudios.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudios.put("score", new TableInfo.Column("score", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudios.put("likeCount", new TableInfo.Column("likeCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudios.put("playCount", new TableInfo.Column("playCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudios.put("explicit", new TableInfo.Column("explicit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudios.put("isNew", new TableInfo.Column("isNew", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudios.put("creatorId", new TableInfo.Column("creatorId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudios.put("creatorProfilePicUrl", new TableInfo.Column("creatorProfilePicUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudios.put("premium", new TableInfo.Column("premium", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudios.put("likedByMe", new TableInfo.Column("likedByMe", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudios.put("downloadStatus", new TableInfo.Column("downloadStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The "0" default mirrors DEFAULT 0 in the CREATE statement for recent, popular, played,
        // recommended and recommendedForCommute, so the expected and found descriptions agree.
        _columnsAudios.put("recent", new TableInfo.Column("recent", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsAudios.put("popular", new TableInfo.Column("popular", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsAudios.put("played", new TableInfo.Column("played", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsAudios.put("recommended", new TableInfo.Column("recommended", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsAudios.put("recommendedForCommute", new TableInfo.Column("recommendedForCommute", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        // Both sets are empty because no foreign keys or indices are declared for this table.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAudios = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAudios = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAudios = new TableInfo("audios", _columnsAudios, _foreignKeysAudios, _indicesAudios);
        // Reads the table's actual columns, keys and indices from the open database for
        // comparison.
        final TableInfo _existingAudios = TableInfo.read(db, "audios");
        // The message puts Expected and Found side by side; RoomOpenHelper turns an invalid result
        // into the failure it raises while opening or migrating.
        if (!_infoAudios.equals(_existingAudios)) {
          return new RoomOpenHelper.ValidationResult(false, "audios(com.quarivio.data.room.AudioEntity).\n"
                  + " Expected:\n" + _infoAudios + "\n"
                  + " Found:\n" + _existingAudios);
        }
        // audioTopics has seven columns, with only imageUrl and paywallImageUrls nullable, which
        // matches what AudioTopicDao_Impl binds and reads.
        final HashMap<String, TableInfo.Column> _columnsAudioTopics = new HashMap<String, TableInfo.Column>(7);
        _columnsAudioTopics.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioTopics.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioTopics.put("score", new TableInfo.Column("score", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioTopics.put("onboarding", new TableInfo.Column("onboarding", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioTopics.put("playlistCount", new TableInfo.Column("playlistCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioTopics.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioTopics.put("paywallImageUrls", new TableInfo.Column("paywallImageUrls", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAudioTopics = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAudioTopics = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAudioTopics = new TableInfo("audioTopics", _columnsAudioTopics, _foreignKeysAudioTopics, _indicesAudioTopics);
        final TableInfo _existingAudioTopics = TableInfo.read(db, "audioTopics");
        if (!_infoAudioTopics.equals(_existingAudioTopics)) {
          return new RoomOpenHelper.ValidationResult(false, "audioTopics(com.quarivio.data.room.AudioTopicEntity).\n"
                  + " Expected:\n" + _infoAudioTopics + "\n"
                  + " Found:\n" + _existingAudioTopics);
        }
        // creators needs only id and title; all fourteen remaining text columns are nullable.
        final HashMap<String, TableInfo.Column> _columnsCreators = new HashMap<String, TableInfo.Column>(16);
        _columnsCreators.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreators.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreators.put("tagline", new TableInfo.Column("tagline", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreators.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreators.put("thumbnailUrl", new TableInfo.Column("thumbnailUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreators.put("marketingUrl", new TableInfo.Column("marketingUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreators.put("iconImageUrl", new TableInfo.Column("iconImageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreators.put("actionText", new TableInfo.Column("actionText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreators.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreators.put("instagramUrl", new TableInfo.Column("instagramUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreators.put("facebookUrl", new TableInfo.Column("facebookUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreators.put("twitterUrl", new TableInfo.Column("twitterUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreators.put("youtubeUrl", new TableInfo.Column("youtubeUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreators.put("soundcloudUrl", new TableInfo.Column("soundcloudUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreators.put("websiteUrl", new TableInfo.Column("websiteUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreators.put("podcastUrl", new TableInfo.Column("podcastUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCreators = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCreators = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCreators = new TableInfo("creators", _columnsCreators, _foreignKeysCreators, _indicesCreators);
        final TableInfo _existingCreators = TableInfo.read(db, "creators");
        if (!_infoCreators.equals(_existingCreators)) {
          return new RoomOpenHelper.ValidationResult(false, "creators(com.quarivio.data.room.CreatorEntity).\n"
                  + " Expected:\n" + _infoCreators + "\n"
                  + " Found:\n" + _existingCreators);
        }
        // followed_playlists, custom_playlists, liked_videos and liked_audios share one two-column
        // shape: an id key plus a required order.
        final HashMap<String, TableInfo.Column> _columnsFollowedPlaylists = new HashMap<String, TableInfo.Column>(2);
        _columnsFollowedPlaylists.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFollowedPlaylists.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFollowedPlaylists = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFollowedPlaylists = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFollowedPlaylists = new TableInfo("followed_playlists", _columnsFollowedPlaylists, _foreignKeysFollowedPlaylists, _indicesFollowedPlaylists);
        final TableInfo _existingFollowedPlaylists = TableInfo.read(db, "followed_playlists");
        if (!_infoFollowedPlaylists.equals(_existingFollowedPlaylists)) {
          return new RoomOpenHelper.ValidationResult(false, "followed_playlists(com.quarivio.data.room.FollowedPlaylist).\n"
                  + " Expected:\n" + _infoFollowedPlaylists + "\n"
                  + " Found:\n" + _existingFollowedPlaylists);
        }
        final HashMap<String, TableInfo.Column> _columnsCustomPlaylists = new HashMap<String, TableInfo.Column>(2);
        _columnsCustomPlaylists.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomPlaylists.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCustomPlaylists = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCustomPlaylists = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCustomPlaylists = new TableInfo("custom_playlists", _columnsCustomPlaylists, _foreignKeysCustomPlaylists, _indicesCustomPlaylists);
        final TableInfo _existingCustomPlaylists = TableInfo.read(db, "custom_playlists");
        if (!_infoCustomPlaylists.equals(_existingCustomPlaylists)) {
          return new RoomOpenHelper.ValidationResult(false, "custom_playlists(com.quarivio.data.room.CustomPlaylist).\n"
                  + " Expected:\n" + _infoCustomPlaylists + "\n"
                  + " Found:\n" + _existingCustomPlaylists);
        }
        // In playlists, recommended carries the "0" default, and creatorId and followedByMe are
        // the only nullable integer columns.
        final HashMap<String, TableInfo.Column> _columnsPlaylists = new HashMap<String, TableInfo.Column>(13);
        _columnsPlaylists.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaylists.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaylists.put("score", new TableInfo.Column("score", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaylists.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaylists.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaylists.put("subscribedCount", new TableInfo.Column("subscribedCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaylists.put("creatorId", new TableInfo.Column("creatorId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaylists.put("badgeCount", new TableInfo.Column("badgeCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaylists.put("premium", new TableInfo.Column("premium", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaylists.put("followedByMe", new TableInfo.Column("followedByMe", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaylists.put("creatorUserId", new TableInfo.Column("creatorUserId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaylists.put("audioCount", new TableInfo.Column("audioCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaylists.put("recommended", new TableInfo.Column("recommended", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlaylists = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlaylists = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlaylists = new TableInfo("playlists", _columnsPlaylists, _foreignKeysPlaylists, _indicesPlaylists);
        final TableInfo _existingPlaylists = TableInfo.read(db, "playlists");
        if (!_infoPlaylists.equals(_existingPlaylists)) {
          return new RoomOpenHelper.ValidationResult(false, "playlists(com.quarivio.data.room.PlaylistEntity).\n"
                  + " Expected:\n" + _infoPlaylists + "\n"
                  + " Found:\n" + _existingPlaylists);
        }
        final HashMap<String, TableInfo.Column> _columnsLikedVideos = new HashMap<String, TableInfo.Column>(2);
        _columnsLikedVideos.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLikedVideos.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLikedVideos = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLikedVideos = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLikedVideos = new TableInfo("liked_videos", _columnsLikedVideos, _foreignKeysLikedVideos, _indicesLikedVideos);
        final TableInfo _existingLikedVideos = TableInfo.read(db, "liked_videos");
        if (!_infoLikedVideos.equals(_existingLikedVideos)) {
          return new RoomOpenHelper.ValidationResult(false, "liked_videos(com.quarivio.data.room.LikedVideosOrder).\n"
                  + " Expected:\n" + _infoLikedVideos + "\n"
                  + " Found:\n" + _existingLikedVideos);
        }
        // In chatrooms only lastMessageText may be NULL; peerId and lastMessageId are required
        // integers.
        final HashMap<String, TableInfo.Column> _columnsChatrooms = new HashMap<String, TableInfo.Column>(4);
        _columnsChatrooms.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatrooms.put("peerId", new TableInfo.Column("peerId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatrooms.put("lastMessageId", new TableInfo.Column("lastMessageId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatrooms.put("lastMessageText", new TableInfo.Column("lastMessageText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatrooms = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChatrooms = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChatrooms = new TableInfo("chatrooms", _columnsChatrooms, _foreignKeysChatrooms, _indicesChatrooms);
        final TableInfo _existingChatrooms = TableInfo.read(db, "chatrooms");
        if (!_infoChatrooms.equals(_existingChatrooms)) {
          return new RoomOpenHelper.ValidationResult(false, "chatrooms(com.quarivio.data.room.ChatRoomEntity).\n"
                  + " Expected:\n" + _infoChatrooms + "\n"
                  + " Found:\n" + _existingChatrooms);
        }
        // The two-column key puts messageId at position 1 and chatroomId at position 2, matching
        // PRIMARY KEY(messageId, chatroomId); swapping the positions would no longer match the
        // file.
        final HashMap<String, TableInfo.Column> _columnsMessages = new HashMap<String, TableInfo.Column>(6);
        _columnsMessages.put("messageId", new TableInfo.Column("messageId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("chatroomId", new TableInfo.Column("chatroomId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("clientNonce", new TableInfo.Column("clientNonce", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("isMine", new TableInfo.Column("isMine", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessages = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMessages = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMessages = new TableInfo("messages", _columnsMessages, _foreignKeysMessages, _indicesMessages);
        final TableInfo _existingMessages = TableInfo.read(db, "messages");
        if (!_infoMessages.equals(_existingMessages)) {
          return new RoomOpenHelper.ValidationResult(false, "messages(com.quarivio.data.room.MessageEntity).\n"
                  + " Expected:\n" + _infoMessages + "\n"
                  + " Found:\n" + _existingMessages);
        }
        // Key positions follow PRIMARY KEY(playlistId, audioTopicId); order sits outside the key
        // at position 0.
        final HashMap<String, TableInfo.Column> _columnsAudioTopicPlaylists = new HashMap<String, TableInfo.Column>(3);
        _columnsAudioTopicPlaylists.put("playlistId", new TableInfo.Column("playlistId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioTopicPlaylists.put("audioTopicId", new TableInfo.Column("audioTopicId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioTopicPlaylists.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAudioTopicPlaylists = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAudioTopicPlaylists = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAudioTopicPlaylists = new TableInfo("audio_topic_playlists", _columnsAudioTopicPlaylists, _foreignKeysAudioTopicPlaylists, _indicesAudioTopicPlaylists);
        final TableInfo _existingAudioTopicPlaylists = TableInfo.read(db, "audio_topic_playlists");
        if (!_infoAudioTopicPlaylists.equals(_existingAudioTopicPlaylists)) {
          return new RoomOpenHelper.ValidationResult(false, "audio_topic_playlists(com.quarivio.data.room.PlaylistAudioTopicLink).\n"
                  + " Expected:\n" + _infoAudioTopicPlaylists + "\n"
                  + " Found:\n" + _existingAudioTopicPlaylists);
        }
        // Every quotes column is NOT NULL, so text and authorName must always be supplied on
        // insert.
        final HashMap<String, TableInfo.Column> _columnsQuotes = new HashMap<String, TableInfo.Column>(4);
        _columnsQuotes.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuotes.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuotes.put("authorName", new TableInfo.Column("authorName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuotes.put("isLiked", new TableInfo.Column("isLiked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuotes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQuotes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQuotes = new TableInfo("quotes", _columnsQuotes, _foreignKeysQuotes, _indicesQuotes);
        final TableInfo _existingQuotes = TableInfo.read(db, "quotes");
        if (!_infoQuotes.equals(_existingQuotes)) {
          return new RoomOpenHelper.ValidationResult(false, "quotes(com.quarivio.data.room.QuoteEntity).\n"
                  + " Expected:\n" + _infoQuotes + "\n"
                  + " Found:\n" + _existingQuotes);
        }
        // videos expects the "0" default on recommended only; recommendedVideos below expects none
        // for its column of the same name.
        final HashMap<String, TableInfo.Column> _columnsVideos = new HashMap<String, TableInfo.Column>(13);
        _columnsVideos.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("videoUrl", new TableInfo.Column("videoUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("thumbnailUrl", new TableInfo.Column("thumbnailUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("teaserUrl", new TableInfo.Column("teaserUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("premium", new TableInfo.Column("premium", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("playCount", new TableInfo.Column("playCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("score", new TableInfo.Column("score", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("likeCount", new TableInfo.Column("likeCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("likedByMe", new TableInfo.Column("likedByMe", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideos.put("recommended", new TableInfo.Column("recommended", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVideos = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVideos = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVideos = new TableInfo("videos", _columnsVideos, _foreignKeysVideos, _indicesVideos);
        final TableInfo _existingVideos = TableInfo.read(db, "videos");
        if (!_infoVideos.equals(_existingVideos)) {
          return new RoomOpenHelper.ValidationResult(false, "videos(com.quarivio.data.room.VideoEntity).\n"
                  + " Expected:\n" + _infoVideos + "\n"
                  + " Found:\n" + _existingVideos);
        }
        // video_topics has four columns, and imageUrl is the only nullable one.
        final HashMap<String, TableInfo.Column> _columnsVideoTopics = new HashMap<String, TableInfo.Column>(4);
        _columnsVideoTopics.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoTopics.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoTopics.put("videoCount", new TableInfo.Column("videoCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoTopics.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVideoTopics = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVideoTopics = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVideoTopics = new TableInfo("video_topics", _columnsVideoTopics, _foreignKeysVideoTopics, _indicesVideoTopics);
        final TableInfo _existingVideoTopics = TableInfo.read(db, "video_topics");
        if (!_infoVideoTopics.equals(_existingVideoTopics)) {
          return new RoomOpenHelper.ValidationResult(false, "video_topics(com.quarivio.data.room.VideoTopicEntity).\n"
                  + " Expected:\n" + _infoVideoTopics + "\n"
                  + " Found:\n" + _existingVideoTopics);
        }
        // The key is (playlistId, audioId), with order a separate required column outside it.
        final HashMap<String, TableInfo.Column> _columnsPlaylistAudios = new HashMap<String, TableInfo.Column>(3);
        _columnsPlaylistAudios.put("playlistId", new TableInfo.Column("playlistId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaylistAudios.put("audioId", new TableInfo.Column("audioId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaylistAudios.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlaylistAudios = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlaylistAudios = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlaylistAudios = new TableInfo("playlist_audios", _columnsPlaylistAudios, _foreignKeysPlaylistAudios, _indicesPlaylistAudios);
        final TableInfo _existingPlaylistAudios = TableInfo.read(db, "playlist_audios");
        if (!_infoPlaylistAudios.equals(_existingPlaylistAudios)) {
          return new RoomOpenHelper.ValidationResult(false, "playlist_audios(com.quarivio.data.room.PlaylistAudioLink).\n"
                  + " Expected:\n" + _infoPlaylistAudios + "\n"
                  + " Found:\n" + _existingPlaylistAudios);
        }
        // playlist_audio_recommendation has only its two key columns, so each row records nothing
        // beyond the pair itself.
        final HashMap<String, TableInfo.Column> _columnsPlaylistAudioRecommendation = new HashMap<String, TableInfo.Column>(2);
        _columnsPlaylistAudioRecommendation.put("playlistId", new TableInfo.Column("playlistId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaylistAudioRecommendation.put("audioId", new TableInfo.Column("audioId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlaylistAudioRecommendation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlaylistAudioRecommendation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlaylistAudioRecommendation = new TableInfo("playlist_audio_recommendation", _columnsPlaylistAudioRecommendation, _foreignKeysPlaylistAudioRecommendation, _indicesPlaylistAudioRecommendation);
        final TableInfo _existingPlaylistAudioRecommendation = TableInfo.read(db, "playlist_audio_recommendation");
        if (!_infoPlaylistAudioRecommendation.equals(_existingPlaylistAudioRecommendation)) {
          return new RoomOpenHelper.ValidationResult(false, "playlist_audio_recommendation(com.quarivio.data.room.PlaylistAudioRecommendation).\n"
                  + " Expected:\n" + _infoPlaylistAudioRecommendation + "\n"
                  + " Found:\n" + _existingPlaylistAudioRecommendation);
        }
        // liked_audios repeats the id-plus-order shape checked for liked_videos.
        final HashMap<String, TableInfo.Column> _columnsLikedAudios = new HashMap<String, TableInfo.Column>(2);
        _columnsLikedAudios.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLikedAudios.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLikedAudios = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLikedAudios = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLikedAudios = new TableInfo("liked_audios", _columnsLikedAudios, _foreignKeysLikedAudios, _indicesLikedAudios);
        final TableInfo _existingLikedAudios = TableInfo.read(db, "liked_audios");
        if (!_infoLikedAudios.equals(_existingLikedAudios)) {
          return new RoomOpenHelper.ValidationResult(false, "liked_audios(com.quarivio.data.room.LikedAudiosOrder).\n"
                  + " Expected:\n" + _infoLikedAudios + "\n"
                  + " Found:\n" + _existingLikedAudios);
        }
        // creator is declared first but gets position 2 and video gets 1, because key positions
        // follow PRIMARY KEY(video, creator), not the order in which columns are declared.
        final HashMap<String, TableInfo.Column> _columnsVideoCreators = new HashMap<String, TableInfo.Column>(2);
        _columnsVideoCreators.put("creator", new TableInfo.Column("creator", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCreators.put("video", new TableInfo.Column("video", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVideoCreators = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVideoCreators = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVideoCreators = new TableInfo("video_creators", _columnsVideoCreators, _foreignKeysVideoCreators, _indicesVideoCreators);
        final TableInfo _existingVideoCreators = TableInfo.read(db, "video_creators");
        if (!_infoVideoCreators.equals(_existingVideoCreators)) {
          return new RoomOpenHelper.ValidationResult(false, "video_creators(com.quarivio.data.room.VideoCreatorLink).\n"
                  + " Expected:\n" + _infoVideoCreators + "\n"
                  + " Found:\n" + _existingVideoCreators);
        }
        // The key is (videoTopicId, videoId), with a separate required order column.
        final HashMap<String, TableInfo.Column> _columnsVideoVideoTopicLink = new HashMap<String, TableInfo.Column>(3);
        _columnsVideoVideoTopicLink.put("videoTopicId", new TableInfo.Column("videoTopicId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoVideoTopicLink.put("videoId", new TableInfo.Column("videoId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoVideoTopicLink.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVideoVideoTopicLink = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVideoVideoTopicLink = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVideoVideoTopicLink = new TableInfo("video_video_topic_link", _columnsVideoVideoTopicLink, _foreignKeysVideoVideoTopicLink, _indicesVideoVideoTopicLink);
        final TableInfo _existingVideoVideoTopicLink = TableInfo.read(db, "video_video_topic_link");
        if (!_infoVideoVideoTopicLink.equals(_existingVideoVideoTopicLink)) {
          return new RoomOpenHelper.ValidationResult(false, "video_video_topic_link(com.quarivio.data.room.VideoVideoTopicLink).\n"
                  + " Expected:\n" + _infoVideoVideoTopicLink + "\n"
                  + " Found:\n" + _existingVideoVideoTopicLink);
        }
        // Mirrors videos column for column, but recommended has a null default here, matching a
        // CREATE statement that gives that column no DEFAULT.
        final HashMap<String, TableInfo.Column> _columnsRecommendedVideos = new HashMap<String, TableInfo.Column>(13);
        _columnsRecommendedVideos.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecommendedVideos.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecommendedVideos.put("videoUrl", new TableInfo.Column("videoUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecommendedVideos.put("thumbnailUrl", new TableInfo.Column("thumbnailUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecommendedVideos.put("teaserUrl", new TableInfo.Column("teaserUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecommendedVideos.put("premium", new TableInfo.Column("premium", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecommendedVideos.put("playCount", new TableInfo.Column("playCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecommendedVideos.put("score", new TableInfo.Column("score", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecommendedVideos.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecommendedVideos.put("likeCount", new TableInfo.Column("likeCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecommendedVideos.put("likedByMe", new TableInfo.Column("likedByMe", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecommendedVideos.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecommendedVideos.put("recommended", new TableInfo.Column("recommended", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecommendedVideos = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecommendedVideos = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecommendedVideos = new TableInfo("recommendedVideos", _columnsRecommendedVideos, _foreignKeysRecommendedVideos, _indicesRecommendedVideos);
        final TableInfo _existingRecommendedVideos = TableInfo.read(db, "recommendedVideos");
        if (!_infoRecommendedVideos.equals(_existingRecommendedVideos)) {
          return new RoomOpenHelper.ValidationResult(false, "recommendedVideos(com.quarivio.data.room.RecommendedVideoEntity).\n"
                  + " Expected:\n" + _infoRecommendedVideos + "\n"
                  + " Found:\n" + _existingRecommendedVideos);
        }
        // Takes the playlists columns, replaces recommended with a required order column, and
        // keeps creatorId, followedByMe and creatorUserId nullable.
        final HashMap<String, TableInfo.Column> _columnsRecommendedPlaylists = new HashMap<String, TableInfo.Column>(13);
        _columnsRecommendedPlaylists.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecommendedPlaylists.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecommendedPlaylists.put("score", new TableInfo.Column("score", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecommendedPlaylists.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecommendedPlaylists.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecommendedPlaylists.put("subscribedCount", new TableInfo.Column("subscribedCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecommendedPlaylists.put("creatorId", new TableInfo.Column("creatorId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecommendedPlaylists.put("badgeCount", new TableInfo.Column("badgeCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecommendedPlaylists.put("premium", new TableInfo.Column("premium", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecommendedPlaylists.put("followedByMe", new TableInfo.Column("followedByMe", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecommendedPlaylists.put("creatorUserId", new TableInfo.Column("creatorUserId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecommendedPlaylists.put("audioCount", new TableInfo.Column("audioCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecommendedPlaylists.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecommendedPlaylists = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecommendedPlaylists = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecommendedPlaylists = new TableInfo("recommendedPlaylists", _columnsRecommendedPlaylists, _foreignKeysRecommendedPlaylists, _indicesRecommendedPlaylists);
        final TableInfo _existingRecommendedPlaylists = TableInfo.read(db, "recommendedPlaylists");
        if (!_infoRecommendedPlaylists.equals(_existingRecommendedPlaylists)) {
          return new RoomOpenHelper.ValidationResult(false, "recommendedPlaylists(com.quarivio.data.room.RecommendedPlaylistEntity).\n"
                  + " Expected:\n" + _infoRecommendedPlaylists + "\n"
                  + " Found:\n" + _existingRecommendedPlaylists);
        }
        // Reached only when every one of the twenty tables matched its expected description.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5f0c2a7d9b41e38c6a2d7f1e0b93c4a8", "8a4c39b0e1f7d2a6c83e14b9d7a2c0f5");
    // The SQLite helper gets the app context, the configured database name and the callback above;
    // the factory in the configuration decides which concrete helper is built.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Registers all twenty tables so the tracker can notify observers after writes to any of them;
  // both maps are empty because no shadow tables are mapped and createAllTables makes no views.
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // A table left out of this list would never trigger invalidation for observers of queries on
    // it, so this list must track createAllTables.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "audios","audioTopics","creators","followed_playlists","custom_playlists","playlists","liked_videos","chatrooms","messages","audio_topic_playlists","quotes","videos","video_topics","playlist_audios","playlist_audio_recommendation","liked_audios","video_creators","video_video_topic_link","recommendedVideos","recommendedPlaylists");
  }

  // Deletes every row in every table in one transaction, then checkpoints the write-ahead log and
  // compacts the file; the tables and room_master_table stay in place.
  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the database was built to allow main-thread queries, before
    // any database work starts.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Runs through the database's own transaction, so the deletes are all or nothing: if one
      // DELETE throws, endTransaction below rolls back the earlier ones.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `audios`");
      _db.execSQL("DELETE FROM `audioTopics`");
      _db.execSQL("DELETE FROM `creators`");
      _db.execSQL("DELETE FROM `followed_playlists`");
      _db.execSQL("DELETE FROM `custom_playlists`");
      _db.execSQL("DELETE FROM `playlists`");
      _db.execSQL("DELETE FROM `liked_videos`");
      _db.execSQL("DELETE FROM `chatrooms`");
      _db.execSQL("DELETE FROM `messages`");
      _db.execSQL("DELETE FROM `audio_topic_playlists`");
      _db.execSQL("DELETE FROM `quotes`");
      _db.execSQL("DELETE FROM `videos`");
      _db.execSQL("DELETE FROM `video_topics`");
      _db.execSQL("DELETE FROM `playlist_audios`");
      _db.execSQL("DELETE FROM `playlist_audio_recommendation`");
      _db.execSQL("DELETE FROM `liked_audios`");
      _db.execSQL("DELETE FROM `video_creators`");
      _db.execSQL("DELETE FROM `video_video_topic_link`");
      _db.execSQL("DELETE FROM `recommendedVideos`");
      _db.execSQL("DELETE FROM `recommendedPlaylists`");
      super.setTransactionSuccessful();
    } finally {
      // The finally runs whether or not the deletes succeeded, so the checkpoint and VACUUM steps
      // also run after a rollback.
      super.endTransaction();
      // A FULL checkpoint copies write-ahead-log content back into the main database file; the
      // returned cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction; if the caller still holds an outer
      // transaction, endTransaction only left the inner level, so VACUUM is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps every DAO interface to the converter classes its implementation reports, so Room can
  // check the converters supplied when the database was built; AudioTopicDao_Impl, for example,
  // reports an empty list.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AudioDao.class, AudioDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AudioTopicDao.class, AudioTopicDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CreatorDao.class, CreatorDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FollowedPlaylistDao.class, FollowedPlaylistDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CustomPlaylistDao.class, CustomPlaylistDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PlaylistDao.class, PlaylistDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LikedVideosOrderDao.class, LikedVideosOrderDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MessageDao.class, MessageDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ChatRoomDao.class, ChatRoomDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PlaylistAudioTopicDao.class, PlaylistAudioTopicDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(QuoteDao.class, QuoteDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(VideoDao.class, VideoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(VideoTopicDao.class, VideoTopicDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PlaylistAudioLinkDao.class, PlaylistAudioLinkDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PlaylistAudioRecommendationDao.class, PlaylistAudioRecommendationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LikedAudiosOrderDao.class, LikedAudiosOrderDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(VideoCreatorsDao.class, VideoCreatorsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(VideoVideoTopicLinkDao.class, VideoVideoTopicLinkDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Returns an empty set because this schema needs no auto-migration specs.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Returns an empty list, so no automatic migrations are offered; upgrades depend on manually
  // added migrations or on the destructive path through dropAllTables.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Double-checked lazy creation: the unlocked read returns an existing DAO without locking, only
  // first-time callers take the lock, and the second null check inside it stops two racing threads
  // from each building a DAO.
  @Override
  public AudioDao audioDao() {
    if (_audioDao != null) {
      return _audioDao;
    } else {
      // Locks on the database object itself, so all DAO getters share one lock and the first-time
      // creation of different DAOs happens one at a time.
      synchronized(this) {
        if(_audioDao == null) {
          _audioDao = new AudioDao_Impl(this);
        }
        return _audioDao;
      }
    }
  }

  // Same pattern; every call after the first returns the same AudioTopicDao_Impl, so its shared
  // statements are reused by every caller.
  @Override
  public AudioTopicDao audioTopicDao() {
    if (_audioTopicDao != null) {
      return _audioTopicDao;
    } else {
      synchronized(this) {
        if(_audioTopicDao == null) {
          _audioTopicDao = new AudioTopicDao_Impl(this);
        }
        return _audioTopicDao;
      }
    }
  }

  // Same lazy single-instance pattern; the DAO is built with this database and kept in _creatorDao
  // for later calls.
  @Override
  public CreatorDao creatorDao() {
    if (_creatorDao != null) {
      return _creatorDao;
    } else {
      synchronized(this) {
        if(_creatorDao == null) {
          _creatorDao = new CreatorDao_Impl(this);
        }
        return _creatorDao;
      }
    }
  }

  // Same pattern; the first caller through the lock builds the DAO, and later callers get it from
  // the volatile field without locking.
  @Override
  public FollowedPlaylistDao followedPlaylistDao() {
    if (_followedPlaylistDao != null) {
      return _followedPlaylistDao;
    } else {
      synchronized(this) {
        if(_followedPlaylistDao == null) {
          _followedPlaylistDao = new FollowedPlaylistDao_Impl(this);
        }
        return _followedPlaylistDao;
      }
    }
  }

  // Same lazy pattern; a thread that waited on the lock finds the field already set and returns
  // that instance instead of building another.
  @Override
  public CustomPlaylistDao customPlaylistDao() {
    if (_customPlaylistDao != null) {
      return _customPlaylistDao;
    } else {
      synchronized(this) {
        if(_customPlaylistDao == null) {
          _customPlaylistDao = new CustomPlaylistDao_Impl(this);
        }
        return _customPlaylistDao;
      }
    }
  }

  // Same pattern for the playlist DAO; it is built with this database, so it runs against the same
  // connection and transactions as the other DAOs.
  @Override
  public PlaylistDao playlistDao() {
    if (_playlistDao != null) {
      return _playlistDao;
    } else {
      synchronized(this) {
        if(_playlistDao == null) {
          _playlistDao = new PlaylistDao_Impl(this);
        }
        return _playlistDao;
      }
    }
  }

  // Same lazy single-instance pattern, keyed on _likedVideosOrderDao.
  @Override
  public LikedVideosOrderDao likedVideosOrderDao() {
    if (_likedVideosOrderDao != null) {
      return _likedVideosOrderDao;
    } else {
      synchronized(this) {
        if(_likedVideosOrderDao == null) {
          _likedVideosOrderDao = new LikedVideosOrderDao_Impl(this);
        }
        return _likedVideosOrderDao;
      }
    }
  }

  // Same pattern; the message DAO is built only when first requested, so a database whose caller
  // never asks for it never builds it.
  @Override
  public MessageDao messageDao() {
    if (_messageDao != null) {
      return _messageDao;
    } else {
      synchronized(this) {
        if(_messageDao == null) {
          _messageDao = new MessageDao_Impl(this);
        }
        return _messageDao;
      }
    }
  }

  // Same lazy single-instance pattern for the chat room DAO.
  @Override
  public ChatRoomDao chatRoomDao() {
    if (_chatRoomDao != null) {
      return _chatRoomDao;
    } else {
      synchronized(this) {
        if(_chatRoomDao == null) {
          _chatRoomDao = new ChatRoomDao_Impl(this);
        }
        return _chatRoomDao;
      }
    }
  }

  // Same pattern; the recheck inside the lock is what keeps this getter to one
  // PlaylistAudioTopicDao_Impl per database.
  @Override
  public PlaylistAudioTopicDao playlistAudioTopicDao() {
    if (_playlistAudioTopicDao != null) {
      return _playlistAudioTopicDao;
    } else {
      synchronized(this) {
        if(_playlistAudioTopicDao == null) {
          _playlistAudioTopicDao = new PlaylistAudioTopicDao_Impl(this);
        }
        return _playlistAudioTopicDao;
      }
    }
  }

  // Same lazy single-instance pattern for the quote DAO.
  @Override
  public QuoteDao quoteDao() {
    if (_quoteDao != null) {
      return _quoteDao;
    } else {
      synchronized(this) {
        if(_quoteDao == null) {
          _quoteDao = new QuoteDao_Impl(this);
        }
        return _quoteDao;
      }
    }
  }

  // Same pattern; VideoRepositoryImpl_Factory's video DAO provider can resolve to this single
  // instance.
  @Override
  public VideoDao videoDao() {
    if (_videoDao != null) {
      return _videoDao;
    } else {
      synchronized(this) {
        if(_videoDao == null) {
          _videoDao = new VideoDao_Impl(this);
        }
        return _videoDao;
      }
    }
  }

  // Same lazy single-instance pattern for the video topic DAO.
  @Override
  public VideoTopicDao videoTopicDao() {
    if (_videoTopicDao != null) {
      return _videoTopicDao;
    } else {
      synchronized(this) {
        if(_videoTopicDao == null) {
          _videoTopicDao = new VideoTopicDao_Impl(this);
        }
        return _videoTopicDao;
      }
    }
  }

  // Same pattern; built with this database on first request and returned from the field
  // afterwards.
  @Override
  public PlaylistAudioLinkDao playlistAudioLinkDao() {
    if (_playlistAudioLinkDao != null) {
      return _playlistAudioLinkDao;
    } else {
      synchronized(this) {
        if(_playlistAudioLinkDao == null) {
          _playlistAudioLinkDao = new PlaylistAudioLinkDao_Impl(this);
        }
        return _playlistAudioLinkDao;
      }
    }
  }

  // Same lazy single-instance pattern for the playlist audio recommendation DAO.
  @Override
  public PlaylistAudioRecommendationDao playlistAudioRecommendationDao() {
    if (_playlistAudioRecommendationDao != null) {
      return _playlistAudioRecommendationDao;
    } else {
      synchronized(this) {
        if(_playlistAudioRecommendationDao == null) {
          _playlistAudioRecommendationDao = new PlaylistAudioRecommendationDao_Impl(this);
        }
        return _playlistAudioRecommendationDao;
      }
    }
  }

  // Same pattern, keyed on _likedAudiosOrderDao.
  @Override
  public LikedAudiosOrderDao likedAudiosOrderDao() {
    if (_likedAudiosOrderDao != null) {
      return _likedAudiosOrderDao;
    } else {
      synchronized(this) {
        if(_likedAudiosOrderDao == null) {
          _likedAudiosOrderDao = new LikedAudiosOrderDao_Impl(this);
        }
        return _likedAudiosOrderDao;
      }
    }
  }

  // Same lazy single-instance pattern for the video creators DAO.
  @Override
  public VideoCreatorsDao videoCreatorsDao() {
    if (_videoCreatorsDao != null) {
      return _videoCreatorsDao;
    } else {
      synchronized(this) {
        if(_videoCreatorsDao == null) {
          _videoCreatorsDao = new VideoCreatorsDao_Impl(this);
        }
        return _videoCreatorsDao;
      }
    }
  }

  // Last of the eighteen getters, using the same double-checked pattern for the video-to-topic
  // link DAO.
  @Override
  public VideoVideoTopicLinkDao videoVideoTopicLinkDao() {
    if (_videoVideoTopicLinkDao != null) {
      return _videoVideoTopicLinkDao;
    } else {
      synchronized(this) {
        if(_videoVideoTopicLinkDao == null) {
          _videoVideoTopicLinkDao = new VideoVideoTopicLinkDao_Impl(this);
        }
        return _videoVideoTopicLinkDao;
      }
    }
  }
}
