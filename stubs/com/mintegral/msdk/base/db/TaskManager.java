// Stand-in for the Mintegral ad SDK (not served): only what the in-tree Mintegral fragment uses; nothing in the app calls it.
package com.mintegral.msdk.base.db;

public class TaskManager {
    private static final TaskManager INSTANCE = new TaskManager();

    public static TaskManager getInstance(DatabaseUtils databaseUtils) {
        return INSTANCE;
    }

    public void execute() {
    }
}
