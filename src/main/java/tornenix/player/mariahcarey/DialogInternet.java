/*
 * Shows an untitled popup about the network connection with two buttons. One closes the popup and
 * opens the system Wi-Fi settings screen, and the other only closes it. The constructor prepares
 * the window, and onCreate inflates the layout, applies the typeface and wires both buttons.
 */
package tornenix.player.mariahcarey;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

public class DialogInternet extends Dialog {
	Context pContext;
	Typeface mTypeface;

	TextView tvSettings;
	TextView tvIgnore;
	TextView tvMessage;

	public DialogInternet(Context context, Typeface typeface) {
		super(context);
		pContext = context;
		mTypeface = typeface;

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// A tap outside the popup is ignored, so the user has to pick one of the two buttons or
		// press back.
		setCanceledOnTouchOutside(false);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_FadeIn;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_internet);

		tvSettings = (TextView) findViewById(R.id.tv_popup_settings);
		tvIgnore = (TextView) findViewById(R.id.tv_popup_ignore);
		tvMessage = (TextView) findViewById(R.id.tv_popup_message);

		tvSettings.setTypeface(mTypeface, Typeface.BOLD);
		tvIgnore.setTypeface(mTypeface, Typeface.BOLD);
		tvMessage.setTypeface(mTypeface);
		tvSettings.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The popup is closed before the settings screen starts so that it does not stay
				// open behind that screen.
				if(isShowing()){
					dismiss();
				}
				pContext.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
			}
		});
		tvIgnore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(isShowing()){
					dismiss();
				}
			}
		});
	}
}
