/*
 * Holds one tracked event's name, timestamp and value plus a registration flag, and prints them as
 * comma-separated fields closed by a semicolon.
 */
package app.tracking.events;

import android.text.TextUtils;

public class EventRecord {
    private String name;
    private Long time;
    private Long value;
    private boolean registered = false;
    public EventRecord(String name, Long value) {
        // The timestamp defaults to the current wall-clock time.
        this(name, System.currentTimeMillis(), value);
    }

    public EventRecord(String name, Long time, Long value) {
        this.name = name;
        this.time = time;
        this.value = value;
    }

    @Override
    public String toString(){
        StringBuilder sb = new StringBuilder();
        // Missing fields leave no empty slot: null name, time 1000 and value 5 give "1000,5;", and
        // with no fields at all the result is "".
        if (!TextUtils.isEmpty(name)) {
            sb.append(name);
            sb.append(",");
        }
        if (time != null) {
            sb.append(time);
            sb.append(",");
        }
        if (value != null) {
            sb.append(value);
            sb.append(",");
        }

        if (sb.length() > 0) {
            // Replaces the trailing comma with the closing semicolon.
            sb.setLength(sb.length() - 1);
            sb.append(";");
        }

        return sb.toString();
    }

    public boolean isRegistered() {
        return registered;
    }

    public void setRegistered(boolean registered) {
        this.registered = registered;
    }
}
