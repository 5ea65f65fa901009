package com.google.ads.mediation.admob;

/**
 * Stand-in for the Google Mobile Ads SDK's AdMob adapter, not the SDK: only its class names the
 * network that a request's extras are meant for.
 */
public class AdMobAdapter {
}
