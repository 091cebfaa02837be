/*
 * Animates a particle burst frame by frame. The constructor scatters particles from one point,
 * each with a random direction, speed, size and fade rate. Each update(Canvas) call then moves,
 * fades and draws the particles still visible, and isDead reports when all have faded.
 */
package com.oblavio.alarmrpro;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import java.util.Random;

/**
 * A burst of spark and fire particles that fly out from (x, y) and fade. Each update(Canvas) moves
 * and draws one frame; the burst is dead once every particle has faded out.
 */
public class Explosion {
	private final Particle[] mParticles;

	private static class Particle {
		Drawable drawable;
		float x, y, vx, vy;
		int size, alpha = 255, fade;
	}

	public Explosion(int particles, int x, int y, Context context) {
		Resources res = context.getResources();
		Drawable spark = res.getDrawable(R.drawable.spark), fire = res.getDrawable(R.drawable.fire_fx);
		float density = res.getDisplayMetrics().density;
		Random random = new Random();
		mParticles = new Particle[particles];
		for (int i = 0; i < particles; i++) {
			Particle p = mParticles[i] = new Particle();
			// Speed is 1 to 8 density-scaled pixels per frame, so on a screen with density 2 a
			// particle moves 2 to 16 pixels each update.
			double angle = random.nextDouble() * 2 * Math.PI, speed = (1 + random.nextInt(8)) * density;
			p.drawable = i % 2 == 0 ? spark : fire;
			p.x = x;
			p.y = y;
			p.vx = (float) (Math.cos(angle) * speed);
			p.vy = (float) (Math.sin(angle) * speed);
			p.size = (int) ((4 + random.nextInt(8)) * density);
			p.fade = 8 + random.nextInt(10);
		}
	}

	public void update(Canvas canvas) {
		for (Particle p : mParticles) {
			if (p.alpha <= 0)
				continue;
			p.x += p.vx;
			p.y += p.vy;
			// A fade of 8 to 17 per frame keeps a particle alive for 15 to 32 updates. With fade
			// 10, alpha drops from 255 to -5 on the 26th update, and the particle is skipped after
			// that.
			p.alpha -= p.fade;
			int half = p.size / 2;
			p.drawable.setAlpha(Math.max(p.alpha, 0));
			p.drawable.setBounds((int) p.x - half, (int) p.y - half, (int) p.x + half, (int) p.y + half);
			p.drawable.draw(canvas);
		}
	}

	public boolean isDead() {
		for (Particle p : mParticles)
			if (p.alpha > 0)
				return false;
		return true;
	}
}
