// Stand-in for Facebook Audience Network (no network).
package com.facebook.ads;

public class AdError {
}
