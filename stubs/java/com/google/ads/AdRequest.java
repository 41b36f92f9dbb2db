/*
 * Stand-in for the ad network's request (ads are not rebuilt here): it holds nothing.
 */
package com.google.ads;

public class AdRequest {
}
