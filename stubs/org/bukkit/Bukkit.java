// Stand-in for the Bukkit API's Bukkit class: hands on to the one Server.
package org.bukkit;

import org.bukkit.entity.Player;

public class Bukkit {

    static Server server;

    public static Server getServer() {
        return server;
    }

    public static BanList getBanList(BanList.Type type) {
        return server.banList;
    }

    /**
     * Returns nothing here, while Bukkit returns the recipient count.
     */
    public static void broadcastMessage(String message) {
        for (Player player : server.players.values()) {
            player.sendMessage(message);
        }
        server.console.sendMessage(message);
    }
}
