/*
 * Handles the song command's play, list and stop subcommands using the song index and player held
 * in SongManager. Subcommand names match case-insensitively, but a song name must match an index
 * key exactly.
 */
package com.lorrotra.epicmusic.commands;

import com.lorrotra.epicmusic.songs.SongManager;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CmdSong extends CmdManager implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if (args.length > 0) {
            // play needs exactly one song name; with any other argument count it falls through the
            // other branches and reaches return false, so Bukkit shows the command usage.
            if (args[0].equalsIgnoreCase("play") && args.length == 2) {
                if (sender instanceof Player) {
                    if (SongManager.songIndex.containsKey(args[1])) {
                        SongManager.player.play(SongManager.songIndex.get(args[1]));
                        sender.sendMessage(ChatColor.AQUA + "Playing song " + args[1]);
                    } else {
                        sender.sendMessage(ChatColor.RED + "[ERROR] : That song doesn't exist");
                    }
                } else {
                    sender.sendMessage(ChatColor.RED + "[ERROR] : Only a player can issue this command");
                }
                return true;
            } else if (args[0].equalsIgnoreCase("list")) {
                // Names come out in HashMap order, so the listing order is not defined.
                for (String name : SongManager.songIndex.keySet()) {
                    sender.sendMessage(ChatColor.LIGHT_PURPLE + name);
                }

                // Only reached with no names printed above, so the two messages never both appear.
                if (SongManager.songIndex.size() == 0) {
                    sender.sendMessage(ChatColor.RED + "There are no loaded songs");
                }
                return true;
            } else if (args[0].equalsIgnoreCase("stop")) {
                if (SongManager.player.stop()) {
                    sender.sendMessage(ChatColor.AQUA + "Stopped current song");
                } else {
                    sender.sendMessage(ChatColor.RED + "There is no song playing");
                }
                return true;
            }
        }

        // No arguments or an unrecognised subcommand ends here.
        return false;
    }
}
