// Stand-in for a Bukkit server: loads the plug-in of plugin.yml and runs commands typed on stdin.
package org.bukkit;

import java.io.File;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

    public final PrintStream out;
    final ConsoleCommandSender console;
    public final Map<String, Player> players = new LinkedHashMap<>();
    public final BanList banList = new BanList();
    private final JavaPlugin plugin;
    private final String[] operators;
    private final Map<String, Object> commands;

    public Server(File folder, PrintStream out, String... operators) throws Exception {
        this.out = out;
        this.console = out::println;
        this.operators = operators;
        Bukkit.server = this;
        Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
        commands = (Map<String, Object>) description.get("commands");
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.dataFolder = new File(folder, "plugins/" + description.get("name"));
        plugin.onEnable();
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    /**
     * Matches the exact name only, while Bukkit also accepts a case-insensitive name prefix.
     */
    public Player getPlayer(String name) {
        return players.get(name);
    }

    public void type(String line) {
        String[] words = line.trim().split(" +");
        if (words[0].isEmpty()) {
            return;
        }
        if (words[0].startsWith("/")) {
            dispatch(console, words);
            return;
        }
        Player player = players.get(words[0]);
        if (player == null) {
            if (banList.isBanned(words[0])) {
                out.println(words[0] + " is banned.");
                return;
            }
            player = new Player(words[0], Arrays.asList(operators).contains(words[0]));
            players.put(words[0], player);
        }
        if (words.length > 1) {
            dispatch(player, Arrays.copyOfRange(words, 1, words.length));
        }
        out.println(player);
    }

    private void dispatch(CommandSender sender, String[] words) {
        String name = words[0].substring(1);
        if (commands.containsKey(name)) {
            // The result of onCommand is ignored, while Bukkit sends the plugin.yml usage when it
            // is false and also resolves aliases and declared permissions.
            plugin.onCommand(sender, new Command(name), name, Arrays.copyOfRange(words, 1, words.length));
        } else {
            sender.sendMessage("Unknown command: /" + name);
        }
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."), System.out, args);
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            server.type(in.nextLine());
        }
        server.plugin.onDisable();
    }
}
