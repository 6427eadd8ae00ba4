/*
 * Chains upgrade processes by the class simple name each names in its after attribute, starting
 * from the one whose after is empty. The constructor indexes them by after, upgrade walks the
 * chain and records each step's annotation in running, and query reads that field, so query
 * belongs inside a process's upgrade call.
 */
package io.github.obleza.dbupgrader;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs upgrade processes in the order of {@link DbUpgrade#after()}.
 */
public class DbUpgrader {
    /**
     * Keyed by after, so two processes naming the same predecessor leave only the last one passed.
     */
    private final Map<String, UpgradeProcess> processes = new HashMap<>();
    private DbUpgrade running;

    public DbUpgrader(UpgradeProcess... processes) {
        for (UpgradeProcess process : processes) {
            this.processes.put(process.getClass().getAnnotation(DbUpgrade.class).after(), process);
        }
    }

    /**
     * Run the processes newer than the version, in order; return the new version.
     */
    public int upgrade(Connection connection, int version) throws SQLException {
        // A step runs only if its version exceeds the version reached so far; from version 1, a
        // chain of versions 1 and 2 runs only the second and returns 2.
        for (UpgradeProcess process = processes.get(""); process != null;
                process = processes.get(process.getClass().getSimpleName())) {
            running = process.getClass().getAnnotation(DbUpgrade.class);
            if (running.version() > version) {
                process.upgrade(this, connection);
                version = running.version();
            }
        }
        return version;
    }

    /**
     * Map at most {@link DbUpgrade#maxAffectRecords()} rows of the running process, in order.
     */
    public <T> List<T> query(Connection connection, String sql, RowMapper<T> rowMapper) throws SQLException {
        try (PreparedStatement statement = connection.prepareStatement(sql)) {
            statement.setMaxRows(running.maxAffectRecords());
            ResultSet resultSet = statement.executeQuery();
            List<T> results = new ArrayList<>();
            while (resultSet.next()) {
                results.add(rowMapper.mapRow(resultSet));
            }
            return results;
        }
    }
}
