/*
 * Fixed names for the launch properties that PropertiesModule provides; a constant's name can
 * differ from its own spelling, for example TIME_OUT reads "timeout".
 */
package com.mathworks.wizard;

import java.util.Properties;

/**
 * The launch properties the wizard reads. get() is the property name, given on the command line
 * as "-name value" or in the input file as "name=value".
 */
public enum PropertyKey {
    MODE("mode"),
    CONSOLE_LOG("consoleLog"),
    OUTPUT_FILE("outputFile"),
    DEBUG("debug"),
    INPUT_FILE("inputFile"),
    ROOTDIR("rootdir"),
    STANDALONE("standalone"),
    PROXY_HOST("proxyHost"),
    PROXY_PORT("proxyPort"),
    PROXY_USER("proxyUser"),
    PROXY_PASSWORD("proxyPassword"),
    TIME_OUT("timeout"),
    LWS("lws"),
    AWS("aws"),
    DWS("dws");

    private final String name;

    PropertyKey(final String name) {
        this.name = name;
    }

    public String get() {
        return name;
    }

    /**
     * An unset property reads as "".
     */
    public String getProperty(final Properties properties) {
        return getProperty(properties, "");
    }

    public String getProperty(final Properties properties, final String defaultValue) {
        // Only an absent key gives defaultValue; a Properties built with its own defaults table is
        // searched there first.
        return properties.getProperty(name, defaultValue);
    }
}
