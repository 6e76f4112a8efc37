package com.nortetra;

// Stand-in for a user of the ranking server, which is not here.
public class User {
	String nickName;

	User(String nickName) {
		this.nickName = nickName;
	}
}
