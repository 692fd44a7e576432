/*
 * Bridges AppLovin MAX native ad events to the app's NativeAdCallback and to a suspended coroutine
 * waiting on the load result. A load outcome is reported first to the callback and then ends the
 * pending continuation with success or failure. Click events go only to the callback, and expiry
 * is observed but forwarded nowhere.
 */
package app.ads.max;

import ads.NativeAdCallback;
import ads.NativeAdError;

import app.billing.Result;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

import common.UnitHolder;

import core.NativeAdController;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

public final class NativeAdLoadListener extends MaxNativeAdListener {
    public final NativeAdController adOwner;
    public final MaxNativeAdLoader adLoader;
    public final NativeAdCallback callback;
    /**
     * The continuation is resumed at most once, by whichever load outcome arrives while it is
     * still active.
     */
    public final CancellableContinuation<Result<UnitHolder>> continuation;

    public NativeAdLoadListener(NativeAdController nativeAdController, MaxNativeAdLoader maxNativeAdLoader, NativeAdCallback nativeAdCallback, CancellableContinuationImpl pendingContinuation) {
        this.adOwner = nativeAdController;
        this.adLoader = maxNativeAdLoader;
        this.callback = nativeAdCallback;
        this.continuation = pendingContinuation;
    }

    @Override
    public final void onNativeAdClicked(MaxAd maxAd) {
        this.adOwner.getClass();
        this.callback.onAdClicked();
    }

    @Override
    public final void onNativeAdExpired(MaxAd maxAd) {
        this.adOwner.getClass();
    }

    @Override
    public final void onNativeAdLoadFailed(String str, MaxError maxError) {
        this.adOwner.getClass();
        String message;
        // A missing MaxError gives code -1 and an empty message; a present error with a null
        // message also gets an empty message.
        NativeAdError nativeAdError = new NativeAdError(maxError != null ? maxError.getCode() : -1, (maxError == null || (message = maxError.getMessage()) == null) ? "" : message, "", null);
        NativeAdCallback nativeAdCallback = this.callback;
        nativeAdCallback.onAdLoadFailed(nativeAdError);
        CancellableContinuation<Result<UnitHolder>> pending = this.continuation;
        // isActive turns false once the continuation has been resumed or cancelled, so a late or
        // repeated event is not resumed a second time.
        if (pending.isActive()) {
            pending.resumeWith(new Result.Failure(new IllegalStateException(maxError != null ? maxError.getMessage() : null)));
        }
    }

    @Override
    public final void onNativeAdLoaded(MaxNativeAdView maxNativeAdView, MaxAd maxAd) {
        // The controller takes the loaded ad before the callback and the waiting coroutine hear of
        // it, so code woken by the resume can already use the ad.
        this.adOwner.handleLoadedAd(this.adLoader, maxAd);
        this.callback.onAdLoaded();
        CancellableContinuation<Result<UnitHolder>> pending = this.continuation;
        if (pending.isActive()) {
            pending.resumeWith(new Result.Success<>(UnitHolder.INSTANCE));
        }
    }
}
