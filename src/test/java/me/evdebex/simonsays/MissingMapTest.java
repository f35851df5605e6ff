package me.evdebex.simonsays;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Enabling without both map folders: the plug-in disables itself and registers nothing. */
class MissingMapTest {
	@TempDir
	static Path folder;

	@Test
	void missingMapDisablesThePlugin() throws Exception {
		// only the jump-and-run map is missing, then only the Simon Says map
		for (String present : new String[] {"simonsaysmap", "jumpandrunmap"}) {
			Path server = folder.resolve(present + "-only");
			Files.createDirectories(server.resolve(present));
			Game game = new Game(server, false);
			String out = game.run("join Alice op", "cmd Alice skip");
			String all = game.all();
			game.stop();
			assertTrue(all.contains("[SimonSays] The Simon Says map wasn't found!"), all);
			assertTrue(all.contains("[SimonSays] SimonSays v1.0 has been disabled"), all);
			assertFalse(all.contains("has been enabled"), all);
			assertFalse(out.contains("Welcome"), out);
			assertTrue(out.contains("Alice > Cannot run /skip: the plugin SimonSays is disabled."), out);
		}
	}
}
