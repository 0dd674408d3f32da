/*
 * On enable, writes the default config, loads songs (which creates the shared player), then
 * registers the song command that uses them.
 */
package com.lorrotra.epicmusic;

import com.lorrotra.epicmusic.commands.CmdManager;
import com.lorrotra.epicmusic.songs.SongManager;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    @Override
    public void onEnable() {
        saveDefaultConfig();
        SongManager.loadSongs(this);
        CmdManager.init(this);
    }

}
