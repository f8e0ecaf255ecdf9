package com.bralavex.lovephotoframes.stickers.model.data;

// PLACEHOLDER: written for real under the collage issue
public class StickerItem {
}
