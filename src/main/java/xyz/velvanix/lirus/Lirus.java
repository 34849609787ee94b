/*
 * A Bukkit plugin that writes its default config and logs a console notice on enable, then handles
 * every command in one dispatcher that matches the command name. The game-mode, fly, heal and
 * suicide branches accept only player senders and then check a permission node before acting on
 * that player. The kick, ban and broadcast branches take arguments and act on the server for any
 * sender. Every path ends by returning true.
 */
package xyz.velvanix.lirus;

import java.util.Date;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.time.DateUtils;
import org.bukkit.BanList;
import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Lirus extends JavaPlugin {

    /**
     * Fetched once when the plugin is constructed. The player-only branches reply through it
     * rather than through sender, so a non-player sender's rejection always lands on the server
     * console.
     */
    ConsoleCommandSender Console = Bukkit.getServer().getConsoleSender();

    @Override
    public void onEnable() {
        this.getConfig().options().copyDefaults();
        // Writes the bundled config.yml only when no file exists yet, so a server owner's edits
        // survive restarts.
        this.saveDefaultConfig();
        Console.sendMessage("§aLirus is now enabled! Please check for updates on the website! https://plugin-updates.example");
    }

    @Override
    public void onDisable() {

    }

    /**
     * The branches are separate ifs rather than else-ifs, but command names are distinct, so only
     * one runs per call. Returning true on every path stops Bukkit from echoing the command's
     * usage text. That is why the kick and ban branches send their own usage line.
     */
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if (command.getName().equals("gmc")) {
            if (sender instanceof Player) {
                Player p = (Player)sender;
                if (p.hasPermission("lirus.gmc")) {
                    p.sendMessage("§eYou have set your gamemode to §ccreative§e.");
                    p.setGameMode(GameMode.CREATIVE);
                } else {
                    p.sendMessage("§4You do not have permission to perform this command!");
                }
            } else {
                Console.sendMessage("§4You must be a player to use this command!");
            }
        }

        if (command.getName().equals("gms")) {
            if (sender instanceof Player) {
                Player p = (Player)sender;
                if (p.hasPermission("lirus.gms")) {
                    p.sendMessage("§eYou have set your gamemode to §csurvival§e.");
                    p.setGameMode(GameMode.SURVIVAL);
                } else {
                    p.sendMessage("§4You do not have permission to perform this command!");
                }
            } else {
                Console.sendMessage("§4You must be a player to use this command!");
            }
        }

        if (command.getName().equals("gma")) {
            if (sender instanceof Player) {
                Player p = (Player)sender;
                if (p.hasPermission("lirus.gma")) {
                    p.sendMessage("§eYou have set your gamemode to §cadventure§e.");
                    p.setGameMode(GameMode.ADVENTURE);
                } else {
                    p.sendMessage("§4You do not have permission to perform this command!");
                }
            } else {
                Console.sendMessage("§4You must be a player to use this command!");
            }
        }

        if (command.getName().equals("gmsp")) {
            if (sender instanceof Player) {
                Player p = (Player)sender;
                if (p.hasPermission("lirus.gmsp")) {
                    p.sendMessage("§eYou have set your gamemode to §cspectator§e.");
                    p.setGameMode(GameMode.SPECTATOR);
                } else {
                    p.sendMessage("§4You do not have permission to perform this command!");
                }
            } else {
                Console.sendMessage("§4You must be a player to use this command!");
            }
        }

        if (command.getName().equals("fly")) {
            if (sender instanceof Player) {
                Player p = (Player)sender;
                if (p.hasPermission("lirus.fly")) {
                    // Flips the current allow-flight state. A player who can already fly gets
                    // false and the "disabled" message. Anyone else gets true.
                    if (p.getAllowFlight()) {
                        p.setAllowFlight(false);
                        p.sendMessage("§eYou have disabled §cfly§e.");
                    } else {
                        p.setAllowFlight(true);
                        p.sendMessage("§eYou have enabled §cfly§e.");
                    }
                } else {
                    p.sendMessage("§4You do not have permission to perform this command!");
                }
            } else {
                Console.sendMessage("§4You must be a player to use this command!");
            }
        }

        if (command.getName().equals("heal")) {
            if (sender instanceof Player) {
                Player p = (Player)sender;
                if (p.hasPermission("lirus.heal")) {
                    p.sendMessage("§eYou have been healed.");
                    // Twenty is full health at the default maximum and the top food level.
                    // Saturation is left unchanged.
                    p.setHealth(20);
                    p.setFoodLevel(20);
                } else {
                    p.sendMessage("§4You do not have permission to perform this command!");
                }
            } else {
                Console.sendMessage("§4You must be a player to use this command!");
            }
        }

        if (command.getName().equals("suicide")) {
            if (sender instanceof Player) {
                Player p = (Player)sender;
                if (p.hasPermission("lirus.fly")) {
                    p.sendMessage("§eYou took your own life. Goodbye cruel world!");
                    p.setHealth(0);
                } else {
                    p.sendMessage("§4You do not have permission to perform this command!");
                }
            } else {
                Console.sendMessage("§4You must be a player to use this command!");
            }
        }

        if(command.getName().equals("kick")) {
            // At least a name and one reason word are required. For example, "/kick Steve" gives
            // args of length 1 and only prints usage.
            if (args.length < 2) {
                sender.sendMessage("§cUsage: /kick [player] [reason]");
                return true;
            }
            // getPlayer resolves only online players, so an offline name yields null and the
            // branch stops here.
            Player kick = getServer().getPlayer(args[0]);
            if (kick == null) {
                sender.sendMessage("§cThat player is not online!");
                return true;
            }
            sender.sendMessage("§aThe player was successfully kicked!");
            // Joins args from index 1 to the end with spaces to rebuild the reason. For example,
            // ["Steve", "spam", "chat"] gives "spam chat".
            kick.kickPlayer("You have been kicked from this server! Reason: " + StringUtils.join(args, " ", 1, args.length));
        }

        if(command.getName().equals("ban")) {
            if (args.length < 2) {
                sender.sendMessage("§cUsage: /ban [player] [reason]");
                return true;
            }
            Player ban = getServer().getPlayer(args[0]);
            if (ban == null) {
                sender.sendMessage("§cThat player is not online!");
                return true;
            }
            sender.sendMessage("§aThe player was successfully banned!");
            Date date = new Date();
            // The ban expires fifty years from the moment of the command rather than having no
            // expiry.
            date = DateUtils.addYears(date, 50);
            // The reason is built the same way as for kick, and is reused for both the ban entry
            // and the kick message.
            String reason = StringUtils.join(args, " ", 1, args.length);
            // The entry goes on the name ban list, keyed by the player's current name. Adding it
            // does not disconnect the player, so the kick on the next line removes them from the
            // server.
            Bukkit.getBanList(BanList.Type.NAME).addBan(ban.getName(), reason, date, "");
            ban.kickPlayer("You have been banned from this server! Reason: " + reason);
        }

        if(command.getName().equals("broadcast")) {
            // With no arguments nothing is broadcast and the sender gets no reply.
            if (args.length > 0) {
                StringBuilder message = new StringBuilder();
                for (String arg : args) {
                    // Each word is followed by a space, so the broadcast ends with a trailing
                    // space. For example, "/broadcast hi all" sends "hi all ".
                    message.append(arg).append(" ");
                }
                Bukkit.broadcastMessage(String.valueOf(message));
            }
        }

        return true;
    }
}
