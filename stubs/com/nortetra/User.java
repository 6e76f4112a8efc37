package com.nortetra;

// Stand-in for a user of the ranking server, which is not here.
public class User {
	String mac;
	String nickName;

	User(String mac, String nickName) {
		this.mac = mac;
		this.nickName = nickName;
	}
}
