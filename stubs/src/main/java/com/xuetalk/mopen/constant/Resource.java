/* Stand-in for the mobile SDK's find-item kinds (the "resource" of each find item in stubs/data/mopen.json). */
package com.xuetalk.mopen.constant;

/** What a find item leads to. */
public enum Resource {
    AGENT, TEACHER, CLASSCOURSE, EVENT, HELPER
}
