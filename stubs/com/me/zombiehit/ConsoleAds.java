// Stand-in for the phone build's ad banner: there is no ad service here, so each request
// PlayScreen makes is only printed, one line a call.
package com.me.zombiehit;

public class ConsoleAds implements IActivityRequestHandler {
	@Override
	public void showAds(boolean show) {
		System.out.println(show ? "ads: shown" : "ads: hidden");
	}
}
