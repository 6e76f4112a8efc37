package com.nortetra;

// Stand-in for a callback of the ranking server's client library, which is not here.
public interface ICallBack_UpdateNickName {
	void doCallBack_UpdateNickName(int errorCode, String errorMsg, User user);
}
