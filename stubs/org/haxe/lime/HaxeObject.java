package org.haxe.lime;

import java.util.Arrays;

// Stand-in for Lime's handle on a Haxe object (the engine is not here): a call is printed, so a run shows what the game was told.
public class HaxeObject {
	public Object call(String function, Object[] args) {
		System.out.println("game." + function + Arrays.toString(args));
		return null;
	}
}
