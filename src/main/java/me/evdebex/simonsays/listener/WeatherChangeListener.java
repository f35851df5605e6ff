package me.evdebex.simonsays.listener;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.weather.WeatherChangeEvent;

public class WeatherChangeListener implements Listener {
    //stop worlds from getting rainy or snowy

    @EventHandler
    public void onWeatherChange(WeatherChangeEvent e) {
        // toWeatherState is true only for a rainy target state, so changes toward rain are
        // cancelled while clearing passes.
        e.setCancelled(e.toWeatherState());
    }
}
