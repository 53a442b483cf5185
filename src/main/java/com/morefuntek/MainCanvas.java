package com.morefuntek;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

import unnamed.BaseScreen;
import unnamed.BroadcastPanel;
import unnamed.ChatWindow;
import unnamed.EventBus;
import unnamed.FontMetrics;
import unnamed.Game;
import unnamed.KeyHandler;
import unnamed.MessageDialog;
import unnamed.MessageRouter;
import unnamed.Rect;
import unnamed.ResourceLoader;
import unnamed.Screen;
import unnamed.ScreenConfig;
import unnamed.ScreenManager;
import unnamed.Texts;
import unnamed.TimerState;

/**
 * The game canvas and its loop: each frame sets the frame time, keeps the connection (a drop goes
 * back to the title), hands the keys pressed since the last frame to the screen, updates and
 * paints it, then the overlays.
 */
public final class MainCanvas extends GameCanvas implements Runnable {
	private static MainCanvas instance;
	private BaseScreen screen;
	private Vector keys = new Vector();
	private boolean running;

	public static MainCanvas getInstance() {
		if (instance == null) {
			instance = new MainCanvas();
		}
		return instance;
	}

	private MainCanvas() {
		super(false);
		setFullScreenMode(true);
		ScreenConfig.width = ScreenConfig.screenWidth = Screen.width = getWidth();
		ScreenConfig.height = ScreenConfig.screenHeight = Screen.height = getHeight();
		ScreenConfig.centerX = getWidth() / 2;
		ScreenConfig.display = Screen.viewport = new Rect(0, 0, getWidth(), getHeight());
		// Built here so that the loop's timeout check always has a manager.
		MessageRouter.getMainManager();
		ResourceLoader.loadTables();
		running = true;
		setScreen(Game.createTitleScreen());
	}

	/** Makes screen the current one and starts it. */
	public final void setScreen(BaseScreen screen) {
		this.screen = screen;
		screen.start();
	}

	public final void stop() {
		running = false;
	}

	protected final void keyPressed(int keyCode) {
		keys.addElement(new Integer(keyCode));
	}

	/**
	 * Arrows become 0 left, 1 down, 2 right, 3 up; fire 5; the soft keys 21 and 22; '#' 11 (back).
	 * Digits keep their codes ('0' is 48); any other key gives -1.
	 */
	private int translate(int keyCode) {
		if (keyCode >= KEY_NUM0 && keyCode <= KEY_NUM9) {
			return keyCode;
		} else if (keyCode == -6) {
			return 21;
		} else if (keyCode == -7) {
			return 22;
		} else if (keyCode == KEY_POUND) {
			return 11;
		}
		switch (getGameAction(keyCode)) {
		case LEFT:
			return 0;
		case DOWN:
			return 1;
		case RIGHT:
			return 2;
		case UP:
			return 3;
		case FIRE:
			return 5;
		}
		return -1;
	}

	public final void run() {
		Graphics g = getGraphics();
		long last = System.currentTimeMillis();
		while (running) {
			long now = System.currentTimeMillis();
			GameTimer.elapsed = now - last;
			GameClock.frameDelta = (int) (now - last);
			last = now;
			if (TimerState.getInstance().running) {
				TimerState.getInstance().currentTime += GameClock.frameDelta;
			}
			MessageRouter.updateMain();
			// A drop (refused, closed or silent) first resumes a login deferred to another host;
			// when there is none, the player is told and taken back to the title.
			if (MessageRouter.getMainManager().isReconnecting()) {
				boolean resumed = MessageRouter.updateWorld();
				MessageRouter.setMainActive(false);
				if (!resumed) {
					MessageDialog.getInstance().show(Texts.connectionLost);
					// The screen drops its layers and releases what it holds, as when it is left.
					ScreenManager.getInstance().popScreen();
					screen.releaseResources();
				}
			}
			MessageRouter.flushPending();
			while (keys.size() > 0) {
				int keyCode = ((Integer) keys.elementAt(0)).intValue();
				keys.removeElementAt(0);
				KeyHandler.setKey(keyCode);
				// An open server message takes the key first.
				if (!MessageDialog.getInstance().handleKey(translate(keyCode))) {
					screen.onKey(translate(keyCode));
				}
			}
			screen.update();
			// Each frame starts blank, in the game's font.
			g.setClip(0, 0, getWidth(), getHeight());
			g.setColor(0);
			g.fillRect(0, 0, getWidth(), getHeight());
			g.setFont(FontMetrics.font);
			screen.draw(g);
			EventBus.getInstance().paint(g);
			ChatWindow.getInstance().paint(g);
			BroadcastPanel.getInstance().paint(g);
			MessageDialog.getInstance().paint(g);
			flushGraphics();
			long spent = System.currentTimeMillis() - now;
			try {
				// About 20 frames a second.
				Thread.sleep(spent < 50 ? 50 - spent : 1);
			} catch (InterruptedException e) {
			}
		}
	}
}
