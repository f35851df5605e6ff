// Stand-in for the server API (not the real server): the weather of a world is to change.
package org.bukkit.event.weather;

import org.bukkit.World;
import org.bukkit.event.Event;

public class WeatherChangeEvent extends Event {
	private final World world;
	private final boolean to;

	public WeatherChangeEvent(World world, boolean to) {
		this.world = world;
		this.to = to;
	}

	public World getWorld() { return world; }

	/** True for a change to rain. */
	public boolean toWeatherState() { return to; }
}
