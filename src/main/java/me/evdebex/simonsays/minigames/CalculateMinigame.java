package me.evdebex.simonsays.minigames;

import java.util.concurrent.ThreadLocalRandom;

import me.evdebex.simonsays.general.ConfigManager;
import me.evdebex.simonsays.general.MinigameManager;

public class CalculateMinigame {
	
	public static int result;
	
	/** Initialize the minigame "Calculate"
	 * Generates two random values, stores their sum and shows the addition to
	 * the players
	 */
	public static void initialize() {
		// Generate random numbers and the result / instruction
		int number1 = ThreadLocalRandom.current().nextInt(1, 100);
		// The upper bound of nextInt is exclusive, so each number is 1 to 99 and the sum is 2 to
		// 198. For example, 37 + 58 stores 95.
		int number2 = ThreadLocalRandom.current().nextInt(1, 100);
		result = number1 + number2;
		
		// Setting the instruction of the minigame
		MinigameManager.instruction = ConfigManager.stringData.get("mg-calculate") + " "
				+ number1 + " + " + number2 + "!";
	}

}
