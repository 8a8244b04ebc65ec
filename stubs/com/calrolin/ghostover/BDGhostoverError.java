// Stand-in for the GhostOver video ads SDK (not served here; only what the project calls).
package com.calrolin.ghostover;

public class BDGhostoverError {
    private final int code;

    public BDGhostoverError(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
