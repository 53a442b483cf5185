package com.morefuntek;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import unnamed.MessageRouter;

/**
 * The application. The game server's address is the MIDlet property Server-Address (host:port);
 * the two hosts whose logins are resumed later against it are Deferred-Host-1 and Deferred-Host-2.
 */
public final class MainMidlet extends MIDlet {
	private static MainMidlet instance;
	public static String[] deferredHosts;
	private boolean started;

	public MainMidlet() {
		instance = this;
	}

	protected void startApp() {
		// A resumed MIDlet keeps its canvas and loop.
		if (!started) {
			started = true;
			deferredHosts = new String[] { getAppProperty("Deferred-Host-1"), getAppProperty("Deferred-Host-2") };
			showScreen(MainCanvas.getInstance());
			new Thread(MainCanvas.getInstance()).start();
		}
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
		MainCanvas.getInstance().stop();
		MessageRouter.getMainManager().shutdown();
	}

	public static void showScreen(Displayable screen) {
		Display.getDisplay(instance).setCurrent(screen);
	}

	public static String getServerAddress() {
		return instance.getAppProperty("Server-Address");
	}
}
