/*
 * Builds and sends every chat, title and action-bar message of the game, using the texts loaded
 * into stringData. An instruction is broadcast once and then repeated on the action bar of each
 * playing player until MinigameManager reports that no mini game is running. At the end of a round
 * it lists winners and losers from PlayerManager's lists, and at the end of the game it prints the
 * three ranks.
 */
package me.evdebex.simonsays.main;

import static me.evdebex.simonsays.main.ConfigManager.stringData;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class ChatManager {
    /**
     * Holds the id of the most recently scheduled instruction repeater, which the repeater uses to
     * cancel itself. A new instruction cancels the one before.
     */
    private static int taskID;

    /**
     * For example, colour code 'e' and "Jump!" give "§8[§2Simon Says§8] §e» §7Jump!", with the
     * colour applied only to the arrow.
     */
    public static String withPrefix(char colourCode, String message) {
        return "§8[§2Simon Says§8] §" + colourCode + "» §7" + message;
    }

    private static void setActionBar(Player receiver, String text) {
        receiver.spigot().sendMessage(ChatMessageType.ACTION_BAR, new TextComponent(text));
    }

    /**
     * The instruction is broadcast once in chat, then shown again on the action bar every 40
     * ticks, starting at once.
     */
    public static void sendInstruction(String instruction) {
        Bukkit.broadcastMessage(withPrefix('e', instruction));
        // Cancelling the previous repeater before scheduling a new one keeps only one instruction
        // on the action bar at a time.
        Bukkit.getScheduler().cancelTask(taskID);

        taskID = Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getPlugin(), new Runnable() {
            @Override
            public void run() {
                // A mini game id of 0 means none is running, so the repeater cancels itself
                // through the stored id.
                if (MinigameManager.currentMinigameID != 0) {
                    for (Player ps : Bukkit.getOnlinePlayers()) {
                        if (PlayerManager.isPlaying(ps)) {
                            setActionBar(ps, "§8" + instruction);
                        }
                    }
                } else {
                    Bukkit.getScheduler().cancelTask(taskID);
                }
            }
        }, 0L, 40L);
    }

    public static void sendSuccess(Player receiver) {
        // The title fades in at once, stays 60 ticks and fades out over 10; the empty action bar
        // removes the repeated instruction for this player.
        receiver.sendTitle("", "§2§l" + stringData.get("success"), 0, 60, 10);
        setActionBar(receiver, "");
    }

    public static void sendFailure(Player receiver) {
        receiver.sendTitle("", "§4§l" + stringData.get("failure"), 0, 60, 10);
        setActionBar(receiver, "");
    }

    public static void sendEnd() {
        Bukkit.broadcastMessage("");

        Bukkit.broadcastMessage(withPrefix('f', "§7§l" + stringData.get("end-of-mini-game") + "§r§7: " + MinigameManager.instruction));

        // Names are joined with a grey comma, so "A" and "B" become "§6A§7, §6B".
        String winners = "";

        for (String name : PlayerManager.successedPlayers) {
            if (winners.equals("")) {
                winners = "§6" + name;
            } else {
                winners += ("§7, §6" + name);
            }
        }

        Bukkit.broadcastMessage(" §2» " + stringData.get("winners") + " " + winners);

        String loosers = "";

        for (String name : PlayerManager.failedPlayers) {
            if (loosers.equals("")) {
                loosers = "§6" + name;
            } else {
                loosers += ("§7, §6" + name);
            }
        }

        // Only the losers line falls back to "-" when the list is empty; an empty winners list
        // leaves nothing after its label.
        if (loosers.equals("")) {
            loosers = "§6-";
        }

        Bukkit.broadcastMessage(" §4» " + stringData.get("losers") + " " + loosers);

        Bukkit.broadcastMessage("");
    }

    public static void sendMessage(Player author, String message) {
        Bukkit.broadcastMessage("§6" + author.getName() + " §f» §7" + message);
    }

    /**
     * Prints rank 1 as a single name and ranks 2 and 3 as joined name lists, showing "-" when rank
     * 1 is an empty string or a list is null or empty.
     */
    public static void sendTop3() {
        Bukkit.broadcastMessage("");

        Bukkit.broadcastMessage(withPrefix('f', "§7§l" + stringData.get("end-of-game")));

        if (!PlayerManager.rank1.equals("")) {
            Bukkit.broadcastMessage("§7 #1 > §6" + PlayerManager.rank1);
        } else {
            Bukkit.broadcastMessage("§7 #1 > §6-");
        }

        String rank2Players = "";

        if (PlayerManager.rank2 != null) {
            for (String name : PlayerManager.rank2) {
                if (rank2Players.equals("")) {
                    rank2Players = "§6" + name;
                } else {
                    rank2Players += ("§7, §6" + name);
                }
            }
        }

        if (rank2Players.equals("")) {
            rank2Players = "§6-";
        }

        Bukkit.broadcastMessage("§7 #2 > §6" + rank2Players);

        String rank3Players = "";

        if (PlayerManager.rank3 != null) {
            for (String name: PlayerManager.rank3) {
                if (rank3Players.equals("")) {
                    rank3Players = "§6" + name;
                } else {
                    rank3Players += ("§7, §6" + name);
                }
            }
        }

        if (rank3Players.equals("")) {
            rank3Players = "§6-";
        }

        Bukkit.broadcastMessage("§7 #3 > §6" + rank3Players);

        Bukkit.broadcastMessage("");
    }
}
