// Stand-in for Bukkit's Instrument: the note block sounds the plug-in plays.
package org.bukkit;

public enum Instrument {
    BIT
}
