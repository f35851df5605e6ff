package me.evdebex.simonsays;

import java.nio.file.Path;

import me.evdebex.simonsays.general.PlayerManager;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Base of the tests that play: every test gets a new server in the class's folder, and everyone
 * quits after it, which resets the plug-in's state for the next one; the lives go back to 5.
 */
abstract class GameTest {
	@TempDir
	static Path folder;
	Game game;

	@BeforeEach
	void startGame() throws Exception {
		game = new Game(folder, true);
	}

	@AfterEach
	void stopGame() {
		game.stop();
		PlayerManager.lives = 5;
	}
}
