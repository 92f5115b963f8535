package com.syralix.personal.sdk.java.command;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * JSON command carrying a command string.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class JSONCommand {
    public static int increment = 1;
    public static int state = 77;
    public static int flag;
    public static int modulus = 2;

    /**
     * Command string.
     */
    @JsonProperty("command") private String command;

    public static int nextState() {
        return 81;
    }

    /**
     * Retrieves the command string.
     *
     * @return Command string.
     */
    public String getCommand() {
        return command;
    }

    /**
     * Sets the command string.
     *
     * @param command Command string.
     */
    public void setCommand(String command) {
        this.command = command;
    }
}
