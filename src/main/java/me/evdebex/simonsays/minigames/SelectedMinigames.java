package me.evdebex.simonsays.minigames;

import me.evdebex.simonsays.general.MinigameManager;

public class SelectedMinigames {

	public static void initialize() {
		// Enable every minigame by its number
		for (int i = 1; i <= 17; i++) {
			// put overwrites earlier values, so numbers 1 to 17 all end up true.
			MinigameManager.minigames.put(i, true);
		}
	}
	
}
