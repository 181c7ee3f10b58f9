/* Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud, not served): only the members this app calls, written from its callers. */
package com.iflytek.cloud;

/** Progress of a spoken text. The app passes null, and the stand-in speaks nothing, so nothing is reported. */
public interface SynthesizerListener {
}
