/*
 * Runs ZombieHit on a headless libGDX backend with mocked GL, graphics and input, and plays it by
 * calling render directly. Each test checks sounds, drawn text, ad requests and the saved high
 * score. Static touch fields feed the input mock, so a tap lasts one frame. Some checks are timed,
 * so sweep must beat the next spawn and game over must fall within set bounds.
 */
package com.me.zombiehit;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.TimeUtils;
import com.me.screen.Enemy;
import com.me.screen.PlayScreen;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.mockito.ArgumentCaptor;

// Drives the game as the launcher does, but headless: taps are screen pixels, y down, in 480x800.
public class ZombieHitTest {
	/**
	 * Static because the input mock, built once in headless, reads them on every call.
	 */
	private static boolean touched;
	private static int touchX, touchY;
	/**
	 * Every showAds argument, in order, since the handler given to ZombieHit is ads::add.
	 */
	private final List<Boolean> ads = new ArrayList<>();
	private ZombieHit game;
	private Preferences prefs;

	@BeforeClass
	public static void headless() {
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		// A negative rate stops the backend's own loop from rendering, so the game moves only on
		// this test's render calls.
		config.updatesPerSecond = -1;
		// Needed only for what it installs, such as Gdx.app, whose preferences start reads.
		new HeadlessApplication(new ApplicationAdapter() {}, config);
		// Returning 1 for int results and writing 1 into any IntBuffer argument lets asset loading
		// see nonzero ids and passing status checks without a real GL context.
		Gdx.gl = Gdx.gl20 = mock(GL20.class, withSettings().stubOnly().defaultAnswer(call -> {
			for (Object arg : call.getArguments()) {
				if (arg instanceof IntBuffer) ((IntBuffer) arg).put(0, 1);
			}
			Class<?> type = call.getMethod().getReturnType();
			return type == int.class ? 1 : type == String.class ? "" : RETURNS_DEFAULTS.answer(call);
		}));
		Gdx.graphics = mock(Graphics.class);
		when(Gdx.graphics.getWidth()).thenReturn(480);
		when(Gdx.graphics.getHeight()).thenReturn(800);
		Gdx.input = mock(Input.class, withSettings().stubOnly().defaultAnswer(call -> {
			String name = call.getMethod().getName();
			// Every input method other than justTouched and getX answers touchY, which is how getY
			// returns the tap's row.
			return name.equals("justTouched") ? touched : name.equals("getX") ? touchX : touchY;
		}));
	}

	@Before
	public void start() {
		// Cleared and flushed so getInteger("highScore") starts at its default of 0 in every test.
		prefs = Gdx.app.getPreferences("ZombieHit");
		prefs.clear();
		prefs.flush();
		newGame();
	}

	@After
	public void stop() {
		game.dispose();
	}

	private void newGame() {
		game = new ZombieHit(ads::add);
		game.create();
		// Swapped only after create, since loading sets these fields. The mocks let tests count
		// play calls, and the spy keeps real drawing while recording draw arguments.
		AssetHelper.hit = mock(Sound.class);
		AssetHelper.click = mock(Sound.class);
		AssetHelper.font = spy(AssetHelper.font);
	}

	private void tap(int x, int y) {
		touched = true;
		touchX = x;
		touchY = y;
		game.render();
		// Reset after the render so justTouched is true for that single frame.
		touched = false;
	}

	private void startRound() {
		// Hits the play button, which playButtonStartsRound shows is missed at x 180 on the same
		// row.
		tap(250, 530);
		game.render();
	}

	// Taps the field on a grid of half a zombie; each caller starts it just after a pair spawned, so
	// it must end before the next pair is due.
	private void sweep() {
		long begin = TimeUtils.millis();
		// Steps of 22 and 27 are about half of the 45x54 zombie, so every spot the enemy test
		// allows holds a grid point. That gives 18 columns by 27 rows, or 486 taps, each one a
		// render, with field rows flipped into y-down taps.
		for (int x = 74; x < 460; x += 22) {
			for (int y = 74; y < 790; y += 27) tap(x, 800 - y);
		}
		assertTrue("sweep too slow", TimeUtils.millis() - begin < 700);
	}

	private void untilGameOver() {
		long deadline = TimeUtils.millis() + 10000;
		int calls = ads.size();
		// Game over shows up as a new handler call, and the ten-second deadline keeps a stuck
		// round from hanging the test.
		while (ads.size() == calls) {
			assertTrue("round never ended", TimeUtils.millis() < deadline);
			game.render();
		}
		assertTrue(ads.get(calls));
		game.render();
	}

	private void verifyDrawn(String text, float x, float y) {
		verify(AssetHelper.font, atLeastOnce()).draw(any(Batch.class), eq(text), eq(x), eq(y));
	}

	@Test
	public void startShowsStartScreenWithAds() {
		assertTrue(game.getScreen() instanceof PlayScreen);
		assertEquals(asList(true), ads);
		game.render();
		// The start screen draws no text with the font.
		verify(AssetHelper.font, never()).draw(any(Batch.class), any(CharSequence.class), anyFloat(), anyFloat());
	}

	@Test
	public void playButtonStartsRound() {
		// Same row as the play button but too far left, so there is no click and ads are
		// unchanged.
		tap(180, 530);
		verify(AssetHelper.click, never()).play();
		assertEquals(asList(true), ads);
		startRound();
		verify(AssetHelper.click).play();
		assertEquals(asList(true, false), ads);
		verifyDrawn("0", 50, 770);
	}

	@Test
	public void tappedZombiesGoAndScore() {
		startRound();
		// Left of x 74, where no zombie can be, so nothing is hit.
		tap(20, 780);
		verify(AssetHelper.hit, never()).play();
		sweep();
		// Only the pair spawned at the start is on the field, so a full sweep scores exactly 2.
		verify(AssetHelper.hit, times(2)).play();
		verifyDrawn("2", 50, 770);
	}

	@Test
	public void roundEndsAtSevenAndKeepsHighScore() {
		long begin = TimeUtils.millis();
		startRound();
		sweep();
		untilGameOver();
		// 1 + 2 - 2 + 2 + 2 + 2: the fourth pair, due after three waits of 888 ms, ends the round.
		long took = TimeUtils.millis() - begin;
		// That is, more than 2664 ms and less than 3552 ms.
		assertTrue(took > 3 * 888 && took < 4 * 888);
		// The game-over screen draws the round's score at y 565 and the best at y 475.
		verifyDrawn("2", 130, 565);
		verifyDrawn("2", 130, 475);
		assertEquals(2, prefs.getInteger("highScore"));

		// Preferences are not cleared between these two games, so the saved best of 2 carries over
		// while the untouched new round scores 0.
		game.dispose();
		newGame();
		startRound();
		untilGameOver();
		verifyDrawn("0", 130, 565);
		verifyDrawn("2", 130, 475);
		assertEquals(2, prefs.getInteger("highScore"));
	}

	@Test
	public void gameOverButtonsReplayAndRank() {
		startRound();
		sweep();
		untilGameOver();
		tap(325, 610);
		verify(AssetHelper.click, times(2)).play();
		// Cleared so the next check sees only the following frame's draws.
		clearInvocations(AssetHelper.font);
		game.render();
		verifyDrawn("2", 130, 565);

		tap(165, 610);
		// The replay hides ads again, giving show, hide, show, hide.
		assertEquals(asList(true, false, true, false), ads);
		clearInvocations(AssetHelper.font);
		game.render();
		verifyDrawn("0", 50, 770);
		// The replay's first pair comes 888 ms after the last one; nothing is left to hit before.
		sweep();
		verify(AssetHelper.hit, times(2)).play();
	}

	@Test
	public void randomIncludesBothEndsOnly() {
		Set<Integer> seen = new HashSet<>();
		// A thousand draws must hit 3, 4 and 5 and nothing else, so both bounds are inclusive.
		for (int i = 0; i < 1000; i++) seen.add(AssetHelper.random(3, 5));
		assertEquals(new HashSet<>(asList(3, 4, 5)), seen);
	}

	@Test
	public void enemySpawnsInFieldAndIsHitInItsBoxOnly() {
		SpriteBatch batch = mock(SpriteBatch.class);
		Enemy enemy = null;
		// Many enemies so the captured corners cover the random spawn range, with each draw
		// checked for the enemy texture at 45x54.
		for (int i = 0; i < 200; i++) {
			enemy = new Enemy();
			enemy.draw(batch);
		}
		ArgumentCaptor<Float> xs = ArgumentCaptor.forClass(Float.class), ys = ArgumentCaptor.forClass(Float.class);
		verify(batch, times(200)).draw(same(AssetHelper.enemy), xs.capture(), ys.capture(), eq(45f), eq(54f));
		for (float x : xs.getAllValues()) assertTrue(x >= 74 && x <= 410);
		for (float y : ys.getAllValues()) assertTrue(y >= 74 && y <= 730);
		// The last capture belongs to the last enemy. checkBound takes both edges, x to x+45 and y
		// to y+54, and rejects one pixel beyond each side.
		float x = xs.getValue(), y = ys.getValue();
		assertTrue(enemy.checkBound(x, y) && enemy.checkBound(x + 45, y + 54));
		assertFalse(enemy.checkBound(x - 1, y) || enemy.checkBound(x + 46, y));
		assertFalse(enemy.checkBound(x, y - 1) || enemy.checkBound(x, y + 55));
	}
}
