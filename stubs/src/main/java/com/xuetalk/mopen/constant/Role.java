/* Stand-in for the mobile SDK's user roles (stubs/data/mopen.json users carry role 2 or 3). */
package com.xuetalk.mopen.constant;

/** User roles as the server numbers them: 2 teacher, 3 agent (institution). */
public enum Role {
    TEACHER(2), AGENT(3);

    private final int value;

    Role(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
