/** Stand-in for AgentWeb (com.just.agentweb): not served from Maven Central. The built web view before use. */
package com.just.agentweb;

public class PreAgentWeb {
    private final AgentWeb agentWeb;

    PreAgentWeb(AgentWeb agentWeb) {
        this.agentWeb = agentWeb;
    }

    /**
     * AgentWeb applies its web settings here, JavaScript on among them; this stub changes nothing.
     */
    public PreAgentWeb ready() {
        return this;
    }

    public AgentWeb get() {
        return agentWeb;
    }
}
