package com.nortetra;

import android.content.Context;

import com.nortetra.doAction.newrank.IGetRankingDo;
import com.nortetra.pojo.activity.GameActivity;
import com.nortetra.pojo.rank.UserRankPoint;
import com.nortetra.util.ClientUtil;

import java.io.BufferedReader;
import java.io.FileReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Stand-in for the ranking server's client library and the server itself, which are not here: users and points
// stay in memory in this process, the activity list is read from the file that the system property activity.file
// names (a line each: type|title|content|g1|yyyy-MM-dd HH:mm:ss), and no address is called.
public class GameClient {
	private static GameClient instance;
	private Context context;
	private User user;
	private HashMap<String, User> users = new HashMap<>();
	private HashMap<Integer, HashMap<User, int[]>> points = new HashMap<>();
	private ICallBack_AllActivityList allActivityList;
	private ICallBack_SubmitPhoneInfo submitPhoneInfo;
	private DoNetWorkError netWorkError;
	private ICallBack_Dropped dropped;
	private ICallBack_LoginMac loginMac;
	private IGetRankingDo rankList;
	private ICallBack_UpdateNickName updateNickName;

	public static GameClient getInstance() {
		if (instance == null) {
			instance = new GameClient();
		}
		return instance;
	}

	public GameClient init(String url, Context context) {
		this.context = context;
		return this;
	}

	public void callBack_AllActivityList(ICallBack_AllActivityList callBack) {
		allActivityList = callBack;
	}

	public void callBack_SubmitPhoneInfo(ICallBack_SubmitPhoneInfo callBack) {
		submitPhoneInfo = callBack;
	}

	public void doNetWorkError(DoNetWorkError callBack) {
		netWorkError = callBack;
	}

	public void callBack_Dropped(ICallBack_Dropped callBack) {
		dropped = callBack;
	}

	public void callBack_LoginMac(ICallBack_LoginMac callBack) {
		loginMac = callBack;
	}

	public void callBack_getRankList(IGetRankingDo callBack) {
		rankList = callBack;
	}

	public void callBack_UpdateNickName(ICallBack_UpdateNickName callBack) {
		updateNickName = callBack;
	}

	public User getUser() {
		return user;
	}

	public void loginMac() {
		String mac = ClientUtil.getIMEI(context);
		user = users.get(mac);
		if (user == null) {
			user = new User("player" + (users.size() + 1));
			users.put(mac, user);
		}
		loginMac.doCallBack_LoginMac(0, "", user);
	}

	public void submitRankPoint(int rankType, int score, int bonus) {
		HashMap<User, int[]> rank = points.computeIfAbsent(rankType, type -> new HashMap<>());
		int[] best = rank.get(user);
		if (best == null || score > best[0]) {
			rank.put(user, new int[]{score, bonus});
		}
	}

	public void getRankList(int rankType) {
		List<Map.Entry<User, int[]>> entries = new ArrayList<>(points.getOrDefault(rankType, new HashMap<>()).entrySet());
		entries.sort((a, b) -> Integer.compare(b.getValue()[0], a.getValue()[0]));
		List<UserRankPoint> list = new ArrayList<>();
		for (Map.Entry<User, int[]> entry : entries) {
			list.add(new UserRankPoint(list.size() + 1, entry.getValue()[0], entry.getKey().nickName, entry.getValue()[1]));
		}
		rankList.doGetRanking(list);
	}

	public void updateNickName(String nickName) {
		if (user == null) {
			updateNickName.doCallBack_UpdateNickName(1, "not logged in", null);
			return;
		}
		user.nickName = nickName;
		updateNickName.doCallBack_UpdateNickName(0, "", user);
	}

	public void submitPhoneInfo(String phone) {
		submitPhoneInfo.doCallBack_SubmitPhoneInfo(0, "");
	}

	public void getAllActivityList() {
		List<GameActivity> list = new ArrayList<>();
		try (BufferedReader in = new BufferedReader(new FileReader(System.getProperty("activity.file")))) {
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			for (String line; (line = in.readLine()) != null; ) {
				String[] fields = line.split("\\|");
				list.add(new GameActivity(Integer.parseInt(fields[0]), fields[1], fields[2], fields[3], format.parse(fields[4])));
			}
		} catch (Exception e) {
			netWorkError.doNetWorkError();
			return;
		}
		System.out.println("server: " + list.size() + " activities");
		allActivityList.doCallBack_AllActivityList(list);
	}
}
