// Stand-in for ThreatMetrix's device-profiling SDK (not served on any registry): a profiling
// outcome.
package com.threatmetrix.TrustDefender;

public enum TMXStatusCode {
    TMX_OK,
    TMX_NotYet,
    TMX_NotConfigured
}
