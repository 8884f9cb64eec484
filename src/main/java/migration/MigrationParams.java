package migration;

public class MigrationParams {
}
