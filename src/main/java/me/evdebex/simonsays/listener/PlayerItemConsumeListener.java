/*
 * Treats a drink as success in minigame 11 (poison): when a player who passes isPlaying and
 * isNoSpec finishes drinking a milk bucket, MinigameManager.success is called. The interact
 * listener leaves milk-bucket use uncancelled in that minigame so the drink can happen.
 */
package me.evdebex.simonsays.listener;

import me.evdebex.simonsays.general.MinigameManager;
import me.evdebex.simonsays.general.PlayerManager;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerItemConsumeEvent;

public class PlayerItemConsumeListener implements Listener {

    @EventHandler
    public void onPlayerItemConsume(PlayerItemConsumeEvent e){
        Player p = e.getPlayer();
        if(PlayerManager.isPlaying(p))
            if(PlayerManager.isNoSpec(p))
                if(MinigameManager.currentMinigameID == 11 && e.getItem().getType() == Material.MILK_BUCKET)
                    MinigameManager.success(p);
    }

}
