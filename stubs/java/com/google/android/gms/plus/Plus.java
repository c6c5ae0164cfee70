/* Stand-in for Google+ sign-in's API and scope names. */
package com.google.android.gms.plus;

public class Plus {
	public static final String API = "Plus.API", SCOPE_PLUS_LOGIN = "plus.login";
}
