/* Stand-in for the Google+ +1 button: a button that shows "+1" and logs the URL it is given. */
package com.google.android.gms.plus;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.Button;

public class PlusOneButton extends Button {
	public PlusOneButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setText("+1");
	}

	public void initialize(String url, int activityRequestCode) {
		Log.i("PlusOne", "initialize " + url + " request=" + activityRequestCode);
	}
}
