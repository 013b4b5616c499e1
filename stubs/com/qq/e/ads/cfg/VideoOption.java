// Stand-in for the GDT (Tencent) ad SDK (com.qq.e), which no registry serves:
// video playing options; the stand-in plays no video.
package com.qq.e.ads.cfg;

public class VideoOption {
    public static class Builder {
        public Builder setAutoPlayPolicy(int policy) {
            return this;
        }

        public VideoOption build() {
            return new VideoOption();
        }
    }
}
