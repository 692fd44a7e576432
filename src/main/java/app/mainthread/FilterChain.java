/*
 * Groups four FeatureFlag filters, all taken from the shared defaults in FeatureFlag.Defaults.
 */
package app.mainthread;

import com.applovin.exoplayer2.g0_2;
import com.applovin.exoplayer2.h0_2;

public final class FilterChain {
    public final FeatureFlag primaryFilter;
    public final FeatureFlag quaternaryFilter;
    public final FeatureFlag secondaryFilter;
    public final FeatureFlag tertiaryFilter;

    public FilterChain() {
        this(0);
    }

    /**
     * The int argument is not read; the first three filters all get the secondary default and the
     * fourth gets the primary one.
     */
    public FilterChain(int i) {
        h0_2 secondaryFeature = FeatureFlag.Defaults.secondaryCodec;
        g0_2 primaryFeature = FeatureFlag.Defaults.primaryCodec;
        this.primaryFilter = secondaryFeature;
        this.secondaryFilter = this.primaryFilter;
        this.tertiaryFilter = this.secondaryFilter;
        this.quaternaryFilter = primaryFeature;
    }
}
