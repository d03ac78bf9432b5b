// Stand-in for the Facebook Audience Network SDK's AdError: carries nothing.
package com.facebook.ads;

public class AdError {
}
