/*
 * Cancels each weather change whose new state is rain, while changes back to clear weather go
 * through.
 */
package me.evdebex.simonsays.apis;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.weather.WeatherChangeEvent;

public class NoRain implements Listener {

    @EventHandler
    public void onWeatherChange(WeatherChangeEvent e) {
        e.setCancelled(e.toWeatherState());
    }

}
