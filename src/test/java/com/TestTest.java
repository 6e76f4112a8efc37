/*
 * Checks com.Test's static bridge functions under Robolectric. The game object records each call
 * as its name plus Arrays.toString of its arguments, such as "onAlertOk[]", in the static calls
 * list that SalamanderManagerTest also reads. setUp empties that list and creates a fresh activity
 * before every test.
 */
package com;

import static com.Test.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.haxe.lime.GameActivity;
import org.haxe.lime.HaxeObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TestTest {
	public static List<String> calls = new ArrayList<>();
	public static HaxeObject game = new HaxeObject() {
		public Object call(String function, Object[] args) {
			calls.add(function + Arrays.toString(args));
			return null;
		}
	};
	GameActivity activity;

	@Before
	public void setUp() {
		calls.clear();
		// setup() runs onCreate, so the stub's getInstance and getContext now give this activity.
		activity = Robolectric.buildActivity(GameActivity.class).setup().get();
	}

	/**
	 * Needs a shown dialog. After clicking OK it idles the main looper, so work the click posted,
	 * such as dismissal, runs before the test checks.
	 */
	static AlertDialog pressOk() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		return dialog;
	}

	@Test
	public void networkFollowsConnectivity() {
		assertTrue(checkNetWork(game));
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		// The test expects a connected network by default; clearing the active network info turns
		// the check false.
		assertFalse(checkNetWork(game));
		showToastOfUnavalibleNetWork(game);
		assertEquals("The network is unavailable", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void appVersionIsToldOnlyWhenTheManifestHasOne() {
		getAppVersion(game);
		assertEquals(List.of("setAppVerionName[1.0]"), calls);
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).versionName = null;
		getAppVersion(game);
		// With the version name cleared, the second request tells the game nothing, so only the
		// first call stays.
		assertEquals(1, calls.size());
	}

	@Test
	public void operatorCodes() {
		String[] codes = {"46007", "46001", "46003", "46011"};
		for (int type = 0; type < codes.length; type++) {
			shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator(codes[type]);
			// Codes at indexes 0 to 3 must give 1, 2, 3 and 0; for "46011" at index 3, (3 + 1) % 4
			// is 0.
			assertEquals((type + 1) % 4, getPhoneNumberType(game));
		}
	}

	@Test
	public void soundsLoadFromAssetsAndPlay() {
		// There is no assertion here: the test passes when loading and playing throw nothing.
		loadSoundToSys(game);
		playSoundInSoundPool(game);
		playBulletShotInSoundPool(game);
		playBulletShot2InSoundPool(game);
	}

	@Test
	public void purchaseAnswersUnpaid() {
		payLB20(game);
		assertEquals(List.of("payresult_lb20[false]"), calls);
	}

	@Test
	public void redeemCodeIsRefused() {
		showBaidu(game);
		showDuiHuan(game);
		// Only the refused redeem code is recorded; showBaidu sends the game nothing.
		assertEquals(List.of("redeemResult[false, This code is not valid]"), calls);
	}

	@Test
	public void statistics() {
		serverLogIn(game);
		statisticEvent_three("stage", "3", "won", game);
		// The statistics stub logs values joined by commas, so the login event carries two empty
		// values after login_1.
		assertEquals("login_1,,", ShadowLog.getLogsForTag("MessageManager").get(0).msg);
		assertEquals("stage,3,won", ShadowLog.getLogsForTag("MessageManager").get(1).msg);
	}

	@Test
	public void upgradeIsOfferedAndDownloaded() throws Exception {
		System.clearProperty("update.url");
		setShowUpgrade(game);
		assertTrue(calls.isEmpty());
		File build = File.createTempFile("build", ".apk");
		Files.writeString(build.toPath(), "apk");
		// A file URI serves as the newer build. The stub names it after the text past the last
		// slash, and the download must land under that name in the files folder.
		System.setProperty("update.url", build.toURI().toString());
		setShowUpgrade(game);
		startGameUpdate(game);
		// Cleared before asserting, since system properties outlive the test.
		System.clearProperty("update.url");
		assertEquals(List.of("showUpgrade[]"), calls);
		assertEquals("apk", Files.readString(new File(activity.getFilesDir(), build.getName()).toPath()));
	}

	@Test
	public void alertsAnswerOnlyWithAnObject() {
		alert(game);
		pressOk();
		alert1(game);
		// alert1 sends no object, so its dialog hides Cancel and adds no second call.
		assertEquals(View.GONE, pressOk().getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
		assertEquals(List.of("onAlertOk[]"), calls);
	}

	@Test
	public void toasts() {
		showToast2();
		assertEquals("Coming soon", ShadowToast.getTextOfLatestToast());
		showToastSuccess(game);
		assertEquals("Success", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void typedTextGoesBackToTheGame() {
		textInput(game);
		((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText("Ace");
		pressOk();
		textInputPhoneNum(game);
		EditText field = (EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
		field.setText("13800000000");
		pressOk();
		assertEquals(InputType.TYPE_CLASS_PHONE, field.getInputType());
		assertEquals(List.of("onTextInput[Ace]", "onPhoneNumInput[13800000000]"), calls);
	}
}
