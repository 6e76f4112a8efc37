/*
 * Lazily built singleton around a GameClient that talks to a fixed server URL, with static entry
 * points called from the Haxe side. getInstance creates the client, and initAction registers every
 * server listener on it, so responses arrive through those listeners rather than as return values.
 * The activity-list listener fills activityMap, which the getAndShow and isActivityOn methods
 * read. Rank lists go to rankListCallBack, and activity details go to checkStateCallBack, which
 * checkActivityState sets. Score submissions need a logged-in user; without one, a MAC login
 * starts and the login listener sends the pending score.
 */
package com.nortetra;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.nortetra.doAction.newrank.IGetRankingDo;
import com.nortetra.pojo.rank.UserRankPoint;
import com.nortetra.util.ClientUtil;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.haxe.lime.GameActivity;
import org.haxe.lime.HaxeObject;

public class SalamanderManager
{
	// activity types kept in activityMap
	private static final int ACTIVITY_1 = 13;
	private static final int ACTIVITY_2 = 17;
	private static final int ACTIVITY_3 = 10;
	private static final int ACTIVITY_4 = 26;
	/**
	 * Set by rankingList and called with showRanklist when a rank list arrives.
	 */
	static HaxeObject rankListCallBack;
	/**
	 * Set by checkActivityState and called by getAndShowActivity, getAndShowBounced,
	 * getAndShowPush and doActivity, so checkActivityState must run before them.
	 */
	private static HaxeObject checkStateCallBack;
	private static final String URL = "http://203.0.113.10:85/client/index.jsp";
	private static final int GAME_ID = 1037;	
	private static SalamanderManager instance = null;
	private static String MAC = "";
	/**
	 * Read by doActivity, which shows details only while this is false; setActivityUnShow sets it
	 * true and nothing here resets it.
	 */
	private static boolean isActivityShow = false;
	static GameClient client;
	/**
	 * Raised by setRankTimeOut and cleared by rankingList; while it is true, arriving rank lists
	 * are discarded.
	 */
	static boolean isRankListTimeOut = false;
	/**
	 * Holds {rankType, score, bonus} for a submission made before login. The login listener sends
	 * it and clears it, and a newer submission overwrites an older unsent one.
	 */
	private static int[] pendingRankPoint;
	/**
	 * Filled only by the activity-list listener and keyed by activity type. A later list
	 * overwrites entries of the same type but never removes old ones.
	 */
	static HashMap<Integer, com.nortetra.pojo.activity.GameActivity> activityMap = new HashMap<>();
	
	public static void setActivityUnShow(HaxeObject object) {
		isActivityShow = true;
	}
	
	public SalamanderManager() {}
	
	public static com.nortetra.pojo.activity.GameActivity getGameActivity(final int activityType) {		
		return activityMap.get(activityType);
	}
	
	/**
	 * The client must exist before initAction, which registers listeners on it. The context is
	 * used only on the first call; later calls return the existing instance whatever context they
	 * pass.
	 */
	public static SalamanderManager getInstance(Context context) {
		if(instance == null) {
			instance = new SalamanderManager();
			client = GameClient.getInstance().init(URL, context);
			instance.initAction();
			MAC = ClientUtil.getIMEI(context);
		}
		return instance;
	}
	
	public void initAction() {
		System.out.println("initAction");
		client.callBack_AllActivityList(new ICallBack_AllActivityList(){
			
			// Stores only activities whose type is one of the four constants; for example, a list
			// with types 13, 99 and 26 leaves keys 13 and 26.
			public void doCallBack_AllActivityList(List activityList) {
				
				int size = activityList.size();
				for(int i = 0; i < size; i++) {
					com.nortetra.pojo.activity.GameActivity gameActivity = (com.nortetra.pojo.activity.GameActivity)activityList.get(i);
					switch(gameActivity.getActivity()) {
					case ACTIVITY_1:
						activityMap.put(ACTIVITY_1, gameActivity);
						break;
					case ACTIVITY_2:
						activityMap.put(ACTIVITY_2, gameActivity);
						break;
					case ACTIVITY_3:
						activityMap.put(ACTIVITY_3, gameActivity);
						break;
					case ACTIVITY_4:
						activityMap.put(ACTIVITY_4, gameActivity);
						
						break;
					}
				}
				
			}
			
		});
		client.callBack_SubmitPhoneInfo(new ICallBack_SubmitPhoneInfo(){

			
			public void doCallBack_SubmitPhoneInfo(int errorCode, String msg) {
				System.out.println("errorCode=" + errorCode);
				System.out.println("msg=" + msg);
				
			}
			
		});
		client.doNetWorkError(new DoNetWorkError(){

			
			public void doNetWorkError() {
				System.out.println("doNetWorkError");
			}
			
		});
		client.callBack_Dropped(new ICallBack_Dropped(){

			
			public void doCallBack_Dropped(int connectCount) {
				System.out.println("doCallBack_Dropped");
			}
			
		});
		
		client.callBack_LoginMac(new ICallBack_LoginMac(){

			
			// Runs after any MAC login response. The pending score is sent only if the client now
			// has a user; otherwise it stays pending for the next login.
			public void doCallBack_LoginMac(int errorCode, String msg,
					User user) {
				if(client.getUser() != null && pendingRankPoint != null) {
					client.submitRankPoint(pendingRankPoint[0], pendingRankPoint[1], pendingRankPoint[2]);
					pendingRankPoint = null;
				}
			}
			
		});
		
		client.callBack_getRankList(new IGetRankingDo(){
			
			@Override
			public void doGetRanking(List rankingList) {
				// Builds entries as rank/point/nickname/userType, each followed by a colon, so two
				// entries give for example 1/500/A/0:2/300/B/1: and an empty list sends an empty
				// string.
				if(!isRankListTimeOut) {
					System.out.println("");
					System.out.println("--size:" + rankingList.size());
					String rankData = "";
					for (Iterator iterator = rankingList.iterator(); iterator.hasNext();) {
						UserRankPoint userRankPoint = (UserRankPoint) iterator.next();
						rankData += userRankPoint.getRankIndex() + "/" + userRankPoint.getPoint() + "/" + userRankPoint.getNickName() + "/" + userRankPoint.getUserType();
						rankData += ":";
					}
					System.out.println("--showRanklist:" + rankData);
					rankListCallBack.call("showRanklist", new Object[]{rankData});
				}
			}
		});
		
		client.callBack_UpdateNickName(new ICallBack_UpdateNickName(){


			public void doCallBack_UpdateNickName(final int errorCode, final String errorMsg, User user){
				
				System.out.println("");

			};
			
		});
	}
	
	/**
	 * Parses the type as an int, so a non-numeric string throws NumberFormatException. When that
	 * type is stored, it sends only the end date, formatted by dateToExactString, to
	 * showActivityDetail; otherwise it does nothing.
	 */
	public static void getAndShowActivity(String activityType, HaxeObject object) {
		System.out.println("getAndShowActivity");
		
		com.nortetra.pojo.activity.GameActivity gameActivity = getGameActivity(Integer.parseInt(activityType));
		if(gameActivity != null) {
			String title = gameActivity.getTitle();
			String content = gameActivity.getContent();			
			String g1 = gameActivity.getG1();
			content = content.replace("", "\n");
			System.out.println("getAndShowActivity callback");
			String msg = dateToExactString(gameActivity.getEndDate());
			checkStateCallBack.call("showActivityDetail", new Object[]{msg});
		}
		
	}
	
	/**
	 * Calls setBouncedWindow with no arguments, and only when an activity of that type is stored.
	 */
	public static void getAndShowBounced(String activityType, HaxeObject object) {
		System.out.println("getAndShowBounced");
		com.nortetra.pojo.activity.GameActivity gameActivity = getGameActivity(Integer.parseInt(activityType));
		System.out.println("activityToShow===" + gameActivity);
		if(gameActivity != null) {			
			checkStateCallBack.call("setBouncedWindow",new Object[]{});		
		}
	}
	
	/**
	 * Sends g1 and then content to showPushDetail when the type is stored.
	 */
	public static void getAndShowPush(String activityType, HaxeObject object) {
		com.nortetra.pojo.activity.GameActivity gameActivity = getGameActivity(Integer.parseInt(activityType));
		if(gameActivity != null) {
			String content = gameActivity.getContent();
			String g1 = gameActivity.getG1();
			System.out.println("content====================" + content);
			System.out.println(g1+"");
			checkStateCallBack.call("showPushDetail", new Object[]{g1, content});
		}
		
	}
	
	public static void main(String[] args) {
		SalamanderManager.getInstance(null).getAllActivityList("123", "123");
	}
	
	/**
	 * True only after the activity-list listener has stored this type; a non-numeric type throws.
	 */
	public static boolean isActivityOn(String activityType, HaxeObject object) {
		return getGameActivity(Integer.parseInt(activityType)) != null;
	}
	
	/**
	 * Clears the timeout flag and stores the callback before requesting rank type 2, so the list
	 * is delivered unless setRankTimeOut runs before it arrives.
	 */
	public static void rankingList(HaxeObject object) {
		isRankListTimeOut = false;
		rankListCallBack = object;
		SalamanderManager.getInstance(GameActivity.getContext()).getRankList(2);
		System.out.println("");
	}
	
	public static void rankingLogin(HaxeObject object) {
		SalamanderManager.getInstance(GameActivity.getContext()).login();
	}
	
	public static void setRankTimeOut(HaxeObject object) {
		isRankListTimeOut = true;
	}
	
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
 * Returns an empty string for null and for any formatting exception; otherwise it formats as
 * yyyy-MM-dd HH:mm:ss in the default time zone, with a new formatter built on each call.
 */
public static String dateToExactString(final Date date) {
		
		String str = "";
		
		try {
			if(date == null)
				str = "";
			else 
				str = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
		}
		catch(Exception ex) {}

		return str;
	}
	
	/**
	 * Returns the package versionName, or an empty string when it is null or empty or the lookup
	 * throws.
	 */
	public static String getAppVersionName(Context context) {
		String version = "";
		try{    					
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(),0);
			version = pi.versionName;
			if (version == null || version.length() <= 0) {
				return "";
			}
		}catch(Exception e){
			Log.e("VersionInfo","Exception",e);
		}
		return version;
	}
	
	public static void sendAndShowActivity(String phone, HaxeObject object) {
		SalamanderManager.getInstance(GameActivity.getContext()).submitPhoneInfo(phone, getAppId(GameActivity.getContext()));
	}
	
	/**
	 * Stores the callback used by the activity display methods, then requests the activity list;
	 * the results arrive later in the activity-list listener.
	 */
	public static void checkActivityState(HaxeObject object) {	
		checkStateCallBack = object;
		System.out.println("checkActivityState");
		String appId = getAppId(GameActivity.getContext());
		String appVersionName = getAppVersionName(GameActivity.getContext());
		SalamanderManager.getInstance(GameActivity.getContext()).getAllActivityList(appId, appVersionName);
	}
	
	public static void sendChangeName(String name, HaxeObject object) {
		SalamanderManager.getInstance(GameActivity.getContext()).updateNickName(name);
	}
	
	/**
	 * Parses both strings as ints, so non-numeric input throws. It submits under rank type 2, the
	 * same type that rankingList requests, with playerCar as the bonus.
	 */
	public static void sumbitScore(String score , String playerCar , HaxeObject object) {
		SalamanderManager.getInstance(GameActivity.getContext()).submitRankPoint(2,Integer.parseInt(score),Integer.parseInt(playerCar));
	}
	
	
	public void getAllActivityList(String gameId, String gameVer) {
		
		client.getAllActivityList();
	}
	
	public void submitPhoneInfo(String phone, String gameId) {
		
		client.submitPhoneInfo(phone);	
	}
	
	/**
	 * With no user, only a MAC login starts. The login listener does not request the list, so the
	 * list is fetched on a later call once getUser() is non-null.
	 */
	public void getRankList(final int rankType) {
		
		if(client.getUser() != null) {
			client.getRankList(rankType);
		}else {
			client.loginMac();
		}
	}
	
	/**
	 * Submits directly when logged in; otherwise it stores the values in pendingRankPoint and
	 * starts a MAC login so that the login listener can send them.
	 */
	public void submitRankPoint(final int rankType,final int score,final int bonus) {
		
		if(client.getUser() != null){ 

				System.out.println("-------client.submitRankPoint");
				client.submitRankPoint(rankType,score,bonus);
		}
		else { 
				pendingRankPoint = new int[]{rankType, score, bonus};
				client.loginMac();
		}
	}
	
	/*
	 * 显示公告页面
	 */

	public void doActivity(com.nortetra.pojo.activity.GameActivity gameActivity) {
		
		// Skipped once setActivityUnShow has run. Otherwise it sends title, content and g1 to
		// showActivityDetail, the same Haxe method that getAndShowActivity calls with only the end
		// date.
		if(!isActivityShow) {
			String title = gameActivity.getTitle();
			String content = gameActivity.getContent();			
			String g1 = gameActivity.getG1();
			System.out.println(title);
			System.out.println(content);
			System.out.println(g1);
			
			content = content.replace("", "\n");
			checkStateCallBack.call("showActivityDetail", new Object[]{title, content, g1});
		}
		
	}
	
	public void login() {
		// Only starts the login; the result arrives in the login listener registered by
		// initAction, so the log line after it does not confirm success.
		client.loginMac();
		System.out.println("loginSuccess");
	}
	
	public void updateNickName(String nickName) {
		
		client.updateNickName(nickName);
		System.out.println("");
	}
	

}
