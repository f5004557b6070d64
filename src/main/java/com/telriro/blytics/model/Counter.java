/*
 * Holds a mutable int count for a name under an event, tagged with a scope constant and the time
 * of its last change. increment and setValue both stamp the current time. fullName builds the
 * lookup key from the event name and the counter name.
 */
package com.telriro.blytics.model;

import android.text.TextUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Counter {
    private final int scope;
    private final String name;
    private final String eventName;
    private int value;
    private long timestamp;

    public static final int UNDEFINED = -1;
    public static final int SESSION = 1;
    public static final int GLOBAL = 2;
    public static final int DAILY = 3;

    @Retention(RetentionPolicy.SOURCE)
    public @interface Scope {

    }

    public Counter(String eventName, String name, @Scope int scope) {
        this.eventName = eventName;
        this.name = name;
        this.scope = scope;
    }

    public String getEventName() {
        return eventName;
    }

    public String getFullName() {
        return fullName(eventName, name);
    }

    public String getName() {
        return name;
    }

    public int getScope() {
        return scope;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getValue() {
        return value;
    }

    public int increment() {
        timestamp = System.currentTimeMillis();
        // Pre-increment returns the new count, so the first call on a fresh counter returns 1.
        return ++value;
    }

    /**
     * Changes only the timestamp; since setValue overwrites the timestamp with the current time,
     * call setValue first when restoring both.
     */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setValue(int value) {
        this.timestamp = System.currentTimeMillis();
        this.value = value;
    }

    public static String fullName(String eventName, String name) {
        // A null or empty event name drops the prefix: ("launch", "count") gives "launch.count",
        // while ("", "count") gives "count".
        String formattedEventName = TextUtils.isEmpty(eventName) ? "" : eventName + ".";
        return formattedEventName + name;
    }
}
