/*
 * Starts the game on the desktop LWJGL3 backend in a 480x800 window. AdService wraps a GameCore
 * that prints each platform call it receives to standard output.
 */
package app.game2;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import game.core.ConsoleGameCore;

/**
 * Desktop start: opens the game in a 480x800 window.
 */
public final class DesktopLauncher {

	public static void main(String[] args)
	{
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Jumper");
		config.setWindowedMode(480, 800);
		new Lwjgl3Application(new AdService(new ConsoleGameCore()), config);
	}
}
