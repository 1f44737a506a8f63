/*
 * Maps a numeric user level to one of fifteen mipmap resource IDs, with one chain for user icons
 * and a parallel chain using the same thresholds for live-room icons. The two wrapper methods only
 * forward to these, so each pair of names gives the same result.
 */
package com.raldario.winwin.helper;

import com.raldario.winwin.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UserLevelIconHelper {
  @NotNull
  public static final UserLevelIconHelper INSTANCE = new UserLevelIconHelper();

  public static int getUserLevelIcon(@Nullable Integer level) {
    // A null level is treated as 0, which is below the first band and yields the level-0 icon.
    int actualLevel = level != null ? level.intValue() :  0;
    // Levels 10 to 99 step in bands of ten (icons 1 to 9), 100 to 179 in bands of twenty (icons 10
    // to 13), and 180 or more gives icon 14; anything under 10, negatives included, falls through
    // to icon 0. For example, level 125 matches no band below 120, matches 120 to 139, and returns
    // icon 11.
    return 10 <= actualLevel && actualLevel < 20 ? R.mipmap.ic_user_level_icon_1 : 20 <= actualLevel && actualLevel < 30 ? R.mipmap.ic_user_level_icon_2 : 30 <= actualLevel && actualLevel < 40 ? R.mipmap.ic_user_level_icon_3 : 40 <= actualLevel && actualLevel < 50 ? R.mipmap.ic_user_level_icon_4 : 50 <= actualLevel && actualLevel < 60 ? R.mipmap.ic_user_level_icon_5 : 60 <= actualLevel && actualLevel < 70 ? R.mipmap.ic_user_level_icon_6 : 70 <= actualLevel && actualLevel < 80 ? R.mipmap.ic_user_level_icon_7 : 80 <= actualLevel && actualLevel < 90 ? R.mipmap.ic_user_level_icon_8 : 90 <= actualLevel && actualLevel < 100 ? R.mipmap.ic_user_level_icon_9 : 100 <= actualLevel && actualLevel < 120 ? R.mipmap.ic_user_level_icon_10 : 120 <= actualLevel && actualLevel < 140 ? R.mipmap.ic_user_level_icon_11 : 140 <= actualLevel && actualLevel < 160 ? R.mipmap.ic_user_level_icon_12 : 160 <= actualLevel && actualLevel < 180 ? R.mipmap.ic_user_level_icon_13 : 180 <= actualLevel && actualLevel <= Integer.MAX_VALUE ? R.mipmap.ic_user_level_icon_14 : R.mipmap.ic_user_level_icon_0;
  }

  public static int getLiveRoomUserLevelIcon(@Nullable Integer level) {
    int actualLevel = level != null ? level.intValue() :  0;
    // Uses the same bands as getUserLevelIcon, so a given level gets the same icon number in both
    // sets, for example level 45 gives icon 4 in each.
    return 10 <= actualLevel && actualLevel < 20 ? R.mipmap.live_room_user_level_1 : 20 <= actualLevel && actualLevel < 30 ? R.mipmap.live_room_user_level_2 : 30 <= actualLevel && actualLevel < 40 ? R.mipmap.live_room_user_level_3 : 40 <= actualLevel && actualLevel < 50 ? R.mipmap.live_room_user_level_4 : 50 <= actualLevel && actualLevel < 60 ? R.mipmap.live_room_user_level_5 : 60 <= actualLevel && actualLevel < 70 ? R.mipmap.live_room_user_level_6 : 70 <= actualLevel && actualLevel < 80 ? R.mipmap.live_room_user_level_7 : 80 <= actualLevel && actualLevel < 90 ? R.mipmap.live_room_user_level_8 : 90 <= actualLevel && actualLevel < 100 ? R.mipmap.live_room_user_level_9 : 100 <= actualLevel && actualLevel < 120 ? R.mipmap.live_room_user_level_10 : 120 <= actualLevel && actualLevel < 140 ? R.mipmap.live_room_user_level_11 : 140 <= actualLevel && actualLevel < 160 ? R.mipmap.live_room_user_level_12 : 160 <= actualLevel && actualLevel < 180 ? R.mipmap.live_room_user_level_13 : 180 <= actualLevel && actualLevel <= Integer.MAX_VALUE ? R.mipmap.live_room_user_level_14 : R.mipmap.live_room_user_level_0;
  }

  public static int getLevelIcon(@Nullable Integer level) {
    return getUserLevelIcon(level);
  }

  public static int getLiveRoomLevelIcon(@Nullable Integer level) {
    return getLiveRoomUserLevelIcon(level);
  }
}
