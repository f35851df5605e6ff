// Stand-in for the server API (not the real server): a named list of entries with scores.
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;

public class Objective {
	private final Map<String, Integer> scores = new LinkedHashMap<>();
	private String displayName;
	private DisplaySlot displaySlot;

	Objective(String name) {
		this.displayName = name;
	}

	public String getDisplayName() { return displayName; }
	public void setDisplayName(String displayName) { this.displayName = displayName; }
	public DisplaySlot getDisplaySlot() { return displaySlot; }
	public void setDisplaySlot(DisplaySlot displaySlot) { this.displaySlot = displaySlot; }

	/** The entries that have a score, in the order they were set. */
	public Map<String, Integer> getScores() {
		return scores;
	}

	public Score getScore(String entry) {
		return new Score(this, entry);
	}
}
