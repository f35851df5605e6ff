// Stand-in for the server API (not the real server): a class with event handlers.
package org.bukkit.event;

public interface Listener {
}
