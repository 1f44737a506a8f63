package app.adapter;

import scene.ValueNode;

import java.util.List;

/**
 * Filter thumbnails: drawn like the sticker items.
 */
public class ThumbnailItemAdapter extends StickerItemAdapter {

    public ThumbnailItemAdapter(List<ValueNode> items, ItemClickListener<ValueNode> listener) {
        super(items, listener);
    }
}
