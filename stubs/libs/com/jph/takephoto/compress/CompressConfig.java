// Stand-in for the TakePhoto library, written from the app's calls (not the library).
package com.jph.takephoto.compress;

/**
 * Limits for the compressed copy: maxSize in bytes, maxPixel for the longer side.
 */
public class CompressConfig {

    private int maxSize;
    private int maxPixel;

    public int getMaxSize() {
        return maxSize;
    }

    public int getMaxPixel() {
        return maxPixel;
    }

    public static class Builder {
        private final CompressConfig config = new CompressConfig();

        public Builder setMaxSize(int maxSize) {
            config.maxSize = maxSize;
            return this;
        }

        public Builder setMaxPixel(int maxPixel) {
            config.maxPixel = maxPixel;
            return this;
        }

        public CompressConfig create() {
            return config;
        }
    }
}
