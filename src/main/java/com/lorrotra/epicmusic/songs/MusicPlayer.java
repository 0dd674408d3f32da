/*
 * Plays one song at a time to every online player by scheduling a repeating task that moves one
 * note slot per server tick. play and stop share the playing flag and the stored task id: play
 * starts only while the flag is clear, and stop cancels the stored task.
 */
package com.lorrotra.epicmusic.songs;

import com.lorrotra.epicmusic.Main;
import com.lorrotra.epicmusic.Measure;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Instrument;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class MusicPlayer {

    private Main plugin;

    private int taskId = 0;

    /**
     * Set by play and cleared either by the task after the last measure or by stop; it blocks a
     * second overlapping playback.
     */
    private volatile boolean isSongPlaying = false;

    MusicPlayer(Main plugin) {
        this.plugin = plugin;
    }

    public void play(final Song song) {
        // A song with no measures is skipped, because otherwise the first run would call
        // measures.get(0) on an empty list.
        if (!isSongPlaying && !song.getMeasures().isEmpty()) {
            isSongPlaying = true;
            final ArrayList<Measure> measures = song.getMeasures();
            taskId = new BukkitRunnable() {

                int noteIndex = 0;
                int measureIndex = 0;

                Measure currentMeasure = null;

                @Override
                public void run() {
                    currentMeasure = measures.get(measureIndex);

                    // A null slot is a rest, so that tick passes without sound.
                    if (currentMeasure.getNotes()[noteIndex] != null) {
                        for (Player p : plugin.getServer().getOnlinePlayers()) {
                            p.playNote(p.getLocation(), Instrument.BIT, currentMeasure.getNotes()[noteIndex]);
                        }
                    }

                    noteIndex++;

                    // each measure holds 32 notes, one per tick
                    if (noteIndex == 32) {
                        noteIndex = 0;
                        measureIndex++;
                    }

                    // For a two-measure song, measureIndex reaches 2 after 64 runs and the task
                    // cancels itself.
                    if (measureIndex == measures.size()) {
                        isSongPlaying = false;
                        cancel();
                    }
                }
            }.runTaskTimer(plugin, 1L, 1L).getTaskId();
        }
    }

    public boolean stop() {
        if (isSongPlaying) {
            Bukkit.getScheduler().cancelTask(taskId);
            isSongPlaying = false;
            return true;
        }
        return false;
    }


}
