/*
 * Ad SDK stand-in (the ad service cannot be had here): an ad request; a load needs a non-empty code id,
 * and a banner request is filled with up to adCount ads.
 */
package com.bytedance.sdk.openadsdk;

public class AdSlot {

    private final String codeId;
    private final int adCount;

    private AdSlot(String codeId, int adCount) {
        this.codeId = codeId;
        this.adCount = adCount;
    }

    public String getCodeId() {
        return codeId;
    }

    public int getAdCount() {
        return adCount;
    }

    public static class Builder {
        private String codeId;
        private int adCount = 1;

        public Builder setCodeId(String id) {
            codeId = id;
            return this;
        }

        public Builder setAdCount(int count) {
            adCount = count;
            return this;
        }

        /**
         * These settings are ignored here, whereas the SDK's builder keeps them on the slot for
         * the request.
         */
        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            return this;
        }

        public Builder setDownloadType(int type) {
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot(codeId, adCount);
        }
    }
}
