package intents;

/**
 * Codes of the download service's broadcast actions and response statuses. A code is the
 * action's index in ACTIONS (DOWNLOAD_START_RESP is 2, DOWNLOAD_FINISHED_IND 13, ...), a status
 * is 1 for SUCCESS, 2 for FAILED and 3 for NOT_SUPPORTED.
 */
public final class DownloadIntents {
    public static final String[] ACTIONS = {
            "",
            "DOWNLOAD_START_REQ",
            "DOWNLOAD_START_RESP",
            "DOWNLOAD_RESTART_REQ",
            "DOWNLOAD_RESTART_RESP",
            "DOWNLOAD_PAUSE_REQ",
            "DOWNLOAD_PAUSE_RESP",
            "DOWNLOAD_RESUME_REQ",
            "DOWNLOAD_RESUME_RESP",
            "DOWNLOAD_FINISH_REQ",
            "DOWNLOAD_FINISH_RESP",
            "DOWNLOAD_REMOVE_REQ",
            "DOWNLOAD_REMOVE_RESP",
            "DOWNLOAD_FINISHED_IND",
            "DOWNLOAD_STOP_WITH_ERROR_INTERNAL_IND",
            "DOWNLOAD_FILES_REMOVED",
    };
    public static final String[] STATUSES = {"", "SUCCESS", "FAILED", "NOT_SUPPORTED"};

    private DownloadIntents() {
    }

    /** Throws IllegalArgumentException for an action that is not in ACTIONS. */
    public static int parseAction(String action) {
        for (int i = 1; i < ACTIONS.length; i++) {
            if (ACTIONS[i].equals(action)) {
                return i;
            }
        }
        throw new IllegalArgumentException("Unknown download action: " + action);
    }

    /** Throws IllegalArgumentException for a status that is not in STATUSES. */
    public static int parseStatus(String status) {
        for (int i = 1; i < STATUSES.length; i++) {
            if (STATUSES[i].equals(status)) {
                return i;
            }
        }
        throw new IllegalArgumentException("Unknown response status: " + status);
    }
}
