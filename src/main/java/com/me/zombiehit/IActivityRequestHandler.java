package com.me.zombiehit;

// requests handled by the platform side, e.g. ad visibility
public interface IActivityRequestHandler {
	/**
	 * PlayScreen passes true on the start and game over screens and false when play begins.
	 */
	public void showAds(boolean show);
}
