/*
 * Immutable pairing of a tab name and its image list; being Serializable, a whole category can
 * travel in fragment arguments, and getImages returns the list itself.
 */
package com.bralavex.lovephotoframes.effect.pip.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A named tab of PIP images.
 */
public class PipCategory implements Serializable {

    private final String name;
    private final ArrayList<PipImage> images;

    public PipCategory(String name, ArrayList<PipImage> images) {
        this.name = name;
        this.images = images;
    }

    public String getName() {
        return name;
    }

    public ArrayList<PipImage> getImages() {
        return images;
    }
}
