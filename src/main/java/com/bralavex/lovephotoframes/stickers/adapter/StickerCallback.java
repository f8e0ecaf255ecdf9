package com.bralavex.lovephotoframes.stickers.adapter;

/**
 * A tap on a sticker thumbnail.
 */
public interface StickerCallback {
    void addSticker(String url);
}
