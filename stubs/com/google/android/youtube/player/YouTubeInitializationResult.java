// Stand-in for the YouTube app's standalone player (a host program that is not on this machine):
// the few results of starting the player that this app handles.
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public enum YouTubeInitializationResult {
    SERVICE_MISSING(true, "The YouTube app is not installed."),
    UNKNOWN_ERROR(false, "The YouTube player failed to start.");

    static final String YOUTUBE_PACKAGE = "com.google.android.youtube";

    private final boolean userRecoverable;
    private final String message;

    YouTubeInitializationResult(boolean userRecoverable, String message) {
        this.userRecoverable = userRecoverable;
        this.message = message;
    }

    public boolean isUserRecoverableError() {
        return userRecoverable;
    }

    /** Says what is wrong; its button opens YouTube's store page for result with requestCode. */
    public Dialog getErrorDialog(final Activity activity, final int requestCode) {
        return new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton("Get YouTube", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivityForResult(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + YOUTUBE_PACKAGE)), requestCode);
                    }
                })
                .create();
    }
}
