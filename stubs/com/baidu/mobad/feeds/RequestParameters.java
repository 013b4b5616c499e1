// Stand-in for the Baidu ad SDK (com.baidu.mobads, com.baidu.mobad), which no registry serves:
// the requested ad size; the stand-in's placeholder fills its container instead.
package com.baidu.mobad.feeds;

public class RequestParameters {
    public static class Builder {
        /**
         * Width and height are dropped here, unlike the SDK, which uses them to size the requested
         * ad.
         */
        public Builder setHeight(int height) {
            return this;
        }

        public Builder setWidth(int width) {
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters();
        }
    }
}
