/*
 * Checks SalamanderManager's static bridge against the in-memory GameClient stub, with calls to
 * the game recorded in TestTest's shared list. setUp resets both singletons and the activity map,
 * points the stub at the activity file and sets device id a. Every test therefore starts with no
 * users, scores or loaded activities.
 */
package com.nortetra;

import static com.TestTest.calls;
import static com.TestTest.game;
import static com.nortetra.SalamanderManager.*;
import static org.junit.Assert.*;

import android.content.Context;
import android.provider.Settings;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.List;

import org.haxe.lime.GameActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SalamanderManagerTest {
	Context context;

	@Before
	public void setUp() throws Exception {
		for (Class<?> type : new Class<?>[]{SalamanderManager.class, GameClient.class}) {
			// The fields are private, hence reflection; if they were left set, users and scores
			// from earlier tests would carry over.
			Field instance = type.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		}
		activityMap.clear();
		calls.clear();
		context = Robolectric.buildActivity(GameActivity.class).setup().get();
		System.setProperty("activity.file", "stubs/activities.txt");
		device("a");
	}

	/**
	 * The ClientUtil stub takes the Android id as the device id. A new id therefore makes the next
	 * login a new user, named player plus the count of users.
	 */
	void device(String id) {
		Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, id);
	}

	@Test
	public void activitiesOfTheFourTypesAreShown() {
		checkActivityState(game);
		assertTrue(isActivityOn("13", game));
		assertFalse(isActivityOn("5", game));
		getAndShowActivity("17", game);
		getAndShowBounced("10", game);
		getAndShowPush("26", game);
		getAndShowPush("5", game);
		assertEquals(List.of("showActivityDetail[2027-02-14 23:59:59]", "setBouncedWindow[]", "showPushDetail[Notice, Server upkeep on Monday]"), calls);
	}

	@Test
	public void activityDetailIsShownUntilTurnedOff() {
		checkActivityState(game);
		getInstance(context).doActivity(getGameActivity(26));
		setActivityUnShow(game);
		getInstance(context).doActivity(getGameActivity(26));
		// After setActivityUnShow the second doActivity shows nothing, leaving one call.
		assertEquals(1, calls.size());
		assertTrue(calls.get(0).startsWith("showActivityDetail[Notice, "));
		assertTrue(calls.get(0).endsWith(", Notice]"));
	}

	@Test
	public void loginGivesAnEmptyRankList() {
		rankingLogin(game);
		rankingList(game);
		assertEquals(List.of("showRanklist[]"), calls);
	}

	@Test
	public void scoreBeforeLoginLogsInAndTheBestIsKept() {
		// The first score logs in as player1. The best score, 1200, is kept with its 3, so the
		// later 1000 changes nothing; each entry reads rank/score/name/second argument and ends
		// with a colon.
		sumbitScore("900", "2", game);
		sumbitScore("1200", "3", game);
		sumbitScore("1000", "4", game);
		rankingList(game);
		assertEquals(List.of("showRanklist[1/1200/player1/3:]"), calls);
	}

	@Test
	public void rankListIsOrderedAndALateOneIsNotShown() {
		rankingList(game);
		// Without any login or score, the rank list request sends nothing to the game.
		assertTrue(calls.isEmpty());
		sumbitScore("500", "1", game);
		device("b");
		rankingLogin(game);
		sumbitScore("800", "2", game);
		rankingList(game);
		setRankTimeOut(game);
		GameClient.getInstance().getRankList(2);
		// Ranks follow score, highest first: 800 by player2 comes before 500 by player1. The
		// answer to getRankList after setRankTimeOut is not shown, so only one list is recorded.
		assertEquals(List.of("showRanklist[1/800/player2/2:2/500/player1/1:]"), calls);
	}

	@Test
	public void nicknameShowsInTheRankList() {
		rankingLogin(game);
		sendChangeName("Ace", game);
		sumbitScore("300", "1", game);
		rankingList(game);
		assertEquals(List.of("showRanklist[1/300/Ace/1:]"), calls);
	}

	@Test
	public void phoneIsSubmitted() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// The result of submitting is checked through what is printed, so output is captured and
		// restored before asserting.
		System.setOut(new PrintStream(printed));
		sendAndShowActivity("13800000000", game);
		System.setOut(out);
		assertTrue(printed.toString().contains("errorCode=0"));
	}

	@Test
	public void mainLoadsTheActivityList() {
		main(new String[0]);
		assertTrue(isActivityOn("26", game));
	}
}
