// Stand-in for the TakePhoto library, written from the app's calls (not the library).
package com.jph.takephoto.model;

/**
 * A taken image: the path of its compressed copy (the cropped file itself when compression is off).
 */
public class TImage {

    private final String compressPath;

    public TImage(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
