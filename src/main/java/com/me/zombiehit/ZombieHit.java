/*
 * Keeps the ad handler in a static field that other classes can reach. It loads assets before the
 * first PlayScreen is set, and on dispose releases the screen before the assets.
 */
package com.me.zombiehit;

import com.badlogic.gdx.Game;
import com.me.screen.PlayScreen;

public class ZombieHit extends Game {
	public static IActivityRequestHandler myRequestHandler;

	public ZombieHit(IActivityRequestHandler handler) {
		myRequestHandler = handler;
	}

	@Override
	public void create() {
		AssetHelper.loadAsset();
		setScreen(new PlayScreen());
	}

	@Override
	public void dispose() {
		getScreen().dispose();
		AssetHelper.dispose();
	}
}
