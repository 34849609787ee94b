// Stand-in for the Bukkit API's JavaPlugin; its config holds no keys.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public abstract class JavaPlugin {

    public File dataFolder;
    private final Config config = new Config();

    public void onEnable() {
    }

    public void onDisable() {
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }

    public Server getServer() {
        return Bukkit.getServer();
    }

    public Config getConfig() {
        // Never reads config.yml, while Bukkit loads it from the data folder.
        return config;
    }

    public void saveDefaultConfig() {
        File file = new File(dataFolder, "config.yml");
        if (file.exists()) {
            return;
        }
        try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
            file.getParentFile().mkdirs();
            Files.copy(in, file.toPath());
        } catch (IOException e) {
            // Bukkit logs a failed save instead of throwing.
            throw new IllegalStateException(e);
        }
    }

    public static class Config {

        public Config options() {
            return this;
        }

        public boolean copyDefaults() {
            return false;
        }
    }
}
