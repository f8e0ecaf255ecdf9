package com.bralavex.lovephotoframes.stickers.model.data;

import java.util.ArrayList;

/**
 * A sticker category of the server's list: its name and the urls of its thumbnails.
 */
public class StickerItem {
    private String name;
    private ArrayList<String> items;

    public StickerItem(String name, ArrayList<String> items) {
        this.name = name;
        this.items = items;
    }

    public String getName() {
        return name;
    }

    public ArrayList<String> getItems() {
        return items;
    }
}
