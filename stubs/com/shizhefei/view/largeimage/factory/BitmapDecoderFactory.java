// Stand-in for LargeImageView (com.shizhefei:LargeImageView, not served): BitmapDecoderFactory,
// opens a region decoder over the image to show.
package com.shizhefei.view.largeimage.factory;

import android.graphics.BitmapRegionDecoder;

import java.io.IOException;

public interface BitmapDecoderFactory {
    BitmapRegionDecoder made() throws IOException;
}
