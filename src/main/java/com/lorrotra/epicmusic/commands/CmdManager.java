/*
 * Keeps the plugin for subclasses and binds the song command to a CmdSong executor.
 */
package com.lorrotra.epicmusic.commands;

import com.lorrotra.epicmusic.Main;

public class CmdManager {

    protected static Main plugin;

    public static void init(Main pl) {
        plugin = pl;
        plugin.getCommand("song").setExecutor(new CmdSong());
    }

}
