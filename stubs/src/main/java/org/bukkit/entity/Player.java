// Stand-in for Bukkit's Player: an online player who can hear note block notes.
package org.bukkit.entity;

import org.bukkit.Instrument;
import org.bukkit.Location;
import org.bukkit.Note;
import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {

    Location getLocation();

    void playNote(Location location, Instrument instrument, Note note);
}
