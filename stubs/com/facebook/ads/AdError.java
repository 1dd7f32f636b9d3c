// Stand-in for the Facebook Audience Network SDK (com.facebook.ads), an ad service that is not
// rebuilt here: it only lets the app's code run. See README.md.
package com.facebook.ads;

/**
 * The parameter type of onError. The stand-in never fails, so it never creates one.
 */
public class AdError {
}
