/*
 * Holds game progress in static fields and copies it to and from a libGDX Preferences store. The
 * store is opened when the class initializes, so Gdx.app must exist before any member is touched.
 * load fills each field using its current value as the fallback, and save writes the same fields
 * back; gamesPlayed and soundEnabled are in neither.
 */
package app.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public final class Analytics{
	
	static Preferences prefs = Gdx.app.getPreferences("jumpingJojoGamePrefs");
	
	public static int gamesPlayed = 0;
	public static int coinCount = 0;
	public static int maxScore = 0;
	public static int maxJump = 0;
	public static boolean soundEnabled = true;
	public static boolean purchased = false;
	public static boolean rated = false;
	
	/**
	 * Row 0 and row 1 each hold three upgrade flags, and save and load map each cell to its own
	 * key. These initial values stand until a stored value replaces them.
	 */
	public static boolean[][] upgrades = {{false, false, true},{false, true, false}};
	
	public static void save()
	{
		saveInt("CoinCount_status",coinCount);
		saveInt("MaxScore_status",maxScore);
		// This key string must stay identical to the one in load, or the stored value is never
		// read back.
		saveInt("maxJumpt_status",maxJump);
		
		saveBoolean("PlungerPump_status",upgrades[0][0]);
		saveBoolean("BigBank_status",upgrades[0][1]);
		saveBoolean("TravelTrolley_status",upgrades[0][2]);
		
		saveBoolean("SpaceFire_status",upgrades[1][0]);
		saveBoolean("PotionBlast_status",upgrades[1][1]);
		saveBoolean("AngelWings_status",upgrades[1][2]);
		
		saveBoolean("isPurchased_status",purchased);
		saveBoolean("rate_status",rated);
	}
	
	private static void saveBoolean(String key,boolean value)
	{
		// Flushing after every put writes each value out at once instead of in one batch at the
		// end.
		prefs.putBoolean(key,value);
		prefs.flush();
	}
	
	private static void saveInt(String key,int value)
	{
		prefs.putInteger(key,value);
		prefs.flush();
	}
	
	public static void load()
	{
		coinCount = loadInt("CoinCount_status",coinCount);
		maxScore = loadInt("MaxScore_status",maxScore);
		maxJump = loadInt("maxJumpt_status",maxJump);
		
		upgrades[1][0] = loadBoolean("SpaceFire_status",upgrades[1][0]);
		upgrades[1][1] = loadBoolean("PotionBlast_status",upgrades[1][1]);
		upgrades[1][2] = loadBoolean("AngelWings_status",upgrades[1][2]);
		
		upgrades[0][0] = loadBoolean("PlungerPump_status",upgrades[0][0]);
		upgrades[0][1] = loadBoolean("BigBank_status",upgrades[0][1]);
		upgrades[0][2] = loadBoolean("TravelTrolley_status",upgrades[0][2]);
		
		purchased = loadBoolean("isPurchased_status",purchased);
		rated = loadBoolean("rate_status",rated);
	}
	
	private static int loadInt(String key,int defValue)
	{
		int returnValue=prefs.getInteger(key,defValue);
		prefs.flush();
		return returnValue;
		
	}
	
	private static boolean loadBoolean(String key,boolean defValue)
	{
		boolean returnValue=prefs.getBoolean(key,defValue);
		prefs.flush();
		return returnValue;
	}
}
