package com.nortetra.doAction.newrank;

import java.util.List;

// Stand-in for a callback of the ranking server's client library, which is not here.
public interface IGetRankingDo {
	void doGetRanking(List rankingList);
}
