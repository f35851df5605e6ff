/*
 * Reads chat from participants as answers during minigames 3 and 7; all other chat is passed to
 * ChatManager.sendMessage. The event is cancelled in every case, so the server's normal chat
 * broadcast never carries the message.
 */
package me.evdebex.simonsays.listener;

import me.evdebex.simonsays.general.ChatManager;
import me.evdebex.simonsays.general.ConfigManager;
import me.evdebex.simonsays.general.MinigameManager;
import me.evdebex.simonsays.general.PlayerManager;
import me.evdebex.simonsays.minigames.CalculateMinigame;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChatEvent;

public class PlayerChatListener implements Listener {
    @EventHandler
    public void onPlayerChat(PlayerChatEvent e) {
        Player p = e.getPlayer();
        if (!PlayerManager.isPlaying(p) || !PlayerManager.isNoSpec(p)) {
            ChatManager.sendMessage(p, e.getMessage());
        } else if (MinigameManager.currentMinigameID == 3) {
            try {
                // Only an exact integer counts: "12" matches a result of 12, while "12.0" or " 12"
                // throws NumberFormatException and gets number-error.
                if (Integer.parseInt(e.getMessage()) == CalculateMinigame.result) {
                    MinigameManager.success(p);
                } else {
                    p.sendMessage(ChatManager.withPrefix('4', ConfigManager.stringData.get("wrong-result")));
                }
            } catch (NumberFormatException ex) {
                // Neither right nor wrong answers are forwarded to chat, so other players do not
                // see them.
                p.sendMessage(ChatManager.withPrefix('4', ConfigManager.stringData.get("number-error")));
            }
        } else if (MinigameManager.currentMinigameID == 7) {
            // The comparison ignores case, so "simon" and "SIMON" also succeed.
            if (e.getMessage().equalsIgnoreCase("Simon")) {
                MinigameManager.success(p);
            } else {
                p.sendMessage(ChatManager.withPrefix('4', ConfigManager.stringData.get("wrong-name")));
            }
        } else {
            // Chat from participants during any other minigame goes through ChatManager as usual.
            ChatManager.sendMessage(p, e.getMessage());
        }
        e.setCancelled(true);
    }
}
