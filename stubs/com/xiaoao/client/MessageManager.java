package com.xiaoao.client;

import android.content.Context;
import android.util.Log;

// Stand-in for the statistics service, which is not here: each event is written to the log.
public class MessageManager {
	private static final MessageManager instance = new MessageManager();

	public static MessageManager getInstance() {
		return instance;
	}

	public int init(Context context, int gameId, String appId, String key) {
		return appId.length() > 0 ? 1 : 0;
	}

	public void postMsg(String... values) {
		Log.i("MessageManager", String.join(",", values));
	}
}
