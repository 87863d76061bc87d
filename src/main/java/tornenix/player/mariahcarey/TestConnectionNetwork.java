/*
 * A stateless static check, usable from any Context, of whether the device has a network it can
 * use now.
 */
package tornenix.player.mariahcarey;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class TestConnectionNetwork {

	/**
	 * True when the connectivity service reports an active network that is connected.
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
		// Null means there is no active network at all, and it short-circuits to false before
		// isConnected is called.
		return activeNetwork != null && activeNetwork.isConnected();
	}
}
