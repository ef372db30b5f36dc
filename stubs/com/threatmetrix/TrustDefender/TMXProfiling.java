// Stand-in for ThreatMetrix's device-profiling SDK (not served on any registry). ThreatMetrix
// profiles the device on its own servers, which are not rebuilt: a profile here only names a
// session (the one given, or a new one) and reports it at once; before init it reports
// TMX_NotConfigured.
package com.threatmetrix.TrustDefender;

import java.util.UUID;

public class TMXProfiling {
    private static final TMXProfiling INSTANCE = new TMXProfiling();
    private TMXConfig config;

    public static TMXProfiling getInstance() { return INSTANCE; }

    public void init(TMXConfig config) { this.config = config; }

    public void profile(EndNotifier notifier) { profile(UUID.randomUUID().toString(), notifier); }

    /**
     * Calls the notifier on the caller's thread before returning, unlike the real SDK, which calls
     * it later from its own thread.
     */
    public void profile(String sessionId, EndNotifier notifier) {
        notifier.complete(new Result(config == null ? TMXStatusCode.TMX_NotConfigured : TMXStatusCode.TMX_OK, sessionId));
    }

    public interface EndNotifier {
        void complete(Result result);
    }

    public static class Result {
        private final TMXStatusCode status;
        private final String sessionID;

        Result(TMXStatusCode status, String sessionID) {
            this.status = status;
            this.sessionID = sessionID;
        }

        public TMXStatusCode getStatus() { return status; }

        public String getSessionID() { return sessionID; }
    }
}
