/*
 * Loads songs from the songs folder inside the plugin data folder and keeps them in a static
 * name-to-Song index alongside one shared MusicPlayer, which the command handler reads. loadSongs
 * must run first because it stores the plugin and creates the player. Each file is read line by
 * line; every non-blank line not starting with # becomes one 32-slot measure whose comma-separated
 * entries become notes or rests.
 */
package com.lorrotra.epicmusic.songs;

import com.lorrotra.epicmusic.Main;
import com.lorrotra.epicmusic.Measure;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.ChatColor;
import org.bukkit.Note;

public class SongManager {
    /**
     * Keys are file names with ".mcs" removed; a later file producing the same key replaces the
     * earlier entry.
     */
    public static HashMap<String, Song> songIndex = new HashMap<>();

    public static MusicPlayer player;

    private static Main plugin;

    public static void loadSongs(Main pl) {
        plugin = pl;
        player = new MusicPlayer(plugin);
        File folder = Paths.get(plugin.getDataFolder().getPath(), "songs").toFile();
        // listFiles returns null when the folder is missing or is not a directory, which is
        // reported to the console.
        File[] listOfFiles = folder.listFiles();
        if (listOfFiles != null) {
            for (int i = 0; i < listOfFiles.length; i++) {
                // Any name containing ".mcs" anywhere qualifies, not only as a suffix.
                if (listOfFiles[i].getName().contains(".mcs")) {
                    loadSong(listOfFiles[i]);
                }
            }
        } else {
            plugin.getServer().getConsoleSender().sendMessage(ChatColor.DARK_GRAY + "No songs were found...");
        }
    }

    private static void loadSong(File file) {
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line = "";
            ArrayList<Measure> measures = new ArrayList<>();
            // For example "theme.mcs" becomes the key "theme".
            String name = file.getName().replace(".mcs", "");
            while ((line = reader.readLine()) != null) {
                // The blank check must come first, since substring(0, 1) throws on an empty
                // string.
                if (!line.equals("") && !line.substring(0, 1).equals("#")) {
                    String[] rawnotes = line.split(",");
                    Note[] notes = new Note[32];
                    for (int i = 0; i < 32; i++) {
                        // Only the first 32 entries are read; a line with fewer throws an index
                        // exception, so the song is never put in the index.
                        notes[i] = keyToNote(rawnotes[i]);
                    }
                    measures.add(new Measure(notes));
                }
            }
            songIndex.put(name, new Song(name, measures));
            plugin.getServer().getConsoleSender().sendMessage(ChatColor.LIGHT_PURPLE + "Loaded song " + name);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps a key name to a note id from 0 to 24 in the order F#0, G0, G#0 up to F#2, one step per
     * semitone; for example "C1" gives 6.
     */
    private static Note keyToNote(String rawKey) {
        // an entry containing "n" is a rest
        if (rawKey.toLowerCase().contains("n"))
            return null;

        // Spaces are stripped and letters uppercased, so " c#1" matches "C#1".
        String k = rawKey.replaceAll(" ", "").toUpperCase();
        int id = -1;
        switch (k) {
            case "F#0":
                id = 0;
                break;
            case "G0":
                id = 1;
                break;
            case "G#0":
                id = 2;
                break;
            case "A1":
                id = 3;
                break;
            case "A#1":
                id = 4;
                break;
            case "B1":
                id = 5;
                break;
            case "C1":
                id = 6;
                break;
            case "C#1":
                id = 7;
                break;
            case "D1":
                id = 8;
                break;
            case "D#1":
                id = 9;
                break;
            case "E1":
                id = 10;
                break;
            case "F1":
                id = 11;
                break;
            case "F#1":
                id = 12;
                break;
            case "G1":
                id = 13;
                break;
            case "G#1":
                id = 14;
                break;
            case "A2":
                id = 15;
                break;
            case "A#2":
                id = 16;
                break;
            case "B2":
                id = 17;
                break;
            case "C2":
                id = 18;
                break;
            case "C#2":
                id = 19;
                break;
            case "D2":
                id = 20;
                break;
            case "D#2":
                id = 21;
                break;
            case "E2":
                id = 22;
                break;
            case "F2":
                id = 23;
                break;
            case "F#2":
                id = 24;
                break;
        }
        // A key matching no case reaches here with id still -1.
        return new Note(id);
    }

}
