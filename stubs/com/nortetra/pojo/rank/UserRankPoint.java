package com.nortetra.pojo.rank;

// Stand-in for a line of the ranking server's rank list, which is not here.
public class UserRankPoint {
	private int rankIndex;
	private int point;
	private String nickName;
	private int userType;

	public UserRankPoint(int rankIndex, int point, String nickName, int userType) {
		this.rankIndex = rankIndex;
		this.point = point;
		this.nickName = nickName;
		this.userType = userType;
	}

	public int getRankIndex() {
		return rankIndex;
	}

	public int getPoint() {
		return point;
	}

	public String getNickName() {
		return nickName;
	}

	public int getUserType() {
		return userType;
	}
}
