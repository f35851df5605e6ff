package me.evdebex.simonsays.main;

/**
 * here you have to set all strings of messages that are shown to players
 */
public class LanguageManager {
    /**
     * if this is set to true, the messages are returned in German, otherwise in English
     */
    public static boolean germanLanguage;

    /**
     * here you can return the string that is meant for the message with the given key
     * @param key the key number of the message
     * @return the string of the message for the given key in the chosen language
     */
    public static String getString(int key) {
        // Starting from "" means any key without a case in the active language yields an empty
        // string, not null and not an exception. This covers negative keys, keys above 57 and gaps
        // in the numbering.
        String output = "";
        // germanLanguage is a static boolean, so it is false until something sets it and every
        // call returns English by default. Callers pass only the number, so both branches must
        // give a key the same meaning. A key added to one branch alone returns "" in the other
        // language.
        if (germanLanguage) {
            // Every case must end in break. Without one, the switch falls through and output ends
            // up as the text of a later case, so a key would show the wrong message.
            switch (key) {
                // Fragments like this one have no leading space and no player name; the caller has
                // to put the name and the separating space in front. Keys 10, 20 and 24 follow the
                // same rule.
                case 0:
                    //Message, dass ein Spieler ein Hacker ist (mit einem Namen davor)
                    output = "ist ein unfairer Hacker!";
                    break;
                case 1:
                    //Message, dass zz kein Minigame läuft
                    output = "Zurzeit läuft kein Minispiel!";
                    break;
                case 2:
                    //Message, dass der Spieler sich zz in keinem Spiel befindet
                    output = "Du befindest dich zurzeit in keinem Spiel!";
                    break;
                case 3:
                    //Message, dass der Build-Mode aktiviert wurde
                    output = "Der Build-Modus wurde für dich aktiviert.";
                    break;
                case 4:
                    //Message, dass der Build-Mode deaktiviert wurde
                    output = "Der Build-Modus wurde für dich deaktiviert.";
                    break;
                case 5:
                    //Message, dass der Build-Mode während eines Spiels nicht benutzbar ist
                    output = "Der Build-Modus ist nicht während eines laufenden Spiels nutzbar!";
                    break;
                case 6:
                    //Message, dass der Befehl unbekannt ist
                    output = "Dieser Befehl ist unbekannt!";
                    break;
                case 7:
                    //Message, dass kein Recht für eine Aktion vorhanden ist
                    output = "Dazu hast du keine Berechtigung!";
                    break;
                case 8:
                    //Message, dass der Spieler auf das nächste Spiel warten soll
                    output = "Bitte warte, bis das nächste Minispiel begonnen hat!";
                    break;
                case 9:
                    //Message, dass der Befehl bei Multiplayer-Spielen nicht genutzt werden kann
                    output = "Das aktuelle Spiel ist kein Einzelspieler-Spiel, deshalb kann dieser Befehl nicht genutzt werden!";
                    break;
                case 10:
                    //Message, dass der Spieler (mit einem Namen davor) dieses Minispiel überspringen möchte
                    output = "möchte das Minispiel überspringen";
                    break;
                case 11:
                    //Message, dass das Minispiel nun übersprungen wird
                    output = "Das aktuelle Minispiel wird übersprungen.";
                    break;
                case 12:
                    //Message, dass der Spieler schon für einen Skip des Minispiels gevoted hat
                    output = "Du hast bereits für einen Skip dieses Minispiels gevotet!";
                    break;
                case 13:
                    //Message, dass dieser Block nicht abgebaut werden darf
                    output = "Diesen Block kannst du nicht abbauen!";
                    break;
                case 14:
                    //Message, dass hier keine Blöcke platziert werden dürfen
                    output = "Hier kannst du keinen Block platzieren!";
                    break;
                case 15:
                    //Message, dass das Ergebnis falsch ist
                    output = "Dieses Ergebnis ist falsch!";
                    break;
                case 16:
                    //Message, dass nur Zahlen eingegeben werden sollen
                    output = "Bitte gib eine gültige Zahl ein!";
                    break;
                case 17:
                    //Message, dass das nicht der Name ist, der geschrieben werden soll
                    output = "Das ist nicht mein Name!";
                    break;
                case 18:
                    //Message, dass man von dieser Kuh schon Milch bekommen hat
                    output = "Von dieser Kuh hast du bereits Milch bekommen!";
                    break;
                // Key 19 has no German case, so in German it returns "" while English returns "The
                // player". A caller that puts key 19 in front of the name therefore adds nothing
                // in German.
                case 20:
                    //Message, dass der Spieler (mit Namen davor) den Server betreten hat
                    output = "hat den Server betreten.";
                    break;
                // The text has no trailing space, so the caller must add the separator before
                // appending the server name.
                case 21:
                    //Message, mit der der Spieler begrüßt wird (mit Server-Namen nach dem Text)
                    output = "Willkommen auf dem";
                    break;
                case 22:
                    //Message, dass der Spieler nur zugucken kann, da gerade ein Spiel läuft
                    output = "Es läuft bereits ein Spiel, bei dem du zugucken kannst.";
                    break;
                case 23:
                    //Message, um den Spieler aufzufordern, dass er seinen eigenen Weg bauen soll
                    output = "Baue deinen eigenen Weg!";
                    break;
                case 24:
                    //Message, dass der Spieler den Server verlassen hat
                    output = "hat den Server verlassen.";
                    break;
                case 25:
                    //Message für die Anzahl der Leben
                    output = "Leben";
                    break;
                case 26:
                    //Message, dass der Spieler durchgekommen ist
                    output = "Du hast es geschafft!";
                    break;
                case 27:
                    //Message, dass der Spieler nicht durchgekommen ist
                    output = "Du hast es nicht geschafft!";
                    break;
                case 28:
                    //Message für das Ende eines Minispiels
                    output = "Minispielende";
                    break;
                case 29:
                    //Message für die Gewinner
                    output = "Gewinner:";
                    break;
                case 30:
                    //Message für die Verlierer
                    output = "Verlierer:";
                    break;
                case 31:
                    //Message für das Spielende
                    output = "Spielende";
                    break;
                // Key 32 has no case in either branch, so it always returns "".
                case 33:
                    //Message zum Starten des Spiels
                    output = "Spiel starten";
                    break;
                case 34:
                    //Message für das Erhöhen
                    output = "Mehr";
                    break;
                case 35:
                    //Message für das Verringern
                    output = "Weniger";
                    break;
                case 36:
                    //Message, um zu informieren, dass das Spiel startet
                    output = "Das Spiel startet!";
                    break;
                case 37:
                    //Message für 1A von der Plattform springen
                    output = "Springe von der Plattform!";
                    break;
                case 38:
                    //Message für 2A in eines der Löcher in der Mitte springen
                    output = "Gehe in eines der Löcher in der Mitte der Map!";
                    break;
                case 39:
                    //Message für 3A (Rechnen) Rechne vor der Gleichung
                    output = "Rechne:";
                    break;
                case 40:
                    //Message für 4A (töte einen anderen Spieler)
                    output = "Töte einen anderen Spieler!";
                    break;
                case 41:
                    //Message für 5A klicke bestimmtes Item an
                    output = "Klicke den Stein in deinem Inventar an!";
                    break;
                // The count of 3 buckets is written into the text in both languages. If the
                // required number changes, both strings need editing to match.
                case 42:
                    //Message für 6A gebe dem villager 3 Eimer Milch von unterschiedlichen Kühen
                    output = "Bringe dem Villager 3 Eimer mit Milch von verschiedenen Kühen!";
                    break;
                case 43:
                    //Message für 7A schreibe den Namen in den Chat
                    output = "Schreibe meinen Namen in den Chat!";
                    break;
                // The 5 chickens are likewise fixed in the text of both branches.
                case 44:
                    //Message für 8A schieße 5 Hühner mit dem Bogen ab
                    output = "Schieße 5 Hühner mit dem Bogen ab!";
                    break;
                case 45:
                    //Message für 9A baue dich mit Blöcken zu einer Plattform und baue das Bett ab
                    output = "Baue dich zu einer der Plattformen und baue das Bett ab!";
                    break;
                case 46:
                    //Message für 10A lösche dich mit dem Wassereimer
                    output = "Lösche dich mit dem Wassereimer!";
                    break;
                case 47:
                    //Message für 11A entferne den Gifteffekt, indem du Milch trinkst
                    output = "Entferne den Gifteffekt indem du die Milch trinkst!";
                    break;
                case 48:
                    //Message für 12A Schieße dich selbst
                    output = "Schieße dich selbst mit einem Pfeil ab!";
                    break;
                case 49:
                    //Message für 13A drehe dich so sehr, als wolltest du nicken
                    output = "Nicke, indem du ganz nach unten und ganz nach oben schaust!";
                    break;
                case 50:
                    //Message für 14A hit a player off the platform
                    output = "Schlage einen anderen Spieler von der Plattform, ohne dass dieser sich mit einem Doppelsprung retten kann!";
                    break;
                case 51:
                    //Message für 15A be the first one on the top of the tower and use the ladders
                    output = "Erklimme als Erster den Turm mithilfe der Leitern!";
                    break;
                case 52:
                    //Message für ausgeschiedene Spieler
                    output = "Du bist ausgeschieden!";
                    break;
                case 53:
                    //Message für, dass das Minispiel aufgrund von weniger als 2 Spielern übersprungen wird
                    output = "Da dieses Minispiel mehr als einen Spieler benötigt, wird es übersprungen!";
                    break;
                case 54:
                    //Message für, dass das Spiel beendet wurde
                    output = "Das Spiel wurde beendet.";
                    break;
                // This text in the German branch is English because it tells the reader how to
                // switch to English. Case 55 in the English branch is German for the same reason,
                // so the two texts swap languages on purpose. If the config key name
                // german-language or the restart step changes, both texts must be edited.
                case 55:
                    //Chat-Nachricht, wie die Sprache umgestellt werden kann
                    output = "To change the language to english, you have to set german-language to false in the config.yml file in the plugin folder and restart the server.";
                    break;
                // Only this message carries the [SimonSays] tag inside its own text; no other
                // message here gets a prefix.
                case 56:
                    //Chat-Nachricht, wenn die Maps nicht gefunden worden sind
                    output = "[SimonSays] Die SimonSays-Map wurde nicht gefunden!";
                    break;
                case 57:
                    //Chat-Nachricht, dass das Spiel aufgrund mindestens eines Spielers im Build-Mode nicht starten kann
                    output = "Das Spiel kann nicht gestartet werden, da sich noch mindestens ein Spieler im Build-Mode befindet!";
                    break;
            }
        } else {
            // The English branch has the same keys as the German one plus key 19. Keep the numbers
            // aligned when adding or removing messages.
            switch (key) {
                case 0:
                    //Message, dass ein Spieler ein Hacker ist (mit einem Namen davor)
                    output = "is an unfair hacker!";
                    break;
                case 1:
                    //Message, dass zz kein Minigame läuft
                    output = "At the moment no mini game is running!";
                    break;
                case 2:
                    //Message, dass der Spieler sich zz in keinem Spiel befindet
                    output = "At the moment you are not in a game!";
                    break;
                case 3:
                    //Message, dass der Build-Mode aktiviert wurde
                    output = "The build mode was enabled for you.";
                    break;
                case 4:
                    //Message, dass der Build-Mode deaktiviert wurde
                    output = "The build mode was disabled for you.";
                    break;
                case 5:
                    //Message, dass der Build-Mode während eines Spiels nicht benutzbar ist
                    output = "The build mode isn't usable while a game is running!";
                    break;
                case 6:
                    //Message, dass der Befehl unbekannt ist
                    output = "Unknown command!";
                    break;
                case 7:
                    //Message, dass kein Recht für eine Aktion vorhanden ist
                    output = "You don't have permission to do this!";
                    break;
                case 8:
                    //Message, dass der Spieler auf das nächste Spiel warten soll
                    output = "Please wait for the next mini game!";
                    break;
                case 9:
                    //Message, dass der Befehl bei Multiplayer-Spielen nicht genutzt werden kann
                    output = "The game that is currently running isn't a single player game, therefore you can't use this command!";
                    break;
                case 10:
                    //Message, dass der Spieler (mit einem Namen davor) dieses Minispiel überspringen möchte
                    output = "wants to skip this mini game";
                    break;
                case 11:
                    //Message, dass das Minispiel nun übersprungen wird
                    output = "The current mini game will be skipped.";
                    break;
                case 12:
                    //Message, dass der Spieler schon für einen Skip des Minispiels gevoted hat
                    output = "You have already voted to skip this mini game!";
                    break;
                case 13:
                    //Message, dass dieser Block nicht abgebaut werden darf
                    output = "You are not allowed to break this block!";
                    break;
                case 14:
                    //Message, dass hier keine Blöcke platziert werden dürfen
                    output = "You are not allowed to place a block at this position!";
                    break;
                case 15:
                    //Message, dass das Ergebnis falsch ist
                    output = "Your result is wrong!";
                    break;
                case 16:
                    //Message, dass nur Zahlen eingegeben werden sollen
                    output = "Please enter a valid number!";
                    break;
                case 17:
                    //Message, dass das nicht der Name ist, der geschrieben werden soll
                    output = "That's not my name!";
                    break;
                case 18:
                    //Message, dass man von dieser Kuh schon Milch bekommen hat
                    output = "You already got milk from this cow!";
                    break;
                case 19:
                    //Text vor dem Spielernamen, wenn der Spieler den Server betreten hat
                    output = "The player";
                    break;
                case 20:
                    //Message, dass der Spieler (mit Namen davor) den Server betreten hat
                    output = "joined the server.";
                    break;
                case 21:
                    //Message, mit der der Spieler begrüßt wird (mit Server-Namen nach dem Text)
                    output = "Welcome on the";
                    break;
                case 22:
                    //Message, dass der Spieler nur zugucken kann, da gerade ein Spiel läuft
                    output = "There is already a game running which you can spectate.";
                    break;
                case 23:
                    //Message, um den Spieler aufzufordern, dass er seinen eigenen Weg bauen soll
                    output = "You have to build your own way!";
                    break;
                case 24:
                    //Message, dass der Spieler den Server verlassen hat
                    output = "left the server.";
                    break;
                case 25:
                    //Message für die Anzahl der Leben
                    output = "lives";
                    break;
                case 26:
                    //Message, dass der Spieler durchgekommen ist
                    output = "You made it!";
                    break;
                case 27:
                    //Message, dass der Spieler nicht durchgekommen ist
                    output = "You didn't made it!";
                    break;
                case 28:
                    //Message für das Ende eines Minispiels
                    output = "End of the mini game";
                    break;
                case 29:
                    //Message für die Gewinner
                    output = "Winner(s):";
                    break;
                case 30:
                    //Message für die Verlierer
                    output = "Loser(s):";
                    break;
                case 31:
                    //Message für das Spielende
                    output = "End of the game";
                    break;
                case 33:
                    //Message zum Starten des Spiels
                    output = "Start game";
                    break;
                case 34:
                    //Message für das Erhöhen
                    output = "More";
                    break;
                case 35:
                    //Message für das Verringern
                    output = "Less";
                    break;
                case 36:
                    //Message, um zu informieren, dass das Spiel startet
                    output = "The game starts!";
                    break;
                case 37:
                    //Message für 1A von der Plattform springen
                    output = "Jump off the platform!";
                    break;
                case 38:
                    //Message für 2A in eines der Löcher in der Mitte springen
                    output = "Jump into one of the holes in the middle of the map!";
                    break;
                case 39:
                    //Message für 3A (Rechnen) Rechne vor der Gleichung
                    output = "Calculate:";
                    break;
                case 40:
                    //Message für 4A (töte einen anderen Spieler)
                    output = "Kill another player!";
                    break;
                case 41:
                    //Message für 5A klicke bestimmtes Item an
                    output = "Click at the stone item in your inventory!";
                    break;
                case 42:
                    //Message für 6A gebe dem villager 3 Eimer Milch von unterschiedlichen Kühen
                    output = "Bring 3 buckets of milk from different cows to the villager!";
                    break;
                case 43:
                    //Message für 7A schreibe den Namen in den Chat
                    output = "Write my name into the chat!";
                    break;
                case 44:
                    //Message für 8A schieße 5 Hühner mit dem Bogen ab
                    output = "Shoot down 5 chickens with the bow!";
                    break;
                case 45:
                    //Message für 9A baue dich mit Blöcken zu einer Plattform und baue das Bett ab
                    output = "Build yourself to one of the platforms and break the bed!";
                    break;
                case 46:
                    //Message für 10A lösche dich mit dem Wassereimer
                    output = "Extinguish yourself with the bucket of water!";
                    break;
                case 47:
                    //Message für 11A entferne den Gifteffekt, indem du Milch trinkst
                    output = "Remove the poison effect by drinking the milk!";
                    break;
                case 48:
                    //Message für 12A Schieße dich selbst
                    output = "Shoot yourself with an arrow!";
                    break;
                case 49:
                    //Message für 13A drehe dich so sehr, als wolltest du nicken
                    output = "Nod by looking all the way up and all the way down!";
                    break;
                case 50:
                    //Message für 14A hit a player off the platform
                    output = "Punch someone off the platform without letting him save himself by using a double jump!";
                    break;
                case 51:
                    //Message für 15A be the first one on the top of the tower and use the ladders
                    output = "Be the first one on the top of the tower by using the ladders!";
                    break;
                case 52:
                    //Message für ausgeschiedene Spieler
                    output = "You are eliminated!";
                    break;
                case 53:
                    //Message für, dass das Minispiel aufgrund von weniger als 2 Spielern übersprungen wird
                    output = "This mini game will be skipped because it requires more than one player!";
                    break;
                case 54:
                    //Message für, dass das Spiel beendet wurde
                    output = "The game was stopped.";
                    break;
                // This text in the English branch is German because it explains switching to
                // German. It mirrors case 55 in the German branch.
                case 55:
                    //Chat-Nachricht, wie die Sprache umgestellt werden kann
                    output = "Um die Sprache auf Deutsch umzustellen, setze german-language in der config.yml-Datei des Plugin-Ordners auf true und starte den Server neu.";
                    break;
                case 56:
                    //Chat-Nachricht, wenn die Maps nicht gefunden worden sind
                    output = "[SimonSays] The simon says map wasn't found!";
                    break;
                case 57:
                    //Chat-Nachricht, dass das Spiel aufgrund mindestens eines Spielers im Build-Mode nicht starten kann
                    output = "The game can not be started because at least one player is in build mode!";
                    break;
            }
        }
        // The result is never null; it is "" for any key the active language does not list.
        return output;
    }
}
