package install;

/** Gives the ids of this installation. */
public interface InstallIdProvider {
    InstallIds getInstallIds();

    final class InstallIds {
        public final String installationId;

        public InstallIds(String installationId) {
            this.installationId = installationId;
        }
    }
}
