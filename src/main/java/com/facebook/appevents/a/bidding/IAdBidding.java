/*
 * Implemented alongside AdAdapter. bidQueryPrice answers through OnSdkPriceReady or
 * OnSdkPriceError, and destructCallback stops a pending answer.
 */
package com.facebook.appevents.a.bidding;

/** A bidding adapter: prices its ad for the framework's auction and hears the auction's result. */
public interface IAdBidding {
    void bidQueryPrice();

    void notifyWin(float primaryPrice);

    void notifyLoss(float losePrice);

    void destructCallback();
}
