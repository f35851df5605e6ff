// Stand-in for the server API (not the real server): one entry's score in an objective.
package org.bukkit.scoreboard;

public class Score {
	private final Objective objective;
	private final String entry;

	Score(Objective objective, String entry) {
		this.objective = objective;
		this.entry = entry;
	}

	public int getScore() {
		return objective.getScores().getOrDefault(entry, 0);
	}

	public void setScore(int score) {
		objective.getScores().put(entry, score);
	}

	public boolean isScoreSet() {
		return objective.getScores().containsKey(entry);
	}
}
