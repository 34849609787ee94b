// Stand-in for the Bukkit API's Player: an operator has every permission, any other player none.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {

    private final String name;
    private final boolean operator;
    private GameMode gameMode = GameMode.SURVIVAL;
    private boolean allowFlight;
    private double health = 20;
    public int foodLevel = 20;

    public Player(String name, boolean operator) {
        this.name = name;
        this.operator = operator;
    }

    public String getName() {
        return name;
    }

    public boolean hasPermission(String permission) {
        return operator;
    }

    public void sendMessage(String message) {
        Bukkit.getServer().out.println("[" + name + "] " + message);
    }

    public void setGameMode(GameMode mode) {
        gameMode = mode;
    }

    public boolean getAllowFlight() {
        return allowFlight;
    }

    public void setAllowFlight(boolean flight) {
        allowFlight = flight;
    }

    public void setHealth(double health) {
        // No range check here, while Bukkit throws IllegalArgumentException for health outside
        // zero to the maximum.
        this.health = health;
    }

    public void setFoodLevel(int foodLevel) {
        this.foodLevel = foodLevel;
    }

    public void kickPlayer(String message) {
        sendMessage("kicked: " + message);
        Bukkit.getServer().players.remove(name);
    }

    public String toString() {
        return name + ": " + gameMode + ", flight " + allowFlight + ", health " + health + ", food " + foodLevel;
    }
}
