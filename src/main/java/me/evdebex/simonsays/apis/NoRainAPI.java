package me.evdebex.simonsays.apis;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.weather.WeatherChangeEvent;

/**
 * Diese API ist dazu da um zu verhindern, dass an Örtlichkeiten, die nicht überdacht sind, Regen wirkt
 */
public class NoRainAPI implements Listener {

    /**
     * Only a change toward rain is cancelled, since toWeatherState() is true for that case. A
     * change back to clear weather still goes through, so rain that has already started can end.
     */
    @EventHandler
    public void onWeatherChange(WeatherChangeEvent e) {
        e.setCancelled(e.toWeatherState());
    }
}
