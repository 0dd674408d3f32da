package com.lorrotra.epicmusic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorrotra.epicmusic.songs.SongManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The plug-in, loaded from the test class path by the stand-in server, driven by typed lines. */
class MainTest {

    /**
     * The song file holds a comment line and a blank line, and neither becomes a measure, so f#2
     * is the second measure. The upper-case "N" and "F#0" are expected to read as a rest and a
     * note, just like lower case.
     */
    static final String TUNE = "# a comment\n" + measure("g#1, N, F#0") + "\n\n" + measure("f#2") + "\n";

    @TempDir
    File folder;

    final ByteArrayOutputStream out = new ByteArrayOutputStream();

    Server server;

    /** A song line: the given entries, then rests up to 32. */
    static String measure(String entries) {
        // Pads to 32 slots, so measure("g#1, N, F#0") splits into 3 entries and gets 29 ",n"
        // rests, and measure("f#2") gets 31.
        return entries + String.join("", Collections.nCopies(32 - entries.split(",").length, ",n"));
    }

    /** Starts the server with the song files given as name, content, name, content... */
    void start(String... songFiles) throws Exception {
        // SongManager's index is static and outlives each test's server.
        SongManager.songIndex.clear();
        // The files must exist under the plug-in's data folder before load, because onEnable reads
        // them while the server starts.
        Path songs = folder.toPath().resolve("plugins/EpicMusic/songs");
        for (int i = 0; i < songFiles.length; i += 2) {
            // The directory is created only when a file is given, so start() with no arguments
            // leaves no songs folder at all.
            Files.createDirectories(songs);
            Files.write(songs.resolve(songFiles[i]), songFiles[i + 1].getBytes());
        }
        server = new Server(folder, new PrintStream(out, true));
        server.load(getClass().getClassLoader());
    }

    /** Runs the lines, then the ticks, and returns what was printed. */
    String run(int ticks, String... lines) {
        // Reset so that only this call's output is returned; the output of start, or of earlier
        // runs, stays out of it.
        out.reset();
        for (String line : lines) {
            server.run(line);
        }
        for (int i = 0; i < ticks; i++) {
            server.tick();
        }
        return out.toString();
    }

    @Test
    void enableWritesConfigAndLoadsEachGoodSongFile() throws Exception {
        // Only the first file is valid. short.mcs has 1 slot instead of 32, "h1" is no note, and
        // notes.txt lacks the .mcs extension. The index key "tune-mcs" shows that only the final
        // ".mcs" is stripped.
        start("tune-mcs.mcs", TUNE, "short.mcs", "g#1", "unknown.mcs", measure("h1"),
                "notes.txt", TUNE);

        assertEquals(Collections.singleton("tune-mcs"), SongManager.songIndex.keySet());
        assertTrue(out.toString().contains("\u00a7dLoaded song tune-mcs"));
        assertTrue(new File(folder, "plugins/EpicMusic/config.yml").isFile());
    }

    @Test
    void listNamesTheLoadedSongsOrSaysThereAreNone() throws Exception {
        start();
        assertEquals("\u00a78No songs were found...\n\u00a7cThere are no loaded songs\n", out + run(0, "song list"));

        start("tune.mcs", TUNE);
        // The subcommand is matched regardless of case.
        assertEquals("\u00a7dtune\n", run(0, "song LIST"));
    }

    @Test
    void playSendsEachSlotToEveryOnlinePlayerUntilTheSongEnds() throws Exception {
        start("tune.mcs", TUNE, "empty.mcs", "#\n");

        // The tune starts on tick 1 and plays one slot per tick. Slot 0 (14) plays on tick 1, slot
        // 1 is a rest, and slot 2 (0) plays on tick 3. Slot 0 of measure two (24) plays on tick
        // 33, and the remaining rests take the song to its end before tick 64. Bob is online
        // without sending any command, and he hears each note before alice because he came online
        // first. The empty song is expected to produce nothing.
        assertEquals("[alice] \u00a7bPlaying song empty\n[alice] \u00a7bPlaying song tune\n"
                + "[bob] tick 1: BIT 14\n[alice] tick 1: BIT 14\n"
                + "[bob] tick 3: BIT 0\n[alice] tick 3: BIT 0\n"
                + "[bob] tick 33: BIT 24\n[alice] tick 33: BIT 24\n"
                + "\u00a7cThere is no song playing\n",
                run(64, "@bob", "@alice song play empty", "@alice song play tune") + run(0, "song stop"));
    }

    @Test
    void playRefusesTheConsoleAndUnknownSongs() throws Exception {
        start("tune.mcs", TUNE);

        // The console is refused even for an existing song. A player asking for "Tune" is refused,
        // so song names are matched with case.
        assertEquals("\u00a7c[ERROR] : Only a player can issue this command\n"
                + "[alice] \u00a7c[ERROR] : That song doesn't exist\n", run(1, "song play tune", "@alice song play Tune"));
    }

    @Test
    void stopEndsThePlayingSong() throws Exception {
        start("tune.mcs", TUNE);
        run(1, "@alice song play tune");

        // After the stop no notes are printed during the 64 ticks, so the task really ends.
        assertEquals("\u00a7bStopped current song\n", run(64, "song stop"));
        assertEquals("\u00a7cThere is no song playing\n", run(0, "song stop"));
    }

    @Test
    void wrongArgumentsShowTheUsage() throws Exception {
        start("tune.mcs", TUNE);

        for (String line : new String[] {"song", "song dance", "song play"}) {
            // A missing or unknown subcommand, or play without a name, makes the executor return
            // false, and the server then prints the declared usage.
            assertEquals("/song play <name> | list | stop\n", run(0, line), line);
        }
    }
}
