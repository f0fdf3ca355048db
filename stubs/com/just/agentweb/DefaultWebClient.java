package com.just.agentweb;

/** Stand-in for AgentWeb's DefaultWebClient: only the option the app passes. */
public class DefaultWebClient {
    public enum OpenOtherPageWays {
        DISALLOW
    }
}
