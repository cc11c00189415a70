/*
 * Names the three message languages the plugin supports.
 */
package net.jaltetro.tagapi.config;

public enum Language {
    German, English, Custom
}
