// Stand-in for the Facebook Audience Network SDK (com.facebook.ads), an ad service that is not
// rebuilt here: it only lets the app's code run. See README.md.
package com.facebook.ads;

/**
 * An ad that the stand-in hands to its listener's callbacks.
 */
public interface Ad {
}
