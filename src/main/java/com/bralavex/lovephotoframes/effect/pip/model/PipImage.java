package com.bralavex.lovephotoframes.effect.pip.model;

import java.io.Serializable;

/**
 * One downloadable PIP image: a sample, a thumbnail (also the cut-out mask) and the original frame.
 */
public class PipImage implements Serializable {

    private final String sampleUrl;
    private final String thumbUrl;
    private final String origUrl;

    public PipImage(String sampleUrl, String thumbUrl, String origUrl) {
        this.sampleUrl = sampleUrl;
        this.thumbUrl = thumbUrl;
        this.origUrl = origUrl;
    }

    public String getSampleUrl() {
        return sampleUrl;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getOrigUrl() {
        return origUrl;
    }
}
