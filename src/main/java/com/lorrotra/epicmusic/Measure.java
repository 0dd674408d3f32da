package com.lorrotra.epicmusic;

import org.bukkit.Note;

/**
 * One line of a song file: 32 note slots, one per tick; a null slot is a rest.
 */
public class Measure {

    private Note[] notes;

    public Measure(Note[] notes) {
        this.notes = notes;
    }

    public Note[] getNotes() {
        return notes;
    }

}
