package com.nortetra;

// Stand-in for a callback of the ranking server's client library, which is not here.
public interface ICallBack_SubmitPhoneInfo {
	void doCallBack_SubmitPhoneInfo(int errorCode, String msg);
}
