// Stand-in for the Facebook Audience Network SDK's Ad: only a type.
package com.facebook.ads;

public interface Ad {
}
