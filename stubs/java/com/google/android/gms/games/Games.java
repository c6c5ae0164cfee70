/* Stand-in for Google Play games: calls on a client that is not connected throw
   IllegalStateException; the others write what they would send to the log. */
package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

public class Games {
	public static final String API = "Games.API", SCOPE_GAMES = "games";
	public static final Games Players = new Games(), Achievements = Players, Leaderboards = Players;

	private static void send(GoogleApiClient client, String call) {
		if (!client.isConnected())
			throw new IllegalStateException("GoogleApiClient is not connected yet.");
		Log.i("Games", call);
	}

	public Player getCurrentPlayer(GoogleApiClient client) {
		send(client, "getCurrentPlayer");
		// This stub always returns a player named "Player One", unlike Google Play games, which
		// returns the signed-in player.
		return new Player("Player One");
	}

	public Intent getAchievementsIntent(GoogleApiClient client) {
		send(client, "getAchievementsIntent");
		return new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS");
	}

	public Intent getAllLeaderboardsIntent(GoogleApiClient client) {
		send(client, "getAllLeaderboardsIntent");
		return new Intent("com.google.android.gms.games.SHOW_LEADERBOARDS");
	}

	public void unlock(GoogleApiClient client, String id) {
		send(client, "unlock " + id);
	}

	public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
		send(client, "submitScore " + leaderboardId + " " + score);
	}

	public static void signOut(GoogleApiClient client) {
		send(client, "signOut");
	}
}
