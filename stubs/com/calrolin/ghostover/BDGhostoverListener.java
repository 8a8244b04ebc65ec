// Stand-in for the GhostOver video ads SDK (not served here; only what the project calls).
package com.calrolin.ghostover;

public abstract class BDGhostoverListener {
    public abstract void ghostOverReadyToPlay(BDGhostover bdGhostOver);
    public abstract void ghostOverDidStartPlayback(BDGhostover bdGhostOver, long timestamp);
    public abstract void ghostOverDidFailToReceiveAd(BDGhostover bdGhostOver, BDGhostoverError error);
    public abstract void ghostOverDidReachCompletion(BDGhostover bdGhostOver, long timestamp);
    public abstract void ghostOverDidBreak(BDGhostover bdGhostOver, long timestamp);
    public abstract void ghostOverPauseOnUnsopportedOrientationTimedOut(BDGhostover bdGhostOver, long timestamp);
    public abstract void ghostOverWillPresentLandingScreen(BDGhostover bdGhostOver);
}
