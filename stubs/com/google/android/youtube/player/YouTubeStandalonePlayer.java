// Stand-in for the YouTube app's standalone player (a host program that is not on this machine):
// builds the intent that asks the YouTube app to play, and reads the result it returns.
package com.google.android.youtube.player;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class YouTubeStandalonePlayer {
    public static final String ACTION_PLAY = "com.google.android.youtube.player.action.PLAY";
    public static final String EXTRA_DEVELOPER_KEY = "developer_key";
    public static final String EXTRA_VIDEO_ID = "video_id";
    public static final String EXTRA_VIDEO_IDS = "video_ids";
    public static final String EXTRA_START_INDEX = "start_index";
    public static final String EXTRA_START_TIME_MILLIS = "start_time_millis";
    public static final String EXTRA_AUTOPLAY = "autoplay";
    public static final String EXTRA_LIGHTBOX_MODE = "lightbox_mode";
    /** Set by the player on a failed result: the name of a YouTubeInitializationResult. */
    public static final String EXTRA_INITIALIZATION_RESULT = "initialization_result";

    public static Intent createVideoIntent(Activity activity, String developerKey, String videoId,
            int timeMillis, boolean autoplay, boolean lightboxMode) {
        return playIntent(developerKey, timeMillis, autoplay, lightboxMode)
                .putExtra(EXTRA_VIDEO_ID, videoId);
    }

    public static Intent createVideosIntent(Activity activity, String developerKey, List<String> videoIds,
            int startIndex, int timeMillis, boolean autoplay, boolean lightboxMode) {
        return playIntent(developerKey, timeMillis, autoplay, lightboxMode)
                .putStringArrayListExtra(EXTRA_VIDEO_IDS, new ArrayList<>(videoIds))
                .putExtra(EXTRA_START_INDEX, startIndex);
    }

    private static Intent playIntent(String developerKey, int timeMillis, boolean autoplay,
            boolean lightboxMode) {
        return new Intent(ACTION_PLAY)
                .setPackage(YouTubeInitializationResult.YOUTUBE_PACKAGE)
                .putExtra(EXTRA_DEVELOPER_KEY, developerKey)
                .putExtra(EXTRA_START_TIME_MILLIS, timeMillis)
                .putExtra(EXTRA_AUTOPLAY, autoplay)
                .putExtra(EXTRA_LIGHTBOX_MODE, lightboxMode);
    }

    /** The result the player named, or UNKNOWN_ERROR where it named none it knows. */
    public static YouTubeInitializationResult getReturnedInitializationResult(Intent intent) {
        String name = intent.getStringExtra(EXTRA_INITIALIZATION_RESULT);
        for (YouTubeInitializationResult result : YouTubeInitializationResult.values()) {
            if (result.name().equals(name)) {
                return result;
            }
        }
        return YouTubeInitializationResult.UNKNOWN_ERROR;
    }
}
