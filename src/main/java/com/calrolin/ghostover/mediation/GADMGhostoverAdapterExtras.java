/*
 * Builds the extras bundle handed to the ghostover adapter: build() always makes a fresh Bundle
 * with "test_mode" set to false, and the Context given to the Builder is not used.
 */
package com.calrolin.ghostover.mediation;

import android.content.Context;
import android.os.Bundle;

/**
 * Extras for GADMGhostoverAdapter: the bundle it reads, with test mode off.
 */
public class GADMGhostoverAdapterExtras {
    private final Bundle extras;

    private GADMGhostoverAdapterExtras(Bundle extras) {
        this.extras = extras;
    }

    public Bundle getExtras() {
        return extras;
    }

    public static class Builder {
        public Builder(Context context) {
        }

        public GADMGhostoverAdapterExtras build() {
            Bundle extras = new Bundle();
            extras.putBoolean("test_mode", false);
            return new GADMGhostoverAdapterExtras(extras);
        }
    }
}
