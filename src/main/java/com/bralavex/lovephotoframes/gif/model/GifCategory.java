package com.bralavex.lovephotoframes.gif.model;

/**
 * A message category: its name and its messages. The first value is an image url, empty for
 * messages.
 */
public class GifCategory {

    private final String imageUrl;
    private final String name;
    private final String[] messages;

    public GifCategory(String imageUrl, String name, String[] messages) {
        this.imageUrl = imageUrl;
        this.name = name;
        this.messages = messages;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public String[] getMessages() {
        return messages;
    }
}
