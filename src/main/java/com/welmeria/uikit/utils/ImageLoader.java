/*
 * Contract for loading a model of type M into an ImageView.
 */
package com.welmeria.uikit.utils;

import android.widget.ImageView;

public interface ImageLoader<M> {
    void loadImage(ImageView imageView, M model);
}
