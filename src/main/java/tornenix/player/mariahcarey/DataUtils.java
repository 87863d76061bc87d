/*
 * Holds app-wide constants in static fields, a developer key string and an array of playlist
 * titles, both read without creating an instance.
 */
package tornenix.player.mariahcarey;

public class DataUtils {
    public static final String DEVELOPER_KEY = "YOUR_DEVELOPER_KEY";
    
	// Name play list
	public static String[] namePlayList = new String[] {
		"",
		"Mariah Carey GREATEST HITS",
		"TO INFINITY (2015)",
		"Me. I Am Mariah... The Elusive Chanteuse (2014)",
		"The Art Of Letting Go",
		"THE ESSENTIAL",
		"MEMOIRS OF AN IMPERFECT ANGEL",
		"THE BALLADS (2009)",
		"E=MC2 (2008)",
		"THE EMANCIPATION OF MIMI (2005)",
		"CHARMBRACELET (2002)",
		"GLITTER (2001)",
		"The Rainbow Album Tracklist (1999)",
		"Mariah Carey #1's Album",
		"Music Videos 1990-2000",
		"BUTTERFLY (1997)",
		"Merry Christmas (1994) [Full Album]"
		};
}
