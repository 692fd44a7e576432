/*
 * Marks a switchable feature via isEnabled and holds two shared default FeatureFlag instances that
 * FilterChain uses.
 */
package app.mainthread;

import com.applovin.exoplayer2.g0_2;
import com.applovin.exoplayer2.h0_2;

public interface FeatureFlag {
    final class Defaults {
        public static final g0_2 primaryCodec = new g0_2(1);
        public static final h0_2 secondaryCodec = new h0_2(5);
    }

    boolean isEnabled();
}
