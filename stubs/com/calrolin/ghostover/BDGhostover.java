// Stand-in for the GhostOver video ads SDK (not served here; only what the project calls).
package com.calrolin.ghostover;

/**
 * The video ad player, a singleton. A request makes an ad ready at once (a request with no tag
 * is a test ad); playing it starts it and plays it to the end.
 */
public class BDGhostover {
    private static BDGhostover instance = new BDGhostover();

    private BDGhostoverListener listener;
    private boolean testingMode;
    private String adTag;

    private BDGhostover() {
    }

    public static BDGhostover getInstance() {
        return instance;
    }

    public void setListener(BDGhostoverListener listener) {
        this.listener = listener;
    }

    public void enableTestingMode() {
        testingMode = true;
    }

    public void requestAd(String adTag) {
        this.adTag = adTag;
        listener.ghostOverReadyToPlay(this);
    }

    public void requestAd() {
        requestAd(null);
    }

    public void playAd() {
        listener.ghostOverDidStartPlayback(this, System.currentTimeMillis());
        listener.ghostOverDidReachCompletion(this, System.currentTimeMillis());
    }
}
