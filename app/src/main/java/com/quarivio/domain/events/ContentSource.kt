/*
 * Lists the places from which audio or video content can be opened, each paired with a snake_case
 * string value. The trailing semicolon closes the constant list.
 */
package com.quarivio.domain.events

enum class ContentSource ( val value: String) {
  QueuedPlaylist("queued_playlist"),
  Notification("notification"),
  BranchLink("branch_link"),
  Intent("intent"),
  Search("search"),
  RecommendedAudios("recommended_audios"),
  RecentTracks("recent_tracks"),
  Popular("popular"),
  RecentlyPlayed("recently_played"),
  ContinueListening("continue_listening"),
  Commute("commute"),
  Downloaded("downloaded"),
  Liked("liked"),
  CustomPlaylist("custom_playlist"),
  Recommended("recommended"),
  Playlist("playlist"),
  NewVideo("new_video"),
  FeaturedVideo("featured_video"),
  WeeklyVideo("weekly_video"),
  CoachVideo("coach_video"),
  VideoTopic("video_topic"),
  ;
}
