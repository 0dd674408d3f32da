package com.lorrotra.epicmusic.songs;

import com.lorrotra.epicmusic.Measure;

import java.util.ArrayList;

/**
 * A song loaded from a .mcs file: its name and its measures, in order.
 */
public class Song {

    private String name;

    private ArrayList<Measure> measures;

    public Song(String name, ArrayList<Measure> measures) {
        this.name = name;
        this.measures = measures;
    }

    public ArrayList<Measure> getMeasures() {
        return measures;
    }

}
