/*
 * Static bridge called from the Haxe side of the game, exposing device queries, sound playback,
 * payments, statistics, updates and UI dialogs. Results go back either as return values or as
 * calls to named methods on the passed HaxeObject. UI work is posted to the GameActivity UI thread
 * through Runnable classes. The play methods depend on loadSoundToSys having created the shared
 * soundPool and soundIds, and startGameUpdate acts only after setShowUpgrade has created uGame.
 * Each pay method forwards a pay code, the caller's HaxeObject and a result callback name to
 * PayBridge.pay.
 */
package com;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.xiaoao.payment.PayBridge;
import com.xiaoao.client.MessageManager;
import com.xiaoao.lddogfighter.ConfigReader;
import com.xiaoao.pay.util.update.UpdateGame;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.haxe.lime.GameActivity;
import org.haxe.lime.HaxeObject;

public class Test {
	/**
	 * Created by setShowUpgrade and kept so that startGameUpdate can start the download later; it
	 * stays null until then.
	 */
	static UpdateGame uGame;
	private static SoundPool soundPool;
	/**
	 * Maps the fixed keys 1 to 3 to the sample ids returned by SoundPool.load; the three play
	 * methods look up keys 1, 2 and 3.
	 */
	private static HashMap<Integer, Integer> soundIds;
	/**
	 * Download address and file name that startGameUpdate passes to updateDownLoad.
	 */
	static String apkUrl;
	static String apkName;
	
	/**
	 * Returns true only when an active network exists and reports itself available; no active
	 * network or any exception, including a missing ConnectivityManager, yields false.
	 */
	public static boolean IsHaveInternet(Context context) {
		try {
			ConnectivityManager manager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = manager.getActiveNetworkInfo();
			if (info != null) {
				Log.i(null, "NetWork is avalible!!");
				return info.isAvailable();
			}						
		}catch (Exception e) {
			
		}
		return false;
	}
	
	public static void alert(HaxeObject object)
	{
		// Posted to the UI thread because these methods are called from the Haxe side;
		// runOnUiThread runs the task at once when already on the UI thread and queues it
		// otherwise.
		GameActivity.getInstance().runOnUiThread(new AlertRunnable(object));
	}
	
	public static void alert1(HaxeObject object)
	{
		// Unlike alert, the HaxeObject is not handed to the runnable, so this dialog has no
		// callback target.
		GameActivity.getInstance().runOnUiThread(new SecondAlertRunnable());		
	}
	
	public static boolean checkNetWork(HaxeObject object)
	{
		return IsHaveInternet(GameActivity.getContext());
	}
	
	/**
	 * Reads the whole xo.appid asset into a buffer sized by available() and decodes it with the
	 * platform default charset; on any failure the stack trace is printed and the empty initial
	 * value is returned. serverLogIn passes the result to MessageManager.init.
	 */
	public static String getAppId(Context context) {
		String appId = "";
		try {
			InputStream is = context.getResources().getAssets().open("xo.appid");
			byte[] buffer = new byte[is.available()];
			is.read(buffer);
			is.close();
			appId = new String(buffer);
			Log.i(null, appId + "");
		}catch (Exception e) {
			e.printStackTrace();
		}	
		
		return appId;
	}
	
	/**
	 * Sends the package versionName to the Haxe method setAppVerionName. A null or empty name
	 * returns without any callback, while an exception during lookup leaves version empty and
	 * still sends the callback with an empty string.
	 */
	public static void getAppVersion(HaxeObject object)
    {
		String version = "";
		try{    					
			PackageManager pm = GameActivity.getContext().getPackageManager();
			PackageInfo pi = pm.getPackageInfo(GameActivity.getContext().getPackageName(),0);
			version = pi.versionName;
			if (version == null || version.length() <= 0) {
				return;
			}
		}catch(Exception e){
			Log.e("VersionInfo","Exception",e);
		}
		
		object.call("setAppVerionName",new Object[]{version});
    }
	
	/**
	 * Maps the SIM operator code to 1, 2 or 3. The first group matches by substring and the other
	 * two need an exact match; anything else, including a null operator, returns 0.
	 */
	public static int getPhoneNumberType(HaxeObject object)
	{
		TelephonyManager tm = (TelephonyManager)GameActivity.getContext().getSystemService(Context.TELEPHONY_SERVICE);
		String operator = tm.getSimOperator();
		if(operator != null){
			if(operator.indexOf("46000")>=0 || operator.indexOf("46002")>=0 || operator.indexOf("46007")>=0){
				//中国移动
				return 1;
			}
			else if(operator.equals("46001")){
				//中国联通
				return 2;
			}
			else if(operator.equals("46003")){
				//中国电信
				return 3;
			}
		}
		return 0;
	}
	
	/**
	 * Narrows the current thread's long id to int; showToast2 logs it to show which thread made
	 * the call.
	 */
	public static int gettid(){
		return (int)Thread.currentThread().getId();
	}
	
	/**
	 * Must run before any play method, because it is the only place that creates soundPool and
	 * soundIds. The pool plays at most 5 streams at once on the music stream. Each call replaces
	 * both fields with a new pool and map. If one asset fails to open, the loads after it are
	 * skipped and their keys stay absent.
	 */
	public static void loadSoundToSys(HaxeObject object){
		soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
		soundIds = new HashMap<>();
		try {
			AssetManager assetManager = GameActivity.getContext().getAssets();
			soundIds.put(1, soundPool.load(assetManager.openFd("sounds/crystal.ogg"), 0));
			soundIds.put(2, soundPool.load(assetManager.openFd("sounds/shot1.ogg"), 0));
			soundIds.put(3, soundPool.load(assetManager.openFd("sounds/b0.ogg"), 0));
		} catch (IOException e) {
			//just ignore the missing sound and continue
		}
	}
	
	public static void payBuySecondPlane(HaxeObject object)
	{
		PayBridge.pay("payBuy_SecondPlane", object, "payresult_BuySecondPlane");
	}
	
	public static void payLB15(HaxeObject object)
	{
		PayBridge.pay("", object, "payresult_lb15");
	}
	
	public static void payLB20(HaxeObject object)
	{
		PayBridge.pay("pay_lb20", object, "payresult_lb20");
	}
	
	public static void payLottery20(HaxeObject object)
	{
		PayBridge.pay("pay_cj20", object, "payresult_Lottery20");
	}
	
	public static void payRmb10(HaxeObject object){
		PayBridge.pay("", object, "payresult_rmb10");
	}
	
	public static void payRmb20(HaxeObject object){
		PayBridge.pay("", object, "payresult_rmb20");
	}
	
	public static void payRmb29(HaxeObject object){
		PayBridge.pay("", object, "payresult_rmb29");
	}
	
	public static void payRmb4(HaxeObject object){
		PayBridge.pay("", object, "payresult_rmb4");
	}
	
	public static void payRmb5(HaxeObject object){
		PayBridge.pay("", object, "payresult_rmb5");
	}
	
	public static void payRmb8(HaxeObject object){
		PayBridge.pay("", object, "payresult_rmb8");
	}
	
	public static void payRmbVip2(HaxeObject object){
		PayBridge.pay("", object, "payresult_rmbVip2");
	}
	
	public static void payTH(HaxeObject object)
	{
		PayBridge.pay("pay_th", object, "payresult_th");
	}
	 
	public static void pay_LBVip3(HaxeObject object)
	{
		PayBridge.pay("", object, "payresult_lbVip3");
	}
	
	public static void pay_RmbVip1(HaxeObject object)
	{
		PayBridge.pay("", object, "payresult_rmbVip1");
	}
	
	public static void payfuhuo(HaxeObject object)
	{
		PayBridge.pay("", object, "payresult_fuhuo");
	}
	
	public static void playBulletShot2InSoundPool(HaxeObject object)
	{
		// Plays at full volume on both channels with lowest priority, no loop and normal rate;
		// loadSoundToSys must already have stored key 3.
		soundPool.play(soundIds.get(3), 1, 1, 0, 0, 1);	
	}
	
	public static void playBulletShotInSoundPool(HaxeObject object)
	{
		soundPool.play(soundIds.get(2), 1, 1, 0, 0, 1);	
	}
	
	public static void playSoundInSoundPool(HaxeObject object)
	{
		soundPool.play(soundIds.get(1), 1, 1, 0, 0, 1);	
	}
	
	public static void serverLogIn(HaxeObject object)
	{
		Context context = GameActivity.getContext();
		String appId = getAppId(context);
		String key = ConfigReader.readValue("", context);
		// The login_1 message is posted only when init returns 1; the statisticEvent methods post
		// through this same MessageManager instance.
		if (1 == MessageManager.getInstance().init(context, 1037, appId, key))
		{
			MessageManager.getInstance().postMsg("login_1", "", "");
		}
	}
	
	public static void setShowUpgrade(HaxeObject object)
	{
		System.out.println("setShowUpgrade-----");
		Context context = GameActivity.getContext();
		// Each call builds a new UpdateGame and overwrites uGame, then registers a
		// ShowUpgradeListener wrapping the Haxe object.
		uGame = new UpdateGame(context);	
		System.out.println("UpdateGame");
		
		uGame.setShowUpgrade(new ShowUpgradeListener(object));
	}
		
	public static void showBaidu(HaxeObject object)
	{
		// PayBridge is initialised with the activity before redeem handling is set up for the Haxe
		// object; showDuiHuan opens the redeem dialog through the same PayBridge.
		PayBridge.init(GameActivity.getInstance());
		PayBridge.initRedeem(object);
	}
	
	public static void showDuiHuan(HaxeObject object)
	{
		PayBridge.showRedeemDialog(object);
	}
	
	public static void showToast2()
	{
		// The calling thread id is logged before the toast is posted, which shows whether the call
		// arrived off the UI thread.
		Log.d("openfl" , gettid() + ":showToast2");
		GameActivity.getInstance().runOnUiThread(new ToastRunnable());
	}
	
	public static void showToastOfUnavalibleNetWork(HaxeObject object)
	{
		GameActivity.getInstance().runOnUiThread(new NetworkUnavailableToastRunnable());
	}
	
	public static void showToastSuccess(HaxeObject object)
	{
		GameActivity.getInstance().runOnUiThread(new SuccessToastRunnable());
	}
	
	public static void startGameUpdate(HaxeObject object)
	{
		// Does nothing until setShowUpgrade has created uGame.
		if (uGame != null)
		{
			uGame.updateDownLoad(apkUrl, apkName, "");
		}
	}
	
	public static void statisticEvent_four(String event, String d1, String d2, String d3, HaxeObject object)
	{
		// The statisticEvent methods forward the event and zero to three extra strings to the
		// matching MessageManager.postMsg overload.
		MessageManager.getInstance().postMsg(event, d1, d2, d3);
	}
	
	public static void statisticEvent_one(String event, HaxeObject object)
	{
		MessageManager.getInstance().postMsg(event);
	}
	
	public static void statisticEvent_three(String event, String d1, String d2, HaxeObject object)
	{
		MessageManager.getInstance().postMsg(event, d1, d2);
	}
	
	public static void statisticEvent_two(String event, String d1, HaxeObject object)
	{
		MessageManager.getInstance().postMsg(event, d1);
	}
	
	public static void textInput(HaxeObject object)
	{
		// The Haxe object is passed into the runnable that the UI thread runs.
		GameActivity.getInstance().runOnUiThread(new TextInputRunnable(object));
	}
	
	public static void textInputPhoneNum(HaxeObject object)
	{
		GameActivity.getInstance().runOnUiThread(new PhoneNumberInputRunnable(object));
	}
	
}
