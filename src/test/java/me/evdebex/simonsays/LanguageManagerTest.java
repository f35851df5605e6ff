/*
 * Reads texts by number from LanguageManager in English and, after setting germanLanguage, in
 * German.
 */
package me.evdebex.simonsays;

import static org.junit.jupiter.api.Assertions.*;

import me.evdebex.simonsays.main.LanguageManager;

import org.junit.jupiter.api.Test;

/** The older message lookup by number, in English or German. */
class LanguageManagerTest {
	@Test
	void getStringInBothLanguages() {
		try {
			assertEquals("is an unfair hacker!", LanguageManager.getString(0));
			assertEquals("The game can not be started because at least one player is in build mode!", LanguageManager.getString(57));
			// Some numbers give an empty text.
			assertEquals("", LanguageManager.getString(32));
			LanguageManager.germanLanguage = true;
			assertEquals("ist ein unfairer Hacker!", LanguageManager.getString(0));
			assertEquals("Spielende", LanguageManager.getString(31));
			assertEquals("", LanguageManager.getString(58));
		} finally {
			// The flag is static, so it is set back here for the tests that run after this one.
			LanguageManager.germanLanguage = false;
		}
	}
}
