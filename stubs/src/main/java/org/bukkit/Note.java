// Stand-in for Bukkit's Note: a note block pitch, ids 0 to 24.
package org.bukkit;

public class Note {

    private final int id;

    public Note(int note) {
        if (note < 0 || note > 24) {
            throw new IllegalArgumentException("The note must be between 0 and 24, not " + note);
        }
        id = note;
    }

    public int getId() {
        return id;
    }
}
