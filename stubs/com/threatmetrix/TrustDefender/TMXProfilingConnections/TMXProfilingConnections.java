// Stand-in for ThreatMetrix's device-profiling SDK (not served on any registry): the network
// layer the profiler would use; this stand-in sends nothing.
package com.threatmetrix.TrustDefender.TMXProfilingConnections;

public class TMXProfilingConnections {
}
