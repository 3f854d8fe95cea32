package com.pridelix.womendress.helper;

/**
 * Receives the grid picks of the dress-up pages, each by its position in the grid.
 */
public interface PermissionCallback {
    void onStickerPicked(int position);

    void onDressPicked(int position);

    void onColorPicked(int position);
}
