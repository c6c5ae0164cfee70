/* Stand-in for StartApp's ad display listener. */
package com.startapp.android.publish;

public interface AdDisplayListener {
	void adDisplayed(Ad ad);

	void adHidden(Ad ad);

	void adClicked(Ad ad);

	void adNotDisplayed(Ad ad);
}
