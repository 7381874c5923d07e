// Stand-in for Meta Audience Network (com.facebook.ads.Ad): any ad a listener hears about.
package com.facebook.ads;

/**
 * Declares no methods; the Audience Network Ad interface has some, such as loadAd and destroy.
 */
public interface Ad {
}
