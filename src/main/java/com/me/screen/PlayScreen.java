/*
 * Runs a tap-the-monster game as a small state machine: 0 is the ready screen, 1 is play, and any
 * other value is game over. Each render call clears the screen, draws the background and the
 * current state's view in one batch, then handles at most one new touch, converted into the fixed
 * 480x800 camera space. During play, two monsters spawn every 888 ms and count rises by two; a tap
 * on a monster removes it, lowers count and raises score. show must run before render because it
 * creates the batch, the list and the touch vector.
 */
package com.me.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.TimeUtils;
import com.me.zombiehit.AssetHelper;
import com.me.zombiehit.ZombieHit;

import java.util.Iterator;

public class PlayScreen implements Screen {
	static final int VIRTUAL_WIDTH = 480;
	static private final int VIRTUAL_HEIGHT = 800;
	private OrthographicCamera camera;
	private Array<Enemy> listEnemy;
	private Iterator<Enemy> iterEnemy;
	private Enemy enemy;
	private long lastDropTime;
	private Rectangle bound;
	private SpriteBatch batch;
	private int count = 0;
	private short state = 0;
	private int score = 0;
	private int highscore = 0;
	private Vector3 touchPos;

	public PlayScreen() {
		// camera VIRTUAL_WIDTHxVIRTUAL_HEIGHT pixel
		camera = new OrthographicCamera();
		camera.setToOrtho(false, VIRTUAL_WIDTH, VIRTUAL_HEIGHT);
		// obszar przyciskow
		bound = new Rectangle();
		ZombieHit.myRequestHandler.showAds(true);
	}
	
	/**
	 * rysowac potworow!
	 */
	private void spawnEnemies() {
		for (int i=0; i<2; i++) {
		enemy = new Enemy();
		listEnemy.add(enemy);
		}
		lastDropTime = TimeUtils.millis();
		count += 2;
	}
	
	/**
	 * ekran startowy!
	 */
	private void drawReady() {
		batch.draw(AssetHelper.play, 190, 235, 120, 75);
		batch.draw(AssetHelper.ready, 75, 567, 330, 44);
		batch.draw(AssetHelper.game, 75, 427, 330, 44);
		batch.draw(AssetHelper.copy, 120, 44, 240, 29);
		
		
	}
	
	/**
	 * wyswietlic wyniki!
	 */
	private void drawGameOver() {
		batch.draw(AssetHelper.play, 110, 155, 110, 70);
		batch.draw(AssetHelper.rank, 270, 155, 110, 70);
		batch.draw(AssetHelper.board, 110, 405, 260, 195);
		batch.draw(AssetHelper.gameover, 140, 290, 180, 40);
		batch.draw(AssetHelper.copy, 120, 44, 240, 29);
		AssetHelper.font.draw(batch, score+"", 130, 565);
		// The record is saved only when beaten; afterwards highscore equals score, so later frames
		// skip the write.
		if (score > highscore) {
			highscore = score;
			AssetHelper.setHighScore(highscore);
		}
		AssetHelper.font.draw(batch, highscore+"", 130, 475);
		
	}
	
	/**
	 * wynik!
	 */
	private void drawScore() {
		AssetHelper.font.draw(batch, score+"", 50, 770);
	}
	
	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// Applying the camera each frame keeps drawing in the 480x800 virtual space whatever the
		// window size.
		batch.setProjectionMatrix(camera.combined);
		
		batch.begin();
		batch.draw(AssetHelper.dirt, 0, 0, VIRTUAL_WIDTH, VIRTUAL_HEIGHT);
		
		switch (state) {
		case 1: 
			drawScore();
			for(Enemy e: listEnemy) {
				e.draw(batch);
			}
			
			// count follows the monsters left on screen; from 0 with no hits it goes 2, 4, 6, 8,
			// and at 8 the next frame ends the game.
			if (count < 7 ) {
				// lastDropTime starts at 0 and keeps its old value after a replay, so the first
				// spawn of a round happens at once.
				if (TimeUtils.millis() - lastDropTime > 888) {
					spawnEnemies();
				}
			}
			else {
				state = 2;
				ZombieHit.myRequestHandler.showAds(true);
			}
			
			break;
			
		case 0: 
			drawReady();
			
			break;
			
		default: 
			drawGameOver();
			break;
		}
		
		batch.end();

		if (Gdx.input.justTouched()) {
			touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
			// Converts the y-down screen touch into the y-up camera coordinates that the button
			// and monster rectangles use.
			camera.unproject(touchPos);

			if (state == 1) {
				iterEnemy = listEnemy.iterator();
				while(iterEnemy.hasNext()) {
					enemy = iterEnemy.next();
					
					if (enemy.checkBound(touchPos.x, touchPos.y)) {
						iterEnemy.remove();
						count--;
						score++;
						AssetHelper.hit.play();
						// Stops after one hit so a tap on overlapping monsters removes only one.
						break;
					}
				}
			}			
			else if (state == 0){
				// This rectangle matches the play button drawn in drawReady.
				bound.set(190, 235, 120, 75);
				if (bound.contains(touchPos.x, touchPos.y)) {
					state = 1;
					AssetHelper.click.play();  
					ZombieHit.myRequestHandler.showAds(false);
				}
			}
			
			else {
				// play again!
				bound.set(110, 155, 110, 70);
				// This rectangle matches the play button drawn in drawGameOver.
				if (bound.contains(touchPos.x, touchPos.y)) {
					state = 1;
					score = 0;
					count = 0;
					// Leftover monsters are cleared so the list agrees with the reset count.
					listEnemy.clear();
					AssetHelper.click.play();
					ZombieHit.myRequestHandler.showAds(false);
				}
				
				// ranking!
				else {
					// This rectangle matches the rank button drawn in drawGameOver.
					bound.set(270, 155, 110, 70);
					if (bound.contains(touchPos.x, touchPos.y)) {
						System.err.println("rank");
						AssetHelper.click.play();
					}
				}
			}
		}
	}

	@Override
	public void resize(int width, int height) {
		// nie dajemy skurwysynom moc zmieniac rozmia
		batch.getProjectionMatrix().setToOrtho2D(0, 0, VIRTUAL_WIDTH, VIRTUAL_HEIGHT);
	}

	@Override
	public void show() {
		listEnemy = new Array<Enemy>();
		touchPos = new Vector3();
		count++;
		// Reads the stored record, so AssetHelper.loadAsset must have run before this screen is
		// shown.
		highscore = AssetHelper.getHighScore();
		batch = new SpriteBatch();
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		listEnemy.clear();
		// Only the batch belongs to this screen; the shared textures and sounds are released by
		// AssetHelper.dispose.
		batch.dispose();
	}

}
