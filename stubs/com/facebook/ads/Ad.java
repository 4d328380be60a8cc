// Stand-in for Facebook's ad service (not served here, and not rebuilt): an ad.
package com.facebook.ads;

public interface Ad {
}
