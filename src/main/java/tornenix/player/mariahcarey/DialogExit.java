/*
 * Shows an untitled popup asking whether to exit. The constructor sets up the window and onCreate
 * inflates the layout and wires both buttons. The owner registers a callback through
 * setOnDialogExit; OK closes the popup and then runs it, while Cancel only closes it.
 */
package tornenix.player.mariahcarey;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

public class DialogExit extends Dialog {
	Context pContext;
	Typeface mTypeface;

	TextView tvExitMessage;
	TextView tvOk;
	TextView tvCancel;

	OnDialogExit listener;
	/**
	 * Window features must be requested before the content view is set, so the window setup
	 * happens here, ahead of onCreate.
	 */
	public DialogExit(Context context, Typeface typeface) {
		super(context);
		pContext = context;
		mTypeface = typeface;

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// A tap outside the popup does not close it, so the user has to choose a button or press
		// back.
		setCanceledOnTouchOutside(false);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_SlideUp;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_exit);

		tvExitMessage = (TextView) findViewById(R.id.tv_popup_exit_message);
		tvOk = (TextView) findViewById(R.id.tv_popup_exit_ok);
		tvCancel = (TextView) findViewById(R.id.tv_popup_exit_cancel);

		tvExitMessage.setTypeface(mTypeface);
		tvOk.setTypeface(mTypeface, Typeface.BOLD);
		tvCancel.setTypeface(mTypeface, Typeface.BOLD);
		// The callback runs after dismissing, so setOnDialogExit must have been called before OK
		// is tapped.
		tvOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(isShowing()){
					dismiss();
				}
				listener.onExit();
			}
		});
		tvCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(isShowing()){
					dismiss();
				}
			}
		});
	}

	public interface OnDialogExit{
		void onExit();
	}
	public void setOnDialogExit(OnDialogExit exitListener){
		listener = exitListener;
	}
}
