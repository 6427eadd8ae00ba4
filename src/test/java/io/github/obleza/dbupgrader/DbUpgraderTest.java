/*
 * Checks that upgrades follow the after chain, skip steps at or below the starting version, and
 * cap each step's query by that step's own row limit.
 */
package io.github.obleza.dbupgrader;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import org.junit.Assert;
import org.junit.Test;

public class DbUpgraderTest {
    static final List<Object> runs = new ArrayList<>();

    @DbUpgrade(version = 1, maxAffectRecords = 2)
    static class First implements UpgradeProcess {
        public void upgrade(DbUpgrader dbUpgrader, Connection connection) throws SQLException {
            runs.add(dbUpgrader.query(connection, "SELECT X FROM SYSTEM_RANGE(1, 5)", resultSet -> resultSet.getInt(1)));
        }
    }

    /**
     * Inherits First's query but carries its own annotation, so the query runs under this step's
     * row limit.
     */
    @DbUpgrade(version = 2, after = "First")
    static class Second extends First {
    }

    @Test
    public void upgradeRunsInOrder() throws SQLException {
        DbUpgrader dbUpgrader = new DbUpgrader(new Second(), new First());
        Connection connection = DriverManager.getConnection("jdbc:h2:mem:");
        Assert.assertEquals(2, dbUpgrader.upgrade(connection, 0));
        Assert.assertEquals(2, dbUpgrader.upgrade(connection, 1));
        // From 0 both steps run, with First capped at two rows; from 1 only Second runs.
        Assert.assertEquals("[[1, 2], [1, 2, 3, 4, 5], [1, 2, 3, 4, 5]]", runs.toString());
    }
}
