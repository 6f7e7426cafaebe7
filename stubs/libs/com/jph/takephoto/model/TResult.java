// Stand-in for the TakePhoto library, written from the app's calls (not the library).
package com.jph.takephoto.model;

/**
 * What a successful take hands back: the image.
 */
public class TResult {

    private final TImage image;

    public TResult(TImage image) {
        this.image = image;
    }

    public TImage getImage() {
        return image;
    }
}
