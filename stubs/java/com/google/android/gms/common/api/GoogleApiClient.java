/* Stand-in for Google Play services' client: connect() signs in at once and calls onConnected;
   each call that would reach Google is written to the log. */
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {
	public interface ConnectionCallbacks {
		void onConnected(Bundle connectionHint);

		void onConnectionSuspended(int cause);
	}

	public interface OnConnectionFailedListener {
		void onConnectionFailed(ConnectionResult result);
	}

	public static class Builder {
		private final GoogleApiClient client = new GoogleApiClient();

		public Builder(Context context) {
		}

		public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
			client.callbacks = callbacks;
			return this;
		}

		/**
		 * The listener is ignored in this stub, unlike Google Play services, which keeps it and
		 * reports failed connections to it.
		 */
		public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
			return this;
		}

		public Builder addApi(String api) {
			client.apis.add(api);
			return this;
		}

		public Builder addScope(String scope) {
			client.apis.add(scope);
			return this;
		}

		public GoogleApiClient build() {
			return client;
		}
	}

	private final List<String> apis = new ArrayList<String>();
	private ConnectionCallbacks callbacks;
	private boolean connected;

	public void connect() {
		Log.i("GoogleApi", "connect: sign in for " + apis);
		connected = true;
		// onConnected runs inside connect() in this stub, while Google Play services returns from
		// connect() at once and calls back later.
		callbacks.onConnected(null);
	}

	public void disconnect() {
		Log.i("GoogleApi", "disconnect");
		connected = false;
	}

	public boolean isConnected() {
		return connected;
	}
}
