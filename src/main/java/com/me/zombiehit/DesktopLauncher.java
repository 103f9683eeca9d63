/*
 * Starts the game in a 480x800 desktop window with a ConsoleAds handler, so the game's ad requests
 * are only printed.
 */
package com.me.zombiehit;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

public class DesktopLauncher {
	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("ZombieHit");
		config.setWindowedMode(480, 800);
		new Lwjgl3Application(new ZombieHit(new ConsoleAds()), config);
	}
}
