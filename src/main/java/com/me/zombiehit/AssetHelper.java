/*
 * Loads and holds every texture, sound and the font as static fields shared by the screens and
 * Enemy, together with one random generator and the preferences that keep the high score.
 * loadAsset must run before any of these fields or methods are used, or they meet null. The high
 * score lives under the key "highScore" in the "ZombieHit" preferences, and setHighScore writes it
 * to storage at once. dispose releases the graphics, font and sounds.
 */
package com.me.zombiehit;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

import java.util.Random;

public class AssetHelper {
	public static BitmapFont font;
	public static Texture enemy, dirt, play, rank, ready, gameover, board;                      // tekstury
	public static Sound hit, click;
	public static Texture game, copy, logo;
	private static Preferences prefs;
	private static Random random; 
	
	/**
	 * tutaj przechowujemy nasze zasoby, tekstury i soundy nie napisze co to kurwa dla ciebie jakbym nie wiem!
	 */
	public static void loadAsset() {
		logo = new Texture(Gdx.files.internal("logo.png"));
		copy = new Texture(Gdx.files.internal("studios_small.png"));
		game = new Texture(Gdx.files.internal("zombiehit_small.png"));
		enemy = new Texture(Gdx.files.internal("monster.png"));
		dirt = new Texture(Gdx.files.internal("dirt.jpg"));
		play = new Texture(Gdx.files.internal("play.png"));
		rank = new Texture(Gdx.files.internal("rank.png"));
		ready = new Texture(Gdx.files.internal("ready.png"));
		gameover = new Texture(Gdx.files.internal("gameover.png"));
		board = new Texture(Gdx.files.internal("board.png"));
		font = new BitmapFont(Gdx.files.internal("font.fnt"), true);
		// The negative y scale reverses the vertical flip asked for at load time.
		font.getData().setScale(1.1f, -1.1f);
		
		hit = Gdx.audio.newSound(Gdx.files.internal("hit.wav"));
		click = Gdx.audio.newSound(Gdx.files.internal("click.wav"));
		
		random = new Random();

		prefs = Gdx.app.getPreferences("ZombieHit");
		if(!prefs.contains("highScore")) {
			// The default 0 is only written to storage on a later flush, such as the one in
			// setHighScore.
			prefs.putInteger("highScore", 0);
		}
	}

	/**
	 * zapisz wynik!
	 */
	public static void setHighScore(int val) {
		prefs.putInteger("highScore", val);
		prefs.flush();
	}
	
	/**
	 * wez wynik!
	 */
	public static int getHighScore() {
		return prefs.getInteger("highScore");
	}
	
	/**
	 * losowanie!
	 */
	public static int random(int min, int max) {
		// Both ends are included: random(74, 730) calls nextInt(657) and adds 74, giving 74..730;
		// min equal to max returns min, and max below min makes nextInt throw.
		return random.nextInt((max-min)+1)+min;
	}
	
	/**
	 * zwolnic zasoby!
	 */
	public static void dispose() {
		enemy.dispose();
		dirt.dispose();
		play.dispose();
		rank.dispose();
		ready.dispose();
		gameover.dispose();
		board.dispose();
		font.dispose();
		hit.dispose();
		click.dispose();
		logo.dispose();
		copy.dispose();
		game.dispose();
	}
}
