/*
 * Creates a monster sprite at a random spot inside the play area and answers whether a touch point
 * falls on it; position and hit box are fixed once built.
 */
package com.me.screen;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.me.zombiehit.AssetHelper;

public class Enemy {
	private Texture enemy;
	private Vector2 position;
	private Rectangle bound;
	public Enemy() {
		this.enemy = AssetHelper.enemy;
		this.position = new Vector2(AssetHelper.random(74, PlayScreen.VIRTUAL_WIDTH-70), AssetHelper.random(74, 730));
		// The hit box uses the same 45x54 size as draw, so taps match the visible sprite; x falls
		// in 74..410 and y in 74..730.
		this.bound = new Rectangle(position.x, position.y, 45, 54);
	}
	
	public boolean checkBound(float x, float y) {
		return bound.contains(x, y);
	}
	
	public void draw(SpriteBatch batch) {
		batch.draw(enemy, position.x, position.y, 45, 54);
	}
}
