package com.bralavex.lovephotoframes.util;

import com.bralavex.lovephotoframes.stickers.model.data.StickerItem;

import java.util.ArrayList;

/**
 * The sticker list, once downloaded and parsed.
 */
public interface DownloadCallback {
    void showStickers(ArrayList<StickerItem> list);
}
