// Part of the stand-in for the app's backend server, which can't be had here (see BackendServer).
package stubs.server;

/** The version check and the remote ("hot") config files. */
final class ConfigHandlers {

    private final State state;

    ConfigHandlers(State state) {
        this.state = state;
    }

    /**
     * POST /api/common/version/heatUpdateCheck: updateLevel 1 forced app update, 2 optional app
     * update, 3 forced H5 reload, 4 optional H5 reload, 0 up to date.
     */
    Reply checkVersion(Request r) {
        State.VersionPolicy v = state.versions;
        String appVersion = r.param("appVersion");
        String h5Version = r.param("h5Version");
        if (AccountHandlers.isBlank(appVersion)) {
            return Reply.fail(Reply.TOAST, "appVersion is required");
        }
        int level = 0;
        if (compare(appVersion, v.minAppVersion) < 0) {
            level = 1;
        } else if (compare(appVersion, v.latestAppVersion) < 0) {
            level = 2;
        } else if (!AccountHandlers.isBlank(h5Version) && compare(h5Version, v.minH5Version) < 0) {
            level = 3;
        } else if (!AccountHandlers.isBlank(h5Version) && compare(h5Version, v.latestH5Version) < 0) {
            level = 4;
        }
        return Reply.ok(Reply.map(
                "pollTime", v.pollTime,
                "updateLevel", level,
                "h5Version", v.latestH5Version,
                "zhContent", level == 0 ? null : v.zhContent,
                "enContent", level == 0 ? null : v.enContent,
                "link", level == 1 || level == 2 ? v.link : null,
                "extension", Reply.map("abnormalReloadTimeOut", "30", "autoUpdateCountDown", "10")));
    }

    /** GET /api/common/hotConfig?dataId=: the stored JSON of that file, or null data for an unknown id. */
    Reply hotConfig(Request r) {
        String dataId = r.param("dataId");
        if (AccountHandlers.isBlank(dataId)) {
            return Reply.fail(Reply.TOAST, "dataId is required");
        }
        return Reply.ok(state.hotConfig.get(dataId));
    }

    /** Compares dotted versions number by number: "5.9.1" < "5.10". */
    static int compare(String a, String b) {
        String[] x = a.trim().split("\\.");
        String[] y = b.trim().split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = Integer.compare(part(x, i), part(y, i));
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        if (i >= parts.length) {
            return 0;
        }
        String digits = parts[i].replaceAll("\\D.*", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}
